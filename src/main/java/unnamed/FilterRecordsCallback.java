package unnamed;

import com.weldazo.hrstudio.fragment.DiaryFragment;

/**
 * Handles the reply with the records of one location, as LoadRecordsCallback but with keepFilter true.
 */
public final class FilterRecordsCallback extends LoadRecordsCallback {

    public FilterRecordsCallback(DiaryFragment fragment) {
        super(fragment, true);
    }
}
