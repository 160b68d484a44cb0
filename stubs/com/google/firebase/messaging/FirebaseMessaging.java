// Stand-in for Firebase Cloud Messaging: FirebaseMessaging with the registration token and topic
// subscription. No Firebase service is reached. The token is the system property
// "firebase.messaging.token" (default "fcm-test-token"); subscribing to a topic succeeds.
// Results come as Play services Tasks that complete at once; their listeners run on the main
// thread, as with the SDK.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /** The RPC topic requests go through (an internal of the SDK). */
    public final TopicRpc e = new TopicRpc();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(System.getProperty("firebase.messaging.token", "fcm-test-token"));
    }

    public Task<Void> subscribeToTopic(String topic) {
        Log.d("FirebaseMessaging", "subscribed to topic " + topic + " (stand-in)");
        return Tasks.forResult(null);
    }
}
