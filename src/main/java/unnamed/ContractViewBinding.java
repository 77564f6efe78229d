/*
 * Plain holder for the views of the simpler contract viewer: close, send and sign buttons plus the
 * PDF view.
 */
package unnamed;

import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.rajat.pdfviewer.PdfRendererView;

/**
 * Views of activity_contract_view.
 */
public final class ContractViewBinding {
    public final CoordinatorLayout root;
    public final Button btnClose;
    public final Button btnSend;
    public final Button btnSign;
    public final CoordinatorLayout contractViewLayout;
    public final PdfRendererView pdfView;

    /**
     * Three Button and two CoordinatorLayout arguments are positional; a swapped order compiles
     * and mixes up the fields.
     */
    public ContractViewBinding(CoordinatorLayout root, Button btnClose, Button btnSend, Button btnSign, CoordinatorLayout contractViewLayout, PdfRendererView pdfView) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnSend = btnSend;
        this.btnSign = btnSign;
        this.contractViewLayout = contractViewLayout;
        this.pdfView = pdfView;
    }
}
