/*
 * Supplies the spinner's row views for a SelectComplexActivity. ArrayAdapter inflates each row
 * from item_spinner, then the code replaces the row's tv_title text with the activity's
 * spinnerItems entry at the same position. The closed spinner shows that text centred with no
 * padding, while dropdown rows get vertical padding and a fixed height.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.SelectComplexActivity;

public final class ComplexSpinnerAdapter extends ArrayAdapter<String> {

    public final SelectComplexActivity activity;

    public ComplexSpinnerAdapter(SelectComplexActivity activity, SelectComplexActivity context, String[] objects) {
        super(context, R.layout.item_spinner, objects);

        this.activity = activity;
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View orgView = super.getDropDownView(position, convertView, parent);
        TextView textView = orgView.findViewById(R.id.tv_title);
        textView.setPadding(0,10,0,10);
        textView.setGravity(Gravity.CENTER);

        // Position indexes activity.spinnerItems, not the adapter's own objects, so that array
        // must be at least as long as the objects passed in, or this throws
        // ArrayIndexOutOfBoundsException.
        textView.setText(activity.spinnerItems[position]);
        orgView.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = orgView.getLayoutParams();
        // The height is set in raw pixels (140), not density-independent units.
        layoutParams.height = 140;
        orgView.setLayoutParams(layoutParams);

        return orgView;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View orgView = super.getView(position, convertView, parent);

        TextView textView = orgView.findViewById(R.id.tv_title);
        // Padding is zero here, unlike the 10 pixels above and below in dropdown rows.
        textView.setPadding(0,0,0,0);
        textView.setGravity(Gravity.CENTER);

        orgView.setVisibility(View.VISIBLE);
        textView.setText(activity.spinnerItems[position]);

        return orgView;
    }

}
