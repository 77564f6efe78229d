/*
 * Deferred task that takes a View from a Reference held on a SideSheetBehavior and passes it,
 * together with the stored state and false, to one of the behavior's methods. It does nothing if
 * the Reference is null or yields null.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SideSheetSettleRunnable implements Runnable {
    public final SideSheetBehavior behavior;
    public final int state;

    public SideSheetSettleRunnable(SideSheetBehavior sideSheetBehavior, int state) {
        this.behavior = sideSheetBehavior;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        Reference reference = sideSheetBehavior.q;
        View view = null;
        if (reference != null) {
            view = (View) reference.get();
        }
        if (view != null) {
            sideSheetBehavior.u(view, this.state, false);
        }
    }
}
