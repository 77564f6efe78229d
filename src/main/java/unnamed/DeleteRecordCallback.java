package unnamed;

import com.weldazo.hrstudio.fragment.DiaryFragment;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

/**
 * Handles the reply to deleting an unfinished work record: ErrorCode 0 reloads the day from the
 * first page, 1 logs out, any other code shows ErrorMsg.
 */
public final class DeleteRecordCallback extends RecordsReplyCallback {
    public final DiaryFragment target;

    public DeleteRecordCallback(DiaryFragment target) {
        super(() -> target.activity, ServerParams.APP_DELETE_WORK_RECORD, reply -> {
            target.records.clear();
            target.scrollPosition = 0;
            target.pageIndex = 0;
            target.loadRecords();
        }, () -> target.activity.invalidTokenRefreshLogin(), message -> TextCheckUtils.showErrorDialog("DiaryFragment", target.activity, message));
        this.target = target;
    }
}
