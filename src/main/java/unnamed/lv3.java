package unnamed;

import com.weldazo.hrstudio.activity.HrMainActivity;

/**
 * Refreshes the home screen of a live HrMainActivity after the service changed the work state.
 */
public final class lv3 implements Runnable {
    @Override
    public final void run() {
        if (HrMainActivity.context != null) {
            ((HrMainActivity) HrMainActivity.context).refreshHomeFregment();
        }
    }
}
