/*
 * Passes the host and class name to FragmentDialogBase without adding anything.
 */
package unnamed;

import androidx.fragment.app.e;

public final class FragmentLauncher extends FragmentDialogBase {
    public FragmentLauncher(final e host,
                            final String className) {
        super(host, className);
    }
}
