// Stand-in for a fragment strict-mode violation base that a fragment in unnamed extends under a renamed name.
package unnamed;

import androidx.fragment.app.e;

public abstract class FragmentDialogBase extends FragmentRuntimeException {
    public FragmentDialogBase(e fragment, String message) {
        super(fragment, message);
    }
}
