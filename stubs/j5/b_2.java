// Stand-in for the Google datatransport runtime (used by Firebase): its CCT transport backend as
// app/callbacks/CallbackDispatcher.java reads it: a is the request encoder, g the read timeout;
// a_2 is an HTTP request (URL a, batch b, API key c) and b_3 an HTTP response (code, redirect URL,
// next request wait in ms).
package j5;

import java.net.URL;

public class b_2 {

    public final j9.a_2 a;
    public final int g;

    public b_2(j9.a_2 encoder, int readTimeoutMillis) {
        this.a = encoder;
        this.g = readTimeoutMillis;
    }

    public static final class a_2 {
        public final URL a;
        public final k5.o_2 b;
        public final String c;

        public a_2(URL url, k5.o_2 batch, String apiKey) {
            this.a = url;
            this.b = batch;
            this.c = apiKey;
        }
    }

    public static final class b_3 {
        public final int a;
        public final URL b;
        public final long c;

        public b_3(int code, URL redirectUrl, long nextRequestWaitMillis) {
            this.a = code;
            this.b = redirectUrl;
            this.c = nextRequestWaitMillis;
        }
    }
}
