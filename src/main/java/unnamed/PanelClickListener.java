package unnamed;

import android.view.View;

import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Click handler shared by several screens; kind selects the action.
 * 1: a tab panel of the car records screen opens its tab.
 */
public class PanelClickListener extends OnSingleClickListener {
    public final Object target;
    public final int kind;

    public PanelClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSingleClick(View view) {
        switch (kind) {
            case 1:
                ((ManagementCarInfoFragment) target).onTabSelected(view.getId());
                return;
            default:
                return;
        }
    }
}
