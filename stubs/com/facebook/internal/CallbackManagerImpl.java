// Stand-in for the Facebook SDK internals: CallbackManagerImpl, which hands an activity result to
// the callback registered for its request code. RequestCodeOffset.Login gives the login request
// code (offset g4.a0_2.j). A manager that registers the login request code is where the stand-in
// LoginManager delivers its login result.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public CallbackManagerImpl() {
    }

    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
        if (requestCode == RequestCodeOffset.Login.toRequestCode()) {
            LoginManager.getInstance().setLoginCallbackManager(this);
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    public enum RequestCodeOffset {
        Login(0);

        private final int offset;

        RequestCodeOffset(int offset) {
            this.offset = offset;
        }

        public int toRequestCode() {
            return g4.a0_2.j + offset;
        }
    }
}
