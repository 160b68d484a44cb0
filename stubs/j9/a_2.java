// Stand-in for Firebase encoders: the data encoder type (obfuscated DataEncoder). The JSON encoder
// l9.d_2 implements it.
package j9;

public interface a_2 {
}
