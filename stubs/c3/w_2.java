// Stand-in for the Play Billing client internals: the acknowledge task that
// app/billing2/BillingManager.kt hands to BillingClientImpl.g. It acknowledges the purchase with the
// params' token; the result goes to the listener when the listener is an
// AcknowledgePurchaseResponseListener, else it is only logged.
package c3;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class w_2 implements Callable<Object> {

    private final BillingClientImpl client;
    private final AcknowledgePurchaseParams params;
    private final Object listener;

    public w_2(BillingClientImpl client, AcknowledgePurchaseParams params, Object listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        com.android.billingclient.api.AcknowledgePurchaseParams request =
                com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder().setPurchaseToken(params.a).build();
        client.acknowledgePurchase(request, result -> {
            if (listener instanceof AcknowledgePurchaseResponseListener) {
                ((AcknowledgePurchaseResponseListener) listener).onAcknowledgePurchaseResponse(result);
            } else {
                Log.i("BillingClient", "Acknowledge result: " + result.getResponseCode() + " " + result.getDebugMessage());
            }
        });
        return null;
    }
}
