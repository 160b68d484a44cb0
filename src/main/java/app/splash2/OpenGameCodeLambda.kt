/*
 * Opens EnterGameCodeActivity with the given game code and finishes the splash.
 * PutGameCodeExtraLambda writes the code into a fresh Bundle under extra.game.code, and that
 * bundle becomes the intent's extras.
 */
package app.splash2

import android.content.Intent
import android.os.Bundle
import com.altarel.life.apps.view.activity.SplashActivity
import com.altarel.life.apps.view.activity.game.EnterGameCodeActivity
import kotlin.jvm.internal.Lambda

class OpenGameCodeLambda(val activity: SplashActivity) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(gameCode: String) {
        EnterGameCodeActivity()
        val putExtras = PutGameCodeExtraLambda(gameCode)
        val intent = Intent(activity, EnterGameCodeActivity::class.java)
        val bundle = Bundle()
        putExtras(bundle)
        intent.putExtras(bundle)
        activity.startActivity(intent)
        // finishAffinity finishes the splash and the activities below it that share its affinity,
        // so back does not lead to them.
        activity.finishAffinity()
    }
}
