package callback;

import android.view.View;

/**
 * Click adapter of the bindings whose click method is _internalCallbackOnClick (the form data
 * binding generates) or onCallbackClick: hands each click on with the source id it was created with.
 */
public final class ClickListener implements View.OnClickListener {

    public interface Listener {
        default void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        }

        /** The click method under the name some bindings implement it by. */
        default void onCallbackClick(int sourceId, View callbackArg_0) {
        }
    }

    final Listener mListener;
    final int mSourceId;

    public ClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
        mListener.onCallbackClick(mSourceId, callbackArg_0);
    }
}
