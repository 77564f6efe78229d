/*
 * Feeds the ListView of APTComplexListDialogActivity with ContractInfo items, showing each one's
 * code and name in the platform's two-line list row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldazo.hrstudio.dialog.APTComplexListDialogActivity;

import java.util.ArrayList;

/**
 * Rows of the complex list: area name and complex name; row 0 is the header.
 */
public final class ComplexListAdapter extends BaseAdapter {
    /**
     * Must be set before the list draws, since getView inflates rows from it.
     */
    public APTComplexListDialogActivity activity;
    /**
     * getView fills row 0 from items.get(0) like any other row.
     */
    public ArrayList<ContractInfo> items = new ArrayList<>();

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are cleared or reordered.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its two texts are replaced below.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ContractInfo item = items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getContractCode());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getContractName());
        return convertView;
    }
}
