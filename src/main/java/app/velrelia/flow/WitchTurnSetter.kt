/*
 * Callback that stores a received witch-turn value in the view model's witchTurn field.
 */
package app.velrelia.flow

import com.altarel.life.apps.entity.witch.WitchTurnWrapped

class WitchTurnSetter(private val vm: VelreLiaActionViewModel) : Function1<WitchTurnWrapped, Unit>{
    override fun invoke(value: WitchTurnWrapped) {
        vm.witchTurn = value
    }
}
