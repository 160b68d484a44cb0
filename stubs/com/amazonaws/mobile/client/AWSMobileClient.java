// Stand-in for the AWS Mobile Client (Cognito behind it is not rebuilt): initialize(context,
// callback) reports the user as a guest (UserState.GUEST) through onResult, asynchronously on the
// main looper; getConfiguration() gives an empty AWSConfiguration.
package com.amazonaws.mobile.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.mobile.config.AWSConfiguration;

public final class AWSMobileClient {

    private static final AWSMobileClient INSTANCE = new AWSMobileClient();

    private final AWSConfiguration configuration = new AWSConfiguration();

    private AWSMobileClient() {
    }

    public static AWSMobileClient getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Callback<UserStateDetails> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(new UserStateDetails(UserState.GUEST)));
    }

    public AWSConfiguration getConfiguration() {
        return configuration;
    }
}
