package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weldazo.hrstudio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one day's work records: time, name, location and the number of attached reports.
 * Set records before the list is shown.
 */
public final class RecordListAdapter extends RowListAdapter<SerializableRecord> {
    public ArrayList<SerializableRecord> records = new ArrayList<>();

    public RecordListAdapter(Context context) {
        super(context, R.layout.item_work_record_list);
    }

    @Override
    protected List<SerializableRecord> rows() {
        return records;
    }

    @Override
    protected void fill(View row, SerializableRecord item) {
        ((TextView) row.findViewById(R.id.tvRecordTime)).setText(item.triggerTime);
        ((TextView) row.findViewById(R.id.tvRecordName)).setText(item.trackingName);
        ((TextView) row.findViewById(R.id.tvRecordLocation)).setText(item.trackingLocation);
        ((TextView) row.findViewById(R.id.tvRecordReport)).setText(item.attachReport > 0 ? "보고서 " + item.attachReport : "");
    }
}
