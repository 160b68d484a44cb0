// Stand-in for a Firebase result object (obfuscated) that app/callbacks/BoundCallback.java passes
// to a Play services TaskCompletionSource, here with no members.
package w8;

public class w_2 {
}
