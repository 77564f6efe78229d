package unnamed;

import android.content.Intent;

import com.weldazo.hrstudio.activity.TaskActivity;
import com.weldazo.hrstudio.activity.TodoListDetailActivity;
import com.weldazo.hrstudio.adapter.TodoDetailListAdapter;

/**
 * Opens the screen a to-do belongs to, through TaskActivity: "url" is its menu code, "pushData"
 * its issue date, and REQUEST_USER/ISSUE_DATE name a holiday request.
 */
public final class TodoClickListener implements TodoDetailListAdapter.OnItemClickListener {
    public final TodoListDetailActivity activity;

    public TodoClickListener(TodoListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClickItem(int position) {
        Todo todo = this.activity.mTodoItems.get(position);
        Intent intent = new Intent(this.activity, TaskActivity.class);
        intent.putExtra("url", todo.code);
        intent.putExtra("pushData", todo.requestInfo);
        intent.putExtra("REQUEST_USER", todo.requestNo);
        intent.putExtra("ISSUE_DATE", todo.requestInfo);
        this.activity.startActivity(intent);
    }
}
