/*
 * Forwards each configuration change it receives to one FragmentManager, but only while
 * FragmentManagerAccess.isParentAdded reports true for it; otherwise the change is dropped. The
 * argument must be a Configuration, or the cast throws.
 */
package unnamed;

import androidx.fragment.app.FragmentManagerAccess;
import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class ConfigurationConsumer implements Consumer {
    public final FragmentManager fragmentManager;

    public ConfigurationConsumer(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void accept(Object o) {
        Configuration configuration = (Configuration) o;
        FragmentManager fragmentManager = this.fragmentManager;
        if (FragmentManagerAccess.isParentAdded(fragmentManager)) {
            FragmentManagerAccess.dispatchConfigurationChanged(fragmentManager, configuration, false);
        }
    }
}
