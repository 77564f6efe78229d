package com.weldazo.hrstudio.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.TodoListDetailActivity;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

import unnamed.Todo;
import unnamed.TodoCheckListener;
import unnamed.TodoClickListener;

public final class TodoDetailListAdapter extends BaseAdapter {

    /**
     * Serves as the Context for inflating rows.
     */
    public TodoListDetailActivity activity;
    public TodoCheckListener checkListener;
    public TodoClickListener clickListener;
    public ArrayList<Todo> todos;

    public interface OnCheckTodoReadDoneListener {
        void onCheckTodo(int position);
    }

    public interface OnItemClickListener {
        void onClickItem(int position);
    }

    public static final class ViewHolder {
        public TextView titleView, dateView;
        public CheckBox doneCheckBox;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        TodoDetailListAdapter.ViewHolder viewHolder = new TodoDetailListAdapter.ViewHolder();
        View view = convertView;

        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_todo_detail_list, null);
            viewHolder.doneCheckBox = view.findViewById(R.id.cbDone);
            viewHolder.titleView = view.findViewById(R.id.tvTodoTitle);
            viewHolder.dateView = view.findViewById(R.id.tvTodoDate);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TodoDetailListAdapter.ViewHolder) view.getTag();
        }

        final Todo todo = todos.get(position);

        if (todo != null) {
            final String date = todo.date;
            // An empty date clears dateView, so a recycled row does not show the previous item's
            // date.
            if (!TextCheckUtils.isEmpty(date)) {
                // The server date string is converted by DateUtil.changeDateToTimeFromServer
                // before it is shown.
                viewHolder.dateView.setText(DateUtil.changeDateToTimeFromServer(date));
            } else {
                viewHolder.dateView.setText("");
            }
            viewHolder.titleView.setText(todo.title);
            viewHolder.titleView.setSingleLine(true);
            viewHolder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A marquee only scrolls while the view is selected, so setSelected(true) is what
            // starts it.
            viewHolder.titleView.setSelected(true);

            // A recycled row still holds the previous item's listener.
            viewHolder.doneCheckBox.setOnCheckedChangeListener(null);
            if (todo.done) {
                viewHolder.doneCheckBox.setChecked(true);
            } else {
                viewHolder.doneCheckBox.setChecked(false);
            }

            viewHolder.doneCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked && !todo.done) {
                        checkListener.onCheckTodo(position);
                    }
                }
            });

            // Only the title, not the whole row, passes taps to clickListener with this row's
            // position.
            viewHolder.titleView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    clickListener.onClickItem(position);
                }
            });
        }
        return view;
    }
}
