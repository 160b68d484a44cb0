// Stand-in for the Play Billing client: the parameters of BillingClient.launchBillingFlow (the
// products to buy).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the products for a purchase flow; build() accepts an empty product list here, unlike Play
 * Billing, which throws.
 */
public final class BillingFlowParams {

    private final List<SkuDetails> skuDetailsList;

    private BillingFlowParams(List<SkuDetails> skuDetailsList) {
        this.skuDetailsList = skuDetailsList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<SkuDetails> getSkuDetailsList() {
        return skuDetailsList;
    }

    public static final class Builder {
        private List<SkuDetails> skuDetailsList = new ArrayList<>();

        private Builder() {
        }

        public Builder setSkuDetailsList(List<SkuDetails> skuDetailsList) {
            this.skuDetailsList = new ArrayList<>(skuDetailsList);
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetailsList);
        }
    }
}
