/*
 * Callback that stores a received string as the view model's secondPlayerId.
 */
package app.velrelia.flow

class SecondPlayerIdSetter(private val vm: VelreLiaActionViewModel) : Function1<String, Unit>{
    override fun invoke(value: String) {
        vm.secondPlayerId = value
    }
}
