// Stand-in for the Play Billing client internals: the purchase flow builder in its obfuscated form,
// as app/billing2/PurchaseFlowAction.kt fills it: a = old product id of a plan change, b = proration
// mode, c = products to buy. build() gives the client's BillingFlowParams for the products; the
// stand-in has no plan change, so a and b are kept but not used.
package c3;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public final class BillingFlowParams {
    private BillingFlowParams() {
    }

    public static final class Builder {
        public String a;
        public int b;
        public ArrayList<SkuDetails> c = new ArrayList<>();

        public Builder() {
        }

        public com.android.billingclient.api.BillingFlowParams build() {
            return com.android.billingclient.api.BillingFlowParams.newBuilder().setSkuDetailsList(c).build();
        }
    }
}
