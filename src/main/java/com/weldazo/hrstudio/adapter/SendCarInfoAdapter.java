/*
 * Lists car check records in a ListView and lets each row open a car photo, show an info dialog,
 * or delete the record. Each row shows a status label mapped from the record's result code, the
 * car number, a formatted date and two address lines. The info button appears only when there is
 * contact data, car type and colour, or a memo to show. The static helpers buildContactText,
 * buildCarDescription, isContactComplete and isOutgoingStatus build and gate that dialog text.
 * Deleting goes through carDatabaseHelper and then notifies the listener; this adapter never
 * changes records itself.
 */
package com.weldazo.hrstudio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.dialog.CarImageDialogActivity;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

import unnamed.CarCheckRecord;
import unnamed.CarDatabaseHelper;
import unnamed.ConfirmDialogClickListener;
import unnamed.LabelFormatter;
import unnamed.StringAppender;
import unnamed.TextBuilder;

public final class SendCarInfoAdapter extends BaseAdapter {
    public final CarDatabaseHelper carDatabaseHelper;
    /**
     * Starts empty, so the list shows no rows until a caller fills or replaces it.
     */
    public ArrayList<CarCheckRecord> records = new ArrayList<>();

    /**
     * Called after a delete. The adapter does not remove the row itself, so any refresh of records
     * has to come from the listener side.
     */
    public final OnClickInMyAdapterListener itemClickListener;
    public final Context context;

    public static interface OnClickInMyAdapterListener {
        public void onItemclicked();
    }

    /**
     * The listener is told after a row is deleted.
     */
    public SendCarInfoAdapter(Context context, OnClickInMyAdapterListener itemClickListener) {
        carDatabaseHelper = new CarDatabaseHelper(context);
        this.itemClickListener = itemClickListener;
        this.context = context;
    }

    public final class ViewHolder {
        public TextView statusView, numberView, endDateView, homeNumView;
        public ImageView infoButton, photoView;
        public ImageView deleteButton;
        public CheckBox doneCheckBox;

    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = new ViewHolder();

        final View view;
        // Copied so the info listener can read records at click time using this index.
        final int p = position;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_send_car_info, null);

            viewHolder.statusView = view.findViewById(R.id.tvCarStatus);
            viewHolder.numberView = view.findViewById(R.id.tvCarNum);
            viewHolder.endDateView = view.findViewById(R.id.tvCarEndDate);
            viewHolder.homeNumView = view.findViewById(R.id.tvHomeNum);
            viewHolder.infoButton = view.findViewById(R.id.ivInformation);
            viewHolder.photoView = view.findViewById(R.id.ivPhoto);
            viewHolder.deleteButton = view.findViewById(R.id.btnDelete);
            viewHolder.doneCheckBox = view.findViewById(R.id.cbDone);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        final CarCheckRecord record = records.get(position);
        if (record != null) {
            // `result` and `flag` must be non-null, because equals is called on both.
            String strStatus = record.result;
            final String strNum = record.carNum;

            // Codes R, T, A and D each get their own label, and any other code falls through to
            // the last label.
            viewHolder.statusView.setText(strStatus.equals("R") ? "등록" : (strStatus.equals("T") ? "금지" :
                    strStatus.equals("A") ? "방문" : strStatus.equals("D") ? "기간" : "외부"));
            viewHolder.numberView.setText(strNum);
            viewHolder.endDateView.setText(DateUtil.getDateTimeFormat(record.dateTime));
            viewHolder.homeNumView.setText(record.address1 + "\n" + record.address2);

            // The middle test reduces to an outgoing status with both carType and carColor set,
            // because the complete-contact case is already covered by the first test. For example,
            // status R with incomplete contact and an empty memo hides the button.
            if (isContactComplete(record) || (!isContactComplete(record) && isOutgoingStatus(strStatus) && record.carType != null && record.carColor != null) ||
                    !TextCheckUtils.isEmpty(record.carMemo)) {
                viewHolder.infoButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.infoButton.setVisibility(View.INVISIBLE);
            }

            // The photo icon is shown only when CommonUtil.getWaitingCarBitmap returns a bitmap
            // for this car number.
            Bitmap bitmapCar = CommonUtil.getWaitingCarBitmap(strNum);
            if (bitmapCar == null) {
                viewHolder.photoView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.photoView.setVisibility(View.VISIBLE);
            }

            viewHolder.photoView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Context context = SendCarInfoAdapter.this.context;
                    String carNum = record.carNum;
                    // The bitmap is looked up again at click time, so if it is gone by then the
                    // click does nothing.
                    Bitmap bitmap = CommonUtil.getWaitingCarBitmap(carNum);
                    if (bitmap != null) {
                        final Intent intent = new Intent(context, CarImageDialogActivity.class);
                        // The dialog activity receives only the car number, under CAR_NUM, and not
                        // the bitmap.
                        intent.putExtra("CAR_NUM", carNum);
                        context.startActivity(intent);
                    }
                }
            });
            // The checkbox only mirrors the flag. No listener is attached to it, so toggling it
            // changes nothing in the record.
            if (record.flag.equals("M")) {
                viewHolder.doneCheckBox.setChecked(true);
            } else {
                viewHolder.doneCheckBox.setChecked(false);
            }


            viewHolder.infoButton.setOnClickListener(new OnSingleClickListener() {
                @Override public void onSingleClick(View v) {
                    String message;
                    // Reads the current list entry rather than the captured record, so the dialog
                    // reflects records as they are at the moment of the click.
                    CarCheckRecord record = records.get(p);

                    // Full contact plus an outgoing status with carType and carColor gives both
                    // blocks, separated by a blank line. Car details without full contact give
                    // only the car block. Otherwise the contact text is shown, with the memo
                    // appended if present.
                    if (isContactComplete(record) && record != null && record.carType != null && record.carColor != null && isOutgoingStatus(record.result)) {
                        message = buildContactText(record.address1, record.address2, record.ownerName, record.ownerPhone) + "\n\n" + buildCarDescription(record.carType, record.carColor, record.carMemo);
                    } else if (!isContactComplete(record) && record != null && record.carType != null && record.carColor != null && isOutgoingStatus(record.result)) {
                        message = buildCarDescription(record.carType, record.carColor, record.carMemo);

                    } else {
                        message = buildContactText(record.address1, record.address2, record.ownerName, record.ownerPhone);

                        if (!TextCheckUtils.isEmpty(record.carMemo)) {
                            message = StringAppender.builderOf(message, "\n\n메모 : ").append(record.carMemo).toString();
                        }

                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(message);
                    builder.setPositiveButton("확인", new ConfirmDialogClickListener());


                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    final TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
                    // The message view is fetched after show(), once the dialog's content has been
                    // built, and then enlarged to 20sp.
                    messageText.setTextSize(20.0f);
                }
            });

            viewHolder.deleteButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Uses the record captured when the row was bound, unlike the info button,
                    // which rereads by position.
                    carDatabaseHelper.deleteSendInfo(record.carNum, false);
                    itemClickListener.onItemclicked();
                }
            });
        }
        return view;
    }

    /**
     * Each part is added only when it is non-empty, so with all four arguments empty the result is
     * the empty string. A detail line without an address still gets its suffix. An address with no
     * detail gets the blank-line separator instead.
     */
    public static String buildContactText(String address, String addressDetail, String name, String phoneNumber) {
        String message = "";

        if (!TextCheckUtils.isEmpty(address))
            message = LabelFormatter.concat("주 소 : ", address, "동");

        if(!TextCheckUtils.isEmpty(addressDetail))
            message = TextBuilder.concat(message, addressDetail, "호\n\n");
        else if (!TextCheckUtils.isEmpty(address))
            message = message + "\n\n";

        if (!TextCheckUtils.isEmpty(name)) {
            message = message + "이 름 : " + name + "\n\n";
        }

        if (!TextCheckUtils.isEmpty(phoneNumber)) {
            message = TextBuilder.concat(message, "연락처 : ", phoneNumber);
        }

        return message;
    }

    /**
     * Requires all four fields to be non-empty, and a null record returns false.
     */
    public static boolean isContactComplete(CarCheckRecord record) {
        if (record != null && !TextCheckUtils.isEmpty(record.address1) && !TextCheckUtils.isEmpty(record.address2) && !TextCheckUtils.isEmpty(record.ownerName)
                && !TextCheckUtils.isEmpty(record.ownerPhone)) {
            return true;
        }
        return false;
    }

    /**
     * type must be non-null because replace is called on it. Underscores become spaces, so
     * MID_SIZE reads MID SIZE. The fixed closing text is always appended at the end.
     */
    public static String buildCarDescription(String type, String color, String memo) {
        String result = LabelFormatter.concat("차종 : ", type.replace("_", " "), "\n") +
                "색상 : " + color + "\n";

        if(!TextCheckUtils.isEmpty(memo)){
            result = result + "메모 : " + memo+ "\n";
        }

        result = result + "\n차량 인식 자동 인식된 정보입니다.\n외부 환경과 인식 각도에 따라 인식결과가 다를 수 있습니다.";

        return result;
    }

    // "R", "A", "D" give false; "T", "N" and any other code give true.
    public static boolean isOutgoingStatus(String statusCode) {
        // A null code throws here, since equals is called on it.
        if (statusCode.equals("R") || statusCode.equals("A") || statusCode.equals("D")) {
            return false;
        }
        return true;
    }
}
