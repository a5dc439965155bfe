package android.databinding;

/**
 * The component the binding classes hand to their adapters. Every binding adapter of this app is
 * static, so it supplies no adapter instances.
 */
public interface DataBindingComponent {
}
