// Stand-in for the Play Billing client internals: a billing result under its obfuscated name, with
// the response code in a and the debug message in b (as app/callbacks/BoundCallback.java reads it).
package c3;

import com.android.billingclient.api.BillingResult;

public class d_2 extends BillingResult {

    public final int a;
    public final String b;

    public d_2(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
        this.a = responseCode;
        this.b = debugMessage;
    }
}
