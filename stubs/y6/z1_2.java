// Stand-in for Play services internals: the string resource reader that
// app/resources/Closeables.java uses for "google_app_id": a(context) is the resource package name
// and b(name, resources, packageName) the string resource of that name, or null.
package y6;

import android.content.Context;
import android.content.res.Resources;

public final class z1_2 {
    private z1_2() {
    }

    public static String a(Context context) {
        return context.getPackageName();
    }

    public static String b(String name, Resources resources, String packageName) {
        int id = resources.getIdentifier(name, "string", packageName);
        if (id == 0) {
            return null;
        }
        try {
            return resources.getString(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
