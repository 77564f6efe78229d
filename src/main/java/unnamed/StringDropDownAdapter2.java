/*
 * String array adapter whose drop-down rows are 120 pixels high and have 10 pixels of left
 * padding.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class StringDropDownAdapter2 extends ArrayAdapter<String> {
    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // The row layout must be a TextView, or this cast throws.
        TextView textView = (TextView) view;
        textView.setPadding(10, 0, 0, 0);
        ViewGroup.LayoutParams params = LayoutParamsUtils.applyGravity(textView, 16, view, 0);
        params.height = 120;
        view.setLayoutParams(params);
        return view;
    }

    public StringDropDownAdapter2(Context context, int i, Object[] objArr) {
        // The array's runtime type must be String[], since a plain Object[] fails this cast even
        // when it holds only strings.
        super(context, i, (String[]) objArr);
    }
}
