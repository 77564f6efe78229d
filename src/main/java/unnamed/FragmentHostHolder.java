/*
 * Holds a fragment host callback and lets callers run that host's pending fragment transactions at
 * once.
 */
package unnamed;

import androidx.fragment.app.FragmentHostCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

public final class FragmentHostHolder {

    @NonNull
    public final FragmentHostCallback<?> host;

    public FragmentHostHolder(@NonNull FragmentHostCallback<?> callbacks) {
        this.host = callbacks;
    }

    public final void execPendingTransactions() {
        // Executes queued transactions immediately instead of leaving them for a later main-thread
        // pass.
        host.getFragmentManager().executePendingTransactions();
    }
}
