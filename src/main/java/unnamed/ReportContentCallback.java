package unnamed;

import com.weldazo.hrstudio.activity.ShowReportActivity;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

/**
 * Handles the reply to the report request: ErrorCode 0 shows the report held in Data, 1 logs out,
 * any other code shows ErrorMsg.
 */
public final class ReportContentCallback extends RecordsReplyCallback {
    public final ShowReportActivity target;

    public ReportContentCallback(ShowReportActivity target) {
        super(() -> target, ServerParams.APP_SEND_REPORT_CONTENT, reply -> ShowReportActivity.loadReport(target, reply.getJSONObject("Data")),
                () -> ShowReportActivity.logout(target), message -> TextCheckUtils.showErrorDialog("ShowReportActivity", target, message));
        this.target = target;
    }
}
