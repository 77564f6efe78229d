package unnamed;

import android.view.View;

import com.weldazo.hrstudio.fragment.RequestCarInfoFragment;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Register button; kind selects the screen. 0: the registered cars list opens the visitor car
 * registration (CV101).
 */
public final class RegistButtonClickListener extends OnSingleClickListener {
    public final Object target;
    public final int kind;

    public RegistButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSingleClick(View view) {
        switch (kind) {
            case 0:
                ((RequestCarInfoFragment) target).activity.movePage("CV101");
                return;
            default:
                return;
        }
    }
}
