package callback;

import android.view.View;

/**
 * Click adapter of the hand-written bindings: hands each click on to the binding with the source
 * id it was created with.
 */
public class CallbackWrapper implements View.OnClickListener {

    public interface Listener {
        void onClick(int sourceId, View callbackArg_0);
    }

    final Listener mListener;
    final int mSourceId;

    public CallbackWrapper(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }
}
