/*
 * Spinner listener for RequestCarInfoFragment that turns the chosen filter entry into the
 * fragment's filterFlag and then resets the point spinner to its first entry.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.fragment.RequestCarInfoFragment;

public final class FragmentSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final RequestCarInfoFragment fragment;

    public FragmentSpinnerListener(RequestCarInfoFragment requestCarInfoFragment) {
        this.fragment = requestCarInfoFragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        RequestCarInfoFragment f = this.fragment;

        // position indexes filterItems directly, so the spinner's entries must line up with that
        // array.
        String code = f.filterItems[position];
        f.filterFlag = RequestCarInfoFragment.toCarCode(code);

        f.pointSpinner.setSelection(0);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
