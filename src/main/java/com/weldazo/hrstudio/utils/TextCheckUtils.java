package com.weldazo.hrstudio.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.protocol.Message;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Text 및 Empty 체크 Utill 클래스입니다.
 * */

public class TextCheckUtils {
    /**
     * ****************************************************************************************************
     * 6~15자리 영문&숫자(특수문자 포함) 비밀번호 생성 Patter을 사용
     ******************************************************************************************************
     */
    public final static Pattern VALID_PASSWOLD_HIGH = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)(?=.*[$@$!%*#?&^-_])[A-Za-z\\d$@$!%*#?&^-_]{6,15}$"); // 비밀번호 판별하기 위해 정규식패턴 사용 - 영문,특수문자,숫자 포함
    /**
     * Letters and digits only, 6 to 15 characters, with at least one of each. 'abc123' matches,
     * while 'abcdef' and 'abc12' do not.
     */
    public final static Pattern VALID_PASSWORD_COMMON = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,15}$"); // 비밀번호 판별하기 위해 정규식패턴 사용 - 영문,숫자 포함

    /**
     * ********************************************************,**************************************************
     * Description    : EditText 내의 String 값이 null 인지 아닌지 체크하는 메서드
     * id                 : 공백확인 결과 (true || false) 리턴
     ******************************************************************************************************
     */
    public static boolean checkEdit(EditText id) {
        // Returns true when the field is blank. getText() is turned into a String first, so a
        // field holding the text 'null' also counts as blank; spaces do not.
        if (id.getText() == null || TextCheckUtils.isEmpty(id.getText().toString())) {
            return true;
        } else
            return false;
    }

    /**
     * ********************************************************,**************************************************
     * Description    : TextView 내의 String 값이 null 인지 아닌지 체크하는 메서드
     * id                 : 공백확인 결과 (true || false) 리턴
     ******************************************************************************************************
     */
    public static boolean checkTextView(TextView id) {
        if (id.getText() == null || TextCheckUtils.isEmpty(id.getText().toString())) {
            return true;
        } else
            return false;
    }

    /**
     * ********************************************************,**************************************************
     * Description    : String 값이 null 인지 아닌지 체크하는 메서드
     * String  a   string 값                     id                 : 공백확인 결과 (true || false) 리턴
     ******************************************************************************************************
     */
    public static boolean isEmpty(CharSequence a) {
        // True for null, zero length, or the String "null". Because String.equals is used, a
        // non-String CharSequence holding "null" is not treated as empty.
        return (a == null || a.length() == 0 || "null".equals(a) || a.equals(""));
    }

    /**
     * ********************************************************,**************************************************
     * Description    : String 값이 null 인지 아닌지 체크하는 메서드
     * String  a   string 값                     id                 : 공백확인 결과 (true || false) 리턴
     ******************************************************************************************************
     */
    public static boolean isManagerContractIdxCheck(CharSequence a) {
        // Like isEmpty, but "0" also counts as no value; "00" or " 0" do not.
        return (a == null || a.length() == 0 || "null".equals(a) || a.equals("") || a.equals("0"));
    }

    /**
     * ********************************************************,**************************************************
     * Description    : 생년월일 String 값이 정확한 지 아닌지 체크하는 메서드
     * String  a   생년월일                     id                 : 유효성확인 결과 (true || false) 리턴
     ******************************************************************************************************
     */
    public static boolean checkBirthday(String text) {
        // The whole string must be six digits in YYMMDD form, with month 01-12 and day 01-31.
        // '990315' passes, while '991301' and '9903150' fail.
        boolean isValid = Pattern.matches("^\\d{2}(0[1-9]|1[012])(0[1-9]|[12][0-9]|3[01])", text);
        return isValid;
    }

    /**
     * ********************************************************,**************************************************
     * Description    : 주민등록번호 String 값이 정확한 지 아닌지 체크하는 메서드
     * String  a   주민등록번호                id                 : 유효성확인 결과 (true || false) 리턴
     ******************************************************************************************************
     */
    public static boolean checkRegistNum(String text) {
        // Seven digits whose first is 1 to 4. '1234567' passes, while '5234567' and '123456' fail.
        boolean isValid = Pattern.matches("^[1-4]\\d{6}", text);
        return isValid;
    }

    /**
     * ********************************************************,**************************************************
     * Description    : 비밀번호 String 값이 정확한 지 아닌지 체크하는 메서드
     * String  a   비밀번호                id                 : 유효성확인 결과 (true || false) 리턴
     ******************************************************************************************************
     */
    public static boolean checkPassword(String text) {
        // Either pattern is enough, so special characters are optional. Both require a letter, a
        // digit and 6 to 15 characters. A null text throws NullPointerException.
        Matcher goodpassword_high = VALID_PASSWOLD_HIGH.matcher(text);
        Matcher goodpassword_common = VALID_PASSWORD_COMMON.matcher(text);

        return goodpassword_high.matches() || goodpassword_common.matches();
    }

    /**
     * 토스트 메세지 호출 후 원하는 메세지 출력
     *
     * @param context
     * @param text
     */
    public static void showToastShort(Activity activity, Context context, String text) {

        // Without an activity the toast is shown on the calling thread, which must have a Looper.
        // With an activity it runs on the UI thread, immediately if already there.
        if (activity == null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 토스트 메세지 호출 후 원하는 메세지 출력
     *
     * @param context
     * @param text
     */
    public static void showToastLong(Activity activity, Context context, String text) {

        if (activity == null) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        } else {
            // A null context is dropped only on this branch; with a null activity it is still
            // passed to makeText.
            if (context == null)
                return;
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * 에러 다이얼로그 호출
     *
     * @param activity
     * @param errmessage
     */
    //에러 다이얼로그 호출
    public static void showErrorDialog(final Activity activity, final String errmessage) {

        if (activity == null) {
            return;
        } else {
            // The dialog is built inside runOnUiThread so callers on worker threads can use this
            // method.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(errmessage);
                    builder.setPositiveButton("닫기", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // The second button opens the chat link through ACTION_VIEW and then closes the
                    // dialog. The link is the same in every copy of this builder.
                    builder.setNegativeButton("문의하기", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent
                                    = new Intent("android.intent.action.VIEW",
                                    Uri.parse("http://pf.kakao.com/_example/chat"));

                            activity.startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        }
    }

    /**
     * 에러 다이얼로그 호출
     *
     * @param activity
     * @param errmessage
     */
    //에러 다이얼로그 호출
    public static void showErrorDialog(String tag, final Activity activity, final String errmessage) {

        // The event goes to Sentry at INFO level before any dialog code runs, and an empty tag is
        // written as '-'. For example, tag "Login" and message "timeout" give "Tag = Login +++
        // ErrorMessage = timeout".
        SentryEvent event = new SentryEvent();
        Message message = new Message();
        if (TextCheckUtils.isEmpty(tag))
            message.setFormatted("Tag = " + "-" + " +++ ErrorMessage = " + errmessage);
        else
            message.setFormatted("Tag = " + tag + " +++ ErrorMessage = " + errmessage);

        event.setLevel(SentryLevel.INFO);
        event.setMessage(message);
        Sentry.getCurrentHub().captureEvent(event);


        if (activity == null) {
            return;
        } else {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(errmessage);
                    builder.setPositiveButton("닫기", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("문의하기", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent
                                    = new Intent("android.intent.action.VIEW",
                                    Uri.parse("http://pf.kakao.com/_example/chat"));

                            activity.startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        }
    }
}
