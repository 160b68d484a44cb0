// Stand-in for the Facebook SDK internals: j is the offset of the request codes that the SDK uses
// for its activity results (CallbackManagerImpl.RequestCodeOffset).
package g4;

public final class a0_2 {
    private a0_2() {
    }

    public static final int j = 0xface;
}
