package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Sends the pending car records in one batch (APP_CHECKING_PARKING_CAR_ALL_DATA).
 */
public final class CheckingParkingRequest extends Request {
    public CheckingParkingRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
