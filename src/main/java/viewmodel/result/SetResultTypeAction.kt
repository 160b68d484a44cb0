/*
 * Stores the given result type on the view model. SetupUiCoroutine reads this type and does
 * nothing while it is null.
 */
package viewmodel.result

import com.altarel.life.apps.entity.result.DayNightResultType

class SetResultTypeAction(
    private val viewModel: DayNightResultViewModel
) : (DayNightResultType) -> Unit {
    override fun invoke(mType: DayNightResultType) {
        viewModel.dayNightResultType = mType
    }
}
