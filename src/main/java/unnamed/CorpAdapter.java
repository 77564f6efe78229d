/*
 * Backs the company search list from items, which the activity fills or replaces; each row shows
 * corpName above getAddress().
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.SelectCorpActivity;

import java.util.ArrayList;

/**
 * Rows of the company search result: name over address.
 */
public final class CorpAdapter extends BaseAdapter {
    public final SelectCorpActivity activity;
    public ArrayList<CorpInfo> items = new ArrayList<>();

    public CorpAdapter(SelectCorpActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null items list counts as zero rows, so the list draws empty; getItem and getView
        // index items directly but are only called for positions below this count.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused and only refilled; inflating with attach false lets the list
        // attach the row itself.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.item_corp_list, parent, false);
        }
        CorpInfo corp = items.get(position);
        ((TextView) view.findViewById(R.id.tvCorpName)).setText(corp.corpName);
        ((TextView) view.findViewById(R.id.tvCorpAddress)).setText(corp.getAddress());
        return view;
    }
}
