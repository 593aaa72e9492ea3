package androidx.databinding;

/**
 * The component interface of the binding adapters' owners, which Gradle's data binding plug-in
 * generates (here written by hand): the app's layouts use no instance binding adapters, so it
 * declares no getters.
 */
public interface DataBindingComponent {
}
