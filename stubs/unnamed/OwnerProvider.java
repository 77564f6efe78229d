// Stand-in for lambda bodies that R8 merged under the renamed name OwnerProvider; kind 1 is lifecycle's
// { owner.savedStateHandlesVM } of SavedStateHandlesProvider, the only kind the fragments in unnamed make.
package unnamed;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class OwnerProvider implements Function0 {
    public final ViewModelStoreOwner owner;
    public final int kind;

    public OwnerProvider(ViewModelStoreOwner owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 1) {
            throw new UnsupportedOperationException("provider kind " + kind);
        }
        return new HandlesViewModel(SavedStateHandleSupport.getSavedStateHandlesVM(owner));
    }
}
