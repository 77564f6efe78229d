package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.fragment.WorkFragment;

/**
 * A manager picks the worker whose month is shown. Position 0 is the "선택하기" placeholder and
 * clears the selection; position p is employees.get(p - 1).
 */
public final class EmployeeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final WorkFragment fragment;

    public EmployeeSelectedListener(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        WorkFragment fragment = this.fragment;
        if (position <= 0 || fragment.employees == null || position > fragment.employees.size()) {
            fragment.employeeNo = "";
            return;
        }
        fragment.employeeNo = fragment.employees.get(position - 1).first;
        // The new worker's month replaces the shown data.
        fragment.needsRefresh = true;
        fragment.loadWorkTimeData();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
