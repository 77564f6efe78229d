package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;

/**
 * Asks which registered cars changed since the last sync (GET
 * regcarcheckupdate/{contractIdx}?lastdatetime={yyyyMMddHHmmss}, empty for none); the answer's
 * Data[0] holds New, Del, NewData, DelData and Total.
 */
public final class CarInfoUpdateTask extends Request {
    public CarInfoUpdateTask(Context context, Activity activity) {
        super(context, activity);
    }

    public final void request(Request.VolleyCallback callback, String contractIdx, String lastServerTime) {
        resetParams();
        this.url = ServerParams.APP_CAR_INFO_UPDATE_STATUS + contractIdx + "?lastdatetime=" + lastServerTime;
        send(callback, 0, true, false);
    }

    public final void execute(Request.VolleyCallback callback, String contractIdx, String lastServerTime) {
        request(callback, contractIdx, lastServerTime);
    }

    public final void start(Request.VolleyCallback callback, String contractIdx, String lastServerTime) {
        request(callback, contractIdx, lastServerTime);
    }
}
