/*
 * Callback that stores a received string as the view model's firstPlayerId.
 */
package app.velrelia.flow

class FirstPlayerIdSetter(private val vm: VelreLiaActionViewModel) : Function1<String, Unit>{
    override fun invoke(value: String) {
        vm.firstPlayerId = value
    }
}
