package unnamed;

import com.weldazo.hrstudio.activity.RegistCarForVisitorActivity;

/**
 * Answer to the registration of a visitor's car: as RegistCarVisitorCallback, with "등록되었습니다." once the car
 * list is synced again.
 */
public final class RegistCarAddCallback extends RegistCarVisitorCallback {

    public RegistCarAddCallback(RegistCarForVisitorActivity registCarForVisitorActivity) {
        super(registCarForVisitorActivity, "등록되었습니다.");
    }
}
