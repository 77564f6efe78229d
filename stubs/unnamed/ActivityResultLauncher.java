// Stand-in for androidx.activity's ActivityResultLauncher in the form a fragment in unnamed extends (launch(input) abstract).
package unnamed;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);

    public abstract void unregister();
}
