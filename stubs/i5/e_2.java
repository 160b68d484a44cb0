// Stand-in for the Google datatransport runtime: a payload transformer; a(value) gives the value's
// encoded bytes.
package i5;

public interface e_2 {
    Object a(Object value);
}
