package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;

/**
 * Requests the whole list of cars registered for a contract (GET
 * regcarmanage/{contractIdx}?date={yyyyMMdd}); the answer's Data holds one object per car.
 */
public final class ContractSyncTask extends Request {
    public ContractSyncTask(Context context, Activity activity) {
        super(context, activity);
    }

    public final void request(Request.VolleyCallback callback, String contractIdx, String date) {
        resetParams();
        this.url = ServerParams.APP_APT_CAR_LIST_REQUEST + contractIdx + "?date=" + date;
        send(callback, 0, true, false);
    }

    public final void execute(Request.VolleyCallback callback, String contractIdx, String date) {
        request(callback, contractIdx, date);
    }
}
