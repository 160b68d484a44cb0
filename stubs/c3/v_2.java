// Stand-in for the Play Billing client internals: what runs when an acknowledge task has timed out.
// The listener gets SERVICE_TIMEOUT when it is an AcknowledgePurchaseResponseListener; otherwise the
// timeout is only logged.
package c3;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient.BillingResponseCode;

public final class v_2 implements Runnable {

    private final Object listener;

    public v_2(Object listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        d_2 timeout = new d_2(BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service");
        if (listener instanceof AcknowledgePurchaseResponseListener) {
            ((AcknowledgePurchaseResponseListener) listener).onAcknowledgePurchaseResponse(timeout);
        } else {
            Log.w("BillingClient", timeout.b);
        }
    }
}
