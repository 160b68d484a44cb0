/*
 * Binds the game lobby layout and turns a click on its bottom container into a shareable game
 * link. The constructor collects ten view slots, creates one click callback and marks the binding
 * dirty; the next executeBindings sees flag 0x2 and attaches that callback to the container. On
 * click, the handler reads the current game code from GameEngine, builds a dynamic link whose path
 * carries the code, and passes it to createShortLink with two callbacks that wrap the view model.
 * Setting the view model only stores it, because the handler reads it at click time.
 */
package app.databinding;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ClickListener;
import checks.NullChecks;
import com.altarel.life.apps.entity.game.Game;
import com.altarel.life.apps.modules.engine.GameEngine;
import com.altarel.life.apps.werewolf.R;
import app.config.AppConstants;
import linking.LinkConstants;
import app.links.DynamicLinkBuilderKt;
import app.links.ShortLinkCreatorKt;
import app.viewmodel.game.GameCodeViewModel;
import viewmodel.ShareLinkCallback;
import app.viewmodel.game.DynamicLinkFailedToast;

import java.util.Objects;

public class GameLobbyBinding extends GameLobbyBaseBinding implements ClickListener.Listener {

    /**
     * Slots 2 to 9 are found through this table. Slot 0 (the scroll view root) and slot 1 (the
     * bottom container) are not listed, and the constructor clears their tags after mapping.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topHeader, 2);
        sViewsWithIds.put(R.id.codeTV, 3);
        sViewsWithIds.put(R.id.playersJoinedProgressView, 4);
        sViewsWithIds.put(R.id.countOfJoinedPlayersTV, 5);
        sViewsWithIds.put(R.id.playersJoinedTV, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.shareGameCodeInfoTV, 8);
        sViewsWithIds.put(R.id.playersCG, 9);
    }
    /**
     * Built with this binding as listener and source id 1; _internalCallbackOnClick never looks at
     * the id because this is the only callback.
     */
    public final View.OnClickListener mCallback3;

    public GameLobbyBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private GameLobbyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            , (com.google.android.material.chip.ChipGroup) bindings[9]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView) bindings[2]);
        this.container.setTag(null);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Must be created before invalidateAll, so the pending rebind attaches a real listener
        // rather than null.
        mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of ORing it drops any pending 0x1, which executeBindings
                // ignores anyway.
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
            this.viewModel = (GameCodeViewModel) variable;
            synchronized(this) {
                // executeBindings never tests flag 0x1, so a new view model re-attaches nothing;
                // the click handler picks it up by reading the field.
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
            // Copying and clearing under the lock keeps any flags set while bindings run pending
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.container.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        GameCodeViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, a click does nothing.
        if (viewModelJavaLangObjectNull) {
            Objects.requireNonNull(viewModel);
            Game currentGame = GameEngine.INSTANCE.getCurrentGame();
            String gameCode;
            // With no current game, or a game without a code, the code is empty and the path
            // becomes "/game?code=" with nothing after the equals sign; a code ABC123 gives
            // "/game?code=ABC123".
            if (currentGame != null) {
                gameCode = currentGame.getGameCode();
            } else {
                gameCode = null;
            }
            String code = gameCode == null ? "" : gameCode;
            AppConstants appConstants = AppConstants.INSTANCE;
            String linkDomain = AppConstants.LINK_DOMAIN;
            LinkConstants linkConstants = LinkConstants.INSTANCE;
            // builds the share link for the current game code
            Uri uri = Uri.parse(DynamicLinkBuilderKt.buildDynamicLink(null, null, "https://media.example/preview.png",
                    new StringBuilder("/game?code=").append(code)
                    .toString()));
            NullChecks.checkNotNullValue(uri, "parse(this)");
            // The short link is not returned here; its outcome goes to the two callbacks, both
            // built on the same view model.
            ShortLinkCreatorKt.createShortLink(uri, new ShareLinkCallback(viewModel), new DynamicLinkFailedToast(viewModel));
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
