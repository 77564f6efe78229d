/*
 * Base adapter for lists that use one row layout. A subclass supplies rows(), which is read again
 * on every call, and fill(), which writes one item into a row view. getView inflates a row only
 * when none is recycled, then always calls fill. So fill must set every view it touches, or values
 * from a reused row remain.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Rows of a list, one row layout each, filled from the row's item.
 */
public abstract class RowListAdapter<T> extends BaseAdapter {
    public final Context context;
    public final int rowLayout;

    protected RowListAdapter(Context context, int rowLayout) {
        this.context = context;
        this.rowLayout = rowLayout;
    }

    /** The items as the adapter holds them now. */
    protected abstract List<T> rows();

    protected abstract void fill(View row, T item);

    @Override
    public final int getCount() {
        return rows().size();
    }

    @Override
    public final Object getItem(int position) {
        return rows().get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position is the id, so ids shift when rows are added or removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(rowLayout, parent, false);
        }
        fill(view, rows().get(position));
        return view;
    }
}
