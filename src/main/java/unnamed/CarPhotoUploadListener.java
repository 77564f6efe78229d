package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;

/**
 * Answer to the upload of one waiting car's photo: the local record and photo are removed and
 * the next waiting car is uploaded.
 */
public final class CarPhotoUploadListener implements Response.Listener<NetworkResponse> {
    public final ManagementCarInfoFragment fragment;
    public final String carNo;

    public CarPhotoUploadListener(ManagementCarInfoFragment fragment, String carNo) {
        this.fragment = fragment;
        this.carNo = carNo;
    }

    @Override
    public final void onResponse(NetworkResponse response) {
        fragment.removeWaitingCar(carNo, true);
    }
}
