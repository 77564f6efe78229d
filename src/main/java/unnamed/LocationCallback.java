package unnamed;

import android.location.Location;

import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback$ScrollCaptureSessionListener;

import com.google.android.gms.tasks.OnSuccessListener;
import com.weldazo.hrstudio.activity.CheckRegistCarActivity;

/**
 * The target's type depends on the constructor: the activity for location results, a Boolean state
 * for scroll capture; mixing them fails the cast.
 */
public final class LocationCallback implements OnSuccessListener,
        ComposeScrollCaptureCallback$ScrollCaptureSessionListener {
    public final Object target;

    public LocationCallback(CheckRegistCarActivity target) {
        this.target = target;
    }

    public LocationCallback() {
        this.target = ComposeStateFactory.createState(Boolean.FALSE);
    }

    @Override
    public void onSessionEnded() {
        ((MutableValueState) this.target).setValue(Boolean.FALSE);
    }

    @Override
    public void onSessionStarted() {
        ((MutableValueState) this.target).setValue(Boolean.TRUE);
    }

    @Override
    public void onSuccess(Object result) {
        Location location = (Location) result;
        CheckRegistCarActivity activity = (CheckRegistCarActivity) this.target;

        // Both branches store the result, so a null location replaces any earlier one.
        if (location != null) {
            activity.lastLocation = location;
        } else {
            activity.lastLocation = null;
        }

    }
}
