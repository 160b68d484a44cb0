/*
 * Holds the views of a game detail screen: host image, player count, moderator and
 * special-character info, a start button and a header. It also holds a GameDetailsViewModel slot
 * that the subclass's setVariable fills. The constructor receives every view in the layout but
 * keeps only some of them, four of them also under a second name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.altarel.life.apps.view.ui.gradientButtonView.GradientButtonView;
import com.altarel.life.apps.view.ui.specialCharactersView.SpecialCharactersView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;
import app.viewmodel.game.GameDetailsViewModel;

public abstract class GameDetailBaseBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final ImageView hostImage;
    public final Group moderatedByGroup;
    public final ImageView backgroundImage;
    public final TextView moderatedByText;
    public final TextView numberOfPlayersText;
    public final Group specialCharactersGroup;
    public final ImageView topImage;
    public final TextView specialCharactersNotSelectedText;
    public final SpecialCharactersView specialCharactersView;
    public final GradientButtonView startButton;
    public final TopHeaderView topHeader;
    public GameDetailsViewModel viewModel;
    // The names the screen uses for four of these views.
    public final ConstraintLayout contentCL;
    public final ImageView hostIV;
    public final TextView specialCharactersNotSelectedTV;
    public final GradientButtonView startGameBtn;

    /**
     * gradientView and the title texts are received but not stored. The field backgroundImage
     * takes the parameter named backgroundImage, not backgroundIV. In GameDetailBinding these are
     * different views: slot 1, and the R.id.backgroundIV view at slot 4.
     */
    public GameDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backgroundIV,
                                 ConstraintLayout contentCL, View gradientView, ImageView hostIV, TextView hostInfoTitleTV, Group moderatedByGroup, ImageView backgroundImage, TextView moderatedByTV, TextView moderatedByTitleTV, TextView numberOfPlayersTV,
                                 TextView numberOfPlayersTitleTV, Group specialCharactersGroup, ImageView topImage, TextView specialCharactersNotSelectedTV,
                                 TextView specialCharactersTitleTV, SpecialCharactersView specialCharactersView, GradientButtonView startButton, TopHeaderView topHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentCL;
        this.hostImage = hostIV;
        this.moderatedByGroup = moderatedByGroup;
        this.backgroundImage = backgroundImage;
        this.moderatedByText = moderatedByTV;
        this.numberOfPlayersText = numberOfPlayersTV;
        this.specialCharactersGroup = specialCharactersGroup;
        this.topImage = topImage;
        this.specialCharactersNotSelectedText = specialCharactersNotSelectedTV;
        this.specialCharactersView = specialCharactersView;
        this.startButton = startButton;
        this.topHeader = topHeader;
        // contentCL, hostIV, specialCharactersNotSelectedTV and startGameBtn are the same objects
        // as contentLayout, hostImage, specialCharactersNotSelectedText and startButton.
        this.contentCL = contentCL;
        this.hostIV = hostIV;
        this.specialCharactersNotSelectedTV = specialCharactersNotSelectedTV;
        this.startGameBtn = startButton;
    }
}
