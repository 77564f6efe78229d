/*
 * Reply handler for the notice list, built with the list endpoint constant. It passes the whole
 * reply to loadNotices, which reads the page itself, and sends log-out to the activity's
 * forceLogout.
 */
package unnamed;

import com.weldazo.hrstudio.activity.NoticeListDetailActivity;
import com.weldazo.hrstudio.utils.ServerParams;

import org.json.JSONException;
import org.json.JSONObject;

/** Handles one page of the notice list: it is shown (ScreenReplyCallback). */
public final class NoticeLoadCallback extends ScreenReplyCallback<NoticeListDetailActivity> {

    public NoticeLoadCallback(NoticeListDetailActivity activity) {
        super(activity, ServerParams.APP_REQUEST_NOTICE_LIST);
    }

    @Override
    protected void onData(JSONObject json) throws JSONException {
        // The full reply is passed here, not just Data, unlike the detail callback.
        NoticeListDetailActivity.loadNotices(activity, json);
    }

    @Override
    protected void logout() {
        NoticeListDetailActivity.forceLogout(activity);
    }
}
