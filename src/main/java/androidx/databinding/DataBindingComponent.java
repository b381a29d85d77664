package androidx.databinding;

/**
 * The component interface that a Gradle data-binding build generates. The app declares no
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
