// Stand-in for the R8-merged class under this name that RoleSelectionTracker's merged Firebase
// topic request builds as its success continuation (messaging instance, topic, callback, kind).
package androidx.navigation;

public final class i_2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public i_2(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
