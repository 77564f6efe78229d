package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Contract type spinner of the complex picker. The choice is only read when the select button is
 * pressed, so a selection changes nothing by itself.
 */
public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
