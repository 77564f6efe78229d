package unnamed;

import android.app.Activity;
import android.view.View;

import com.weldazo.hrstudio.fragment.RequestCarInfoFragment;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Close icon of several dialogs; type picks the screen. 0: complex list, 1: education dialog,
 * 2: records dialog. Each closes its screen. 4: select button of the complex picker. 3: reset
 * button of the registered cars list.
 */
public final class DialogCloseListener extends OnSingleClickListener {
    public final Object target;
    public final int type;

    public DialogCloseListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onSingleClick(View view) {
        switch (type) {
            case 0:
            case 1:
            case 2:
                ((Activity) target).finish();
                break;
            case 4:
                // Select button of the complex picker: keeps the chosen contract and returns OK with
                // the chosen complex as APT_IDX and APT_NAME.
                com.weldazo.hrstudio.activity.SelectComplexActivity select = (com.weldazo.hrstudio.activity.SelectComplexActivity) target;
                if (select.selectedContract == null || select.complexList == null) {
                    com.weldazo.hrstudio.utils.TextCheckUtils.showToastShort(select, select, "단지를 선택해 주세요.");
                    break;
                }
                int position = select.binding.spinnerContractType.getSelectedItemPosition();
                if (position >= 0 && position < select.complexList.size()) {
                    com.weldazo.hrstudio.utils.PreferenceUtils.setContractIdx(select.complexList.get(position).getId());
                }
                select.setResult(Activity.RESULT_OK, new android.content.Intent().putExtra("APT_IDX", select.selectedContract.getIdx()).putExtra("APT_NAME", select.selectedContract.getContractName()));
                select.finish();
                break;
            case 3:
                // Reset button of the registered cars list: search and filters are cleared and the
                // whole list is shown again.
                RequestCarInfoFragment fragment = (RequestCarInfoFragment) target;
                fragment.searchEditText.setText("");
                fragment.filterFlag = "";
                fragment.pointSpinner.setSelection(0);
                fragment.filterSpinner.setSelection(0);
                fragment.loadCarList(0);
                break;
        }
    }
}
