package unnamed;

import com.weldazo.hrstudio.dialog.NoticeDetailDialogActivity;
import com.weldazo.hrstudio.utils.ServerParams;

/** Handles one notice: the first element of Data is shown (ScreenReplyCallback). */
public final class NoticeDetailCallback extends ScreenReplyCallback {

    public NoticeDetailCallback(NoticeDetailDialogActivity activity) {
        super(activity, ServerParams.APP_VIEW_NOTICE_DETAIL, "NoticeDetailDialogActivity",
                reply -> NoticeDetailDialogActivity.showNoticeDetail(activity, reply.getJSONArray("Data").getJSONObject(0)),
                () -> NoticeDetailDialogActivity.forceLogout(activity));
    }
}
