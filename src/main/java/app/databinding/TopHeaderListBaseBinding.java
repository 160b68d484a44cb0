/*
 * Holds a header and a list for a layout, storing each view under two field names so code using
 * either name reaches the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;

public abstract class TopHeaderListBaseBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView statsList;

  @NonNull
  public final TopHeaderView header;

  /** The same views under the layout ids HelpActivity uses. */
  public final RecyclerView menuRV;

  public final TopHeaderView topHeader;

  /**
   * backgroundIV and statsIV are accepted to match the layout but not stored; playersRV becomes
   * both statsList and menuRV.
   */
  public TopHeaderListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundIV, RecyclerView playersRV, ImageView statsIV, TopHeaderView topHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statsList = playersRV;
    this.header = topHeader;
    this.menuRV = playersRV;
    this.topHeader = topHeader;
  }
}
