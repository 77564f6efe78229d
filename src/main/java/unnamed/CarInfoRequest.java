/*
 * Request subclass that adds no behaviour of its own and hands its context and activity straight
 * to the Request constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

public final class CarInfoRequest extends Request {
    public CarInfoRequest(Context mContext, Activity activity) {
        super(mContext, activity);
    }
}
