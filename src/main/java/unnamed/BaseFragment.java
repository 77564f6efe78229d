package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Camera preview fragment of the plate detector: shows the recognition log, and holds the
 * request ("picture" or "exception") of the buttons until the detector handles it.
 */
public abstract class BaseFragment extends Fragment {

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public abstract void appendLog(String text);

    public abstract String getRequestType();

    public abstract boolean isFlashSupported();

    public abstract void clearRequestType();
}
