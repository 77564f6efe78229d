package unnamed;

import com.weldazo.hrstudio.activity.RegistCarForVisitorActivity;

/**
 * Shows the progress of the visitor car screen while its request runs.
 */
public final class RegistCarStartRunnable implements Runnable {
    public final RegistCarForVisitorActivity activity;

    public RegistCarStartRunnable(RegistCarForVisitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            activity.showProgress();
        }
    }
}
