/*
 * Base binding for the coin purchase screen. It holds the views resolved by the layout mapping and
 * a BuyCoinsViewModel that CoinsPurchaseBindingImpl fills through setVariable and reads when the
 * buy button is clicked. The coin title header is itself a nested FreeGoldBinding, so its views
 * are reached through coinsTitleHeader rather than directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.billing.BuyCoinsViewModel;

import com.altarel.life.apps.view.ui.gradientButtonView.GradientButtonView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;

public abstract class CoinsPurchaseBinding extends ViewDataBinding {
  public final FreeGoldBinding coinsTitleHeader;

  public final RecyclerView coinsRV;

  public final TextView countOfCoinsTV;

  public final GradientButtonView buyButton;

  public final LinearLayout premiumLL;

  public final TopHeaderView topHeader;

  /**
   * Not final and has no setter here; the implementation assigns it only through setVariable with
   * id 1, which also marks the binding dirty.
   */
  public BuyCoinsViewModel viewModel;

  public CoinsPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FreeGoldBinding coinsTitleHeader, RecyclerView coinsRV, TextView countOfCoinsTV,
      GradientButtonView buyButton, LinearLayout premiumLL, Barrier premiumLLAndGetDiscountBarrier,
      TopHeaderView topHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinsTitleHeader = coinsTitleHeader;
    this.coinsRV = coinsRV;
    this.countOfCoinsTV = countOfCoinsTV;
    this.buyButton = buyButton;
    this.premiumLL = premiumLL;
    this.topHeader = topHeader;
  }
}
