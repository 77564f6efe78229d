/*
 * Checks a 13-digit resident registration number once its second input part reaches 7 characters.
 * It joins that part to the first input and compares the final digit with a weighted checksum of
 * the other twelve. A mismatch shows an alert; a valid number or any other length gives no
 * feedback.
 */
package com.weldazo.hrstudio.activity;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

import com.weldazo.hrstudio.utils.TextCheckUtils;

public final class ResidentNumberWatcher implements TextWatcher {

    public final TempUserRegistActivity activity;

    public ResidentNumberWatcher(TempUserRegistActivity tempUserRegistActivity) {
        super();
        this.activity = tempUserRegistActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        if(s != null){
            // The check runs only at exactly 7 characters, so deleting back below 7 or pasting
            // more skips it.
            if(s.length() == 7){

                if(!TextCheckUtils.isEmpty(activity.binding.residentNumberFirstInput.getText().toString())){
                    String number = activity.binding.residentNumberFirstInput.getText().toString() + s.toString();

                    // The first part must supply exactly 6 characters for the joined number to
                    // reach 13.
                    if(number.length() == 13){

                        // Weighted checksum of the first 12 digits, checked against the last digit
                        int [] weight = { 2, 3, 4, 5, 6, 7, 8, 9, 2, 3, 4, 5 } ;

                        String buf = number.trim();
                        int total = 0 ;
                        for (int i = 0 ; i < 12 ; i++) {
                            // Each of the first 12 characters must be a digit, or parseInt throws
                            // NumberFormatException here.
                            total += (Integer.parseInt(buf.substring(i, i + 1)) * weight[i]);
                        }

                        // Example: digits 123456789012 give a weighted total of 272, and 272 % 11
                        // is 8, so 11 - 8 = 3 and the last digit must be 3; the % 10 turns results
                        // of 10 and 11 into 0 and 1.
                        int temp = 11 - (total % 11);
                        temp = temp % 10 ;

                        if (temp != Integer.parseInt(buf.substring(buf.length() - 1)) ) {
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                            builder.setMessage("입력하신 주민등록 번호에 오류가 있습니다.\n입력하신 번호가 맞는지 확인 해주세요.");
                            DialogInterface.OnClickListener listener = new InvalidNumberDialogListener();
                            builder.setPositiveButton("확인", listener);
                            androidx.appcompat.app.AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    }
                }
            }
        }
    }
}
