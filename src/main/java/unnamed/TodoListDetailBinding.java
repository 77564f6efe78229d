/*
 * Holds the views of the to-do list screen as final references set once in the constructor;
 * getRoot returns the root field, not rootView.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * View binding of activity_todolist.
 */
public final class TodoListDetailBinding {
    public final LinearLayout root;
    public final ImageView ivBack;
    public final ListView lvTodo;
    public final LinearLayout rootView;

    public TodoListDetailBinding(LinearLayout root, ImageView ivBack, ListView lvTodo, LinearLayout rootView) {
        this.root = root;
        this.ivBack = ivBack;
        this.lvTodo = lvTodo;
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
