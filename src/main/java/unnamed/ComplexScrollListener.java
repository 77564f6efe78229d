package unnamed;

import android.widget.AbsListView;

import com.weldazo.hrstudio.dialog.APTComplexListDialogActivity;

/**
 * Loads the next page when the list is scrolled to its end and the pages so far were full. It
 * also loads the first page, since the list reports a scroll as soon as the listener is set.
 */
public final class ComplexScrollListener implements AbsListView.OnScrollListener {
    public final APTComplexListDialogActivity activity;

    public ComplexScrollListener(APTComplexListDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        APTComplexListDialogActivity activity = this.activity;
        if (activity.items == null || firstVisibleItem + visibleItemCount < totalItemCount) {
            return;
        }
        // Row 0 is the header. currentPage counts the pages asked for so far.
        int loaded = activity.items.isEmpty() ? 0 : activity.items.size() - 1;
        if (loaded < activity.currentPage * activity.pageSize) {
            return;
        }
        activity.startPage = activity.currentPage;
        activity.currentPage++;
        activity.requestComplexList(activity.searchKeyword);
    }
}
