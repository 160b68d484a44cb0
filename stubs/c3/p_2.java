// Stand-in for the Play Billing client internals: the fixed billing results that
// app/billing2/BillingManager.kt reports: m = client not connected, l = subscriptions supported
// (OK), h = subscriptions not supported, j = missing purchase token, b = acknowledging not
// supported.
package c3;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

public final class p_2 {
    private p_2() {
    }

    public static final d_2 m = new d_2(BillingResponseCode.SERVICE_DISCONNECTED, "Billing client is not connected");
    public static final d_2 l = new d_2(BillingResponseCode.OK, "");
    public static final d_2 h = new d_2(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Subscriptions are not supported");
    public static final d_2 j = new d_2(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token");
    public static final d_2 b = new d_2(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Acknowledging purchases is not supported");
}
