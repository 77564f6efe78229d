/*
 * A list adapter that renders car entries from its items list into rows, reusing row views through
 * a holder stored in the view tag. Each row shows a status label derived from the car flag, the
 * plate number, an expiry date for some flags, and a building and room line that is masked with
 * asterisks when application-level flags are set. An info icon opens a dialog with the address,
 * owner name and contact. In the dialog each part is masked by its own application flag, but only
 * for cars whose flag is not "A".
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

public final class CarInfoAdapter extends BaseAdapter {
    public ArrayList<CarInfo2> items = new ArrayList<>();
    public final Context context;

    public final class ViewHolder {
        public TextView statusText;
        public TextView carNumText;
        public TextView endDateText;
        public TextView homeNumText;
        public ImageView infoIcon;
    }

    public CarInfoAdapter(Context context) {
        this.context = context;
    }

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
        // Row ids are list positions, so an item's id changes whenever the list order changes.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_car_info_list, null);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.tvCarStatus);
            viewHolder.carNumText = (TextView) convertView.findViewById(R.id.tvCarNum);
            viewHolder.endDateText = (TextView) convertView.findViewById(R.id.tvCarEndDate);
            viewHolder.homeNumText = (TextView) convertView.findViewById(R.id.tvHomeNum);
            viewHolder.infoIcon = (ImageView) convertView.findViewById(R.id.ivInformation);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CarInfo2 carInfo = this.items.get(position);
        // A null entry returns the view without rebinding, so a recycled row keeps the previous
        // item's content.
        if (carInfo != null) {
            TextView statusView = viewHolder.statusText;
            String status = carInfo.carFlag;
            String roomNumber = carInfo.address2;
            String buildingNumber = carInfo.address1;
            // Flags R and D map to the same label, T and A each get their own label, and any other
            // value falls through to the last label.
            statusView.setText(status.equals("R") ? "등록" : status.equals("T") ? "금지" : status.equals("A") ? "방문" : status.equals("D") ? "등록" : "외부");
            viewHolder.carNumText.setText(carInfo.carNo);
            // Only D and A show an expiry date. Other flags set the view to GONE, so the row takes
            // no space for it.
            if (status.equals("D") || status.equals("A")) {
                viewHolder.endDateText.setText(carInfo.carExpireDate);
                viewHolder.endDateText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.endDateText.setVisibility(View.GONE);
            }
            // Both flags are read from the application on every bind. Unlike the dialog, the row
            // masking ignores the car's flag.
            boolean isNotifyEnabled = ((BaseApplication) this.context.getApplicationContext()).notifyEnabled;
            boolean isVibrateEnabled = ((BaseApplication) this.context.getApplicationContext()).vibrateEnabled;
            // Starting from a line break puts the room part on a second line. Example: building
            // "101" and room "202" with neither flag set give "101동\n202호". The notify flag gives
            // "***동\n202호", and an empty building gives "\n202호".
            String carDong = "\n";
            if (isNotifyEnabled) {
                if (!TextCheckUtils.isEmpty(buildingNumber)) {
                    carDong = "***동\n";
                }
            } else if (!TextCheckUtils.isEmpty(buildingNumber)) {
                carDong = NameFormatter.concat(buildingNumber, "동\n");
            }
            if (isVibrateEnabled) {
                if (!TextCheckUtils.isEmpty(roomNumber)) {
                    carDong = carDong.concat("***호");
                }
            } else if (!TextCheckUtils.isEmpty(roomNumber)) {
                carDong = TextBuilder.concat(carDong, roomNumber, "호");
            }
            viewHolder.homeNumText.setText(carDong);
            // The icon becomes INVISIBLE, keeping its layout space, only when all four fields are
            // empty. Any one non-empty field shows it.
            if (TextCheckUtils.isEmpty(buildingNumber) && TextCheckUtils.isEmpty(roomNumber) && TextCheckUtils.isEmpty(carInfo.ownerName) && TextCheckUtils.isEmpty(carInfo.ownerPhone)) {
                viewHolder.infoIcon.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.infoIcon.setVisibility(View.VISIBLE);
            }
            // A new listener is set on every bind and captures this position's carInfo, so a
            // recycled row opens the current item's details.
            viewHolder.infoIcon.setOnClickListener(new OnSingleClickListener() {
                @Override
                public final void onSingleClick(View view) {
                    String building = carInfo.address1;
                    String room = carInfo.address2;
                    String name = carInfo.ownerName;
                    String contact = carInfo.ownerPhone;
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(CarInfoAdapter.this.context);
                    String carStatus = carInfo.carFlag;
                    String message;
                    // Details are masked for non-visitor cars when the matching application flag is set
                    if (!carStatus.equals("A") && ((BaseApplication) CarInfoAdapter.this.context.getApplicationContext()).notifyEnabled) {
                        // An empty building leaves the address prefix out entirely, even when
                        // masking applies.
                        message = TextCheckUtils.isEmpty(building) ? "" : "주 소 : ***동";
                    } else {
                        message = TextCheckUtils.isEmpty(building) ? "" : LabelFormatter.concat("주 소 : ", building, "동");
                    }
                    // Room masking follows the vibrateEnabled flag, independently of the building
                    // flag.
                    if (!carStatus.equals("A") && ((BaseApplication) CarInfoAdapter.this.context.getApplicationContext()).vibrateEnabled) {
                        if (!TextCheckUtils.isEmpty(room)) {
                            message = message.concat("***호\n\n");
                        }
                    } else if (!TextCheckUtils.isEmpty(room)) {
                        message = TextBuilder.concat(message, room, "호\n\n");
                    }
                    // Without a room, the blank line that normally follows the room is added here,
                    // so the name still starts after a blank line.
                    if (TextCheckUtils.isEmpty(room) && !TextCheckUtils.isEmpty(building)) {
                        message = message + "\n\n";
                    }
                    // Name masking follows soundEnabled and contact masking follows
                    // locationEnabled. The contact, as the last part, gets no trailing line break.
                    if (!carStatus.equals("A") && ((BaseApplication) CarInfoAdapter.this.context.getApplicationContext()).soundEnabled) {
                        if (!TextCheckUtils.isEmpty(name)) {
                            message = message.concat("이 름 : ***\n\n");
                        }
                    } else if (!TextCheckUtils.isEmpty(name)) {
                        message = message + "이 름 : " + name + "\n\n";
                    }
                    if (!carStatus.equals("A") && ((BaseApplication) CarInfoAdapter.this.context.getApplicationContext()).locationEnabled) {
                        if (!TextCheckUtils.isEmpty(contact)) {
                            message = message.concat("연락처 : *** - **** - ****");
                        }
                    } else if (!TextCheckUtils.isEmpty(contact)) {
                        message = TextBuilder.concat(message, "연락처 : ", contact);
                    }
                    builder.setMessage(message);
                    builder.setPositiveButton("확인", new DismissClickListener3());
                    androidx.appcompat.app.AlertDialog dialog = builder.create();
                    // show() comes before the text size change because the dialog's message view
                    // is only created once the dialog is shown.
                    dialog.show();
                    ((TextView) dialog.findViewById(android.R.id.message)).setTextSize(20.0f);
                }
            });
        }
        return convertView;
    }
}
