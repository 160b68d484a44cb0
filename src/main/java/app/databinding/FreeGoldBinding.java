/*
 * Base binding for the free gold row, keeping the row view and the BuyCoinsViewModel whose
 * purchaseSucceeded stream FreeGoldBindingImpl raises on clicks; CoinsPurchaseBindingImpl supplies
 * that model through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.billing.BuyCoinsViewModel;

public abstract class FreeGoldBinding extends ViewDataBinding {
  public final View freeGoldRow;

  public BuyCoinsViewModel item;

  public FreeGoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView freeGoldTV, View freeGoldRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeGoldRow = freeGoldRow;
  }

  public abstract void setItem(BuyCoinsViewModel item);
}
