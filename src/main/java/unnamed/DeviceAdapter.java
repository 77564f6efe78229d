/*
 * Backs the registered device list from items, inflating rows with context, which has no
 * constructor and must be assigned before the list draws. selectedPosition is an index into items;
 * the row at that index is drawn light blue and every other row transparent.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.RegistDeviceActivity;

import java.util.ArrayList;

/**
 * Rows of the registered device list: name, location, type and group; the selected row is
 * highlighted.
 */
public final class DeviceAdapter extends BaseAdapter {
    public ArrayList<ComparatorHolder> items = new ArrayList<>();
    public RegistDeviceActivity context;
    /**
     * -1 matches no row, so nothing is highlighted.
     */
    public int selectedPosition = -1;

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
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_header, parent, false);
        }
        ComparatorHolder item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tvDeviceName)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.tvDeviceLocation)).setText(item.location);
        ((TextView) convertView.findViewById(R.id.tvType)).setText(item.type);
        ((TextView) convertView.findViewById(R.id.tvGroup)).setText(item.jobGroupType);
        // Both branches set a colour because rows are recycled; setting only the highlight would
        // let a reused view keep the previous row's blue background.
        convertView.setBackgroundColor(position == selectedPosition ? Color.parseColor("#DDEEFF") : Color.TRANSPARENT);
        return convertView;
    }
}
