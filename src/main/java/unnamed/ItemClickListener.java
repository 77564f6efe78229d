package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.dialog.APTComplexListDialogActivity;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final APTComplexListDialogActivity activity;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes activity.items directly, so that list must follow the adapter's item
        // order.
        intent.putExtra("APT_IDX", this.activity.items.get(position).getContractInfoIdx());
        intent.putExtra("APT_NAME", this.activity.items.get(position).getContractName());
        // The caller receives APT_IDX and APT_NAME in this Intent.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    public ItemClickListener(APTComplexListDialogActivity activity) {
        this.activity = activity;
    }
}
