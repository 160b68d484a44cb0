// Stand-in for the Play Billing client: the test hook. The stand-in answers unpaid: no purchase
// exists unless a test sets one here. Nothing in the app calls this class.
// - setPurchases(list): the purchases the account holds; queryPurchasesAsync and
//   queryPurchaseHistoryAsync report them, acknowledgePurchase accepts their tokens, and a purchase
//   flow for a product among them ends OK with that purchase (otherwise USER_CANCELED).
// - reset(): back to no purchases.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingStandIn {

    private static final List<Purchase> purchases = new ArrayList<>();

    private BillingStandIn() {
    }

    public static synchronized void setPurchases(List<Purchase> list) {
        purchases.clear();
        if (list != null) {
            purchases.addAll(list);
        }
    }

    public static synchronized void reset() {
        purchases.clear();
    }

    static synchronized List<Purchase> purchases() {
        return Collections.unmodifiableList(new ArrayList<>(purchases));
    }
}
