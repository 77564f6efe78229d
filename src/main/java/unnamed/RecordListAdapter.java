package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldazo.hrstudio.R;

import java.util.ArrayList;

/**
 * Rows of one day's work records: time, name, location and the number of attached reports.
 * Set records before the list is shown.
 */
public final class RecordListAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList<SerializableRecord> records = new ArrayList<>();

    public RecordListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return records.size();
    }

    @Override
    public final Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_work_record_list, parent, false);
        }
        SerializableRecord record = records.get(position);
        ((TextView) view.findViewById(R.id.tvRecordTime)).setText(record.triggerTime);
        ((TextView) view.findViewById(R.id.tvRecordName)).setText(record.trackingName);
        ((TextView) view.findViewById(R.id.tvRecordLocation)).setText(record.trackingLocation);
        ((TextView) view.findViewById(R.id.tvRecordReport)).setText(record.attachReport > 0 ? "보고서 " + record.attachReport : "");
        return view;
    }
}
