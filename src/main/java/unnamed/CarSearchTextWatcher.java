/*
 * Resets the waiting car list shown by ManagementCarInfoFragment when its search field is emptied
 * while focused.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldazo.hrstudio.adapter.SendCarInfoAdapter;
import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;

import java.util.ArrayList;

public final class CarSearchTextWatcher implements TextWatcher {

    public final ManagementCarInfoFragment fragment;

    public CarSearchTextWatcher(ManagementCarInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ManagementCarInfoFragment carFragment = this.fragment;
        if (carFragment.searchInput.hasFocus()) {
            int length = s.length();
            // An emptied search field restores the full list
            if (length == 0) {
                // The fresh list is stored in waitingCars before the adapter check, so the
                // fragment's field is updated even when waitingAdapter is still null.
                ArrayList arrayList = carFragment.carDatabase.getSendInfoList();
                carFragment.waitingCars = arrayList;
                SendCarInfoAdapter sendCarInfoAdapter = carFragment.waitingAdapter;
                if (sendCarInfoAdapter != null) {
                    sendCarInfoAdapter.records = arrayList;
                    sendCarInfoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
