// Stand-in for androidx.core's FontsContractCompat.FontRequestCallback, which the fragments in unnamed name under a renamed name.
package unnamed;

import androidx.core.provider.FontsContractCompat;

public final class FontCallbacks {
    private FontCallbacks() {
    }

    public abstract static class Callback extends FontsContractCompat.FontRequestCallback {
    }
}
