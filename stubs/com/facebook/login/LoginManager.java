// Stand-in for the Facebook SDK: LoginManager. Sign-in is not rebuilt: logInWithReadPermissions
// signs in at once as the test user. Asynchronously on the main looper, the login result
// (RESULT_OK with the token) goes to the CallbackManagerImpl that last registered the login request
// code, whose callback hands it to onActivityResult(resultCode, data, callback) as with the SDK;
// there the app's callback gets a LoginResult with the access token. The token is the system
// property "facebook.token" (default "fb-test-token"), the user id the system property
// "facebook.user.id" (default "fb-test-user").
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class LoginManager {

    private static final String EXTRA_TOKEN = "com.facebook.login.standin.token";
    private static final String EXTRA_USER_ID = "com.facebook.login.standin.userId";
    private static final String EXTRA_PERMISSIONS = "com.facebook.login.standin.permissions";

    private static final LoginManager INSTANCE = new LoginManager();

    private WeakReference<CallbackManagerImpl> loginCallbackManager = new WeakReference<>(null);

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Called by CallbackManagerImpl when a manager registers the login request code. */
    public void setLoginCallbackManager(CallbackManagerImpl callbackManager) {
        loginCallbackManager = new WeakReference<>(callbackManager);
    }

    public void logOut() {
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent data = new Intent();
        data.putExtra(EXTRA_TOKEN, System.getProperty("facebook.token", "fb-test-token"));
        data.putExtra(EXTRA_USER_ID, System.getProperty("facebook.user.id", "fb-test-user"));
        data.putStringArrayListExtra(EXTRA_PERMISSIONS,
                new ArrayList<>(permissions == null ? Collections.emptyList() : permissions));
        new Handler(Looper.getMainLooper()).post(() -> {
            CallbackManagerImpl callbackManager = loginCallbackManager.get();
            if (callbackManager != null) {
                callbackManager.onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                        Activity.RESULT_OK, data);
            }
        });
    }

    public boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (callback == null) {
            return true;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_TOKEN)) {
            ArrayList<String> permissions = data.getStringArrayListExtra(EXTRA_PERMISSIONS);
            Set<String> granted = new LinkedHashSet<>(permissions == null ? Collections.emptyList() : permissions);
            AccessToken token = new AccessToken(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_USER_ID));
            callback.onSuccess(new LoginResult(token, null, granted, Collections.emptySet()));
        } else {
            callback.onError(new FacebookException("Unexpected login result " + resultCode));
        }
        return true;
    }
}
