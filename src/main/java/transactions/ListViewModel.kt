package transactions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.broadcast.BroadcastPayload
import app.livedata.LiveEvent
import app.session.UserStore
import app.ui.ext.getOrNull
import app.viewmodel.BaseViewModel
import com.altarel.life.apps.entity.transaction.Transaction
import kotlinx.coroutines.launch
import networking.NetworkResult
import networking.safeApiCall
import zd.getTransactions

/**
 * Coin history: pages of 25 transactions from GET /api/v1/coin_history, loaded from the first page
 * again on a refresh and page after page as the list scrolls; the title shows the user's coins.
 */
class ListViewModel : BaseViewModel() {
    val backClick = LiveEvent<Unit>()
    val buyCoinsClick = LiveEvent<Unit>()
    /** The click on the list's bottom bar (the binding's name for it): opens the coin shop. */
    @JvmField val refreshTrigger = buyCoinsClick
    /** The rows of one loaded page, and whether they replace the list (true) or are appended. */
    val transactionsUpdate = MutableLiveData<Pair<Boolean, List<Transaction>>>()
    val title = MutableLiveData<String>()
    /** The pull-to-refresh spinner. */
    val loading = MutableLiveData<Boolean>()
    /** True while a next page is being loaded, so the scroll listener asks for no other. */
    val loadingMore = MutableLiveData<Boolean>()
    val lastPage = MutableLiveData<Boolean>()
    /** The skeleton rows, shown until the first page arrives. */
    val expandAll = MutableLiveData<Boolean>()

    private var nextPage = 1
    private var requestId = 0

    init {
        setupTitle()
        expandAll.value = true
        loadTransactions(true)
    }

    internal fun onCoinsChanged(payload: BroadcastPayload) {
        setupTitle()
        loadTransactions(true)
    }

    fun loadTransactions(reset: Boolean) {
        if (loadingMore.value == true && !reset) return
        if (reset) nextPage = 1
        val page = nextPage
        val request = ++requestId
        loadingMore.value = true
        viewModelScope.launch {
            val result = safeApiCall { getTransactions(page) }
            if (request != requestId) return@launch
            val transactions = result.getOrNull()?.entity?.transactions
            if (transactions != null) {
                nextPage = page + 1
                lastPage.value = transactions.size < PAGE_SIZE
                transactionsUpdate.value = reset to transactions
            } else if (result is NetworkResult.Error) {
                showError(result.apiError.message)
            }
            expandAll.value = false
            loading.value = false
            loadingMore.value = false
        }
    }

    private fun setupTitle() {
        title.value = (UserStore.getUser()?.totalCoin ?: 0).toString()
    }

    companion object {
        const val PAGE_SIZE = 25
    }
}
