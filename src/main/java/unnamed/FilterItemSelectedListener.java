package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.fragment.RequestCarInfoFragment;

/**
 * Car type filter of the registered cars list: the chosen label becomes the carFlag filter
 * (전체 gives none) and the list is loaded again with the days of the point spinner.
 */
public final class FilterItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final RequestCarInfoFragment fragment;

    public FilterItemSelectedListener(RequestCarInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        RequestCarInfoFragment fragment = this.fragment;
        fragment.filterFlag = RequestCarInfoFragment.toCarCode(fragment.filterItems[position]);
        int point = fragment.pointSpinner.getSelectedItemPosition();
        if (point > 0) {
            fragment.loadCarList(Integer.parseInt(fragment.pointItems[point]));
        } else {
            fragment.loadCarList(0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
