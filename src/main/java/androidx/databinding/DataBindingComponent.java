package androidx.databinding;

/**
 * The component that supplies instance binding adapters; the app's adapters are all static.
 */
public interface DataBindingComponent {
}
