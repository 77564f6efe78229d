/*
 * Turns a tap on a row of the pay slip list into the slip detail screen, passing that row's month
 * so the detail screen knows which slip to show.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.activity.PaySlipPDFActivity;
import com.weldazo.hrstudio.fragment.PaySlipFragment;

/**
 * Opens the tapped pay slip; DATE is the month it belongs to (yyyy-MM).
 */
public final class PaySlipItemClickListener implements AdapterView.OnItemClickListener {
    public final PaySlipFragment fragment;

    public PaySlipItemClickListener(PaySlipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getContext(), PaySlipPDFActivity.class);
        // The position indexes fragment.slips directly, so the list's rows must match slips one to
        // one and in the same order.
        intent.putExtra("DATE", fragment.slips.get(position).belong);
        fragment.startActivity(intent);
    }
}
