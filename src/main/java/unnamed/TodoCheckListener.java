/*
 * Handles the check box of a to-do row: the position picks the to-do from the activity's
 * mTodoItems, and its idx is appended to the done endpoint before the request is sent.
 */
package unnamed;

import com.weldazo.hrstudio.activity.TodoListDetailActivity;
import com.weldazo.hrstudio.adapter.TodoDetailListAdapter;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;

/**
 * Marks the checked to-do as done on the server. TodoListVolleyCallback then reloads the list.
 */
public final class TodoCheckListener implements TodoDetailListAdapter.OnCheckTodoReadDoneListener {
    public final TodoListDetailActivity activity;

    public TodoCheckListener(TodoListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckTodo(int position) {
        Todo todo = this.activity.mTodoItems.get(position);
        Request request = new ActivityRequest(this.activity, this.activity);
        request.url = ServerParams.APP_CHECK_DONE_TODO + todo.getIdx();
        // The row position goes to the callback together with the activity.
        request.send(new TodoListVolleyCallback(this.activity, position), 2, true, true);
    }
}
