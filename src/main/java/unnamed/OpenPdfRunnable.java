package unnamed;

import com.weldazo.hrstudio.activity.ContractViewAddViewerActivity;

import java.io.File;

/**
 * Runs on the UI thread: shows the downloaded contract in the viewer and ends the progress.
 */
public final class OpenPdfRunnable implements Runnable {
    public final int type;
    public final ContractViewAddViewerActivity activity;
    public final File file;

    public OpenPdfRunnable(int type, ContractViewAddViewerActivity activity, File file) {
        this.type = type;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void run() {
        activity.binding.pdfView.initWithFile(file);
        activity.hideSignViews();
    }
}
