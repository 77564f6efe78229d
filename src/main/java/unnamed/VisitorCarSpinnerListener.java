package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.activity.RegistCarForVisitorActivity;

public final class VisitorCarSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final RegistCarForVisitorActivity activity;

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    public VisitorCarSpinnerListener(RegistCarForVisitorActivity rcfvActivity) {
        this.activity = rcfvActivity;
    }

    // Shows the free-text field only when the last item is selected.
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        String[] strArr = this.activity.purposes;
        // This relies on the spinner listing purposeItems in the same order, so its final position
        // equals length - 1.
        if (i == strArr.length - 1) {
            // GONE also frees the field's layout space.
            this.activity.purposeEdit.setVisibility(View.VISIBLE);
        } else {
            this.activity.purposeEdit.setVisibility(View.GONE);
        }
    }
}
