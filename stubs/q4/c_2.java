// Stand-in for the Facebook SDK internals (on-device model manager). b_2 is one model task as the
// app's callback classes use it: a use case, c asset URL, d version, f rule file, g model and h the
// work to run once both are set. b_2.a_2.b(url, fileName, callback) downloads a file; the stand-in
// downloads nothing, so the callback is never called.
package q4;

import java.io.File;

public final class c_2 {
    private c_2() {
    }

    public static final class b_2 {
        public String a;
        public String c;
        public int d;
        public File f;
        public q4.b_2 g;
        public Runnable h;

        public static final class a_2 {
            private a_2() {
            }

            public static void b(String url, String fileName, Object callback) {
            }
        }
    }
}
