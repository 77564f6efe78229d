/*
 * Stand-in for a ONE store licensing SDK internal: the task posted to run a licence query.
 * Why: the ONE store SDK is not served by any registry. The query always ends refused.
 */
package unnamed;

import com.onestore.extern.licensing.b;

public final class LicenseRunnable implements Runnable {
    public final b checker;
    public final int type;

    public LicenseRunnable(b checker, int type) {
        this.checker = checker;
        this.type = type;
    }

    @Override
    public void run() {
        checker.d();
    }
}
