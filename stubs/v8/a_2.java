// Stand-in for Firebase components internals: the handler (obfuscated Deferred.DeferredHandler)
// that is called once a deferred component is available. The app only passes it on.
package v8;

public interface a_2 {
}
