/*
 * Holds the views of a countdown screen with a player list, a header, a timer and a primary
 * button, plus a VelreLiaActionViewModel slot that this class never assigns.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView;
import com.altarel.life.apps.view.ui.gradientButtonView.GradientButtonView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;
import app.velrelia.flow.VelreLiaActionViewModel;

public abstract class CountdownListBaseBinding extends ViewDataBinding {
    public final GradientButtonView primaryButton;
    public final View backgroundView;
    public final CountDownTimerView countDownTimer;
    public final View contentOverlay;
    public final View emptyStateView;
    public final RecyclerView playersList;
    public final TopHeaderView topHeader;
    public final GradientButtonView actionBtn;
    public final View buttonExtraSpaceView;
    public final View gradientView;
    public final View insetsExtraSpaceView;
    public final RecyclerView playersRV;
    public VelreLiaActionViewModel viewModel;

    public CountdownListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, GradientButtonView primaryButton,
                                    View backgroundView, CountDownTimerView countDownTimer, View contentOverlay,
                                    View emptyStateView, RecyclerView playersList, TopHeaderView topHeader) {
        // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields
        // by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.backgroundView = backgroundView;
        this.countDownTimer = countDownTimer;
        this.contentOverlay = contentOverlay;
        this.emptyStateView = emptyStateView;
        this.playersList = playersList;
        this.topHeader = topHeader;
        // Each alias below is the same object as a field above: actionBtn is primaryButton,
        // buttonExtraSpaceView is backgroundView, gradientView is contentOverlay,
        // insetsExtraSpaceView is emptyStateView and playersRV is playersList. Code that uses
        // either name touches one view.
        this.actionBtn = primaryButton;
        this.buttonExtraSpaceView = backgroundView;
        this.gradientView = contentOverlay;
        this.insetsExtraSpaceView = emptyStateView;
        this.playersRV = playersList;
    }
}
