/*
 * Dialog click handler bound to a PdfViewerActivity. Any click, whichever button was pressed,
 * passes the WRITE_EXTERNAL_STORAGE permission name to the activity's q.a.
 */
package unnamed;

import android.content.DialogInterface;

import com.rajat.pdfviewer.PdfViewerActivity;

public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final PdfViewerActivity activity;

    public PermissionClickListener(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean ignored = PdfViewerActivity.s;

        dialogInterface.getClass();
        this.activity.q.a("android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
