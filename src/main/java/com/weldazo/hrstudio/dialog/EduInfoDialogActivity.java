/*
 * Requests a user's education records from the server and renders them as a scrollable list of
 * inflated rows, each with ten attachment name slots. onCreate starts in the no-data state and
 * sends a request whose URL ends with the stored employee number. showEduList takes a JSON
 * response, turns its Data array into EduInfo objects and, if there are any, swaps the empty-state
 * text for the scroll view and adds one row per record. logout wipes stored login state, the local
 * database and the session, then opens the login screen. AttachFileTask downloads a named file
 * into the public Downloads directory off the main thread, showing progress on the UI thread.
 */
package com.weldazo.hrstudio.dialog;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils.TruncateAt;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppCleaner;
import unnamed.CarDatabaseHelper;
import unnamed.DialogCloseListener;
import unnamed.ProgressHideRunnable;
import unnamed.EduInfoCallback;
import unnamed.AttachFile;
import unnamed.EduInfo;
import unnamed.ActivityRequest3;
import unnamed.LoginStateStore;
import unnamed.ErrorLogger;
import unnamed.ProgressShowRunnable;

/**
 * 교육 정보
 */

public class EduInfoDialogActivity extends BaseActivity {
	/**
	 * Value 0, passed as the second argument of send in onCreate.
	 */
	public static final int ROLE_NONE = 0x00;
	/**
	 * Parent that showEduList appends one inflated row per record to; nothing here removes earlier
	 * rows, so each call adds rows after any already present.
	 */
	public LinearLayout listContainer;
	public ImageView closeButton;
	/**
	 * Checked and dismissed by AttachFileTask when a download fails.
	 */
	public AppCleaner progressDialog;
	/**
	 * noDataView and scrollView are toggled together so that only one of them is visible at a
	 * time.
	 */
	public TextView noDataView;
	public ScrollView scrollView;
	
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because window features cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_edu_info);
        
        progressDialog = new AppCleaner();
        CarDatabaseHelper dbHelper = new CarDatabaseHelper(EduInfoDialogActivity.this);

        listContainer = (LinearLayout)findViewById(R.id.linearLayout);
        noDataView = (TextView) findViewById(R.id.tvNoData);
        scrollView = (ScrollView)findViewById(R.id.scrollView);


        closeButton = (ImageView)findViewById(R.id.ivClose);
		
		// Start in the empty state; only a response with at least one record makes the list
		// visible.
		noDataView.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.GONE);
		closeButton.setOnClickListener(new DialogCloseListener(this, 1));
		
		Request activityRequest = new ActivityRequest3(this, this);
		EduInfoCallback listCallback = new EduInfoCallback(this);

		// The server path and the employee number are joined directly, with no separator added
		// here, and the URL is set before send is called.
		activityRequest.url = ServerParams.APP_USER_EDU_INFO + PreferenceUtils.getEmployeeNo();
		activityRequest.send(listCallback, ROLE_NONE, true, true);
	}


	/**
	 * Sends the user back to login. It shows a toast and stops WorkService if CommonUtil reports
	 * it running. It then resets the saved login state and preference values and clears the local
	 * database and application session. Last, it starts LoginActivity and finishes this activity.
	 */
	public static void logout(EduInfoDialogActivity activity) {
		CarDatabaseHelper dbHelper = new CarDatabaseHelper(activity);
		TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");
		
		if (CommonUtil.isServiceRunningCheck(activity)) {
			activity.stopService(new Intent(activity, WorkService.class));
		}
		
		LoginStateStore.saveLoginState("", "0", "", false, false);
		PreferenceUtils.setContractIdx("");
		PreferenceUtils.setPermitCode("");
		PreferenceUtils.clear(activity);
		dbHelper.clearAll();
		((BaseApplication)activity.getApplicationContext()).clearSession();
		
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
	}
	
	/**
	 * 교육 정보 응답
	 * @param json 응답데이터
	 */
	public static void showEduList(EduInfoDialogActivity activity, JSONObject json) {
		int infoSize = 0;
		View child = null;
		List<EduInfo> infoList = null;
		try {
			JSONObject infoJo = null;
			JSONArray jrr = json.getJSONArray("Data");
			infoList = new ArrayList<EduInfo>(jrr.length());
			ArrayList<AttachFile> fileList = new ArrayList<AttachFile>();
			EduInfo eduInfo = null;
			AttachFile attachFile = null;
			JSONArray fileArray = null;
			
			for(int objectIndex = 0; objectIndex < jrr.length(); objectIndex++) {
				// A new list for each record, so no two records get the same list instance from
				// this loop.
				fileList = new ArrayList<AttachFile>();
				infoJo = jrr.getJSONObject(objectIndex);
				
				// getString and getInt throw when a key is absent, so every one of these fields is
				// required in every record.
				String employeeNo     = infoJo.getString("EmployeeNo"); 
				int orderIndex        = infoJo.getInt("OrderIdx"); 
				int eduLevle          = infoJo.getInt("EduLevel");
				String eduTitle       = infoJo.getString("EduTitle");
				String eduDept        = infoJo.getString("EduDept");
				String eduFinished    = infoJo.getString("EduFinished");
				String eduStartDate   = infoJo.getString("EduStartDate");
				String eduEndDate     = infoJo.getString("EduEndDate");
				// AttacheFile is required and must be an array; an empty array leaves this record
				// with an empty file list.
				fileArray = infoJo.getJSONArray("AttacheFile");
				
				if(null != fileArray && fileArray.length() > 0) {
					fileList.clear();
					for(int fileIndex = 0; fileIndex < fileArray.length(); fileIndex++) {
						JSONObject fileJo = fileArray.getJSONObject(fileIndex);
						
						int fileIdx         = fileJo.getInt("FileIdx");
						String serverName   = fileJo.getString("ServerFileName");
						String fileName     = fileJo.getString("FileName");
						int fileLength      = fileJo.getInt("FileLength");
						// Only ServerFileName is kept in the AttachFile; that value is the text
						// later shown in the row's attachment slot.
						attachFile = new AttachFile(serverName);
						fileList.add(attachFile);
					}                        
				}

				eduInfo = new EduInfo(eduTitle, eduDept, eduFinished, eduStartDate, eduEndDate, fileList);
				infoList.add(eduInfo);
			}
			
			infoSize = infoList.size();
		}
		catch(JSONException e) {
			ErrorLogger.e(e);
			return;
		}

		// An empty Data array, e.g. {"Data":[]}, gives infoSize 0 and ends here with the no-data
		// text shown.
		if(infoSize<=0) {
			activity.scrollView.setVisibility(View.GONE);
			activity.noDataView.setVisibility(View.VISIBLE);
			return;
		}

		activity.scrollView.setVisibility(View.VISIBLE);
		activity.noDataView.setVisibility(View.GONE);
						
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
		
		for (int i = 0; i < infoList.size(); i++) {
			// The cast requires the layout root to be a CoordinatorLayout. Inflating with the
			// container as parent and attachToRoot false gives the row the container's layout
			// params, and addView then attaches it exactly once.
			child = (CoordinatorLayout) inflater.inflate(R.layout.layout_edu_info, activity.listContainer, false);
			activity.listContainer.addView(child);
				
			EduInfo data = infoList.get(i);
			
			TextView tvEduTitleValue         = (TextView) child.findViewById(R.id.tvEduTitleValue);
			TextView tvEduDeptValue          = (TextView) child.findViewById(R.id.tvEduDeptValue);
			TextView tvEduFinishedValue      = (TextView) child.findViewById(R.id.tvEduFinishedValue);
			TextView tvEduEnterDate          = (TextView) child.findViewById(R.id.tvEduEnterDate);
			TextView tvEduEndDate            = (TextView) child.findViewById(R.id.tvEduEndDate);
			TextView tvRecordAttachFileName1 = (TextView) child.findViewById(R.id.tvRecordAttachFileName1);
			TextView tvRecordAttachFileName2 = (TextView) child.findViewById(R.id.tvRecordAttachFileName2);
			TextView tvRecordAttachFileName3 = (TextView) child.findViewById(R.id.tvRecordAttachFileName3);
			TextView tvRecordAttachFileName4 = (TextView) child.findViewById(R.id.tvRecordAttachFileName4);
			TextView tvRecordAttachFileName5 = (TextView) child.findViewById(R.id.tvRecordAttachFileName5);
			TextView tvRecordAttachFileName6 = (TextView) child.findViewById(R.id.tvRecordAttachFileName6);
			TextView tvRecordAttachFileName7 = (TextView) child.findViewById(R.id.tvRecordAttachFileName7);
			TextView tvRecordAttachFileName8 = (TextView) child.findViewById(R.id.tvRecordAttachFileName8);
			TextView tvRecordAttachFileName9 = (TextView) child.findViewById(R.id.tvRecordAttachFileName9);
			TextView tvRecordAttachFileName10 = (TextView) child.findViewById(R.id.tvRecordAttachFileName10);
			
			String tempEduTitle              = data.eduTitle;
			String tempEduDept               = data.eduDept;
			String tempEduFinished           = data.eduFinished; 
			String tempEduEnterDate          = data.eduStartDate;
			String tempEduEndDate            = data.eduEndDate;
			List<AttachFile>  tempFilelist   = data.attachFiles;
			
			tvEduTitleValue.setText(tempEduTitle);
			tvEduDeptValue.setText(tempEduDept);
			tvEduFinishedValue.setText(tempEduFinished);		
			tvEduEnterDate.setText(tempEduEnterDate);
			tvEduEndDate.setText(tempEduEndDate);
			// Single line, marquee ellipsizing and the selected state work together to scroll long
			// values sideways; a marquee only runs while its view is selected.
			tvEduTitleValue.setSingleLine(true);
			tvEduTitleValue.setEllipsize(TruncateAt.MARQUEE);
			tvEduTitleValue.setSelected(true);
			tvEduDeptValue.setSingleLine(true);
			tvEduDeptValue.setEllipsize(TruncateAt.MARQUEE);
			tvEduDeptValue.setSelected(true);
			tvEduFinishedValue.setSingleLine(true);
			tvEduFinishedValue.setEllipsize(TruncateAt.MARQUEE);
			tvEduFinishedValue.setSelected(true);
			tvEduEnterDate.setSingleLine(true);
			tvEduEnterDate.setEllipsize(TruncateAt.MARQUEE);
			tvEduEnterDate.setSelected(true);
			tvEduEndDate.setSingleLine(true);
			tvEduEndDate.setEllipsize(TruncateAt.MARQUEE);
			tvEduEndDate.setSelected(true);
			
			// Slot 1 is always visible, showing either the first file name or the no-file text;
			// slots 2 to 10 start hidden and each is revealed by one attachment.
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

			
			
			if(null != tempFilelist && tempFilelist.size() > 0) {
				AttachFile tempAttachFile = null;
				for(int index = 0; index < tempFilelist.size(); index++) {
					tempAttachFile = tempFilelist.get(index);
					
					// Index n fills slot n+1. With 3 attachments, slots 1 to 3 show names and 4 to
					// 10 stay hidden; an attachment past the tenth matches no case and is not
					// shown.
					switch(index) {
						// Slot 1 was already made visible above, so only its text and marquee are
						// set here.
						case 0: 
							tvRecordAttachFileName1.setSingleLine(true);
							tvRecordAttachFileName1.setEllipsize(TruncateAt.MARQUEE);
							tvRecordAttachFileName1.setSelected(true);
							tvRecordAttachFileName1.setText(tempAttachFile.serverFileName);
							break;
						case 1:
							tvRecordAttachFileName2.setVisibility(View.VISIBLE);
							tvRecordAttachFileName2.setSingleLine(true);
							tvRecordAttachFileName2.setEllipsize(TruncateAt.MARQUEE);
							tvRecordAttachFileName2.setSelected(true);
							tvRecordAttachFileName2.setText(tempAttachFile.serverFileName);
							break;
						case 2:
							tvRecordAttachFileName3.setVisibility(View.VISIBLE);
							tvRecordAttachFileName3.setSingleLine(true);
							tvRecordAttachFileName3.setEllipsize(TruncateAt.MARQUEE);
							tvRecordAttachFileName3.setSelected(true);
							tvRecordAttachFileName3.setText(tempAttachFile.serverFileName);
							break;
						case 3:
							tvRecordAttachFileName4.setVisibility(View.VISIBLE);
							tvRecordAttachFileName4.setSingleLine(true);
							tvRecordAttachFileName4.setEllipsize(TruncateAt.MARQUEE);
							tvRecordAttachFileName4.setSelected(true);
							tvRecordAttachFileName4.setText(tempAttachFile.serverFileName);
							break;
						case 4:
							tvRecordAttachFileName5.setVisibility(View.VISIBLE);
							tvRecordAttachFileName5.setSingleLine(true);
							tvRecordAttachFileName5.setEllipsize(TruncateAt.MARQUEE);
							tvRecordAttachFileName5.setSelected(true);
							tvRecordAttachFileName5.setText(tempAttachFile.serverFileName);
							break;
						case 5:
							tvRecordAttachFileName6.setVisibility(View.VISIBLE);
							tvRecordAttachFileName6.setSingleLine(true);
							tvRecordAttachFileName6.setEllipsize(TruncateAt.MARQUEE);
							tvRecordAttachFileName6.setSelected(true);
							tvRecordAttachFileName6.setText(tempAttachFile.serverFileName);
							break;
						case 6:
							tvRecordAttachFileName7.setVisibility(View.VISIBLE);
							tvRecordAttachFileName7.setSingleLine(true);
							tvRecordAttachFileName7.setEllipsize(TruncateAt.MARQUEE);
							tvRecordAttachFileName7.setSelected(true);
							tvRecordAttachFileName7.setText(tempAttachFile.serverFileName);
							break;
						case 7:
							tvRecordAttachFileName8.setVisibility(View.VISIBLE);
							tvRecordAttachFileName8.setSingleLine(true);
							tvRecordAttachFileName8.setEllipsize(TruncateAt.MARQUEE);
							tvRecordAttachFileName8.setSelected(true);
							tvRecordAttachFileName8.setText(tempAttachFile.serverFileName);
							break;
						case 8:
							tvRecordAttachFileName9.setVisibility(View.VISIBLE);
							tvRecordAttachFileName9.setSingleLine(true);
							tvRecordAttachFileName9.setEllipsize(TruncateAt.MARQUEE);
							tvRecordAttachFileName9.setSelected(true);
							tvRecordAttachFileName9.setText(tempAttachFile.serverFileName);
							break;
						case 9:
							tvRecordAttachFileName10.setVisibility(View.VISIBLE);
							tvRecordAttachFileName10.setSingleLine(true);
							tvRecordAttachFileName10.setEllipsize(TruncateAt.MARQUEE);
							tvRecordAttachFileName10.setSelected(true);
							tvRecordAttachFileName10.setText(tempAttachFile.serverFileName);
							break;
					}
				}

			} else {
				//첨부파일이 없음.
				tvRecordAttachFileName1.setText("파일 없음");
			}
			
			// Each of the ten slots gets its own listener, built from the activity and the whole
			// EduInfo record, including slots that stay hidden.
			tvRecordAttachFileName1.setOnClickListener(new EduInfoAttachFile1ClickListener(activity, data));
			tvRecordAttachFileName2.setOnClickListener(new EduInfoAttachFile2ClickListener(activity, data));
			tvRecordAttachFileName3.setOnClickListener(new EduInfoAttachFile3ClickListener(activity, data));
			tvRecordAttachFileName4.setOnClickListener(new EduInfoAttachFile4ClickListener(activity, data));
			tvRecordAttachFileName5.setOnClickListener(new EduInfoAttachFile5ClickListener(activity, data));
			tvRecordAttachFileName6.setOnClickListener(new EduInfoAttachFile6ClickListener(activity, data));
			tvRecordAttachFileName7.setOnClickListener(new EduInfoAttachClickListener(activity, data));
			tvRecordAttachFileName8.setOnClickListener(new EduInfoAttachFile8ClickListener(activity, data));
			tvRecordAttachFileName9.setOnClickListener(new EduInfoAttachFile9ClickListener(activity, data));
			tvRecordAttachFileName10.setOnClickListener(new EduInfoAttachFile10ClickListener(activity, data));
		}
	}
	
	/**
	 * Canonical paths resolve ".." segments and symbolic links, so a name such as "../x" that
	 * leads out of dir is rejected. The separator is appended before startsWith so that a sibling
	 * like /a/bc does not count as inside /a/b. An IOException while resolving counts as outside.
	 */
	private static boolean isInsideDirectory(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			String target = file.getCanonicalPath();
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * Downloads the file named by params[0], which must be present. The body is written to a
	 * ".part" file and renamed to the final name only after it has been read in full. The result
	 * is null in every case.
	 */
	public final class AttachFileTask extends AsyncTask<String, String, String> {
		@Override
		public final String doInBackground(String... params) {
			String fileName = params[0];
	        
			String extstorage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
	        File file = new File(extstorage, fileName);
	        File tmp = new File(extstorage, fileName + ".part");
	        // This check runs before any file is created, so a name that resolves outside
	        // Downloads writes nothing.
	        if(!isInsideDirectory(new File(extstorage), file)) {
	            return null;
	        }
	         
	        try {
	            // A failure here is only printed; FileOutputStream below creates the file itself
	            // if it does not exist.
	            tmp.createNewFile();
	        } catch (IOException e1) {
	            e1.printStackTrace();
	        }
	 
	        // doInBackground runs on a worker thread, so progress changes are posted to the UI
	        // thread.
	        runOnUiThread(new ProgressShowRunnable(EduInfoDialogActivity.this, 0));
	        
	        try {
	        	// The file name is appended to the server path as is.
	        	String fileUrl = ServerParams.APP_USER_FILE_DOWNLOG + fileName;
	 
	            URL url = new URL(fileUrl);
	 
	            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
	            try {
	            // The user's token is sent in a TokenID request header.
	            urlConnection.setRequestProperty("TokenID", PreferenceUtils.getUserToken());
	            urlConnection.setRequestMethod("GET");
	            urlConnection.setDoInput(true);
	            urlConnection.connect();
	             
	            int serverCode = urlConnection.getResponseCode();
	            String resMessage = urlConnection.getContentType();
	              
	            // For an error status, getInputStream throws an IOException, so control goes to
	            // the catch blocks after the finally below has run.
	            InputStream is = urlConnection.getInputStream();
	            try {
	            FileOutputStream fos = new FileOutputStream(tmp);
	            try {
	            
	            
	            int length = urlConnection.getContentLength();
	            int read = -1;
	            // Copies in 1 MiB (1,048,576-byte) chunks until read reports end of stream.
	            byte[] buffer = new byte[1024 * 1024];
	            while((read = is.read(buffer)) > 0) {
	                fos.write(buffer, 0, read);
	            }
	            } finally {
	                // The nested finally blocks close the output before the input, even when a
	                // write fails.
	                fos.close();
	            }
	            } finally {
	                is.close();
	            }
	            // An existing file with the same name is deleted first, since renameTo can fail
	            // when the target exists; a new download replaces the old one.
	            if(file.exists()) {
	                file.delete();
	            }
	            tmp.renameTo(file);
	            
	            // Progress is hidden here only on success; on failure the catch blocks dismiss
	            // progressDialog instead.
	            runOnUiThread(new ProgressHideRunnable(EduInfoDialogActivity.this, 0));
	            } finally {
	                // Runs on every path. After a successful rename nothing remains at the temp
	                // path, and after a failure this removes the partial download.
	                urlConnection.disconnect();
	                tmp.delete();
	            }
	  
	        } catch (MalformedURLException e) {
				// Each failure dismisses the dialog if it is showing, logs the exception and falls
				// through to return null.
				if (null != progressDialog && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
	        	ErrorLogger.e(e);
	        } catch (FileNotFoundException e) {
				if (null != progressDialog && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
	        	ErrorLogger.e(e);
	        } catch (IOException e) {
				if (null != progressDialog && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
	            ErrorLogger.e(e);
	        }
	        
	        return null;
		}
	}
}
