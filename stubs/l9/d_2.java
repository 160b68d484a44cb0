// Stand-in for Firebase encoders: the JSON data encoder (obfuscated JsonDataEncoder);
// a(value, writer) writes the value's text to the writer.
package l9;

import java.io.IOException;
import java.io.Writer;

public class d_2 implements j9.a_2 {

    public void a(Object value, Writer writer) throws IOException {
        writer.write(String.valueOf(value));
        writer.flush();
    }
}
