// Stand-in for the web-message types that the Unity Ads SDK's WebViewBridgeInterface receives
// (obfuscated androidx.webkit WebViewCompat): only its nested listener interface is used.
package x1;

import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;

public final class d_2 {
    private d_2() {
    }

    /** Listener for web messages posted by a page (WebMessageListener). */
    public interface a_2 {
        void f(WebView webView, c_2 message, Uri sourceOrigin, boolean isMainFrame, x1.a_2 replyProxy)
                throws IllegalAccessException, InvocationTargetException;
    }
}
