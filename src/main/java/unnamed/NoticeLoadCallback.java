package unnamed;

import com.weldazo.hrstudio.activity.NoticeListDetailActivity;
import com.weldazo.hrstudio.utils.ServerParams;

/** Handles one page of the notice list: it is shown (ScreenReplyCallback). */
public final class NoticeLoadCallback extends ScreenReplyCallback {

    public NoticeLoadCallback(NoticeListDetailActivity activity) {
        super(activity, ServerParams.APP_REQUEST_NOTICE_LIST, "NoticeListDetailActivity",
                reply -> NoticeListDetailActivity.loadNotices(activity, reply),
                () -> NoticeListDetailActivity.forceLogout(activity));
    }
}
