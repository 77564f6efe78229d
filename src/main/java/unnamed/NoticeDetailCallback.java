/*
 * Reply handler for one notice, built with the notice-detail endpoint constant. onData passes the
 * first object of the Data array to the dialog for display, and logout calls the dialog's
 * forceLogout.
 */
package unnamed;

import com.weldazo.hrstudio.dialog.NoticeDetailDialogActivity;
import com.weldazo.hrstudio.utils.ServerParams;

import org.json.JSONException;
import org.json.JSONObject;

/** Handles one notice: the first element of Data is shown (ScreenReplyCallback). */
public final class NoticeDetailCallback extends ScreenReplyCallback<NoticeDetailDialogActivity> {

    public NoticeDetailCallback(NoticeDetailDialogActivity activity) {
        super(activity, ServerParams.APP_VIEW_NOTICE_DETAIL);
    }

    @Override
    protected void onData(JSONObject json) throws JSONException {
        // getJSONArray and getJSONObject throw JSONException when Data is missing or empty; onData
        // passes that on to its caller.
        NoticeDetailDialogActivity.showNoticeDetail(activity, json.getJSONArray("Data").getJSONObject(0));
    }

    @Override
    protected void logout() {
        NoticeDetailDialogActivity.forceLogout(activity);
    }
}
