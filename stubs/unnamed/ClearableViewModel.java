// Stand-in for androidx.lifecycle's ViewModel as the fragments in unnamed name it (with its internal clear method).
package unnamed;

public abstract class ClearableViewModel {
    public boolean cleared;

    protected void onCleared() {
    }

    public final void clear$lifecycle_viewmodel_release() {
        cleared = true;
        onCleared();
    }
}
