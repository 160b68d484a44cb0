// Stand-in for the Kochava core JSON API: a wrapped JSON value. app/resources/Closeables.java only
// tests for the type.
package kb;

public interface JsonElementApi {
}
