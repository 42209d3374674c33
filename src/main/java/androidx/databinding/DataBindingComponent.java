package androidx.databinding;

/**
 * The app binds through no instance binding adapters, so the component declares none.
 */
public interface DataBindingComponent {
}
