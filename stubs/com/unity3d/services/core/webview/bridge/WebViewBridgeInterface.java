// Stand-in for the Unity Ads SDK: the internal bridge that receives web messages from the ad
// WebView. The stand-in shows no web content, so a message is only logged.
package com.unity3d.services.core.webview.bridge;

import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;

public class WebViewBridgeInterface {

    public void onHandleCallback(WebView webView, x1.c_2 message, Uri sourceOrigin, boolean isMainFrame,
                                 x1.a_2 replyProxy) throws IllegalAccessException, InvocationTargetException {
        Log.d("WebViewBridgeInterface", "web message from " + sourceOrigin + " ignored (stand-in)");
    }
}
