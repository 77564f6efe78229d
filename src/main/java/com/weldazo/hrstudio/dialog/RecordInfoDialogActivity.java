/*
 * Fetches an employee's records from the server, shows them in a dialog-styled activity, and
 * downloads attachments into the public Downloads folder. onCreate binds the views, starts with
 * the no-data view showing, and sends a request built from the stored employee number.
 * showRecordInfo parses a JSON reply into RecordItem objects and then inflates one row per record,
 * wiring ten attachment slots per row to click listeners. AttachFileTask fetches one server file
 * with the stored user token on a background thread, writing to a temporary file first. logout
 * clears the stored login state, preferences, local database and application session, then opens
 * LoginActivity.
 */
package com.weldazo.hrstudio.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppCleaner;
import unnamed.AttachFile;
import unnamed.CarDatabaseHelper;
import unnamed.DialogCloseListener;
import unnamed.ErrorLogger;
import unnamed.LoginStateStore;
import unnamed.ProgressHideRunnable;
import unnamed.ProgressShowRunnable;
import unnamed.RecordInfoCallback;
import unnamed.RecordInfoRequest;
import unnamed.RecordItem;

public class RecordInfoDialogActivity extends BaseActivity {

    public static final int DEFAULT_CODE                            = 0;

    /**
     * Created in onCreate. The failure paths of AttachFileTask dismiss it if it is showing.
     */
    public AppCleaner                       progressDialog          = null;

    /**
     * showRecordInfo appends one inflated row per record here without clearing the container
     * first, so a second call adds its rows after the existing ones.
     */
    public LinearLayout layoutContainer;

    /**
     * noDataView and scrollView are toggled as a pair, so exactly one of them is visible after
     * onCreate or showRecordInfo.
     */
    public TextView noDataView;
    public ScrollView scrollView;

    public ImageView closeButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this call comes ahead
        // of both super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_user_record_info);

        CarDatabaseHelper helper = new CarDatabaseHelper(this);

        layoutContainer = findViewById(R.id.linearLayout);

        noDataView = findViewById(R.id.tvNoData);
        scrollView = findViewById(R.id.scrollView);
        closeButton = findViewById(R.id.ivClose);

        // The empty state is the default. Only a successful parse with at least one record
        // switches to the scroll view.
        noDataView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);

        closeButton.setOnClickListener(new DialogCloseListener(this, 2));

        progressDialog = new AppCleaner();

        Request request = new RecordInfoRequest(this, this);
        RecordInfoCallback callback = new RecordInfoCallback(this);
        // The employee number is concatenated directly after APP_USER_RECORD_INFO with no
        // separator. For example, employee number 1234 makes the URL end in ...1234.
        String url = ServerParams.APP_USER_RECORD_INFO + PreferenceUtils.getEmployeeNo();
        request.url = url;
        request.send(callback, 0, true, true);
    }

    /**
     * Builds the full RecordItem list before touching any view. A JSONException from a missing key
     * or wrong type therefore stops the method before any row is added, leaving the views as they
     * were. It inflates and changes views, so it has to run on the UI thread.
     */
    public static void showRecordInfo(RecordInfoDialogActivity recordInfoDialogActivity, JSONObject recordInfo) {
        int recordItemCount = 0;
        try {
            JSONArray dataArray;
            dataArray = recordInfo.getJSONArray("Data");

            // The capacity is sized to the number of entries, since each entry becomes exactly one
            // RecordItem.
            ArrayList<RecordItem> recordItems = new ArrayList<RecordItem>(dataArray.length());

            String employeeNo;
            int orderIdx;

            String recordContent;
            String recordNo;
            String recordIssued;
            String regDate;

            for (int i = 0; i < dataArray.length(); i++) {
                ArrayList<AttachFile> attachFiles = new ArrayList<AttachFile>();

                JSONObject dataObject = dataArray.getJSONObject(i);

                // Every key read here is required: getString and getInt throw JSONException when a
                // key is absent, and one bad entry ends the parse for all records.
                employeeNo = dataObject.getString("EmployeeNo");
                orderIdx = dataObject.getInt("OrderIdx");

                recordContent = dataObject.getString("RecordContent");
                recordNo = dataObject.getString("RecordNo");
                recordIssued = dataObject.getString("RecordIssued");
                regDate = dataObject.getString("RegDate");

                // getJSONArray throws when AttacheFile is absent, so each record must carry the
                // array even when it has no files. An empty array leaves attachFiles empty.
                JSONArray fileArray = dataObject.getJSONArray("AttacheFile");
                if (fileArray != null && fileArray.length() > 0) {
                    attachFiles.clear();
                    // Each attachment entry must contain all four keys, because a missing one
                    // throws. Only ServerFileName is passed into the AttachFile.
                    for (int j = 0; j < fileArray.length(); j++) {
                        JSONObject fileObject = fileArray.getJSONObject(j);
                        int fileIdx = fileObject.getInt("FileIdx");
                        String serverFileName = fileObject.getString("ServerFileName");
                        String fileName = fileObject.getString("FileName");
                        int fileLength = fileObject.getInt("FileLength");

                        AttachFile attachFile = new AttachFile(serverFileName);
                        attachFiles.add(attachFile);
                    }
                }

                RecordItem recordItem = new RecordItem(recordContent, recordNo, recordIssued, regDate, attachFiles);
                recordItems.add(recordItem);
            }

            recordItemCount = recordItems.size();

            View mainLayout;

            mainLayout = recordInfoDialogActivity.noDataView;
            // An empty Data array gives a count of 0, which keeps the no-data view showing and the
            // scroll view hidden.
            if(recordItemCount <= 0) {
                mainLayout.setVisibility(View.VISIBLE);
                recordInfoDialogActivity.scrollView.setVisibility(View.GONE);
            } else {
                mainLayout.setVisibility(View.GONE);
                recordInfoDialogActivity.scrollView.setVisibility(View.VISIBLE);

                LayoutInflater inflater = (LayoutInflater) recordInfoDialogActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                for(int i=0; i<recordItems.size(); i++) {
                    // Passing the container as parent with attachToRoot false gives the row its
                    // layout parameters from layoutContainer; addView then attaches it. The cast
                    // requires the root of layout_record_info to be a CoordinatorLayout.
                    View v = (CoordinatorLayout) inflater.inflate(R.layout.layout_record_info, recordInfoDialogActivity.layoutContainer, false);
                    recordInfoDialogActivity.layoutContainer.addView(v);

                    RecordItem recordItem = recordItems.get(i);

                    TextView tvRecordTitleValue = v.findViewById(R.id.tvRecordTitleValue);
                    TextView tvRecordContentValue = v.findViewById(R.id.tvRecordContentValue);
                    TextView tvRecordIssuedValue = v.findViewById(R.id.tvRecordIssuedValue);
                    TextView tvRecordRegDateValue = v.findViewById(R.id.tvRegDateValue);

                    TextView tvRecordAttachFileName1 = v.findViewById(R.id.tvRecordAttachFileName1);
                    TextView tvRecordAttachFileName2 = v.findViewById(R.id.tvRecordAttachFileName2);
                    TextView tvRecordAttachFileName3 = v.findViewById(R.id.tvRecordAttachFileName3);
                    TextView tvRecordAttachFileName4 = v.findViewById(R.id.tvRecordAttachFileName4);
                    TextView tvRecordAttachFileName5 = v.findViewById(R.id.tvRecordAttachFileName5);
                    TextView tvRecordAttachFileName6 = v.findViewById(R.id.tvRecordAttachFileName6);
                    TextView tvRecordAttachFileName7 = v.findViewById(R.id.tvRecordAttachFileName7);
                    TextView tvRecordAttachFileName8 = v.findViewById(R.id.tvRecordAttachFileName8);
                    TextView tvRecordAttachFileName9 = v.findViewById(R.id.tvRecordAttachFileName9);
                    TextView tvRecordAttachFileName10 = v.findViewById(R.id.tvRecordAttachFileName10);

                    // Go by the field read on the right, not the local name. recordContent fills
                    // the title view, recordNo fills the content view, recordIssued fills the
                    // issued view, and regDate fills the date view.
                    String recordContent2 = recordItem.recordContent;
                    String recordIssued2 = recordItem.recordNo;
                    String recordNo2 = recordItem.recordIssued;
                    String regDate2 = recordItem.regDate;
                    ArrayList<AttachFile> attachFiles = recordItem.attachFiles;

                    tvRecordTitleValue.setText(recordContent2);
                    tvRecordContentValue.setText(recordIssued2);
                    tvRecordIssuedValue.setText(recordNo2);
                    tvRecordRegDateValue.setText(regDate2);

                    // Slot 1 is always visible and shows either the first file name or the 파일 없음
                    // placeholder. Slots 2 to 10 start hidden and are shown only as files fill
                    // them.
                    tvRecordAttachFileName1.setVisibility(View.VISIBLE);
                    tvRecordAttachFileName2.setVisibility(View.GONE);
                    tvRecordAttachFileName3.setVisibility(View.GONE);
                    tvRecordAttachFileName4.setVisibility(View.GONE);
                    tvRecordAttachFileName5.setVisibility(View.GONE);
                    tvRecordAttachFileName6.setVisibility(View.GONE);
                    tvRecordAttachFileName7.setVisibility(View.GONE);
                    tvRecordAttachFileName8.setVisibility(View.GONE);
                    tvRecordAttachFileName9.setVisibility(View.GONE);
                    tvRecordAttachFileName10.setVisibility(View.GONE);

                    if(attachFiles.size() > 0) {
                        for (int j=0; j<attachFiles.size(); j++) {
                            AttachFile attachFile = attachFiles.get(j);

                            // Files map to slots by list index. With 3 attachments, slots 1 to 3
                            // are shown and 4 to 10 stay hidden. Files past the tenth match no
                            // case and are not displayed.
                            switch (j) {
                                case 0:
                                    // Single-line mode with MARQUEE ellipsizing scrolls long
                                    // names. Android runs a marquee only while the view is
                                    // selected, which is why setSelected(true) follows.
                                    tvRecordAttachFileName1.setSingleLine(true);
                                    tvRecordAttachFileName1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                    tvRecordAttachFileName1.setSelected(true);
                                    tvRecordAttachFileName1.setText(attachFile.serverFileName);
                                    break;
                                case 1:
                                    tvRecordAttachFileName2.setVisibility(View.VISIBLE);
                                    tvRecordAttachFileName2.setSingleLine(true);
                                    tvRecordAttachFileName2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                    tvRecordAttachFileName2.setSelected(true);
                                    tvRecordAttachFileName2.setText(attachFile.serverFileName);
                                    break;
                                case 2:
                                    tvRecordAttachFileName3.setVisibility(View.VISIBLE);
                                    tvRecordAttachFileName3.setSingleLine(true);
                                    tvRecordAttachFileName3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                    tvRecordAttachFileName3.setSelected(true);
                                    tvRecordAttachFileName3.setText(attachFile.serverFileName);
                                    break;
                                case 3:
                                    tvRecordAttachFileName4.setVisibility(View.VISIBLE);
                                    tvRecordAttachFileName4.setSingleLine(true);
                                    tvRecordAttachFileName4.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                    tvRecordAttachFileName4.setSelected(true);
                                    tvRecordAttachFileName4.setText(attachFile.serverFileName);
                                    break;
                                case 4:
                                    tvRecordAttachFileName5.setVisibility(View.VISIBLE);
                                    tvRecordAttachFileName5.setSingleLine(true);
                                    tvRecordAttachFileName5.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                    tvRecordAttachFileName5.setSelected(true);
                                    tvRecordAttachFileName5.setText(attachFile.serverFileName);
                                    break;
                                case 5:
                                    tvRecordAttachFileName6.setVisibility(View.VISIBLE);
                                    tvRecordAttachFileName6.setSingleLine(true);
                                    tvRecordAttachFileName6.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                    tvRecordAttachFileName6.setSelected(true);
                                    tvRecordAttachFileName6.setText(attachFile.serverFileName);
                                    break;
                                case 6:
                                    tvRecordAttachFileName7.setVisibility(View.VISIBLE);
                                    tvRecordAttachFileName7.setSingleLine(true);
                                    tvRecordAttachFileName7.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                    tvRecordAttachFileName7.setSelected(true);
                                    tvRecordAttachFileName7.setText(attachFile.serverFileName);
                                    break;
                                case 7:
                                    tvRecordAttachFileName8.setVisibility(View.VISIBLE);
                                    tvRecordAttachFileName8.setSingleLine(true);
                                    tvRecordAttachFileName8.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                    tvRecordAttachFileName8.setSelected(true);
                                    tvRecordAttachFileName8.setText(attachFile.serverFileName);
                                    break;
                                case 8:
                                    tvRecordAttachFileName9.setVisibility(View.VISIBLE);
                                    tvRecordAttachFileName9.setSingleLine(true);
                                    tvRecordAttachFileName9.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                    tvRecordAttachFileName9.setSelected(true);
                                    tvRecordAttachFileName9.setText(attachFile.serverFileName);
                                    break;
                                case 9:
                                    tvRecordAttachFileName10.setVisibility(View.VISIBLE);
                                    tvRecordAttachFileName10.setSingleLine(true);
                                    tvRecordAttachFileName10.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                    tvRecordAttachFileName10.setSelected(true);
                                    tvRecordAttachFileName10.setText(attachFile.serverFileName);
                                    break;
                            }
                        }
                    } else {
                        tvRecordAttachFileName1.setText("파일 없음");
                    }

                    // The same marquee setup is applied to all four text values, so long values
                    // scroll instead of wrapping.
                    tvRecordTitleValue.setSingleLine(true);
                    tvRecordTitleValue.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    tvRecordTitleValue.setSelected(true);

                    tvRecordContentValue.setSingleLine(true);
                    tvRecordContentValue.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    tvRecordContentValue.setSelected(true);

                    tvRecordIssuedValue.setSingleLine(true);
                    tvRecordIssuedValue.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    tvRecordIssuedValue.setSelected(true);

                    tvRecordRegDateValue.setSingleLine(true);
                    tvRecordRegDateValue.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    tvRecordRegDateValue.setSelected(true);

                    // Every slot gets a listener holding the whole RecordItem. This includes
                    // hidden slots, and slot 1 when it only shows the placeholder.
                    tvRecordAttachFileName1.setOnClickListener(new RecordInfoAttachFile1ClickListener(recordInfoDialogActivity, recordItem));
                    tvRecordAttachFileName2.setOnClickListener(new RecordInfoAttachFile2ClickListener(recordInfoDialogActivity, recordItem));
                    tvRecordAttachFileName3.setOnClickListener(new RecordInfoAttachFile3ClickListener(recordInfoDialogActivity, recordItem));
                    tvRecordAttachFileName4.setOnClickListener(new RecordInfoAttachFile4ClickListener(recordInfoDialogActivity, recordItem));
                    tvRecordAttachFileName5.setOnClickListener(new RecordInfoAttachFile5ClickListener(recordInfoDialogActivity, recordItem));
                    tvRecordAttachFileName6.setOnClickListener(new RecordInfoAttachFile6ClickListener(recordInfoDialogActivity, recordItem));
                    tvRecordAttachFileName7.setOnClickListener(new RecordInfoAttachFile7ClickListener(recordInfoDialogActivity, recordItem));
                    tvRecordAttachFileName8.setOnClickListener(new RecordInfoAttachFile8ClickListener(recordInfoDialogActivity, recordItem));
                    tvRecordAttachFileName9.setOnClickListener(new RecordInfoAttachFile9ClickListener(recordInfoDialogActivity, recordItem));
                    tvRecordAttachFileName10.setOnClickListener(new RecordInfoAttachFile10ClickListener(recordInfoDialogActivity, recordItem));
                }
            }
        } catch (JSONException e) {
            // A JSON error is only logged. Because parsing ends before any view is touched, the
            // dialog keeps the state it had.
            ErrorLogger.e(e);
        }
    }

    /**
     * Compares canonical paths, which resolve ".." segments and symbolic links. A name such as
     * ../x that leaves the base directory therefore fails. Appending the separator stops a sibling
     * with the same prefix from matching: a base ending in Download would otherwise accept
     * Download2/x. The base directory itself does not count as inside, and an IOException while
     * resolving a path yields false.
     */
    private static boolean isInsideDirectory(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Takes the server file name as params[0] and uses it both as the local file name under
     * Downloads and as the suffix of the download URL. Every return path yields null, so the
     * result carries no status; success shows only through the hide-progress runnable and the file
     * on disk.
     */
    public final class AttachFileTask extends AsyncTask<String, Integer, String> {
        @Override
        public final String doInBackground(String... params) {
            String sTotalFileName = params[0];
            String sServerFileName = sTotalFileName;

            File SDCardRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            String localPath = SDCardRoot.getPath();

            File file = new File(localPath, sTotalFileName);
            // Bytes are written to a .part sibling, and the final name is replaced only after the
            // stream has been fully read. A download that fails partway therefore leaves any
            // existing file with that name untouched.
            File tmp = new File(localPath, sTotalFileName + ".part");
            // This check runs before anything is created or fetched. A name that resolves outside
            // Downloads ends the task with null.
            if (!isInsideDirectory(SDCardRoot, file)) {
                return null;
            }
            try {
                // A failure here is only printed. FileOutputStream below creates the file itself,
                // or throws FileNotFoundException if it cannot.
                tmp.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The task body runs on a background thread, so the progress runnable is posted to the
            // UI thread.
            runOnUiThread(new ProgressShowRunnable(RecordInfoDialogActivity.this, 1));

            HttpURLConnection conn = null;
            InputStream in = null;
            FileOutputStream out = null;
            try {
                sServerFileName = ServerParams.APP_USER_FILE_DOWNLOG + sServerFileName;

                URL url = new URL(sServerFileName);
                conn = (HttpURLConnection) url.openConnection();
                // The stored user token goes in a TokenID request header on every download.
                conn.setRequestProperty("TokenID", PreferenceUtils.getUserToken());
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.connect();
                // For an error status, HttpURLConnection's getInputStream throws an IOException,
                // or a FileNotFoundException for a missing resource. The catches below handle
                // both.
                int responseCode = conn.getResponseCode();

                String contentType = conn.getContentType();

                in = conn.getInputStream();
                out = new FileOutputStream(tmp);
                int totalLen = conn.getContentLength();
                int len = 0;
                // The file is read in 1 MiB chunks (1024 * 1024 = 1,048,576 bytes). read returns
                // -1 at end of stream, which ends the loop.
                int dataLen = 1024 * 1024;
                byte[] buf = new byte[dataLen];

                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                // The stream is closed before the rename so that every byte has been flushed to
                // tmp. Closing it again in finally has no effect on an already closed stream.
                out.close();

                // Any existing file with the target name is deleted first so the renamed .part
                // file can take its place.
                if (file.exists()) {
                    file.delete();
                }
                tmp.renameTo(file);

                // The progress view is hidden through a runnable only on the success path. The
                // failure paths dismiss progressDialog directly instead.
                runOnUiThread(new ProgressHideRunnable(RecordInfoDialogActivity.this, 1));
            } catch (MalformedURLException me) {
                if(progressDialog != null) {
                    //프로그래스 다이얼로그가 실행중이면 해당 다이얼로그를 종료한다.
                    if(progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // Each failure path logs and returns null, and the finally block still runs before
                // the method exits.
                ErrorLogger.e(me);
                return null;
            } catch (FileNotFoundException fe) {
                if(progressDialog != null) {
                    //프로그래스 다이얼로그가 실행중이면 해당 다이얼로그를 종료한다.
                    if(progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                ErrorLogger.e(fe);
                return null;
            } catch (IOException ioe) {
                if(progressDialog != null) {
                    //프로그래스 다이얼로그가 실행중이면 해당 다이얼로그를 종료한다.
                    if(progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                ErrorLogger.e(ioe);
                return null;
            } finally {
                // Cleanup runs on every path: both streams are closed, the connection is released
                // and any leftover .part file is removed. After a successful rename tmp no longer
                // exists, so only the temp file of a failed download is deleted.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        ErrorLogger.e(e);
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        ErrorLogger.e(e);
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
                if (tmp.exists()) {
                    tmp.delete();
                }
            }
            return null;
        }
    }

    /**
     * Tears down the signed-in state in a fixed order. It shows a toast, stops WorkService if
     * CommonUtil reports it running, and resets the stored login state and preference values. It
     * then clears the local database and the application session, opens LoginActivity and finishes
     * this dialog.
     */
    public static void logout(RecordInfoDialogActivity recordInfoDialogActivity) {
        CarDatabaseHelper helper = new CarDatabaseHelper(recordInfoDialogActivity);

        String message = "다시 로그인 해 주세요.";
        TextCheckUtils.showToastShort(recordInfoDialogActivity, recordInfoDialogActivity, message);

        if(CommonUtil.isServiceRunningCheck(recordInfoDialogActivity)) {
            Intent intent = new Intent(recordInfoDialogActivity, WorkService.class);
            recordInfoDialogActivity.stopService(intent);
        }
        LoginStateStore.saveLoginState("", "0", "", false, false);
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        // The two preference values are set to empty strings first, and then the whole preference
        // store is cleared for this context.
        PreferenceUtils.clear(recordInfoDialogActivity);
        helper.clearAll();
        ((BaseApplication) recordInfoDialogActivity.getApplicationContext()).clearSession();

        recordInfoDialogActivity.startActivity(new Intent(recordInfoDialogActivity, LoginActivity.class));
        recordInfoDialogActivity.finish();
    }
}
