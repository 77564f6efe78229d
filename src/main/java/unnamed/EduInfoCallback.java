package unnamed;

import com.weldazo.hrstudio.dialog.EduInfoDialogActivity;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

/**
 * Handles the reply to the education request: ErrorCode 0 lists the entries, 1 logs out, any other
 * code shows ErrorMsg.
 */
public final class EduInfoCallback extends RecordsReplyCallback {
    public final EduInfoDialogActivity target;

    public EduInfoCallback(EduInfoDialogActivity target) {
        super(() -> target, ServerParams.APP_USER_EDU_INFO, reply -> EduInfoDialogActivity.showEduList(target, reply),
                () -> EduInfoDialogActivity.logout(target), message -> TextCheckUtils.showErrorDialog("EduInfoDialogActivity", target, message));
        this.target = target;
    }
}
