package unnamed;

import android.view.View;

import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;
import com.weldazo.hrstudio.utils.TextCheckUtils;

/**
 * Search button of the waiting car records: lists the records matching the search text, or all
 * of them when it is empty.
 */
public final class SearchCarClickListener implements View.OnClickListener {
    public final ManagementCarInfoFragment fragment;

    public SearchCarClickListener(ManagementCarInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (TextCheckUtils.checkEdit(fragment.searchInput)) {
            fragment.filterType = "";
        } else {
            fragment.filterType = fragment.searchInput.getText().toString().trim();
        }
        fragment.itemListener.onItemclicked();
    }
}
