/*
 * Request subclass that builds the notice list URL from page size and start page and sends it. For
 * example, 20 and 2 append "ItemPerPage=20&ItemStartPage=2" to the endpoint constant;
 * NoticeRequest.fetchItems builds the same URL.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;

public final class NoticeLoader extends Request {
    public NoticeLoader(Context context, Activity activity) {
        super(context, activity);
    }

    /**
     * Fetches one page of the notice board.
     */
    public final void requestNoticeList(VolleyCallback callback, int itemsPerPage, int startPage) {
        url = ServerParams.APP_REQUEST_NOTICE_LIST
            + "ItemPerPage=" + itemsPerPage
            + "&ItemStartPage=" + startPage;
        send(callback, 0, true, true);
    }
}
