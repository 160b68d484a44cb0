/*
 * Callback that writes a received screen type into the view model's screenType, passed to
 * readExtra in init.
 */
package app.velrelia.flow

import com.altarel.life.apps.enums.VelreLiaActionScreenType

class ScreenTypeSetter(private val vm: VelreLiaActionViewModel) : Function1<VelreLiaActionScreenType, Unit>{
    override fun invoke(value: VelreLiaActionScreenType) {
        vm.screenType = value
    }
}
