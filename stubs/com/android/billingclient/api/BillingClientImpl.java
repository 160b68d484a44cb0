// Stand-in for the Play Billing client: the client implementation (see BillingClient). The fields
// and methods with short names are what app/billing2/BillingManager.kt reads under the obfuscated
// names: h = subscriptions supported, m = acknowledging supported (both true once connected),
// g(task, timeoutMs, onTimeout, handler) runs a task off the main thread and runs onTimeout on the
// handler if the task has not finished in time (null when the task cannot be started),
// d() the main-looper handler, f() the result to report when g gave null.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Unlike Play Billing, no Play service is contacted: purchases come only from the static list in
 * BillingStandIn, and productFor builds product details locally.
 */
public class BillingClientImpl extends BillingClient {

    private static final String TAG = "BillingClient";

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private volatile boolean ready;

    public boolean h;
    public boolean m;

    BillingClientImpl(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // Connection succeeds at once and onBillingServiceDisconnected is never called, unlike
        // Play Billing, where setup can fail or the service can drop.
        ready = true;
        h = true;
        m = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(
                new BillingResult(BillingResponseCode.OK, "")));
    }

    @Override
    public void endConnection() {
        ready = false;
        synchronized (this) {
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }
        }
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(productFor(sku, params.getSkuType()));
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        // No purchase screen is shown; the outcome depends only on whether a test purchase lists
        // one of the requested product ids.
        List<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : BillingStandIn.purchases()) {
            for (SkuDetails details : params.getSkuDetailsList()) {
                if (purchase.getSkus().contains(details.getSku()) && !bought.contains(purchase)) {
                    bought.add(purchase);
                }
            }
        }
        mainHandler.post(() -> {
            if (bought.isEmpty()) {
                purchasesUpdatedListener.onPurchasesUpdated(
                        new BillingResult(BillingResponseCode.USER_CANCELED, "The purchase was not completed"), null);
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), bought);
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        // skuType is ignored here, so in-app and subscription queries both get every test
        // purchase, unlike Play Billing, which filters by type.
        List<Purchase> purchases = new ArrayList<>(BillingStandIn.purchases());
        mainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases));
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onPurchaseHistoryResponse(disconnected(), null));
            return;
        }
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        try {
            // skuType is ignored here too, so every test purchase becomes a history record.
            for (Purchase purchase : BillingStandIn.purchases()) {
                records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK, ""), records));
    }

    /** Marks the test-set purchase with this token as acknowledged; ITEM_NOT_OWNED when there is none. */
    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = ready
                ? new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token")
                : disconnected();
        if (ready) {
            for (Purchase purchase : BillingStandIn.purchases()) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    try {
                        // Writes into the Purchase object the test passed to setPurchases, since
                        // purchases() copies only the list, so later queries report it
                        // acknowledged.
                        purchase.c.put("acknowledged", true);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    result = new BillingResult(BillingResponseCode.OK, "");
                    break;
                }
            }
        }
        BillingResult answer = result;
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    public Future<?> g(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        ExecutorService service;
        synchronized (this) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor(runnable -> {
                    Thread thread = new Thread(runnable, "billing-standin");
                    thread.setDaemon(true);
                    return thread;
                });
            }
            service = executor;
        }
        Future<?> future;
        try {
            future = service.submit(task);
        } catch (RuntimeException e) {
            Log.w(TAG, "Could not start billing task", e);
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    public Handler d() {
        return mainHandler;
    }

    public c3.d_2 f() {
        return ready ? new c3.d_2(BillingResponseCode.ERROR, "The billing task could not be started") : c3.p_2.m;
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing client is not connected");
    }

    private static SkuDetails productFor(String sku, String type) {
        try {
            return new SkuDetails(new org.json.JSONObject()
                    .put("productId", sku)
                    .put("type", type)
                    .put("price", "$0.99")
                    .put("price_amount_micros", 990000L)
                    .put("price_currency_code", "USD")
                    .put("title", sku)
                    .put("description", "")
                    .toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
