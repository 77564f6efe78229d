/*
 * Pages the to-do list: when scrolling stops with the last loaded row visible, it bumps the
 * activity's page number and asks the activity to fetch again.
 */
package unnamed;

import android.widget.AbsListView;

import com.weldazo.hrstudio.activity.TodoListDetailActivity;

/**
 * Loads the next page of to-dos once the list has come to rest on its last row.
 */
public final class TodoScrollListener implements AbsListView.OnScrollListener {
    public final TodoListDetailActivity activity;

    public TodoScrollListener(TodoListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        TodoListDetailActivity a = this.activity;
        // Example: with 20 items loaded, coming to rest with last visible position 19 asks for the
        // next page; an empty list or a set loading flag asks for nothing.
        if (scrollState == SCROLL_STATE_IDLE && !a.loading && !a.mTodoItems.isEmpty()
                && view.getLastVisiblePosition() >= a.mTodoItems.size() - 1) {
            a.pageNumber = a.pageNumber + 1;
            a.selectedPosition = a.mTodoItems.size() - 1;
            a.requestTodoList();
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
