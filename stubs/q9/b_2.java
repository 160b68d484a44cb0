// Stand-in for Firebase components internals (events): a published event, here with no members.
package q9;

public class b_2 {
}
