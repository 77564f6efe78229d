package unnamed;

import android.widget.AbsListView;

import com.weldazo.hrstudio.activity.NoticeListDetailActivity;

/**
 * Loads the next page of 30 notices once the list has come to rest on its last row.
 */
public final class ScrollListener implements AbsListView.OnScrollListener {
    public final NoticeListDetailActivity activity;

    public ScrollListener(NoticeListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        NoticeListDetailActivity a = this.activity;
        if (scrollState == SCROLL_STATE_IDLE && a.detailAdapter != null
                && view.getLastVisiblePosition() >= a.notices.size() - 1) {
            a.mCurrentPage = a.mCurrentPage + 1;
            // The last row of the old data is selected again after the next page is set.
            a.mSwipePosition = a.notices.size() - 1;
            new NoticeLoader(a, a).requestNoticeList(new NoticeLoadCallback(a), 30, a.mCurrentPage);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
