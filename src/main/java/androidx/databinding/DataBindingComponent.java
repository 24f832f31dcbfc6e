package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler generates for each app: empty, since the app
 * declares no instance binding adapters.
 */
public interface DataBindingComponent {
}
