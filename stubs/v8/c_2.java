// Stand-in for Firebase components internals: a deferred component that is not available yet
// (obfuscated OptionalProvider). The stand-in has no components, so a handler is never called.
package v8;

public class c_2 implements b_2 {

    @Override
    public void h(a_2 handler) {
    }
}
