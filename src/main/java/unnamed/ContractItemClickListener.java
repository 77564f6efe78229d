/*
 * Opens the contract viewer when a contract row is tapped. It passes the contract's idx, a status
 * and the file name as extras, and starts the viewer for a result with request code 666. Position
 * 0 is skipped, so that row never opens anything.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.activity.ContractViewAddViewerActivity;
import com.weldazo.hrstudio.fragment.ContractFragment;

public final class ContractItemClickListener implements AdapterView.OnItemClickListener {
    public final ContractFragment fragment;

    public ContractItemClickListener(ContractFragment contractFragment) {
        this.fragment = contractFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i2, long j) {
        if (i2 > 0) {
            ContractFragment contractFragment = this.fragment;
            Intent intent = new Intent(contractFragment.getContext(), ContractViewAddViewerActivity.class);
            // idx is sent as a String extra, not as an int.
            intent.putExtra("SELECT_CONTRACT_IDX", Integer.toString(contractFragment.contracts.get(i2).idx));
            ContractItem item = contractFragment.contracts.get(i2);
            // The two Korean status labels are overwritten in place with "P" and "S" on the list
            // item itself, so later reads of that item see the code. Any other status is sent as
            // it is, and a null status throws NullPointerException.
            if (item.status.equals("계약 진행중")) {
                item.status = "P";
            } else if (item.status.equals("계약 완료")) {
                item.status = "S";
            }
            intent.putExtra("SELECT_CONTRACT_STATUS", item.status);
            intent.putExtra("SELECT_CONTRACT_FILENAME", contractFragment.contracts.get(i2).fileName);
            contractFragment.startActivityForResult(intent, 666);
        }
    }
}
