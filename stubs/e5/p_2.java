// Stand-in for the Google datatransport runtime: the retry helper's function type c_2, whose
// a(input) gives the result of one attempt.
package e5;

public final class p_2 {
    private p_2() {
    }

    public interface c_2 {
        Object a(Object input);
    }
}
