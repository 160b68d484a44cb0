// Stand-in for the Google datatransport runtime (CCT): a log response; a is the time in ms to wait
// before the next request.
package k5;

public class m_2 {

    public final long a;

    public m_2(long nextRequestWaitMillis) {
        this.a = nextRequestWaitMillis;
    }
}
