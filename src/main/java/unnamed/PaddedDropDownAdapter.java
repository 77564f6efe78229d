/*
 * Array adapter for string entries whose drop-down rows get 10 px of left padding and a fixed
 * height of 120 px.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class PaddedDropDownAdapter extends ArrayAdapter<String> {
    @Override // android.widget.ArrayAdapter, android.widget.BaseAdapter, android.widget.SpinnerAdapter
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        View dropDownView = super.getDropDownView(i, view, viewGroup);
        // The row layout's root must be a TextView, or this cast throws ClassCastException.
        TextView textView = (TextView) dropDownView;
        textView.setPadding(10, 0, 0, 0);
        ViewGroup.LayoutParams params = LayoutParamsUtils.createLayoutParams(textView, 16, dropDownView, 0);
        params.height = 120;
        dropDownView.setLayoutParams(params);
        return dropDownView;
    }

    public PaddedDropDownAdapter(Context context, int i, Object[] objArr) {
        // The array must be a String[] at runtime; an Object[] that merely holds strings still
        // fails this cast.
        super(context, i, (String[]) objArr);
    }
}
