package unnamed;

import com.weldazo.hrstudio.fragment.FamilyFragment;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

/**
 * Handles the reply to the family request of the family table: ErrorCode 0 fills the table, 1 logs
 * out, any other code shows ErrorMsg.
 */
public final class FamilyTableCallback extends RecordsReplyCallback {
    public final FamilyFragment target;

    public FamilyTableCallback(FamilyFragment target) {
        super(target::getContext, ServerParams.APP_USER_FAMILY_INFO, reply -> FamilyFragment.populateFamilyTable(target, reply),
                () -> target.activity.invalidTokenRefreshLogin(), message -> TextCheckUtils.showToastShort(target.getActivity(), target.getContext(), message));
        this.target = target;
    }
}
