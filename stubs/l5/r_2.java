// Stand-in for the Google datatransport runtime: a transport context, here with no members.
package l5;

public class r_2 {
}
