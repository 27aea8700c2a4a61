package androidx.databinding;

/**
 * The component interface the data-binding compiler generates for an app that declares no
 * binding adapters; the library's mappers take it as a parameter.
 */
public interface DataBindingComponent {
}
