package host;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import google.signin.GoogleSignInStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The rest of the phone around the app: a browser, Google's sign-in page, the permission prompts,
 * the gallery and camera, other apps that intents go to, and Firebase's message delivery.
 */
final class Phone {

    private static final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    private static Activity picker;
    private static Intent pickIntent;

    private Phone() {}

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What the phone has before the app starts: known media and a browser. */
    static void setUp() {
        // Robolectric's MediaPlayer.create gives null unless it knows the media (the tests tell it the same).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        PackageInfo info = new PackageInfo();
        info.packageName = browser.getPackageName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = browser.getPackageName();
        info.signatures = new Signature[] {new Signature("00")};
        Shadows.shadowOf(app().getPackageManager()).installPackage(info);
        Shadows.shadowOf(app().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        Shadows.shadowOf(app().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /**
     * Hands on an intent that leaves the app: Google's sign-in page is answered signed in, a picker
     * or camera waits for `pick`, and every other app is only named. False when it is the app's own.
     */
    static boolean leaves(Intent intent, int requestCode, Activity from) {
        if (intent.hasExtra("authRequest")) {
            opened(intent.getParcelableExtra("authIntent"));
            Shadows.shadowOf(from).receiveResult(intent, Activity.RESULT_OK, GoogleSignInStandIn.signIn(intent));
            return true;
        }
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) return true; // see allow()
        ComponentName c = intent.getComponent();
        if (c != null && c.getPackageName().equals(app().getPackageName())) return false;
        opened(intent);
        if (requestCode >= 0) {
            picker = from;
            pickIntent = intent;
        }
        return true;
    }

    private static void opened(Intent intent) {
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        StringBuilder s = new StringBuilder("opened: ").append(intent.getAction()).append(' ').append(intent.getData());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) s.append(' ').append(key).append('=').append(extras.get(key));
        }
        say(s.toString());
    }

    /** `pick FILE`: the open picker or camera gives back that image. */
    static void pick(String file) {
        if (pickIntent == null) throw new IllegalStateException("no picker or camera is open");
        File f = new File(file).getAbsoluteFile();
        if (!f.isFile()) throw new IllegalArgumentException("no file " + f);
        Intent data = MediaStore.ACTION_IMAGE_CAPTURE.equals(pickIntent.getAction())
                ? new Intent().putExtra("data", BitmapFactory.decodeFile(f.getPath()))
                : new Intent().setData(Uri.fromFile(f));
        answer(Activity.RESULT_OK, data);
    }

    /** `back` on an open picker or camera cancels it; false when none is open. */
    static boolean cancelPick() {
        if (pickIntent == null) return false;
        answer(Activity.RESULT_CANCELED, null);
        return true;
    }

    private static void answer(int resultCode, Intent data) {
        Intent intent = pickIntent;
        pickIntent = null;
        Shadows.shadowOf(picker).receiveResult(intent, resultCode, data);
    }

    /** Each runtime permission request not yet answered is answered as the user who taps Allow. */
    static boolean allow(Activity a) {
        ShadowActivity.PermissionsRequest r = Shadows.shadowOf(a).getLastRequestedPermission();
        if (r == null || !answered.add(r)) return false;
        say("allowed: " + String.join(" ", r.requestedPermissions));
        Shadows.shadowOf(app()).grantPermissions(r.requestedPermissions);
        int[] grants = new int[r.requestedPermissions.length];
        Arrays.fill(grants, PackageManager.PERMISSION_GRANTED);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, grants);
        return true;
    }

    /** `push TITLE TEXT`: Firebase delivers the message to the manifest's messaging service. */
    @SuppressWarnings("unchecked")
    static void push(String title, String text) throws ClassNotFoundException {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName());
        List<ResolveInfo> services = app().getPackageManager().queryIntentServices(event, 0);
        if (services.isEmpty()) throw new IllegalStateException("the manifest declares no messaging service");
        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(services.get(0).serviceInfo.name);
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric.buildService(cls).create().get();
        NotificationManager nm = app().getSystemService(NotificationManager.class);
        int before = Shadows.shadowOf(nm).getAllNotifications().size();
        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification(title, text)));
        List<Notification> all = Shadows.shadowOf(nm).getAllNotifications();
        for (Notification n : all.subList(before, all.size())) {
            Intent opens = n.contentIntent == null ? null : Shadows.shadowOf(n.contentIntent).getSavedIntent();
            say("notification: \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \""
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\" opens "
                    + (opens == null || opens.getComponent() == null ? "nothing" : opens.getComponent().getClassName()));
        }
    }

    /** finishAffinity as on the phone: the console closes the activities below this one too. */
    @Implements(Activity.class)
    public static class AffinityShadow extends ShadowActivity {
        static final Set<Activity> finishedAffinity = Collections.newSetFromMap(new IdentityHashMap<>());

        @Override
        @Implementation
        protected void finishAffinity() {
            finishedAffinity.add(realActivity);
            super.finishAffinity();
        }
    }

    static void say(String s) {
        System.out.println(s);
        System.out.flush();
    }
}
