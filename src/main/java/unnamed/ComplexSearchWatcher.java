/*
 * Resets paging in APTComplexListDialogActivity after each change of the search text and requests
 * the list again with the new keyword.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldazo.hrstudio.dialog.APTComplexListDialogActivity;

/**
 * A changed keyword restarts the complex list from its first page.
 */
public final class ComplexSearchWatcher implements TextWatcher {
    public final APTComplexListDialogActivity activity;

    public ComplexSearchWatcher(APTComplexListDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        APTComplexListDialogActivity activity = this.activity;
        activity.searchKeyword = s.toString();
        // Emptying the list and notifying first keeps old results from showing beside new ones;
        // adapter may still be null before setup.
        activity.items.clear();
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        // startPage 0 and currentPage 1 mark the first page; ComplexScrollListener advances them
        // from here.
        activity.startPage = 0;
        activity.currentPage = 1;
        activity.requestComplexList(activity.searchKeyword);
    }
}
