// Stand-in for the Google datatransport runtime: a stored event (obfuscated PersistedEvent):
// a() the event, b() its id, c() its transport context.
package s5;

public abstract class j_2 {

    public abstract l5.n_2 a();

    public abstract long b();

    public abstract l5.r_2 c();
}
