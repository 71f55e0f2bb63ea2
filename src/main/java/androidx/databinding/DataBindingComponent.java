package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler writes this interface into each app,
 * with one getter per binding-adapter class that has instance methods; this app's layouts use
 * none.
 */
public interface DataBindingComponent {
}
