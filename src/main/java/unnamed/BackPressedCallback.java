package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * The app's name for androidx's OnBackPressedCallback: a back-press handler, enabled or not from
 * the start.
 */
public abstract class BackPressedCallback extends OnBackPressedCallback {
    public BackPressedCallback(boolean enabled) {
        super(enabled);
    }
}
