package unnamed;

import com.weldazo.hrstudio.dialog.RecordInfoDialogActivity;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

/**
 * Handles the reply to the records request: ErrorCode 0 lists the records, 1 logs out, any other
 * code shows ErrorMsg.
 */
public final class RecordInfoCallback extends RecordsReplyCallback {
    public final RecordInfoDialogActivity target;

    public RecordInfoCallback(RecordInfoDialogActivity target) {
        super(() -> target, ServerParams.APP_USER_RECORD_INFO, reply -> RecordInfoDialogActivity.showRecordInfo(target, reply),
                () -> RecordInfoDialogActivity.logout(target), message -> TextCheckUtils.showErrorDialog("RecordInfoDialogActivity", target, message));
        this.target = target;
    }
}
