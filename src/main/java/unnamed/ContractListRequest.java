/*
 * Wraps a network request that loads one member's contract list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;

public final class ContractListRequest extends Request {
    public ContractListRequest(Context context) {
        super(context);
    }

    public ContractListRequest(Context context, Activity activity) {
        super(context, activity);
    }

    /**
     * Builds the URL by appending the member number and a Valid=1 filter to the base endpoint, so
     * member 42 gives the base plus "42&Valid=1". The meaning of the numeric and boolean arguments
     * to send is defined by Request.
     */
    public final void fetchContractList(VolleyCallback callback, int MemberNo) {
        this.url = ServerParams.APP_CONTRACT_LIST + MemberNo + "&Valid=1";
        send(callback, 0, true, true);
    }
}
