/*
 * Bundle callback that puts the DOCTOR screen type into a bundle as a Serializable.
 */
package app.viewmodel.game

import android.os.Bundle
import com.altarel.life.apps.enums.VelreLiaActionScreenType

internal object DoctorRoleBundleSetter : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // The detective setter writes the same key, so a bundle keeps whichever type was written
        // last.
        bundle.putSerializable(
            "extra.role.turn.action.screen.type", VelreLiaActionScreenType.DOCTOR
        )
    }
}
