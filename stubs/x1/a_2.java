// Stand-in for the web-message types that the Unity Ads SDK's WebViewBridgeInterface receives
// (obfuscated androidx.webkit JavaScriptReplyProxy): a reply channel, here with no members.
package x1;

public abstract class a_2 {
}
