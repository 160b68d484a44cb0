// Stand-in for the Kochava tracker SDK: its text helper k(text), true when the text is null or
// blank (RealLifeApps.kt uses it to reject an invalid app GUID).
package p6;

public final class b_2 {
    private b_2() {
    }

    public static boolean k(String text) {
        return text == null || text.trim().isEmpty();
    }
}
