/*
 * Abstract ViewDataBinding base for the game screen that holds its buttons, countdown timer and
 * header as final fields, plus a mutable ReadyToVoteViewModel. Two of the buttons are also
 * reachable under second names.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView;
import com.altarel.life.apps.view.ui.gradientButtonView.GradientButtonView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;

import app.viewmodel.vote.ReadyToVoteViewModel;

public abstract class BaseGameBinding extends ViewDataBinding {

    // variables
    public ReadyToVoteViewModel viewModel;
    // views
    public final GradientButtonView startButton;
    public final CountDownTimerView countDownTimer;
    public final GradientButtonView leaveButton;
    public final TopHeaderView topHeader;
    public final GradientButtonView actionBtn;
    public final GradientButtonView throwHolyWaterBtn;

    /**
     * The constructor leaves viewModel null until a caller assigns it.
     */
    public BaseGameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GradientButtonView startButton
        , AppCompatImageView backgroundIV
        , CountDownTimerView countDownTimer
        , GradientButtonView leaveButton
        , TopHeaderView topHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startButton = startButton;
        this.countDownTimer = countDownTimer;
        this.leaveButton = leaveButton;
        this.topHeader = topHeader;
        // actionBtn and throwHolyWaterBtn are set to the same views as startButton and
        // leaveButton, so listeners set through either name replace each other.
        this.actionBtn = startButton;
        this.throwHolyWaterBtn = leaveButton;
    }
}
