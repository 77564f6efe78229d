package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldazo.hrstudio.dialog.JopgroupListDialogActivity;

import java.util.ArrayList;

/**
 * Rows of the job group list: the group's name. activity and itemData must be set before the list
 * asks for a count or a view.
 */
public final class JobGroupAdapter extends BaseAdapter {
    public JopgroupListDialogActivity activity;
    public ArrayList<ContractItem2> itemData;

    @Override
    public final int getCount() {
        return this.itemData.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.itemData.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(this.itemData.get(position).getName());
        return convertView;
    }
}
