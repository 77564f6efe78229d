/*
 * Plain holder for the views of the contract viewer with sign, share and status buttons. Nothing
 * is inflated or looked up here: callers find each view and pass it in, and the constructor only
 * stores it.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.rajat.pdfviewer.PdfRendererView;

/**
 * Views of activity_contract_view_add_viewer.
 */
public final class ContractViewAddViewerBinding {
    public final CoordinatorLayout rootView;
    public final Button btnClose;
    public final Button btnShare;
    public final Button btnSign;
    public final Button btnStatus;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView dimView;
    public final ImageView ivSign;
    public final PdfRendererView pdfView;
    public final ContentLoadingProgressBar progressBar;

    /**
     * Arguments are positional, and four are Buttons, two are CoordinatorLayouts and two are
     * ImageViews, so passing them in the wrong order still compiles but silently swaps the fields,
     * wiring a click to the wrong button.
     */
    public ContractViewAddViewerBinding(CoordinatorLayout rootView, Button btnClose, Button btnShare, Button btnSign, Button btnStatus,
                                        CoordinatorLayout coordinatorLayout, ImageView dimView, ImageView ivSign,
                                        PdfRendererView pdfView, ContentLoadingProgressBar progressBar) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnShare = btnShare;
        this.btnSign = btnSign;
        this.btnStatus = btnStatus;
        this.coordinatorLayout = coordinatorLayout;
        this.dimView = dimView;
        this.ivSign = ivSign;
        this.pdfView = pdfView;
        this.progressBar = progressBar;
    }
}
