package unnamed;

import com.weldazo.hrstudio.activity.CheckRegistCarActivity;

/**
 * "예" of the camera screen's dialog on an empty car list: leaves for the registered cars page (CV102), as
 * CarListClickListener does.
 */
public final class RegisterClickListener extends CarListClickListener {

    public RegisterClickListener(CheckRegistCarActivity activity) {
        super(activity);
    }
}
