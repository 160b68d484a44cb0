// Stand-in for the Google datatransport runtime: its synchronization guard; a_2 is a critical
// section whose f() runs the guarded work and gives its result.
package t5;

public interface b_2 {

    interface a_2 {
        Object f();
    }
}
