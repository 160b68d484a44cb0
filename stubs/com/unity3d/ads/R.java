// Stand-in for the Unity Ads SDK: its library R class. Only the attr ids that the app reads
// (app/compat/CompatHelper.kt) are given. They are the AndroidX core attributes merged into every
// library's R, so they hand on to androidx.core.R; lStar, which androidx.core of the pinned version
// does not declare, is looked up by name in the app's generated R and is 0 when no resource
// declares it.
package com.unity3d.ads;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int alpha = androidx.core.R.attr.alpha;
        public static final int lStar = appAttr("lStar");
        public static final int font = androidx.core.R.attr.font;
        public static final int fontStyle = androidx.core.R.attr.fontStyle;
        public static final int fontVariationSettings = androidx.core.R.attr.fontVariationSettings;
        public static final int fontWeight = androidx.core.R.attr.fontWeight;
        public static final int ttcIndex = androidx.core.R.attr.ttcIndex;
        public static final int fontProviderAuthority = androidx.core.R.attr.fontProviderAuthority;
        public static final int fontProviderCerts = androidx.core.R.attr.fontProviderCerts;
        public static final int fontProviderFetchStrategy = androidx.core.R.attr.fontProviderFetchStrategy;
        public static final int fontProviderFetchTimeout = androidx.core.R.attr.fontProviderFetchTimeout;
        public static final int fontProviderPackage = androidx.core.R.attr.fontProviderPackage;
        public static final int fontProviderQuery = androidx.core.R.attr.fontProviderQuery;
        public static final int fontProviderSystemFontFamily = androidx.core.R.attr.fontProviderSystemFontFamily;

        private static int appAttr(String name) {
            try {
                return Class.forName("com.altarel.life.apps.werewolf.R$attr").getField(name).getInt(null);
            } catch (ReflectiveOperationException e) {
                return 0;
            }
        }
    }
}
