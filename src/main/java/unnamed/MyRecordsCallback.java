package unnamed;

import com.weldazo.hrstudio.fragment.DiaryFragment;

/**
 * Handles the reply with the user's own records, as LoadRecordsCallback (keepFilter false).
 */
public final class MyRecordsCallback extends LoadRecordsCallback {

    public MyRecordsCallback(DiaryFragment fragment) {
        super(fragment, false);
    }
}
