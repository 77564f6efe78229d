package unnamed;

import android.view.View;

import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;

/**
 * "외부" button of the waiting car records: lists only the cars found in no registration.
 */
public final class ExternalCarClickListener implements View.OnClickListener {
    public final ManagementCarInfoFragment fragment;

    public ExternalCarClickListener(ManagementCarInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.filterType = "Extenal";
        fragment.itemListener.onItemclicked();
    }
}
