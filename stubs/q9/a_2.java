// Stand-in for Firebase components internals (events): a_3 is the handler that receives a
// published event (q9.b_2) through e(event).
package q9;

public final class a_2 {
    private a_2() {
    }

    public interface a_3 {
        void e(b_2 event);
    }
}
