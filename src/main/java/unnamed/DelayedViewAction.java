/*
 * A Runnable carrying one of two deferred view actions chosen by kind: 0 calls S0 on a
 * CarouselLayoutManager target, and any other value hides the pageNo view of a PdfRendererView
 * target.
 */
package unnamed;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.rajat.pdfviewer.PdfRendererView;

public final class DelayedViewAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedViewAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        View pageNoView;

        switch (kind) {
            case 0:
                ((CarouselLayoutManager) target).S0();
                return;
            default:
                PdfRendererView view = (PdfRendererView) target;
                int p = PdfRendererView.p;

                pageNoView = view.b;
                // An unset pageNo view goes to the uninitialized-property helper, and the throw
                // null after it keeps this path from ever reaching setVisibility.
                if (pageNoView == null) {
                    ObjectEquality.throwUninitializedProperty("pageNo");
                    throw null;
                }
                // 8 is View.GONE, so the view also stops taking layout space.
                pageNoView.setVisibility(8);
                return;
        }
    }
}
