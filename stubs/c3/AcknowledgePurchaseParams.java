// Stand-in for the Play Billing client internals: the acknowledge parameters in their obfuscated
// form, as app/billing2/BillingManager.kt fills them: a is the purchase token.
package c3;

public final class AcknowledgePurchaseParams {

    public String a;

    public AcknowledgePurchaseParams() {
    }
}
