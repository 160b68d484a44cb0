/*
 * Base binding for a refreshable list screen, holding its header, content, empty-state text, swipe
 * refresh, top header and list views plus a ListViewModel reference. bottomLL and transactionsRV
 * are second names for headerLayout and recyclerView, so code using either naming reaches the same
 * view objects.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;

import transactions.ListViewModel;

public abstract class ListWithRefreshBinding extends ViewDataBinding {
  public final LinearLayout headerLayout;

  public final LinearLayout contentLayout;

  public final TextView emptyTV;

  public final SwipeRefreshLayout swipeRefresh;

  public final TopHeaderView topHeader;

  public final RecyclerView recyclerView;

  /** The same views under the layout ids HistoryActivity uses. */
  public final LinearLayout bottomLL;

  public final RecyclerView transactionsRV;

  /**
   * Non-final with no setter here, so it stays null until something outside assigns it.
   */
  public ListViewModel viewModel;

  public ListWithRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout headerLayout, LinearLayout contentLayout, TextView emptyTV,
      SwipeRefreshLayout swipeRefresh, TopHeaderView topHeader, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.emptyTV = emptyTV;
    this.swipeRefresh = swipeRefresh;
    this.topHeader = topHeader;
    this.recyclerView = recyclerView;
    // Assigned from the same parameters as headerLayout and recyclerView, so each alias is the
    // identical instance.
    this.bottomLL = headerLayout;
    this.transactionsRV = recyclerView;
  }
}
