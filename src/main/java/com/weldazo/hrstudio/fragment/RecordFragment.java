/*
 * Shows the employee's records as a table that is built in code inside a TableLayout. onCreateView
 * finds the table and calls recordInfoInquiry, which sends a request together with a
 * RecordFragmentCallback built around this fragment. buildRecordTable first parses the response's
 * Data array into RecordItem objects. It then rebuilds the whole table: one header row, then one
 * row and one one-pixel separator for each record. FileDownloadTask runs in the background and
 * saves a named file from the download endpoint into an "MMI" folder on external storage,
 * recording the target in downloadedFile. Back presses send the host activity to the home layout.
 */
package com.weldazo.hrstudio.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.network.Request;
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

import unnamed.AttachFile;
import unnamed.BackPressedCallback;
import unnamed.ErrorLogger;
import unnamed.RecordFragmentCallback;
import unnamed.RecordInfoRequest;
import unnamed.RecordItem;

public class RecordFragment extends Fragment {

    public HrMainActivity activity;
    /**
     * Set by FileDownloadTask on its worker thread before the transfer starts. It stays null until
     * a name passes the folder check.
     */
    public File downloadedFile = null;
    /**
     * Emptied and filled again on every buildRecordTable call.
     */
    public TableLayout tableLayout;
    public BackPressedCallback backPressedCallback;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HrMainActivity) {
            this.activity = (HrMainActivity) context;
        }

        // Same as the push history screen, except that it goes to the layoutHome frame.
        backPressedCallback = new BackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (activity != null) {
                    activity.changeFrame(R.id.layoutHome);
                } else if (getActivity() instanceof HrMainActivity) {
                    ((HrMainActivity) getActivity()).changeFrame(R.id.layoutHome);
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public final void onDestroyView() {
        if (backPressedCallback != null) {
            backPressedCallback.remove();
        }
        super.onDestroyView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_record, container, false);
        tableLayout = (TableLayout) rootView.findViewById(R.id.tableInvoices);
        // Stretching every column lets the five cells of each row share the full table width.
        tableLayout.setStretchAllColumns(true);

        activity = (HrMainActivity) getActivity();

        recordInfoInquiry();

        return rootView;
    }

    private void recordInfoInquiry() {
        // The request is given the host activity both as its context and as its activity.
        Request request = new RecordInfoRequest(getActivity(), getActivity());
        RecordFragmentCallback callback = new RecordFragmentCallback(this);

        // The employee number is appended straight onto the endpoint constant, with no parameter
        // name.
        String url = ServerParams.APP_USER_RECORD_INFO
                + PreferenceUtils.getEmployeeNo();
        request.url = url;
        request.send(callback, 0, true, true);
    }

    /**
     * Works in two passes: it parses all records first and then builds the views. A missing key
     * throws JSONException before removeAllViews is reached, so the exception is logged and the
     * table already on screen is left as it was.
     */
    public static void buildRecordTable(RecordFragment frag, JSONObject jRecordInfo) {
        try {
            RecordItem recordItems[] = null;
            JSONArray jArray = jRecordInfo.getJSONArray("Data");

            recordItems = new RecordItem[jArray.length()];

            ArrayList<AttachFile> fileList = new ArrayList<>();

            // Per record, fileList is cleared first, then each attachment's ServerFileName is
            // wrapped in an AttachFile and added.
            for (int i = 0; i < jArray.length(); i++) {
                fileList.clear();
                JSONObject jObj = jArray.getJSONObject(i);

                String employeeNo = jObj.getString("EmployeeNo");
                int orderIdx = jObj.getInt("OrderIdx");
                String recordContent = jObj.getString("RecordContent");
                String recordNo = jObj.getString("RecordNo");
                String recordIssued = jObj.getString("RecordIssued");
                String regDate = jObj.getString("RegDate");
                JSONArray jAttacheFile = jObj.getJSONArray("AttacheFile");

                if (jAttacheFile != null && jAttacheFile.length() > 0) {
                    for (int j = 0; j < jAttacheFile.length(); j++) {
                        JSONObject jFile = jAttacheFile.getJSONObject(j);

                        int fileIdx = jFile.getInt("FileIdx");
                        String serverFileName = jFile.getString("ServerFileName");
                        String fileName = jFile.getString("FileName");
                        int fileLength = jFile.getInt("FileLength");

                        AttachFile file = new AttachFile(serverFileName);

                        fileList.add(file);
                    }
                }

                RecordItem record = new RecordItem(recordContent, recordNo, recordIssued, regDate, fileList);
                recordItems[i] = record;
            }

            int leftRowMargin = 0;
            int topRowMargin = 0;
            int rightRowMargin = 0;
            int bottomRowMargin = 0;
            int rows = recordItems.length;
            // getDimension returns a value already scaled to pixels, so every cell uses
            // COMPLEX_UNIT_PX and the size is not scaled a second time.
            int textSize = (int) frag.getResources().getDimension(R.dimen.font_size_in_table);

            TableRow row;
            TextView textView1, textView2, textView3, textView4, textView5;
            TableRow.LayoutParams llp;

            frag.tableLayout.removeAllViews();

            // -1 are header cells
            for (int i = -1; i < rows; i++) {
                RecordItem rowCell = null;
                if (i > -1) {
                    rowCell = recordItems[i];
                } else {
                    textView5 = new TextView(frag.getContext());
                    textView5.setText("");
                }

                // Column 1 shows the record content, below a header cell with a slightly darker
                // background.
                textView1 = new TextView(frag.getContext());
                llp = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                textView1.setLayoutParams(llp);
                textView1.setGravity(Gravity.CENTER);
                textView1.setPadding(10, 20, 10, 20);

                if (i == -1) {
                    textView1.setText("실적 제목");
                    textView1.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                } else {
                    textView1.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    textView1.setText(rowCell.recordContent + "");
                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }

                // Column 2 shows recordNo. The header cell fills the width, and data cells fill
                // the row height.
                textView2 = new TextView(frag.getContext());
                textView2.setGravity(Gravity.CENTER);
                textView2.setPadding(10, 20, 10, 20);

                if (i == -1) {
                    llp = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    textView2.setLayoutParams(llp);
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                } else {
                    llp = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.MATCH_PARENT);
                    textView2.setLayoutParams(llp);
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }

                if (i == -1) {
                    textView2.setText("실적 내용");
                    textView2.setBackgroundColor(Color.parseColor("#f7f7f7"));
                } else {
                    textView2.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    textView2.setText(rowCell.recordNo + "");
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }

                // Column 3 shows recordIssued. The layout params set here are replaced just below
                // by MATCH_PARENT in both directions.
                textView3 = new TextView(frag.getContext());
                llp = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);

                textView3.setLayoutParams(llp);
                textView3.setGravity(Gravity.CENTER);
                textView3.setPadding(10, 20, 10, 20);

                if (i == -1) {
                    textView3.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                } else {
                    textView3.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }

                if (i == -1) {
                    textView3.setText("발령/발행처");
                    textView3.setBackgroundColor(Color.parseColor("#f0f0f0"));
                } else {
                    textView3.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    textView3.setText(rowCell.recordIssued);
                }

                // Column 4 shows regDate in black on white.
                textView4 = new TextView(frag.getContext());
                textView4.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                textView4.setGravity(Gravity.CENTER);
                textView4.setPadding(10, 20, 10, 20);
                if (i == -1) {
                    textView4.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    textView4.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                } else {
                    textView4.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    textView4.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                textView4.setGravity(Gravity.CENTER);
                if (i == -1) {
                    textView4.setText("취득년월일");
                    textView4.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                } else {
                    textView4.setBackgroundColor(Color.parseColor("#ffffff"));
                    textView4.setTextColor(Color.parseColor("#000000"));
                    textView4.setText(rowCell.regDate);
                    textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }

                // Column 5 shows the first attachment's server file name, or a placeholder when
                // there is none. With two attachments, only the first name appears.
                textView5 = new TextView(frag.getContext());
                textView5.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                textView5.setGravity(Gravity.CENTER);
                textView5.setPadding(10, 20, 10, 20);
                if (i == -1) {
                    textView5.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    textView5.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                } else {
                    textView5.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    textView5.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                textView5.setGravity(Gravity.CENTER);
                if (i == -1) {
                    textView5.setText("첨부파일");
                    textView5.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                } else {
                    textView5.setBackgroundColor(Color.parseColor("#ffffff"));
                    textView5.setTextColor(Color.parseColor("#000000"));
                    // isEmpty() is checked first, so get(0) is never called on an empty list.
                    if(rowCell.attachFiles.isEmpty() || TextCheckUtils.isEmpty(rowCell.attachFiles.get(0).serverFileName)) {
                        textView5.setText("없음");
                    } else {
                        textView5.setText(rowCell.attachFiles.get(0).serverFileName);
                    }
                    textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }

                row = new TableRow(frag.getContext());
                // The header row gets id 0 and the records get 1..n; with 3 records, the ids are
                // 0, 1, 2 and 3.
                row.setId(i + 1);
                TableLayout.LayoutParams tlp = new TableLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                tlp.setMargins(leftRowMargin, topRowMargin, rightRowMargin,
                        bottomRowMargin);
                row.setPadding(0, 0, 0, 0);
                row.setLayoutParams(tlp);

                row.addView(textView1);
                row.addView(textView2);
                row.addView(textView3);
                row.addView(textView4);
                row.addView(textView5);

                // Only data rows respond to clicks, and the listener receives the fragment.
                if (i > -1) {
                    row.setOnClickListener(new RecordItemClickListener(frag));
                }

                frag.tableLayout.addView(row, tlp);

                // A separator follows each data row but not the header. Its span of 5 makes the
                // single cell cross all five columns, and setHeight(1) is in pixels.
                if (i > -1) {
                    TableRow separatorRow = new TableRow(frag.getContext());
                    TableLayout.LayoutParams tlpSeparatorLay = new TableLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    tlpSeparatorLay.setMargins(0, 0, 0, 0);
                    separatorRow.setLayoutParams(tlpSeparatorLay);

                    TextView separatorLine = new TextView(frag.getContext());
                    TableRow.LayoutParams leparatorLineRay = new TableRow.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    leparatorLineRay.span = 5;
                    separatorLine.setLayoutParams(leparatorLineRay);
                    separatorLine.setBackgroundColor(Color.parseColor("#d9d9d9"));
                    separatorLine.setHeight(1);
                    separatorRow.addView(separatorLine);
                    frag.tableLayout.addView(separatorRow, tlpSeparatorLay);
                }
            }
        } catch (JSONException e) {
            ErrorLogger.e(e);
        }

    }

    /**
     * Takes the file name as strings[0] and uses it both as the local file name and as the suffix
     * of the download URL. Both returns give null, so callers read the saved file through
     * downloadedFile.
     */
    public final class FileDownloadTask extends AsyncTask<String, Integer, File> {

        @Override
        protected File doInBackground(String... strings) {

            String fileName = strings[0];

            String rootPath = Environment.getExternalStorageDirectory().toString();
            File folder = new File(rootPath, "MMI");

            // mkdir creates only the last folder level, and its result is not checked, so a folder
            // that already exists causes no problem.
            folder.mkdir();

            File target = new File(folder, fileName);
            // Names that resolve outside the folder, such as "../x.pdf", end the task before
            // downloadedFile is changed.
            if (!isInsideFolder(folder, target)) {
                return null;
            }

            downloadedFile = target;
            try {
                // This creates an empty file if none exists. If it fails, the stack trace is
                // printed and the download is still attempted.
                downloadedFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            File file = downloadedFile;

            HttpURLConnection con = null;
            InputStream in = null;
            FileOutputStream fos = null;
            try {

                URL url = new URL(ServerParams.APP_USER_FILE_DOWNLOG + fileName);
                con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("GET");
                con.connect();

                in = con.getInputStream();

                fos = new FileOutputStream(file);

                int totLength = con.getContentLength();

                int readLength = 0;
                // The 1 MiB buffer is written out chunk by chunk until read returns -1 at the end
                // of the stream.
                byte[] buffer = new byte[1024 * 1024];

                while ((readLength = in.read(buffer)) > 0) {
                    fos.write(buffer, 0, readLength);
                }

                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream, input and connection are closed here whether the transfer succeeded
                // or threw.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (con != null) {
                    con.disconnect();
                }
            }

            return null;
        }

        /**
         * Compares canonical paths, so "." and ".." parts are resolved first. With the folder at
         * /sdcard/MMI, "a.pdf" becomes /sdcard/MMI/a.pdf and passes. "../MMI2/a.pdf" becomes
         * /sdcard/MMI2/a.pdf and fails, because the prefix includes the trailing separator. If
         * either path cannot be resolved, the method returns false.
         */
        private boolean isInsideFolder(File folder, File file) {
            try {
                String folderPath = folder.getCanonicalPath() + File.separator;
                return file.getCanonicalPath().startsWith(folderPath);
            } catch (IOException e) {
                return false;
            }
        }
    }
}
