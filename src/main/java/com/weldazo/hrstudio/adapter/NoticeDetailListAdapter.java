/*
 * Binds a list of Notice objects to ListView rows that show a title and a writer. The caller sets
 * the public activity and notices fields before the adapter is used. getView inflates a row once,
 * keeps its two TextViews in a ViewHolder stored as the row's tag, and reads that holder back on
 * recycled rows instead of looking the views up again.
 */
package com.weldazo.hrstudio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.NoticeListDetailActivity;

import java.util.ArrayList;

import unnamed.Notice;

public final class NoticeDetailListAdapter extends BaseAdapter {

    /**
     * Serves only as the Context for inflating rows, so it must be set before the first getView
     * call.
     */
    public NoticeListDetailActivity activity;
    public ArrayList<Notice> notices;
    public interface OnCheckTodoReadDoneListener{
        void onCheckTodo(int position);
    }


    public final class ViewHolder {
        public TextView titleView;
        public TextView writerView;
    }


    @Override
    public int getCount() {
        // notices must be non-null here, because the list view calls this before any row is built.
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        NoticeDetailListAdapter.ViewHolder viewHolder = new NoticeDetailListAdapter.ViewHolder();
        View view = convertView;


        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_notice_detail_list, null);
            viewHolder.titleView = view.findViewById(R.id.tvNoticeTitle);
            viewHolder.writerView = view.findViewById(R.id.tvNoticeWriter);
            view.setTag(viewHolder);


        } else {
            viewHolder = (NoticeDetailListAdapter.ViewHolder) view.getTag();
        }


        final Notice notice = notices.get(position);

        if (notice != null) {
            viewHolder.titleView.setText(notice.title);
            viewHolder.writerView.setText(notice.writer);
        }


        return view;
    }
}
