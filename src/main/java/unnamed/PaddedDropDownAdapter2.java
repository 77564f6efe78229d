/*
 * Array adapter for string drop-downs that gives each drop-down row a left padding and a fixed
 * height.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class PaddedDropDownAdapter2 extends ArrayAdapter<String> {
    public PaddedDropDownAdapter2(Context context, int res, String[] objects) {
        super(context, res, objects);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // The cast requires the row layout res to produce a TextView; padding and height are in
        // pixels.
        TextView textView = (TextView) view;
        textView.setPadding(10, 0, 0, 0);
        // Height is set after the helper builds the params, so every drop-down row is 120 pixels
        // tall.
        ViewGroup.LayoutParams layoutParams = LayoutParamsUtils.createLayoutParams(textView, 16, view, 0);
        layoutParams.height = 120;
        view.setLayoutParams(layoutParams);
        return view;
    }
}
