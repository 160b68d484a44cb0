// Stand-in for the Facebook SDK: receives activity results meant for Facebook callbacks.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
