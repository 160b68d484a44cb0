package app.viewmodel.menu

import androidx.lifecycle.MutableLiveData
import app.livedata.LiveEvent
import app.viewmodel.BaseViewModel
import com.altarel.life.apps.enums.MenuType

/**
 * Help menu: the rows, and the events the screen turns into the contact dialog, an opened link or
 * going back.
 */
class MenuViewModel : BaseViewModel() {
    val menuItems = MutableLiveData<List<MenuType>>()
    val backClick = LiveEvent<Unit>()
    val showContactUs = LiveEvent<Unit>()
    /** String resource id of the URL to open. */
    val urlEvent = LiveEvent<Int>()

    init {
        menuItems.value = listOf(
            MenuType.REPORT_BUG,
            MenuType.CONTACT_US,
            MenuType.TERMS_OF_SERVICE,
            MenuType.PRIVACY_POLICY,
            MenuType.LICENSES
        )
    }
}
