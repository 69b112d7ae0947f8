package android.databinding;

/**
 * The component handed to the bindings and the mapper. No layout uses an instance binding
 * adapter, so it declares nothing.
 */
public interface DataBindingComponent {
}
