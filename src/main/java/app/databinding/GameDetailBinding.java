/*
 * Binds the game detail layout and turns taps on three views into actions on the bound
 * GameDetailsViewModel. The constructor maps the views, tags the root with this binding and
 * schedules a pass; executeBindings attaches the listeners when bit 2 is dirty. Taps reach onClick
 * with the id given to each ClickListener. One id posts refreshEvent and one posts startGameEvent.
 * The start button checks the saved user's coins against the threshold from joinGameRole, then
 * either joins through a Pusher presence subscription or posts leaveGameEvent.
 */
package app.databinding;

import android.content.SharedPreferences;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import kotlin.jvm.internal.Intrinsics;
import com.altarel.life.apps.entity.game.Game;
import com.altarel.life.apps.entity.user.User;
import com.altarel.life.apps.view.ui.gradientButtonView.GradientButtonView;
import com.altarel.life.apps.view.ui.specialCharactersView.SpecialCharactersView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;
import com.altarel.life.apps.werewolf.R;
import app.game.ConfigPrefsKtKt;
import app.viewmodel.game.GameDetailsViewModel;
import app.viewmodel.game.JoinGameAction;
import json.JsonParser;
import listener.ClickListener;
import app.ui.ext.LiveDataExtensionsKt;
import app.pusher2.PusherManager;
import app.session.UserStore;

public class GameDetailBinding extends GameDetailBaseBinding implements ClickListener.Listener {
    /**
     * Slots 0 to 3 are not listed. They hold the root, backgroundImage (slot 1), topImage (slot 2)
     * and startButton (slot 3); the constructor passes them by position and clears their tags.
     */
    public static final SparseIntArray viewIndexMap;
    public final View.OnClickListener startListener;
    public final View.OnClickListener backListener;
    public final View.OnClickListener hostListener;
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.backgroundIV, 4);
        viewIndexMap.put(R.id.topHeader, 5);
        viewIndexMap.put(R.id.contentCL, 6);
        viewIndexMap.put(R.id.hostInfoTitleTV, 7);
        viewIndexMap.put(R.id.hostIV, 8);
        viewIndexMap.put(R.id.numberOfPlayersTitleTV, 9);
        viewIndexMap.put(R.id.numberOfPlayersTV, 10);
        viewIndexMap.put(R.id.moderatedByTitleTV, 11);
        viewIndexMap.put(R.id.moderatedByTV, 12);
        viewIndexMap.put(R.id.specialCharactersTitleTV, 13);
        viewIndexMap.put(R.id.specialCharactersNotSelectedTV, 14);
        viewIndexMap.put(R.id.specialCharactersView, 15);
        viewIndexMap.put(R.id.moderatedByGroup, 16);
        viewIndexMap.put(R.id.specialCharactersGroup, 17);
        viewIndexMap.put(R.id.gradientView, 18);
    }

    public GameDetailBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 19, null, viewIndexMap));
    }

    private GameDetailBinding(DataBindingComponent _bindingComponent, View _root, Object[] mapBindings) {
        super(_bindingComponent, _root, 0,
                (ImageView) mapBindings[4], (ConstraintLayout) mapBindings[6],
                (View) mapBindings[18], (ImageView) mapBindings[8],
                (TextView) mapBindings[7], (Group) mapBindings[16],
                (ImageView) mapBindings[1], (TextView) mapBindings[12],
                (TextView) mapBindings[11], (TextView) mapBindings[10],
                (TextView) mapBindings[9], (Group) mapBindings[17],
                (ImageView) mapBindings[2], (TextView) mapBindings[14],
                (TextView) mapBindings[13], (SpecialCharactersView) mapBindings[15],
                (GradientButtonView) mapBindings[3], (TopHeaderView) mapBindings[5]);

        this.dirtyFlags = -1;
        ((ConstraintLayout) mapBindings[0]).setTag(null);

        this.backgroundImage.setTag(null);
        this.topImage.setTag(null);
        this.startButton.setTag(null);

        _root.setTag(R.id.dataBinding, this);

        // The ints match the cases in onClick: 3 runs the join check, 1 posts refreshEvent and 2
        // posts startGameEvent.
        this.startListener = new ClickListener(this, 3);
        this.backListener = new ClickListener(this, 1);
        this.hostListener = new ClickListener(this, 2);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and resets the flags under the lock, so flags set during the pass trigger
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // backgroundImage gets backListener (refreshEvent), topImage gets hostListener
        // (startGameEvent), and startButton gets startListener (the join check).
        if ((dirtyFlags & 2L) != 0) {
            this.backgroundImage.setOnClickListener(this.backListener);
            this.topImage.setOnClickListener(this.hostListener);
            this.startButton.setOnClickListener(this.startListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            // Stored for onClick. Bit 1 is set, but executeBindings acts only on bit 2, so this
            // rebind attaches nothing new.
            this.viewModel = (GameDetailsViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(1);
            requestRebind();
            return true;
        }
        return false;
    }

    // This layout binds no observable fields.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1:
                GameDetailsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    LiveDataExtensionsKt.notifyUnit(viewModel.refreshEvent);
                    return;
                }
                return;
            case 2:
                GameDetailsViewModel viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    LiveDataExtensionsKt.notifyUnit(viewModel1.startGameEvent);
                    return;
                }
                return;
            case 3:
                final GameDetailsViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    // i starts at 0 and becomes 1 only if a game is loaded and the coin check
                    // passes, so a missing game leads to leaveGameEvent.
                    int i = 0;
                    final Game game = viewModel2.game;
                    if (game != null) {
                        final JsonParser jsonParser = new JsonParser();
                        SharedPreferences preferences = UserStore.preferences;
                        // UserStore.preferences is a Kotlin lateinit property. Reading it before
                        // it is set throws UninitializedPropertyAccessException here, so the throw
                        // null line is never reached.
                        if (preferences == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preferences");
                            throw null;
                        }
                        // The user is stored as JSON under the key user. A null result counts as 0
                        // coins below.
                        User user = jsonParser.fromJson(preferences.getString("user", ""), User.class);
                        // The stored user must have enough coins for this game's role-choice setting.
                        if ((user != null ? user.getTotalCoin() : 0) >= ConfigPrefsKtKt.joinGameRole(game.isAllowRoleChoices())) {
                            // Example: with 120 coins and a threshold of 100 from joinGameRole, i
                            // becomes 1 and the join path runs; with 80 coins, i stays 0 and
                            // leaveGameEvent fires.
                            i = 1;
                        }
                    }
                    if (i == 1) {
                        // The game is read again. If the game or its id is null here, the tap ends
                        // with no event.
                        Game currentGame = viewModel2.game;
                        if (currentGame != null) {
                            String id = currentGame.getId();
                            if (id != null) {
                                // startJoining runs before the subscription is requested, and
                                // JoinGameAction is built around the same view model.
                                viewModel2.startJoining();
                                PusherManager.INSTANCE.subscribePresence(id, new JoinGameAction(viewModel2));
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (i == 0) {
                        LiveDataExtensionsKt.notifyUnit(viewModel2.leaveGameEvent);
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }

}
