/*
 * Holds the views of a host-game settings screen: nine SwitchMaterial toggles, player-count and
 * moderator pickers, a start button, header images and a divider view. It also holds a
 * HostGameViewModel slot that it never assigns. The constructor receives every view in the layout,
 * including barriers and labels, and stores only the ones exposed as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.altarel.life.apps.view.ui.gradientButtonView.GradientButtonView;
import com.altarel.life.apps.view.ui.moderatedByView.ModeratedByView;
import com.altarel.life.apps.view.ui.numberOfPlayersView.NumberOfPlayersView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;
import app.viewmodel.game.HostGameViewModel;

public abstract class SettingsBaseBinding extends ViewDataBinding {
    public final ImageView backgroundImage;
    public final SwitchMaterial firstSwitch;
    public final SwitchMaterial secondSwitch;
    public final ConstraintLayout rootLayout;
    public final SwitchMaterial thirdSwitch;
    public final SwitchMaterial fourthSwitch;
    public final ModeratedByView moderatedByView;
    public final NumberOfPlayersView numberOfPlayersView;
    public final SwitchMaterial fifthSwitch;
    public final SwitchMaterial sixthSwitch;
    public final ImageView topImage;
    public final GradientButtonView startButton;
    public final SwitchMaterial seventhSwitch;
    public final TopHeaderView topHeader;
    public final SwitchMaterial eighthSwitch;
    public final View dividerView;
    public final SwitchMaterial ninthSwitch;
    // The names the screen and the impl use for three of these views.
    public final GradientButtonView startGameBtn;
    public final ConstraintLayout contentCL;
    public final View wolfCoordinationHelpView;
    public final View wolfCoordinationOverlay;
    public HostGameViewModel viewModel;

    /**
     * chooserGameBG, disableHelperBG, both Barriers and every label TextView are received but not
     * kept.
     */
    public SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, ImageView backgroundIV, TextView autoAddComputerTV, SwitchMaterial autoAddComputerSW, TextView chooserGameTV, SwitchMaterial chooserGameSW, TextView chooseRoleTV, View chooserGameBG, ConstraintLayout constraintLayout, SwitchMaterial chooseRoleSW, TextView disableHelperTV, View disableHelperBG, SwitchMaterial disableHelperSW, TextView moderatedByTitle, ModeratedByView moderatedByView, NumberOfPlayersView numberOfPlayersView, SwitchMaterial revealRoleWhenKilledSW, TextView revealRoleWhenKilledTV, SwitchMaterial revealRoleWhenRoomDestroySW, TextView revealRoleWhenRoomDestroyTV, ImageView topImage, Barrier barrier2, TextView topLabel, GradientButtonView startButton, SwitchMaterial startIfEnoughSW, TextView startIfEnoughTV, TopHeaderView topHeader, SwitchMaterial votingModelSW, TextView votingModelTV, View welcomeRolesBG, SwitchMaterial welcomeRolesSW, TextView welcomeRolesTV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundIV;
        // The ordinal switch names map to the layout switches as follows: first is
        // autoAddComputer, second chooserGame, third chooseRole, fourth disableHelper, fifth
        // revealRoleWhenKilled, sixth revealRoleWhenRoomDestroy, seventh startIfEnough, eighth
        // votingModel and ninth welcomeRoles.
        this.firstSwitch = autoAddComputerSW;
        this.secondSwitch = chooserGameSW;
        // rootLayout and contentCL below are the same ConstraintLayout.
        this.rootLayout = constraintLayout;
        this.thirdSwitch = chooseRoleSW;
        this.fourthSwitch = disableHelperSW;
        this.moderatedByView = moderatedByView;
        this.numberOfPlayersView = numberOfPlayersView;
        this.fifthSwitch = revealRoleWhenKilledSW;
        this.sixthSwitch = revealRoleWhenRoomDestroySW;
        this.topImage = topImage;
        this.startButton = startButton;
        this.seventhSwitch = startIfEnoughSW;
        this.topHeader = topHeader;
        this.eighthSwitch = votingModelSW;
        // dividerView, wolfCoordinationHelpView and wolfCoordinationOverlay all hold
        // welcomeRolesBG, so a change of visibility or state through any one of them applies to
        // all three.
        this.dividerView = welcomeRolesBG;
        this.ninthSwitch = welcomeRolesSW;
        // startGameBtn is the same object as startButton.
        this.startGameBtn = startButton;
        this.contentCL = constraintLayout;
        this.wolfCoordinationHelpView = welcomeRolesBG;
        this.wolfCoordinationOverlay = welcomeRolesBG;
    }
}
