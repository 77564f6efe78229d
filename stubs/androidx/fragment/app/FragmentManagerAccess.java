// Stand-in for FragmentManager's private and package-private members that the fragments in unnamed call under shrunk names (N(), i(boolean, Configuration), m(boolean)).
package androidx.fragment.app;

import android.content.res.Configuration;

public final class FragmentManagerAccess {
    private FragmentManagerAccess() {
    }

    /** True when the manager has no parent fragment, or its parent and every parent above it are added. */
    public static boolean isParentAdded(FragmentManager fragmentManager) {
        Fragment parent = fragmentManager.getParent();
        return parent == null || (parent.isAdded() && isParentAdded(parent.getParentFragmentManager()));
    }

    public static void dispatchConfigurationChanged(FragmentManager fragmentManager, Configuration configuration, boolean recursivelyDispatch) {
        fragmentManager.dispatchConfigurationChanged(configuration, recursivelyDispatch);
    }

    public static void dispatchLowMemory(FragmentManager fragmentManager, boolean recursivelyDispatch) {
        fragmentManager.dispatchLowMemory(recursivelyDispatch);
    }
}
