// Stand-in for the Google datatransport runtime: the event store's function type a_2, whose
// a(input) runs on a database or cursor and gives a result.
package p4;

public final class h_2 {
    private h_2() {
    }

    public interface a_2 {
        Object a(Object input);
    }
}
