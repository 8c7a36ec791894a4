// Stands in for androidx.databinding.DataBindingComponent, which the Android Gradle plugin's
// data-binding compiler generates per app. This app declares no binding adapters of its own, so the
// generated interface would have no methods.
package androidx.databinding;

public interface DataBindingComponent {
}
