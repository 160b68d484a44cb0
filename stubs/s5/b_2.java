// Stand-in for the Google datatransport runtime: the stored-event value class (id, context, event).
package s5;

public final class b_2 extends j_2 {

    private final long id;
    private final l5.r_2 context;
    private final l5.n_2 event;

    public b_2(long id, l5.r_2 context, l5.n_2 event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public l5.n_2 a() {
        return event;
    }

    @Override
    public long b() {
        return id;
    }

    @Override
    public l5.r_2 c() {
        return context;
    }
}
