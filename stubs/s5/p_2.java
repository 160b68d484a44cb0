// Stand-in for the Google datatransport runtime: its SQLite event store as the app's callback
// classes use it: r is the clock (a() = now in ms), t the store config (c() = rows per page),
// v(db, context) the stored id of a transport context, q(context) the pending events of a context
// and F(cursor, function) runs the function on the cursor and closes it. The stand-in stores no
// events: v gives null and q an empty list. Nested: b_2 = function on a database or cursor,
// c_2 = one metadata entry (name a, value b), d_2 = callback taking a downloaded file.
package s5;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class p_2 {

    public final Clock r = new Clock();
    public final Config t = new Config();

    public Long v(SQLiteDatabase db, l5.r_2 context) {
        return null;
    }

    public List<j_2> q(l5.r_2 context) {
        return Collections.emptyList();
    }

    public static Object F(Cursor cursor, b_2 function) {
        try {
            return function.a(cursor);
        } finally {
            cursor.close();
        }
    }

    public interface b_2 {
        Object a(Object input);
    }

    public static final class c_2 {
        public final String a;
        public final String b;

        public c_2(String name, String value, Object unused) {
            this.a = name;
            this.b = value;
        }
    }

    public interface d_2 {
        void d(File file);
    }

    public static final class Clock {
        public long a() {
            return System.currentTimeMillis();
        }
    }

    public static final class Config {
        public int c() {
            return 200;
        }
    }
}
