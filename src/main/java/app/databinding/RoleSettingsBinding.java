/*
 * Binds the host's role settings layout and routes clicks on four views to the view model. The
 * constructor maps thirty-three slots, creates four click callbacks with source ids 1 to 4 and
 * marks the binding dirty; the next executeBindings sees flag 0x2 and attaches them.
 * _internalCallbackOnClick dispatches on source id: ids 1 and 2 raise help events, id 3 checks the
 * player count for wolf coordination, and id 4 starts the game only if the stored user has enough
 * coins, then launches a coin-spending job. Every branch does nothing when no view model is set.
 */
package app.databinding;

import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ClickListener;
import checks.NullChecks;
import com.altarel.life.apps.entity.user.User;
import com.altarel.life.apps.enums.ModeratedByType;
import com.altarel.life.apps.werewolf.R;
import app.ui.ext.LiveDataExtensionsKt;
import json.JsonParser;
import app.viewmodel.ActionCallback;
import app.viewmodel.BaseGameOptionsViewModel;
import options.SpendCoinsJob;
import app.session.UserStore;
import app.resources.ScopeProvider;
import tasks.TaskLauncher;
import app.viewmodel.game.HostGameViewModel;
import viewmodel.StartGameAction;

import java.util.Objects;

public class RoleSettingsBinding extends SettingsBaseBinding implements ClickListener.Listener {

    /**
     * Slots 5 to 32 come from this table and slots 0 to 4 are not listed; the constructor clears
     * the tags of the root and of the four views that receive click listeners.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topHeader, 5);
        sViewsWithIds.put(R.id.backgroundIV, 6);
        sViewsWithIds.put(R.id.contentCL, 7);
        sViewsWithIds.put(R.id.numberOfPlayersView, 8);
        sViewsWithIds.put(R.id.moderatedByView, 9);
        sViewsWithIds.put(R.id.specialCharactersTitleTV, 10);
        sViewsWithIds.put(R.id.specialCharactersTitleAndHelpBarrier, 11);
        sViewsWithIds.put(R.id.superWolfTitleTV, 12);
        sViewsWithIds.put(R.id.superWolfSwitchView, 13);
        sViewsWithIds.put(R.id.witchTitleTV, 14);
        sViewsWithIds.put(R.id.witchSwitchView, 15);
        sViewsWithIds.put(R.id.psychoTitleTV, 16);
        sViewsWithIds.put(R.id.psychoSwitchView, 17);
        sViewsWithIds.put(R.id.priestTitleTV, 18);
        sViewsWithIds.put(R.id.priestSwitchView, 19);
        sViewsWithIds.put(R.id.foolTitleTV, 20);
        sViewsWithIds.put(R.id.foolSwitchView, 21);
        sViewsWithIds.put(R.id.angelTitleTV, 22);
        sViewsWithIds.put(R.id.angelSwitchView, 23);
        sViewsWithIds.put(R.id.advancedOptionsTitleTV, 24);
        sViewsWithIds.put(R.id.AdvancedOptionsTitleAndHelpBarrier, 25);
        sViewsWithIds.put(R.id.allowRoleChoiceTitleTV, 26);
        sViewsWithIds.put(R.id.allowRoleChoiceSwitchView, 27);
        sViewsWithIds.put(R.id.hidePlayerIdentityTitleTV, 28);
        sViewsWithIds.put(R.id.hidePlayerIdentitySwitchView, 29);
        sViewsWithIds.put(R.id.wolfCoordinationTitleTV, 30);
        sViewsWithIds.put(R.id.wolfCoordinationSwitchView, 31);
        sViewsWithIds.put(R.id.gradientView, 32);
    }
    /**
     * Field names do not follow source ids: mCallback18 carries id 2, mCallback19 id 1,
     * mCallback20 id 4 and mCallback21 id 3.
     */
    public final View.OnClickListener mCallback20;
    public final View.OnClickListener mCallback18;
    public final View.OnClickListener mCallback21;
    public final View.OnClickListener mCallback19;

    public RoleSettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    private RoleSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow SettingsBaseBinding's parameter order, not slot order, so each cast
        // must match the view type at its slot index.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[24]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[32]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (com.altarel.life.apps.view.ui.moderatedByView.ModeratedByView) bindings[9]
            , (com.altarel.life.apps.view.ui.numberOfPlayersView.NumberOfPlayersView) bindings[8]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.altarel.life.apps.view.ui.gradientButtonView.GradientButtonView) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView) bindings[5]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[3]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[31]
            , (android.widget.TextView) bindings[30]);
        this.backgroundImage.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.startButton.setTag(null);
        this.topImage.setTag(null);
        this.wolfCoordinationHelpView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback20 = new ClickListener(this, 4);
        mCallback18 = new ClickListener(this, 2);
        mCallback21 = new ClickListener(this, 3);
        mCallback19 = new ClickListener(this, 1);
        // Called after all four callbacks exist, so the pending rebind attaches none of them as
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            this.viewModel = (HostGameViewModel) variable;
            synchronized(this) {
                // executeBindings tests only 0x2, so a new view model changes no view; the click
                // handler reads the field when clicked.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Pairing: backgroundImage gets id 2, startButton id 4, topImage id 1 and
            // wolfCoordinationHelpView id 3.
            this.backgroundImage.setOnClickListener(mCallback18);
            this.startButton.setOnClickListener(mCallback20);
            this.topImage.setOnClickListener(mCallback19);
            this.wolfCoordinationHelpView.setOnClickListener(mCallback21);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An id outside 1 to 4 falls through every branch and does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        HostGameViewModel viewModel = this.viewModel;
                        if (viewModel != null) {
                            Objects.requireNonNull(viewModel);
                            StartGameAction startAction = new StartGameAction(viewModel);
                            JsonParser jsonMapper = new JsonParser();
                            SharedPreferences preferences = UserStore.preferences;
                            // An unset preferences store ends the click with an exception. The
                            // throw null makes sure of that even if throwUninitialized returns,
                            // since throwing null raises NullPointerException.
                            if (preferences == null) {
                                NullChecks.throwUninitialized("preferences");
                                throw null;
                            }
                            // The user is read from JSON stored under the key "user"; a null
                            // result counts as zero coins below.
                            User user = jsonMapper.fromJson(preferences.getString("user", ""), User.class);
                            // the action runs only when the user has enough coins
                            boolean enoughCoins = (user != null ? user.getTotalCoin() : 0) >= viewModel.getPrice().getCoin();
                            // Example: 40 coins against a price of 50 gives false and raises
                            // notEnoughCoinsEvent; exactly 50 is enough, since the test is >=.
                            if (enoughCoins) {
                                ActionCallback actionCallback = new ActionCallback(startAction);
                                // prepareStart runs before the start action, and the coin-spending
                                // job is launched only after the action has been invoked.
                                viewModel.prepareStart();
                                actionCallback.invoke();
                                TaskLauncher.launch(ScopeProvider.scopeOf(viewModel), null, null, new SpendCoinsJob(viewModel, null), 3, null);
                            } else {
                                LiveDataExtensionsKt.notifyUnit(viewModel.notEnoughCoinsEvent);
                            }
                        }
                    }
                } else {
                    // Source id 3, attached to wolfCoordinationHelpView; it only sets a message
                    // value and never changes the settings.
                    HostGameViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        // The 5-player test comes first, so five players always get the 6-or-more
                        // message whatever the moderator. Otherwise, fewer than seven players with
                        // a moderator other than AI get the 7-or-more message, while six players
                        // moderated by AI, or seven or more players, set nothing.
                        if (viewModel.gameSettings.getNumberOfPlayers() == 5) {
                            viewModel.getMinCoins().setValue(R.string.game_error_dialog_title_require_6_or_more_players_for_bad_guy_coordination);
                        } else if (viewModel.gameSettings.getNumberOfPlayers() < 7 && viewModel.gameSettings.getModeratedBy() != ModeratedByType.AI) {
                            viewModel.getMinCoins().setValue(R.string.game_error_dialog_title_require_7_or_more_players_for_bad_guy_coordination);
                        }
                    }
                }
            } else {
                // Source id 2, attached to backgroundImage, raises the advanced options help
                // event.
                BaseGameOptionsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    LiveDataExtensionsKt.notifyUnit(viewModel.openAdvancedOptionsHelpEvent);
                }
            }
        } else {
            // Source id 1, attached to topImage, raises the special characters help event.
            BaseGameOptionsViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                LiveDataExtensionsKt.notifyUnit(viewModel.openSpecialCharactersHelpEvent);
            }
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
