/*
 * String ArrayAdapter with the same drop-down row styling as StringDropDownAdapter: 10px left
 * padding, gravity 16 (Gravity.CENTER_VERTICAL) and a fixed 120px height.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class StringDropDownAdapterAlt extends ArrayAdapter<String> {
   public StringDropDownAdapterAlt(Context context, int resource, Object[] items) {
      // items must be a String[] at runtime, or the cast throws.
      super(context, resource, (String[])items);
   }

   @Override
   public final View getDropDownView(int position, View convertView, ViewGroup parent) {
      View dropDownView = super.getDropDownView(position, convertView, parent);
      // Assumes the row layout's root is a TextView; any other root view makes this cast throw.
      TextView textView = (TextView)dropDownView;
      textView.setPadding(10, 0, 0, 0);
      ViewGroup.LayoutParams params = LayoutParamsUtils.applyGravity(textView, 16, dropDownView, 0);
      params.height = 120;
      dropDownView.setLayoutParams(params);
      return dropDownView;
   }
}
