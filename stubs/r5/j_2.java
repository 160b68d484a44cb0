// Stand-in for the Google datatransport runtime: the uploader as app/callbacks/BoundCallback.java
// reads it; c is its event store.
package r5;

public class j_2 {

    public final s5.p_2 c;

    public j_2(s5.p_2 store) {
        this.c = store;
    }
}
