/*
 * Holds the player profile screen's views for its binding. The constructor receives every view the
 * layout binds and keeps the avatar image, the action button, the name text, the premium icon and
 * layout, the stats list and the header. All of these except the name text are also stored under a
 * second field name, so both names reach the same view. The view model field is filled by
 * PlayerProfileBinding.setVariable.
 */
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

public abstract class PlayerProfileBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final GradientButtonView actionButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView premiumIcon;

  @NonNull
  public final LinearLayout premiumLayout;

  @NonNull
  public final RecyclerView statsList;

  @NonNull
  public final TopHeaderView header;

  /** The same views under the layout ids GameStatsActivity uses. */
  public final ImageView avatarIV;

  public final GradientButtonView goPremiumBtn;

  public final ImageView premiumIV;

  public final LinearLayout premiumLL;

  public final RecyclerView statsRV;

  public final TopHeaderView topHeader;

  /**
   * Null until setVariable runs; the click handler in PlayerProfileBinding checks for null.
   */
  public GameStatsViewModel viewModel;

  /**
   * avatarCV and backgroundIV are accepted to match the layout but not stored; claimButton becomes
   * both actionButton and goPremiumBtn.
   */
  public PlayerProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView avatarCV, ImageView avatarIV, View backgroundIV,
      GradientButtonView claimButton, TextView nameTV, ImageView premiumIV, LinearLayout premiumLL,
      RecyclerView statsRV, TopHeaderView topHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarIV;
    this.actionButton = claimButton;
    this.nameText = nameTV;
    this.premiumIcon = premiumIV;
    this.premiumLayout = premiumLL;
    this.statsList = statsRV;
    this.header = topHeader;
    this.avatarIV = avatarIV;
    this.goPremiumBtn = claimButton;
    this.premiumIV = premiumIV;
    this.premiumLL = premiumLL;
    this.statsRV = statsRV;
    this.topHeader = topHeader;
  }
}
