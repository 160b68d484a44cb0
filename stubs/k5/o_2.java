// Stand-in for the Google datatransport runtime (CCT): a batched log request, here with no members.
package k5;

public class o_2 {
}
