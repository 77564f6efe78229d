package unnamed;

import android.widget.AbsListView;

import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;

/**
 * Paging of the sent car records: when the list is scrolled to its last row and comes to rest,
 * the next page is requested and appended.
 */
public final class DoneListScrollListener implements AbsListView.OnScrollListener {
    public final ManagementCarInfoFragment fragment;
    public boolean atLastItem = false;

    public DoneListScrollListener(ManagementCarInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && atLastItem && !fragment.loading) {
            fragment.scrollPosition = view.getFirstVisiblePosition();
            fragment.pageIndex++;
            fragment.loadDoneCarsAppend();
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        atLastItem = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
    }
}
