// Stand-in for Firebase Messaging's RPC (FirebaseMessaging.e): sending answers at once with an
// empty result.
package com.google.firebase.messaging;

import android.os.Bundle;

import tasks.PendingTask;

public final class TopicRpc {
    public final Object owner = null;

    public PendingTask<Bundle> send(String senderId, String to, Bundle extras) {
        return new PendingTask<>();
    }

    public <T> PendingTask<T> extractResult(PendingTask<T> task) {
        return task;
    }
}
