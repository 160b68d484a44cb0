package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.altarel.life.apps.view.ui.gradientButtonView.GradientButtonView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;
import app.viewmodel.game.GameStatsViewModel;

/**
 * base binding for the player profile screen; avatarCV and backgroundIV are accepted but not kept
 * as fields
 */
public abstract class PlayerProfileBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIV;

  @NonNull
  public final GradientButtonView goPremiumBtn;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView premiumIV;

  @NonNull
  public final LinearLayout premiumLL;

  @NonNull
  public final RecyclerView statsRV;

  @NonNull
  public final TopHeaderView topHeader;

  /**
   * null until setVariable assigns it; subclasses read it at click time and skip the click when it
   * is null
   */
  public GameStatsViewModel viewModel;

  public PlayerProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView avatarCV, ImageView avatarIV, View backgroundIV,
      GradientButtonView claimButton, TextView nameTV, ImageView premiumIV, LinearLayout premiumLL,
      RecyclerView statsRV, TopHeaderView topHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIV = avatarIV;
    // claimButton is exposed as goPremiumBtn, the name its callers use
    this.goPremiumBtn = claimButton;
    this.nameText = nameTV;
    this.premiumIV = premiumIV;
    this.premiumLL = premiumLL;
    this.statsRV = statsRV;
    this.topHeader = topHeader;
  }
}
