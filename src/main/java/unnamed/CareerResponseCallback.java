package unnamed;

import com.weldazo.hrstudio.fragment.CareerFragment;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

/**
 * Handles the reply to the career request of the career table: ErrorCode 0 fills the table, 1 logs
 * out, any other code shows ErrorMsg.
 */
public final class CareerResponseCallback extends RecordsReplyCallback {
    public final CareerFragment target;

    public CareerResponseCallback(CareerFragment target) {
        super(target::getContext, ServerParams.APP_USER_CAREER_INFO, reply -> CareerFragment.populateCareerTable(target, reply),
                () -> target.activity.invalidTokenRefreshLogin(), message -> TextCheckUtils.showToastShort(target.getActivity(), target.getContext(), message));
        this.target = target;
    }
}
