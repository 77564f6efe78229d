/*
 * Saved-state provider that merges its own pending bundle with the state the registry restored
 * under a fixed key. It builds its saved state from that bundle plus each handle's provider
 * output. restoreFromRegistry does its work only once until the next saveState clears the restored
 * flag, and the handles object is created lazily from the owner the first time it is read.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class SavedStateHandlesHolder implements SavedStateRegistry.SavedStateProvider
{
    public boolean restored;
    public Bundle savedBundle;
    public final SavedStateRegistry registry;
    public final kotlin.Lazy handlesLazy;

    public SavedStateHandlesHolder(SavedStateRegistry registry, ViewModelStoreOwner owner)
    {
        super();
        registry.getClass();
        owner.getClass();
        this.registry = registry;
        this.handlesLazy = kotlin.LazyKt.lazy(new OwnerProvider(owner, 1));
    }

    public final void restoreFromRegistry()
    {
        // The flag turns repeated calls into no-ops, so restored state is taken from the registry
        // only once per save cycle.
        if (!this.restored) {
            // consumeRestoredStateForKey hands the bundle over once; a later call for the same key
            // returns null.
            final Bundle savedState = registry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider");
            final Bundle mergedState = androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(new kotlin.Pair[0], 0));
            final Bundle bundle2 = savedBundle;
            if (bundle2 != null) {
                mergedState.putAll(bundle2);
            }
            // Registry state is added after the pending bundle, so when a key appears in both, the
            // restored value wins.
            if (savedState != null) {
                mergedState.putAll(savedState);
            }
            this.savedBundle = mergedState;
            this.restored = true;
            // Forces the handles to be created.
            final HandlesViewModel handles = (HandlesViewModel) handlesLazy.getValue();
        }
    }

    @Override
    public final Bundle saveState()
    {
        // Starting from the pending bundle keeps entries that no handle claims in the output.
        final Bundle bundle = androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(new kotlin.Pair[0], 0));
        final Bundle bundle2 = savedBundle;
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
        for (Map.Entry entry : (Set<Map.Entry>) ((HandlesViewModel) handlesLazy.getValue()).handles.entrySet()) {
            final String str = (String) entry.getKey();
            final Bundle bundle3 = ((StateHandle) entry.getValue()).impl.provider.saveState();
            // Empty handle bundles are skipped, so only handles that hold data get a key in the
            // result.
            if (!bundle3.isEmpty()) {
                bundle.putBundle(str, bundle3);
            }
        }
        // Clearing the flag lets the next restoreFromRegistry merge again.
        this.restored = false;
        return bundle;
    }
}
