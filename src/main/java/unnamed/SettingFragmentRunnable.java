package unnamed;

import com.weldazo.hrstudio.fragment.SettingFragment;

/**
 * Delayed step of the settings screen. Kind 1 finishes a logout the server has accepted.
 */
public final class SettingFragmentRunnable implements Runnable {
    public final SettingFragment fragment;
    public final int kind;

    public SettingFragmentRunnable(SettingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                this.fragment.logout();
                return;
            default:
                return;
        }
    }
}
