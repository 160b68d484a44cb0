package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;

/**
 * base binding for a header over a list; backgroundIV and statsIV are accepted but not kept, and
 * playersRV is exposed as menuRV
 */
public abstract class TopHeaderListBaseBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView menuRV;

  @NonNull
  public final TopHeaderView topHeader;

  public TopHeaderListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundIV, RecyclerView playersRV, ImageView statsIV, TopHeaderView topHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuRV = playersRV;
    this.topHeader = topHeader;
  }
}
