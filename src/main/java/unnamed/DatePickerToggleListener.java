/*
 * Click handler that runs a fixed sequence on the picker's members. It enables B only when the
 * selection from b() is complete, toggles z, flips o, then calls f and g with z and finally e.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

public final class DatePickerToggleListener implements View.OnClickListener {
    public final MaterialDatePicker picker;

    public DatePickerToggleListener(MaterialDatePicker materialDatePicker) {
        this.picker = materialDatePicker;
    }

    @Override
    public final void onClick(View view) {
        MaterialDatePicker materialDatePicker = this.picker;
        materialDatePicker.B.setEnabled(materialDatePicker.b().isSelectionComplete());
        materialDatePicker.z.toggle();
        // Any value other than 1 becomes 1, so 0 and 2 both give 1, while 1 gives 0.
        materialDatePicker.o = materialDatePicker.o == 1 ? 0 : 1;
        materialDatePicker.f(materialDatePicker.z);
        materialDatePicker.g(materialDatePicker.z);
        materialDatePicker.e();
    }
}
