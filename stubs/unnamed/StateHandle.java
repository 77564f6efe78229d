// Stand-in for lifecycle's SavedStateHandle as a fragment in unnamed reads it under the renamed name StateHandle:
// impl.provider is the handle's saved-state provider (SavedStateHandle.savedStateProvider()).
package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

public final class StateHandle {
    public final Impl impl;

    public StateHandle(SavedStateHandle handle) {
        this.impl = new Impl(handle.savedStateProvider());
    }

    public static final class Impl {
        public final SavedStateRegistry.SavedStateProvider provider;

        Impl(SavedStateRegistry.SavedStateProvider provider) {
            this.provider = provider;
        }
    }
}
