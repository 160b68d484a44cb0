// Stand-in for the Facebook SDK internals (crash instrumentation): crash data (obfuscated
// InstrumentData) made from a throwable and a type (b_2); b() tells whether it holds a report,
// c() saves it, a_3.a(file) loads one from a file. The stand-in keeps and sends no crash reports:
// c() only logs and a loaded file gives empty data.
package x4;

import android.util.Log;

import java.io.File;

public final class a_2 {

    private final Throwable error;
    private final b_2 type;
    private final long timestamp;

    public a_2(Throwable error, b_2 type) {
        this.error = error;
        this.type = type;
        this.timestamp = System.currentTimeMillis();
    }

    public boolean b() {
        return error != null && type != null;
    }

    public long timestamp() {
        return timestamp;
    }

    public void c() {
        Log.d("InstrumentData", type + " not saved (stand-in): " + error);
    }

    public enum b_2 {
        CrashReport
    }

    public static final class a_3 {
        private a_3() {
        }

        public static a_2 a(File file) {
            return new a_2(null, null);
        }
    }
}
