package app.ui.listener;

import android.view.View;

/**
 * Click adapter of the bindings whose click method is handleClick: hands each click on with the
 * source id it was created with.
 */
public final class ClickListener implements View.OnClickListener {

    public interface Listener {
        void handleClick(int sourceId, View callbackArg_0);
    }

    final Listener mListener;
    final int mSourceId;

    public ClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.handleClick(mSourceId, callbackArg_0);
    }
}
