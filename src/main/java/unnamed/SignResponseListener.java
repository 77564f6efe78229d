package unnamed;

import com.weldazo.hrstudio.activity.ContractViewAddViewerActivity;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

/**
 * Handles the reply to the signing request: ErrorCode 0 closes the viewer so the contract list
 * reloads, 1 logs out, any other code shows ErrorMsg.
 */
public final class SignResponseListener extends RecordsReplyCallback {
    public final ContractViewAddViewerActivity target;

    public SignResponseListener(ContractViewAddViewerActivity target) {
        super(() -> target, ServerParams.APP_CONTRACT_SIGN_CHECK, reply -> {
            target.hideSignViews();
            target.finish();
        }, () -> ContractViewAddViewerActivity.forceLogout(target), message -> {
            target.hideSignViews();
            TextCheckUtils.showErrorDialog("ContractViewAddViewerActivity", target, message);
        });
        this.target = target;
    }
}
