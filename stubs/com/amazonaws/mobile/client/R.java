// Stand-in for the AWS Mobile Client: its library R class. The app reads R.layout.activity_sign_in
// from it (SignInActivity), which is the app's own layout merged into every library's R; the id is
// looked up by name in the app's generated R and is 0 while no such layout exists.
package com.amazonaws.mobile.client;

public final class R {
    private R() {
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_sign_in = appResource("layout", "activity_sign_in");
    }

    private static int appResource(String type, String name) {
        try {
            return Class.forName("com.altarel.life.apps.werewolf.R$" + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
