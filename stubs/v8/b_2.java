// Stand-in for Firebase components internals: a deferred component (obfuscated Deferred);
// h(handler) registers a handler for when the component becomes available.
package v8;

public interface b_2 {
    void h(a_2 handler);
}
