/*
 * Holds the lobby screen's views for its binding. The constructor receives every view the layout
 * binds and keeps the frame, the code and count texts, the chip group, the progress indicator, the
 * share text and the header. Three of these are stored under two field names each, so code using
 * either name reaches the same view object. The view model field is filled later by
 * GameLobbyBinding.setVariable.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;
import app.viewmodel.game.GameCodeViewModel;

public abstract class GameLobbyBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView joinedCountText;

  @NonNull
  public final ChipGroup playersChips;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView shareInfoText;

  @NonNull
  public final TopHeaderView header;

  /**
   * Null until setVariable is called; GameLobbyBinding's click handler checks for null before
   * using it.
   */
  public GameCodeViewModel viewModel;

  // The names the lobby screen uses for three of these views.
  public final TopHeaderView topHeader;
  public final ChipGroup playersCG;
  public final TextView shareGameCodeInfoTV;

  /**
   * divider and playersJoinedTV are accepted to match the layout but are not stored in any field.
   */
  public GameLobbyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomContainer, TextView codeTV, TextView countOfJoinedPlayersTV, View divider,
      ChipGroup playersCG, CircularProgressIndicator playersJoinedProgressView,
      TextView playersJoinedTV, TextView shareGameCodeInfoTV, TopHeaderView topHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = bottomContainer;
    this.codeText = codeTV;
    this.joinedCountText = countOfJoinedPlayersTV;
    this.playersChips = playersCG;
    this.progressIndicator = playersJoinedProgressView;
    this.shareInfoText = shareGameCodeInfoTV;
    this.header = topHeader;
    this.topHeader = topHeader;
    this.playersCG = playersCG;
    this.shareGameCodeInfoTV = shareGameCodeInfoTV;
  }
}
