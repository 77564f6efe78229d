/*
 * List adapter that shows scanned devices as one row per entry in deviceNames. Each row's text
 * joins the name and the address found at the same index. The two lists are parallel: getCount
 * uses only deviceNames, so deviceAddresses must be at least as long.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.dialog.ScanDeviceDialogActivity;

import java.util.ArrayList;

public final class ScanDeviceAdapter extends BaseAdapter {
    public ScanDeviceDialogActivity activity;
    public ArrayList<String> deviceNames;
    public ArrayList<String> deviceAddresses;

    @Override
    public final int getCount()
    {
        return deviceNames.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.deviceNames.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // The position doubles as the id, so an id stays tied to an item only while the list order
        // does not change.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = new ViewHolder();
        // A new row is inflated and its holder stored as the tag; a recycled row reuses the holder
        // from its tag, so findViewById runs once per row view.
        if(convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.layout_scan_device_info, null);
            holder.deviceNameView = (TextView) convertView.findViewById(R.id.tvDeviceName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Name and address are joined by a newline, giving two lines of text per row.
        holder.deviceNameView.setText(deviceNames.get(position) + "\n" + deviceAddresses.get(position));
        return convertView;
    }

    public final class ViewHolder {
        public TextView deviceNameView;
    }
}
