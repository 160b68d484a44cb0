// Stand-in for Firebase Cloud Messaging internals: a messaging client event (obfuscated
// MessagingClientEventExtension), here with no members.
package x9;

public class b_2 {
}
