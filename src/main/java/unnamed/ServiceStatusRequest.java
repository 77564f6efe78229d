package unnamed;

import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Reports the state of the attendance service: R (running) or T (terminated), with the type of
 * the trigger that caused it.
 */
public final class ServiceStatusRequest extends Request {
    public ServiceStatusRequest(Context context) {
        super(context);
    }

    /**
     * Clears the parameters and sends str as ServiceStatus and type as ServiceType.
     */
    @Override
    public final void putString(String status, String type) {
        resetParams();
        super.putString("ServiceStatus", status);
        super.putString("ServiceType", type);
    }

    public final void setStatus(String status, String type) {
        putString(status, type);
    }

    public final void setStatusParams(String status, String type) {
        putString(status, type);
    }
}
