// Stand-in for Firebase encoders: the exception thrown when a value cannot be encoded
// (obfuscated EncodingException).
package j9;

public class c_2 extends RuntimeException {

    public c_2(String message) {
        super(message);
    }
}
