package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;
import com.weldazo.hrstudio.fragment.RequestCarInfoFragment;

/**
 * Filter of the sent car records: the chosen label becomes the car code sent as Type (the first
 * entry, 전체, sends none) and the day is loaded again from the first page.
 */
public final class DoneFilterSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ManagementCarInfoFragment fragment;

    public DoneFilterSelectedListener(ManagementCarInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        fragment.filterType = item == null ? "" : RequestCarInfoFragment.toCarCode(item.toString());
        fragment.pageIndex = 0;
        fragment.scrollPosition = 0;
        fragment.loadDoneCarsFirstPage();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
