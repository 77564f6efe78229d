/*
 * Request subclass for notices. fetchItems builds the same page URL as NoticeLoader, and
 * fetchDetail builds the URL of a single notice. Each method sets url and then sends at once with
 * identical send arguments.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;

public final class NoticeRequest extends Request {
    public NoticeRequest(Context context, Activity activity) {
        super(context, activity);
    }

    /**
     * Fetches one page of notices, e.g. "ItemPerPage=10&ItemStartPage=0".
     */
    public final void fetchItems(VolleyCallback callback, int itemsPerPage, int startPage) {
        url = ServerParams.APP_REQUEST_NOTICE_LIST
            + "ItemPerPage=" + itemsPerPage
            + "&ItemStartPage=" + startPage;
        send(callback, 0, true, true);
    }

    /**
     * Fetches one notice for the signed-in employee.
     */
    public final void fetchDetail(int idx, VolleyCallback callback) {
        // idx is followed by the stored employee number: idx 12 and employee 1001 give the
        // constant plus "12?employeeno=1001".
        url = ServerParams.APP_VIEW_NOTICE_DETAIL + idx + "?employeeno=" + PreferenceUtils.getEmployeeNo();
        send(callback, 0, true, true);
    }
}
