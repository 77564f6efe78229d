/*
 * Array-backed string adapter whose drop-down rows get a 10-pixel left padding and a fixed height
 * of 120 pixels.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class CompactDropDownAdapter extends ArrayAdapter<String> {
    @Override // android.widget.ArrayAdapter, android.widget.SpinnerAdapter
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        View dropDownView = super.getDropDownView(i, view, viewGroup);
        // The row view built from the item resource must itself be a TextView, or this cast throws
        // ClassCastException.
        TextView textView = (TextView) dropDownView;
        textView.setPadding(10, 0, 0, 0);
        ViewGroup.LayoutParams layoutParams = LayoutParamsUtils.createLayoutParams(textView, 16, dropDownView, 0);
        // Fixed row height of 120 pixels, overriding whatever height createLayoutParams returned.
        layoutParams.height = 120;
        // Setting the params again after the height change makes the row use the new height.
        dropDownView.setLayoutParams(layoutParams);
        return dropDownView;
    }

    public CompactDropDownAdapter(Context context, int i, String[] objects) {
        super(context, i, objects);
    }
}
