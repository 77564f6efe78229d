package unnamed;

import android.view.View;

import com.weldazo.hrstudio.activity.ContractViewAddViewerActivity;

/**
 * Dims the contract viewer and shows its progress bar while a download or upload runs.
 */
public final class ProgressRunnable implements Runnable {
    public final ContractViewAddViewerActivity activity;
    public final int type;

    public ProgressRunnable(ContractViewAddViewerActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void run() {
        activity.binding.dimView.setVisibility(View.VISIBLE);
        activity.binding.progressBar.setVisibility(View.VISIBLE);
    }
}
