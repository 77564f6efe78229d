package unnamed;

import com.weldazo.hrstudio.activity.PaySlipPDFActivity;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

/**
 * Handles the reply to the pay slip request: ErrorCode 0 renders the slip held in Data, 1 logs out,
 * any other code shows ErrorMsg.
 */
public final class PaySlipCallback extends RecordsReplyCallback {
    public final PaySlipPDFActivity target;

    public PaySlipCallback(PaySlipPDFActivity target) {
        super(() -> target, ServerParams.APP_PAY_SLIP_DETAIL_DATA, reply -> PaySlipPDFActivity.loadPaySlip(target, reply.getJSONObject("Data")),
                () -> PaySlipPDFActivity.logout(target), message -> TextCheckUtils.showToastShort(target, target, message));
        this.target = target;
    }
}
