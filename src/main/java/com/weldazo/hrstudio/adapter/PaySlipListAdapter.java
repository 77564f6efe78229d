/*
 * Shows PaySlip entries as ListView rows with six text fields each. The caller sets context and
 * payslips before use. getView inflates a row once, keeps its views in a ViewHolder stored as the
 * row's tag, and on recycled rows reads the holder back instead of calling findViewById again. The
 * pay type code is mapped to one of three fixed labels, and any other code gives an empty label.
 */
package com.weldazo.hrstudio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.utils.CommonUtil;

import java.util.ArrayList;

import unnamed.PaySlip;

public final class PaySlipListAdapter extends BaseAdapter{
    public Context context;
    /**
     * Must be non-null once the adapter is attached, since getCount reads its size directly.
     */
    public ArrayList<PaySlip> payslips;
    public interface OnCheckTodoReadDoneListener{
        void onCheckTodo(int position);
    }


    public final class ViewHolder {
        public TextView contractNameView, titleView, typeView, beingView, dayView, paymentView;

    }

    @Override
    public int getCount() {
        return payslips.size();
    }

    @Override
    public Object getItem(int position) {
        return payslips.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = new ViewHolder();
        View view = convertView;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_payslip_list_horizon, null);
            
            viewHolder.contractNameView = view.findViewById(R.id.tvContractName);
            viewHolder.titleView = view.findViewById(R.id.tvPayslipTitle);
            viewHolder.typeView = view.findViewById(R.id.tvPayslipType);
            viewHolder.beingView = view.findViewById(R.id.tvPayslipBeing);
            viewHolder.dayView = view.findViewById(R.id.tvPayslipDay);
            viewHolder.paymentView = view.findViewById(R.id.tvPayment);

            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        PaySlip payslip = payslips.get(position);
        // A null entry skips all setText calls, so a recycled row keeps whatever the previous item
        // put there.
        if (payslip != null) {
            viewHolder.contractNameView.setText(payslip.contractName);
            viewHolder.titleView.setText(payslip.title);
            viewHolder.beingView.setText(payslip.belong);
            viewHolder.dayView.setText(payslip.day);
            // amount goes through CommonUtil.wonCheckComma instead of being shown raw.
            viewHolder.paymentView.setText(CommonUtil.wonCheckComma(payslip.amount));

                // 급여 유형 코드에 따라 표시.
            String strType = payslip.type;
            // The literal is on the left, so a null type does not throw. Any code other than E, O
            // or C, including null, clears typeView.
            if("E".equals(strType)){
                viewHolder.typeView.setText("근로소득");
            }else if("O".equals(strType)){
                viewHolder.typeView.setText("일용직");
            }else if("C".equals(strType)){
                viewHolder.typeView.setText("사업소득");
            }else{
                viewHolder.typeView.setText("");
            }

        }
        return view;
    }
}
