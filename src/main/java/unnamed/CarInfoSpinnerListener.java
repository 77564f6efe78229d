/*
 * Reacts to a spinner selection by updating the fragment's filter code and reloading its car list.
 * It reads and writes fields shared with the fragment, so those arrays and the filter spinner must
 * already be set up.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.fragment.RequestCarInfoFragment;

public final class CarInfoSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final RequestCarInfoFragment fragment;

    public CarInfoSpinnerListener(RequestCarInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        RequestCarInfoFragment fragment = this.fragment;
        // The filter code comes from filterSpinner's current position, whichever spinner fired
        // this event.
        fragment.filterFlag = RequestCarInfoFragment.toCarCode(fragment.filterItems[fragment.filterSpinner.getSelectedItemPosition()]);
        // Position 0 loads with 0; any later position must hold a numeric string in pointItems, or
        // parseInt throws NumberFormatException.
        if (position > 0) {
            fragment.loadCarList(Integer.parseInt(fragment.pointItems[position]));
        } else {
            fragment.loadCarList(0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
