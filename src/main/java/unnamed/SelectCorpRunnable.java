/*
 * A Runnable that is posted to the activity's handler, so that the progress bar becomes visible on
 * that handler's thread rather than inside the caller.
 */
package unnamed;

import android.view.View;

import com.weldazo.hrstudio.activity.SelectCorpActivity;

/**
 * Posted when a company search starts: shows the progress bar.
 */
public final class SelectCorpRunnable implements Runnable {
    public final SelectCorpActivity activity;
    public final int type;

    public SelectCorpRunnable(SelectCorpActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        activity.binding.progressBar.setVisibility(View.VISIBLE);
    }
}
