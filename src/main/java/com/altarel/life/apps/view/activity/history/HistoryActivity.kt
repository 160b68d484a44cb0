/*
 * Shows a paged coin-transaction history with pull-to-refresh, loading more on scroll, and
 * skeleton placeholders. A swipe calls loadTransactions(true), which starts from the first page.
 * Reaching the end of the list calls loadTransactions(false), which appends. Both answers arrive
 * as a (reset, transactions) pair on transactionsUpdate. lastPage and loadingMore are copied into
 * the scroll listener, loading drives the refresh spinner, and a broadcast that the coin total
 * changed is forwarded to the view model.
 */
package com.altarel.life.apps.view.activity.history

import app.adapters.TransactionAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import app.broadcast.BroadcastAction
import app.broadcast.BroadcastSubscriber
import com.altarel.life.apps.view.activity.billing.BuyCoinsActivity
import com.altarel.life.apps.werewolf.R
import app.databinding.ListWithRefreshBinding
import ui.decor.LastItemDividerDecoration
import app.ui.ext.createLoadingIndicator
import extensions.init
import app.ui.ext.notifyUnit
import app.ui.ext.observeWith
import app.ui.ext.setAllItemsExpanded
import app.ui.ext.setMargins
import app.ui.ext.setPaddings
import app.ui.ext.setTransparentSystemBars
import app.ui.ext.startActivityWithExtras
import app.ui.listeners.EndlessScrollListener
import loading.LoadingIndicator
import skeleton.SkeletonBuilder
import transactions.ListViewModel

class HistoryActivity : BaseActivity<ListWithRefreshBinding>() {

    override val layoutRes: Int = R.layout.activity_coin_history

    override val viewModel: ListViewModel by viewModels()

    private val transactionAdapter = TransactionAdapter()
    private val scrollListener = EndlessScrollListener()
    /**
     * A list of loading indicators filled by initSkeletons, which expandAll toggles as a group.
     */
    private val adapter = mutableListOf<LoadingIndicator>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // subscribeBroadcasts uses broadcastSubscriber?., so a call made before this assignment
        // would subscribe nothing. Assigning it before super.onCreate means it is already set for
        // any such call.
        broadcastSubscriber = BroadcastSubscriber(this)
        super.onCreate(savedInstanceState)
    }

    override fun observeSize() {
        setTransparentSystemBars { top, bottom ->
            viewModel.updateSize(top, bottom)
        }
    }

    override fun bindListeners() {
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadTransactions(true) }
        binding.topHeader.onLeftIconClick = { viewModel.backClick.notifyUnit() }
        scrollListener.onLoadMore = { viewModel.loadTransactions(false) }
    }

    override fun observeState() {
        viewModel.lastPage.observeWith(this) { scrollListener.isLastPage = it }
        viewModel.backClick.observeWith(this) { onBackPressed() }
        // Insertions are reported as a range after the current end. With 20 rows and 10 new ones,
        // positionStart is 20 and rows 20 to 29 are inserted. On reset, the rows are cleared
        // first, so positionStart is 0.
        viewModel.transactionsUpdate.observeWith(this) { (reset, transactions) ->
            if (reset) {
                transactionAdapter.transactions.clear()
                transactionAdapter.notifyDataSetChanged()
            }
            val positionStart = transactionAdapter.transactions.size
            transactionAdapter.transactions.addAll(transactions)
            transactionAdapter.notifyItemRangeInserted(positionStart, transactions.size)
        }
        viewModel.title.observeWith(this) { binding.emptyTV.text = it }
        viewModel.loading.observeWith(this) { binding.swipeRefresh.isRefreshing = it }
        viewModel.buyCoinsClick.observeWith(this) { startActivityWithExtras(BuyCoinsActivity()) }
        viewModel.expandAll.observeWith(this) { adapter.setAllItemsExpanded(it) }
        viewModel.loadingMore.observeWith(this) { scrollListener.isLoading = it }
    }

    override fun subscribeBroadcasts() {
        super.subscribeBroadcasts()
        broadcastSubscriber?.subscribe(BroadcastAction.BR_TOTAL_COUNT_OF_COINS_CHANGED) {
            viewModel.onCoinsChanged(it)
        }
    }

    override fun initSkeletons() {
        adapter.init {
            // Builds a vertical skeleton from skeleton_item_transaction for transactionsRV, tied
            // to transactionAdapter.
            add(
                createLoadingIndicator(
                    SkeletonBuilder(),
                    binding.transactionsRV,
                    transactionAdapter,
                    R.layout.skeleton_item_transaction,
                    LinearLayoutManager.VERTICAL
                )
            )
        }
    }

    override fun setupRecycler() {
        // Inside this block, adapter means the RecyclerView's adapter, not the activity's
        // indicator list.
        with(binding.transactionsRV) {
            val lm = LinearLayoutManager(context)
            adapter = transactionAdapter
            layoutManager = lm
            // The scroll listener gets the same layout manager the list uses, so both work from
            // the same item positions.
            scrollListener.layoutManager = lm
            addOnScrollListener(scrollListener)
            // The divider decoration is added only if the drawable resolves.
            ContextCompat.getDrawable(context, R.drawable.ui_divider_black_op_4)?.let {
                addItemDecoration(LastItemDividerDecoration(context).apply { setDrawable(it) })
            }
        }
    }

    /**
     * The bottom inset becomes padding on both the bottom bar and the list.
     */
    override fun applyInsets(top: Int, bottom: Int): Unit = with(binding) {
        topHeader.setMargins(top = top)
        bottomLL.setPaddings(bottom = bottom)
        transactionsRV.setPaddings(bottom = bottom)
    }
}
