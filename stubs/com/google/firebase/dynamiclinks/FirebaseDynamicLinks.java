// Stand-in for Firebase Dynamic Links: FirebaseDynamicLinks. createDynamicLink() gives a builder
// that writes the long link from its parameters; getDynamicLink(...) resolves the link carried by
// an incoming intent's data (the "link" query parameter of a long dynamic link, else the data URI
// itself). No Firebase service is reached. Results come as Play services Tasks; their listeners
// run on the main thread, as with the SDK.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /** The task's result is null when the intent carries no data URI. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return getDynamicLink(intent == null ? null : intent.getData());
    }

    /** The task's result is null when there is no URI. */
    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLinkUri) {
        if (dynamicLinkUri == null) {
            return Tasks.forResult(null);
        }
        String deepLink = dynamicLinkUri.isHierarchical() ? dynamicLinkUri.getQueryParameter("link") : null;
        Uri link = deepLink != null ? Uri.parse(deepLink) : dynamicLinkUri;
        return Tasks.forResult(new PendingDynamicLinkData(link));
    }
}
