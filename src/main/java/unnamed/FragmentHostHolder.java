package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

public final class FragmentHostHolder {

    @NonNull
    public final FragmentActivity.HostCallbacks host;

    public FragmentHostHolder(@NonNull FragmentActivity.HostCallbacks callbacks) {
        this.host = callbacks;
    }

    /**
     * Runs queued fragment transactions on the host's FragmentManager right away.
     */
    public final void execPendingTransactions() {
        host.mFragmentManager.executePendingTransactions();
    }
}
