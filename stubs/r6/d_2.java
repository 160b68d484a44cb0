// Stand-in for Firebase Cloud Messaging internals: the proto encoder (static a) that writes a
// messaging event with h(value, stream). The stand-in reports no messaging events, so nothing is
// written.
package r6;

import java.io.IOException;
import java.io.OutputStream;

public class d_2 {

    public static final d_2 a = new d_2();

    public void h(Object value, OutputStream stream) throws IOException {
    }
}
