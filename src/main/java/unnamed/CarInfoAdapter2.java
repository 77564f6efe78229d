/*
 * List adapter that turns each CarInfo3 entry into a row with a status label, number, end date,
 * two counters, a photo icon and an info icon. Rows are recycled through a ViewHolder kept in the
 * view's tag, so lookups happen once per inflated row. Tapping the info icon opens a dialog whose
 * text comes from the static builders, chosen by which owner and vehicle fields are filled.
 * Tapping the photo icon starts the image screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.dialog.CarImageDialogActivity;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

public final class CarInfoAdapter2 extends BaseAdapter {
    public final Context context;
    /**
     * getCount, getItem and getView all read this list directly by position, so a change to it
     * shows up on the next call to any of them.
     */
    public ArrayList<CarInfo3> items = new ArrayList<>();

    /**
     * Holds the seven child views of one row so a recycled row skips findViewById.
     */
    public final class ViewHolder {
        public TextView tvCarStatus;
        public TextView tvCarNum;
        public TextView tvCarEndDate;
        public TextView tvRepeatCnt;
        public TextView tvFlagCnt;
        public ImageView ivPhoto;
        public ImageView ivInformation;
    }

    public CarInfoAdapter2(Context context) {
        this.context = context;
        // the helper instance is not kept
        new CarDatabaseHelper(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no row is free for reuse. The row is inflated and its views are looked
        // up once, and later calls read them back from the tag.
        if(view == null){
            viewHolder = new ViewHolder();

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_send_done_car_info, null);
            viewHolder.tvCarStatus = view.findViewById(R.id.tvCarStatus);
            viewHolder.tvCarNum = view.findViewById(R.id.tvCarNum);
            viewHolder.tvCarEndDate = view.findViewById(R.id.tvCarEndDate);
            viewHolder.ivInformation = view.findViewById(R.id.ivInformation);
            viewHolder.ivPhoto = view.findViewById(R.id.ivPhoto);
            viewHolder.tvRepeatCnt = view.findViewById(R.id.tvRepeatCnt);
            viewHolder.tvFlagCnt = view.findViewById(R.id.tvFlagCnt);

            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        final CarInfo3 info = items.get(i);

        // A null entry skips all binding, so the row keeps whatever it last showed.
        if (info!= null) {
            String carStatus = info.status;
            // Any code not listed below keeps this default label, so both "N" and an unknown code
            // such as "X" show the same text.
            String sName = "외부";

            if(carStatus.equals("R")){
                sName = "등록";
            }else if(carStatus.equals("T")){
                sName = "금지";
            }else if(carStatus.equals("A")){
                sName = "방문";
            }else if(carStatus.equals("D")){
                sName = "기간";
            }else if(carStatus.equals("N")){
                sName = "외부";
            }

            viewHolder.tvCarStatus.setText(sName);
            viewHolder.tvCarNum.setText(info.carNum);
            viewHolder.tvCarEndDate.setText(DateUtil.getDateTimeFormat(info.endDate));

            // String concatenation turns each count into text, so setText does not read the number
            // as a resource id.
            viewHolder.tvRepeatCnt.setText(info.repeatCnt+"");
            viewHolder.tvFlagCnt.setText(info.flagCnt+"");

            // INVISIBLE keeps the icon's space in the layout, so rows stay aligned whether or not
            // they have a photo.
            if(!TextCheckUtils.isEmpty(info.fileName)){
                viewHolder.ivPhoto.setVisibility(View.VISIBLE);
            }else{
                viewHolder.ivPhoto.setVisibility(View.INVISIBLE);
            }

            //if information button must show
            if(hasCompleteInfo(info) ||
                    (!hasCompleteInfo(info) && isSpecialStatus(carStatus) &&
                            info.carType != null && info.carColor != null))
            {
                // The icon shows when all four owner fields are filled, or when the status passes
                // isSpecialStatus and both vehicle fields are non-null. For example, status "T"
                // with a type and colour but no phone number still shows it.
                viewHolder.ivInformation.setVisibility(View.VISIBLE);
            }else{
                viewHolder.ivInformation.setVisibility(View.INVISIBLE);
            }
            // The listeners are set again on every bind, so a recycled row captures the current
            // entry and not the one it showed before.
            viewHolder.ivInformation.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    //show dialog
                    String sPhoneNum = info.phoneNum;
                    String sName = info.name;
                    // The dong and ho values are swapped into these two locals. Because
                    // buildContactText takes the address argument first, info.dong gets the first
                    // suffix and info.ho the second.
                    String sDong = info.ho;
                    String sAddress = info.dong;
                    String s = info.status;
                    String sMemo = info.memo;
                    String carColor = info.carColor;
                    String carType = info.carType;

                    // There are three cases. A complete owner with vehicle data and a special
                    // status shows both blocks. Vehicle data with a special status but an
                    // incomplete owner shows only the vehicle block. Anything else shows the owner
                    // block.
                    String msg;

                    if(hasCompleteInfo(info) &&
                            carType != null && carColor != null && isSpecialStatus(s))
                    {
                        //use car info + owner info
                        msg = buildContactText(sAddress, sDong, sName, sPhoneNum) + "\n\n" +
                                buildVehicleText(carType, carColor, sMemo);
                    }else if(carType != null && carColor != null && isSpecialStatus(s)){
                        //use car info
                        msg = buildVehicleText(carType, carColor, sMemo);
                    }else{
                        //use owner info
                        msg = buildContactText(sAddress, sDong, sName, sPhoneNum);
                        // The memo is added by hand only here, because buildVehicleText already
                        // adds it in the other two cases.
                        if(!TextCheckUtils.isEmpty(sMemo)){
                            msg += "\n\n" + "메모 : " + sMemo;
                        }
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(msg);
                    builder.setPositiveButton("확인", new ConfirmClickListener());
                    AlertDialog dialog = builder.create();
                    dialog.show();

                    // The message view is looked up after show(), once the dialog's content has
                    // been built, so the larger text size applies to the shown message.
                    TextView textView = (TextView)dialog.findViewById(android.R.id.message);
                    textView.setTextSize(20);
                }
            });
            viewHolder.ivPhoto.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    //open the car image screen
                    String fileName = info.fileName;

                    // Nothing starts when the entry has no file name, matching the icon being
                    // hidden in that case.
                    if(!TextCheckUtils.isEmpty(fileName)){
                        Intent intent = new Intent(context, CarImageDialogActivity.class);
                        intent.putExtra("IDX", info.idx);
                        intent.putExtra("FILE_NAME", fileName);
                        context.startActivity(intent);
                    }
                }
            });
        }

        return view;
    }

    /**
     * True only when all four owner fields are non-empty; one empty field is enough to make it
     * false.
     */
    public static boolean hasCompleteInfo(CarInfo3 info){
        return !(TextCheckUtils.isEmpty(info.dong) ||
                TextCheckUtils.isEmpty(info.ho) ||
                TextCheckUtils.isEmpty(info.name) ||
                TextCheckUtils.isEmpty(info.phoneNum));
    }

    /**
     * True for "T" and for any code other than "R", "A" and "D". For example "N" gives true and
     * "D" gives false.
     */
    public static boolean isSpecialStatus(String status){
        if (status.equals("T")) {
            return true;
        }
        return !(status.equals("R") || status.equals("A") || status.equals("D"));
    }

    /**
     * Underscores in the type become spaces, so "SUV_LARGE" prints as "SUV LARGE". The memo line
     * appears only when the memo is non-empty, and two fixed notice lines always end the text.
     * Callers check that type and colour are non-null before calling.
     */
    public static String buildVehicleText(String carType, String carColor, String memo){
        String text = "차종 : " + carType.replace("_", " ") + "\n";
        text += "색상 : " + carColor + "\n";
        if(!TextCheckUtils.isEmpty(memo)){
            text += "메모 : " + memo + "\n";
        }

        text += "\n차량 인식 자동 인식된 정보입니다.\n";
        text += "외부 환경과 인식 각도에 따라 인식결과가 다를 수 있습니다.";
        return text;
    }

    /**
     * Each part is optional. With address "101" and dong "202" the first line is the address
     * label, then 101 and its suffix, then 202 and its suffix, followed by a blank line. With only
     * an address, the blank line is still added so the name starts on a new paragraph.
     */
    public static String buildContactText(String sAddress, String sDong, String sName, String sPhoneNum){
        String s = "";

        if(!TextCheckUtils.isEmpty(sAddress)){
            s += "주 소 : " + sAddress + "동";
        }

        if(!TextCheckUtils.isEmpty(sDong)){
            s += sDong + "호" + "\n\n";
        }else if(!TextCheckUtils.isEmpty(sAddress)){
            s += "\n\n";
        }

        if(!TextCheckUtils.isEmpty(sName)){
            s += "이 름 : " + sName + "\n\n";
        }

        if(!TextCheckUtils.isEmpty(sPhoneNum)){
            s += "연락처 : " + sPhoneNum;
        }

        return s;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids change when items are inserted or removed.
        return i;
    }
}
