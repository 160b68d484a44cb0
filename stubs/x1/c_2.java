// Stand-in for the web-message types that the Unity Ads SDK's WebViewBridgeInterface receives
// (obfuscated androidx.webkit WebMessageCompat): a message, here with no members.
package x1;

public class c_2 {
}
