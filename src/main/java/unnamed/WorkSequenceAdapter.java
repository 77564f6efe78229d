/*
 * List adapter with one row per work sequence item in the dialog activity. Each row shows a label
 * for the item's type code, its name and its location. Recycled rows reuse a ViewHolder kept in
 * the view's tag. items and activity must both be set before the list asks for views, because
 * getCount and getView read them without checks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.dialog.WorkSequenceDialogActivity;

import java.util.ArrayList;

public final class WorkSequenceAdapter extends BaseAdapter {
   public ArrayList<WorkSequenceItem> items;
   public WorkSequenceDialogActivity activity;

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.items.get(position);
   }

   @Override
   public final long getItemId(int position) {
      // The position serves as the id, so ids shift when items are inserted or removed.
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      // A fresh holder is made on each call, but it is replaced by the tagged one when a view is
      // recycled.
      WorkSequenceAdapter.ViewHolder viewHolder = new WorkSequenceAdapter.ViewHolder();
      if (convertView == null) {
         // Inflated with a null parent, so the row is not attached and its XML layout params are
         // not resolved against the list.
         convertView = LayoutInflater.from(this.activity).inflate(R.layout.layout_work_sequence_info, null);
         viewHolder.typeView = convertView.findViewById(R.id.tvType);
         viewHolder.nameView = convertView.findViewById(R.id.tvTackingName);
         viewHolder.locationView = convertView.findViewById(R.id.tvTackingLocation);
         // The tag lets a recycled view skip the three findViewById calls.
         convertView.setTag(viewHolder);
      } else {
         viewHolder = (WorkSequenceAdapter.ViewHolder)convertView.getTag();
      }

      String type = this.items.get(position).type;
      // This default label is kept for any code other than W, B, N, G or D, including null.
      String typeLabel = "알수없음";

      // Written as "W".equals(type), so a null type does not throw.
      if ("W".equals(type)) {
         typeLabel = "와이파이";
      } else if ("B".equals(type)) {
         typeLabel = "블루투스";
      } else if ("N".equals(type)) {
         typeLabel = "NFC";
      } else if ("G".equals(type)) {
         typeLabel = "GPS";
      } else if ("D".equals(type)) {
         typeLabel = "직접 등록";
      }

      viewHolder.typeView.setText(typeLabel);
      viewHolder.nameView.setText(this.items.get(position).name);
      viewHolder.locationView.setText(this.items.get(position).location);
      return convertView;
   }

   public final class ViewHolder {
      public TextView typeView;
      public TextView nameView;
      public TextView locationView;
   }
}
