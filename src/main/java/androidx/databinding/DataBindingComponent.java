package androidx.databinding;

/**
 * The component that the data-binding compiler would generate for this app. The app declares no
 * binding adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
