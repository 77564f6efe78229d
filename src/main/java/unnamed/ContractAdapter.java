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
 * Rows of the contract list: status, title and date. Item 0 is the column header. Set items
 * before the list is shown.
 */
public final class ContractAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList<ContractItem> items = new ArrayList<>();

    public ContractAdapter(Context context) {
        this.context = context;
    }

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
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_contract_list, parent, false);
        }
        ContractItem item = items.get(position);
        ((TextView) view.findViewById(R.id.tvContractStatus)).setText(item.status);
        ((TextView) view.findViewById(R.id.tvContractTitle)).setText(item.title);
        ((TextView) view.findViewById(R.id.tvContractDate)).setText(item.date);
        return view;
    }
}
