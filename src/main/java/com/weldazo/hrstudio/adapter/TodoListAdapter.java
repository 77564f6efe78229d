package com.weldazo.hrstudio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.utils.DateUtil;

import java.util.ArrayList;

import unnamed.Todo;

public final class TodoListAdapter extends BaseAdapter {

    public Context context;
    /**
     * Must be non-null when the list first asks for getCount.
     */
    public ArrayList<Todo> todos;

    public interface OnCheckTodoReadDoneListener {
        void onCheckTodo(int position);
    }

    public static final class ViewHolder {
        public TextView contentsView, dateView;
    }

    @Override
    public int getCount() {
        return todos.size();
    }

    @Override
    public Object getItem(int position) {
        return todos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        TodoListAdapter.ViewHolder viewHolder = new TodoListAdapter.ViewHolder();
        View view = convertView;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_todo_list, null);
            viewHolder.contentsView = view.findViewById(R.id.tvDotoContents);
            viewHolder.dateView = view.findViewById(R.id.tvTodoDate);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TodoListAdapter.ViewHolder) view.getTag();
        }

        Todo todo = todos.get(position);

        if (todo != null) {
            viewHolder.dateView.setText(DateUtil.changeDateToTimeFromServer(todo.date));

            viewHolder.contentsView.setText(todo.title);
            viewHolder.contentsView.setSingleLine(true);
            viewHolder.contentsView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // Selecting the view is what lets the MARQUEE ellipsize scroll the title.
            viewHolder.contentsView.setSelected(true);
        }
        return view;
    }
}
