// Stand-in for androidx.core's ViewPropertyAnimatorListenerAdapter under the renamed name that the fragments in unnamed extend.
package unnamed;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public class ViewAnimatorListenerAdapter extends ViewPropertyAnimatorListenerAdapter {
}
