package unnamed;

import android.view.View;

import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;

/**
 * Main-thread step of the pending car records screen. Kind 0 shows the dim and progress overlays
 * while a batch is sent; hideLoading takes them away again.
 */
public final class CarInfoFragmentRunnable implements Runnable {
    public final ManagementCarInfoFragment fragment;
    public final int kind;

    public CarInfoFragmentRunnable(ManagementCarInfoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.fragment.dimView.setVisibility(View.VISIBLE);
                this.fragment.progressBar.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}
