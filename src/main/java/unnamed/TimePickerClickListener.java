/*
 * Handles a click on a MaterialTimePicker control. It forwards the click to every listener in the
 * picker's b collection, in iteration order, and then dismisses the picker.
 */
package unnamed;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.Iterator;

public final class TimePickerClickListener implements View.OnClickListener {
    public final MaterialTimePicker picker;

    public TimePickerClickListener(MaterialTimePicker picker) {
        this.picker = picker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MaterialTimePicker materialTimePicker = this.picker;
        Iterator<View.OnClickListener> it = materialTimePicker.b.iterator();
        while (it.hasNext()) {
            it.next().onClick(view);
        }
        // Dismissal comes after all the listeners, so each of them runs while the picker is still
        // shown.
        materialTimePicker.dismiss();
    }
}
