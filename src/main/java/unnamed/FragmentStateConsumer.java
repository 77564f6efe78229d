/*
 * Consumer that takes an Integer level and dispatches a low-memory callback through
 * FragmentManagerAccess, but only when the level is 80 and the manager's parent is added.
 */
package unnamed;

import androidx.fragment.app.FragmentManagerAccess;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentStateConsumer implements Consumer
{
    public final FragmentManager manager;

    public FragmentStateConsumer(FragmentManager manager)
    {
        this.manager = manager;
    }

    @Override
    public final void accept(Object state)
    {
        // The state must be a non-null Integer; anything else fails on the cast or on unboxing.
        Integer val = (Integer) state;
        FragmentManager manager = this.manager;
        // The parent check runs first, so the level is not inspected at all while the parent is
        // not added.
        if(FragmentManagerAccess.isParentAdded(manager) && val.intValue() == 80) {
            FragmentManagerAccess.dispatchLowMemory(manager, false);
        }
    }
}
