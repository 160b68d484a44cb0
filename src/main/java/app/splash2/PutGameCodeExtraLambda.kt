/*
 * Bundle-filling callback that writes its stored game code as a string under extra.game.code.
 */
package app.splash2

import android.os.Bundle
import kotlin.jvm.internal.Lambda

class PutGameCodeExtraLambda(val gameCode: String) : Lambda<Unit>(1), Function1<Bundle, Unit> {
    override fun invoke(data: Bundle) {
        data.putString("extra.game.code", gameCode)
    }
}
