package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.activity.RegistDeviceActivity;

/**
 * Contract filter of the registration screen: reloads the devices of the chosen contract. The
 * "show all" entry hides the validity filter, which applies only to one contract.
 */
public final class AptSelectListener implements AdapterView.OnItemSelectedListener {
    public final RegistDeviceActivity activity;

    public AptSelectListener(RegistDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        RegistDeviceActivity activity = this.activity;
        String contractIdx = activity.contractList.get(position).getId();
        // The list of the current filter is already loaded (also when the spinner reports its
        // first selection right after parseContractList).
        if (contractIdx.equals(activity.selectedContractIdx)) {
            return;
        }
        activity.selectedContractIdx = contractIdx;
        boolean all = "0".equals(activity.selectedContractIdx);
        activity.binding.cbDone.setVisibility(all ? View.INVISIBLE : View.VISIBLE);
        activity.binding.tvDeviceFilter.setVisibility(all ? View.INVISIBLE : View.VISIBLE);
        activity.selectedIndex = -1;
        activity.binding.btnModify.setVisibility(View.GONE);
        activity.binding.btnDelete.setVisibility(View.GONE);
        activity.loadDevices(activity.selectedContractIdx);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
