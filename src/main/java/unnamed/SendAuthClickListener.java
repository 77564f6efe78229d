package unnamed;

import android.view.View;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.ChangePhonenumberActivity;
import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Click handler shared by several screens; kind selects the action.
 * 1: the back icon of the car records screen returns to the menu.
 */
public final class SendAuthClickListener extends OnSingleClickListener {
    public final Object target;
    public final int kind;

    public SendAuthClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSingleClick(View view) {
        switch (kind) {
            case 0:
                // Cancel of the phone number change screen.
                ((ChangePhonenumberActivity) target).finish();
                return;
            case 1:
                ((ManagementCarInfoFragment) target).activity.changeFrame(R.id.layoutAllMenu);
                return;
            default:
                return;
        }
    }
}
