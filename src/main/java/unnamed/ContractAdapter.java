package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weldazo.hrstudio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the contract list: status, title and date. Item 0 is the column header. Set items
 * before the list is shown.
 */
public final class ContractAdapter extends RowListAdapter<ContractItem> {
    public ArrayList<ContractItem> items = new ArrayList<>();

    public ContractAdapter(Context context) {
        super(context, R.layout.item_contract_list);
    }

    @Override
    protected List<ContractItem> rows() {
        return items;
    }

    @Override
    protected void fill(View row, ContractItem item) {
        ((TextView) row.findViewById(R.id.tvContractStatus)).setText(item.status);
        ((TextView) row.findViewById(R.id.tvContractTitle)).setText(item.title);
        ((TextView) row.findViewById(R.id.tvContractDate)).setText(item.date);
    }
}
