// Stand-in for the Unity Ads SDK: UnityAds with initialize, load and show. No ad network is reached:
// initialize reports completion, load reports the placement as loaded, and show reports start and
// then completion (COMPLETED). Every callback is posted to the main looper, as the SDK does.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class UnityAds {

    private static final String TAG = "UnityAds";
    private UnityAds() {
    }

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }

    public enum UnityAdsLoadError {
        INTERNAL_ERROR
    }

    public enum UnityAdsShowError {
        INTERNAL_ERROR
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED,
        COMPLETED
    }

    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        Log.d(TAG, "initialize gameId=" + gameId + " testMode=" + testMode + " (stand-in)");
        post(() -> {
            if (listener != null) {
                listener.onInitializationComplete();
            }
        });
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        Log.d(TAG, "load placement=" + placementId + " (stand-in)");
        post(() -> {
            if (listener != null) {
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        Log.d(TAG, "show placement=" + placementId + " (stand-in)");
        post(() -> {
            if (listener != null) {
                listener.onUnityAdsShowStart(placementId);
            }
        });
        post(() -> {
            if (listener != null) {
                listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
