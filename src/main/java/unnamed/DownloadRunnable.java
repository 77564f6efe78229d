/*
 * Downloads the contract PDF on a worker thread after posting a progress step to the main thread.
 * A failed download is logged and the signing views are hidden.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.weldazo.hrstudio.activity.ContractViewAddViewerActivity;

import java.io.IOException;

/**
 * Runs on a worker thread: downloads the contract PDF into the viewer's pdfFile.
 */
public final class DownloadRunnable implements Runnable {
    public final ContractViewAddViewerActivity activity;
    public final int type;

    public DownloadRunnable(ContractViewAddViewerActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void run() {
        // Posted through the main looper so that the progress step runs on the UI thread rather
        // than on this worker.
        new Handler(Looper.getMainLooper()).post(new ProgressRunnable(activity, 0));
        try {
            activity.downloadPdf(activity.pdfFile);
        } catch (IOException e) {
            ErrorLogger.e(e);
            activity.hideSignViews();
        }
    }
}
