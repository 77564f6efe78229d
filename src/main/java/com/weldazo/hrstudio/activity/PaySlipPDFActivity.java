/*
 * Builds an on-screen pay statement from server JSON and can export it as a one-page PDF. onCreate
 * checks that the inflated layout holds every view it needs, wires the close, share and save
 * buttons, and starts LogoDownloadTask with the DATE extra. The task's background step saves the
 * logo into the public Downloads folder and decodes it; its main-thread step shows the logo and
 * only then sends the pay-slip detail request for that date. loadPaySlip turns one response object
 * into an ItemBundle, stores it in payslip and calls renderPaySlip, which rebuilds the four
 * tables. savePdf draws the scroll view's content into a bitmap and writes it as a JPEG page into
 * a PDF, returning an empty string while payslip is still null; logout clears stored login state,
 * the local database and the session and returns to the login screen.
 */
package com.weldazo.hrstudio.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PayItem;
import unnamed.CarDatabaseHelper;
import com.lowagie.text.Document;
import unnamed.InsetsListener;
import com.lowagie.text.Image;
import androidx.viewbinding.ViewBindings;
import unnamed.ItemBundle;
import unnamed.TransferFunctionHelper;
import unnamed.PaySlipRequest;
import unnamed.PlaceholderItem;
import unnamed.LoginStateStore;
import com.lowagie.text.pdf.PdfWriter;
import unnamed.ErrorLogger;
import unnamed.CloseClickListener2;
import unnamed.ShareClickListener;
import unnamed.SaveClickListener;
import unnamed.PaySlipCallback;

/**
 * 급여명세서 PDF
 */
public class PaySlipPDFActivity extends BaseActivity{

	/**
	 * Pay period read from the DATE extra; it names the saved logo file and becomes the belongdate
	 * query value of the detail request. It is null when the extra is absent, and string
	 * concatenation then writes it as "null".
	 */
	public String date = "";

	/**
	 * Body table: a header row, one row per pay or deduction line, then a totals row, each
	 * followed by a 1-pixel divider row.
	 */
	public TableLayout tableInvoices;
	/**
	 * Holds the single header row labelling the pay half and the deduction half of the body table.
	 */
	public TableLayout tableInvoicesTop1;
	/**
	 * Holds the net-pay row and one divider row below it.
	 */
	public TableLayout tableInvoicesBottom1;
	/**
	 * Holds the closing thank-you row; renderPaySlip clears it and the other three tables before
	 * refilling them.
	 */
	public TableLayout tableInvoicesBottom2;

	/**
	 * Set by loadPaySlip before rendering; savePdf reads description and category from it for the
	 * file name and returns an empty string while it is null.
	 */
	public ItemBundle payslip;
	public TextView titleView;
	public TextView companyView;
	public TextView nameView;
	public ScrollView scrollView;
	/**
	 * Passed as the second argument of send when the detail request goes out in onPostExecute.
	 */
	public static final int NONE = 0X0;
	/**
	 * Receives the decoded logo in onPostExecute; it keeps its layout image when the download or
	 * decode fails.
	 */
	public ImageView logoImage;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootView = getLayoutInflater().inflate(R.layout.activity_payslip, null, false);

		// every required view has to be present in the inflated layout
		int missingId = R.id.btnClose;
		// missingId is set before each lookup, so when a lookup returns null, break check leaves
		// it naming the absent view and the fail call after the block reports that view; only a
		// full pass reaches the return inside the block.
		check: {
			if ((Button) ViewBindings.findChildViewById(rootView, R.id.btnClose) == null) break check;
			missingId = R.id.btnSave;
			if ((Button) ViewBindings.findChildViewById(rootView, R.id.btnSave) == null) break check;
			missingId = R.id.btnShare;
			if ((Button) ViewBindings.findChildViewById(rootView, R.id.btnShare) == null) break check;
			missingId = R.id.companyLayout;
			if ((RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.companyLayout) == null) break check;
			missingId = R.id.ivLogo;
			if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.ivLogo) == null) break check;
			missingId = R.id.layoutLogo;
			if ((RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layoutLogo) == null) break check;
			// The root is cast to RelativeLayout here; a root of another type throws
			// ClassCastException at this cast rather than reaching the missing-view report.
			RelativeLayout root = (RelativeLayout) rootView;
			missingId = R.id.payslipScrollView;
			if ((ScrollView) ViewBindings.findChildViewById(rootView, R.id.payslipScrollView) == null) break check;
			missingId = R.id.tableInvoices;
			if ((TableLayout) ViewBindings.findChildViewById(rootView, R.id.tableInvoices) == null) break check;
			missingId = R.id.tableInvoicesbottom1;
			if ((TableLayout) ViewBindings.findChildViewById(rootView, R.id.tableInvoicesbottom1) == null) break check;
			missingId = R.id.tableInvoicesbottom2;
			if ((TableLayout) ViewBindings.findChildViewById(rootView, R.id.tableInvoicesbottom2) == null) break check;
			missingId = R.id.tableInvoicestop1;
			if ((TableLayout) ViewBindings.findChildViewById(rootView, R.id.tableInvoicestop1) == null) break check;
			missingId = R.id.tvCompany;
			if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tvCompany) == null) break check;
			missingId = R.id.tvName;
			if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tvName) == null) break check;
			missingId = R.id.tvTitle;
			if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle) == null) break check;

			// setContentView must come before the findViewById calls below, since those search the
			// activity's content view.
			setContentView(root);

			final View topview = findViewById(R.id.payslipLayout);

			ViewCompat.setOnApplyWindowInsetsListener(topview, new InsetsListener());

			// Without an intent the layout is shown unfilled: no button listeners, no logo
			// download and no detail request are set up.
			if(getIntent() == null){
				return;
			}

			date = getIntent().getStringExtra("DATE");
			logoImage = findViewById(R.id.ivLogo);
			titleView = findViewById(R.id.tvTitle);
			companyView = findViewById(R.id.tvCompany);
			tableInvoicesTop1 = findViewById(R.id.tableInvoicestop1);
			// Stretching all columns lets the weighted cells added in renderPaySlip spread across
			// the full table width.
			tableInvoicesTop1.setStretchAllColumns(true);
			tableInvoices = findViewById(R.id.tableInvoices);
			tableInvoices.setStretchAllColumns(true);
			tableInvoicesBottom1 = findViewById(R.id.tableInvoicesbottom1);
			tableInvoicesBottom1.setStretchAllColumns(true);
			tableInvoicesBottom2 = findViewById(R.id.tableInvoicesbottom2);
			tableInvoicesBottom2.setStretchAllColumns(true);
			nameView = findViewById(R.id.tvName);
			scrollView = findViewById(R.id.payslipScrollView);

			Button btnClose = findViewById(R.id.btnClose);
			btnClose.setOnClickListener(new CloseClickListener2(this, 0));

			// The company name comes from stored preferences, not from the pay-slip response.
			companyView.setText(PreferenceUtils.getCorpName());

			Button btnShare = findViewById(R.id.btnShare);
			btnShare.setOnClickListener(new ShareClickListener(this, 0));

			Button btnSave = findViewById(R.id.btnSave);
			btnSave.setOnClickListener(new SaveClickListener(this, 0));

			// The detail request is sent from the task's onPostExecute, so it always follows the
			// logo step whether or not the download succeeded; with no DATE extra the file name
			// becomes paySlip_null.png.
			LogoDownloadTask task = new LogoDownloadTask();
			task.execute("paySlip_" + date + ".png"); // This will start downloading the image
			return;
		}
		// Reached only through break check; the message ends with the resource name of the first
		// view that was not found.
		TransferFunctionHelper.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
	}

	/**
	 * Only the stored intent is replaced; date and the tables built from the first intent stay as
	 * they are, and later getIntent calls see the new extras.
	 */
	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			setIntent(intent);
		}
	}

	/**
	 * Signs the user out: asks them to log in again, stops WorkService when the check reports it
	 * running, blanks the stored login values and preferences, clears every table of the local
	 * database and the application session, then opens LoginActivity.
	 */
	public static void logout(PaySlipPDFActivity activity) {
		CarDatabaseHelper db = new CarDatabaseHelper(activity);

		TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");

		if(CommonUtil.isServiceRunningCheck(activity)){
			activity.stopService(new Intent(activity, WorkService.class));
		}

		//logout
		LoginStateStore.save("", "0", "", false, false);
		PreferenceUtils.setContractIdx("");
		PreferenceUtils.setPermitCode("");
		PreferenceUtils.clear(activity);

		db.clearAll();

		((BaseApplication) activity.getApplicationContext()).clearSession();

		// LoginActivity is started before finish, and finish removes this screen so the back
		// button does not return to the pay slip.
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);

		activity.finish();
	}

	/**
	 * Inner class, so it reads the activity's date and logoImage directly; doInBackground runs on
	 * a worker thread and onPostExecute on the main thread, which is where the views may be
	 * touched.
	 */
	public final class LogoDownloadTask extends AsyncTask<String, Void, Bitmap> {

		@Override
		public final void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Returns the decoded logo, or null on any exception or when MediaStore gives no URI; the
		 * finally block closes the response stream and disconnects on every path.
		 */
		@Override
		public final Bitmap doInBackground(String... params) {
			final String fileName = params[0]; // File name

			HttpURLConnection connection = null;
			InputStream input = null;
			try {
				URL url = new URL(ServerParams.APP_DOWNLOAD_LOGO);
				connection = (HttpURLConnection) url.openConnection();
				// The user token travels in a TokenID header; the URL carries no file name, so
				// params[0] only names the local copy.
				connection.setRequestProperty("TokenID", PreferenceUtils.getUserToken());
				connection.setRequestMethod("GET");
				connection.setDoInput(true);
				connection.connect();

				input = connection.getInputStream();

				// From Android 10 (API 29) the file is created through the MediaStore Downloads
				// collection; older versions write straight into the public Downloads directory.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

					ContentValues values = new ContentValues();
					values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
					values.put(MediaStore.Downloads.MIME_TYPE, "image/png");
					values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

					ContentResolver resolver = getContentResolver();
					// insert may return null; then nothing is written and the method falls through
					// to return null.
					Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);

					if (uri != null) {
						// try-with-resources closes the output before the file is read back below,
						// so the decoder sees the complete content.
						try (OutputStream output = resolver.openOutputStream(uri)) {

							byte[] buffer = new byte[1024];
							int bytesRead;

							// Copies in 1024-byte chunks until read returns -1 at the end of the
							// response body.
							while ((bytesRead = input.read(buffer)) != -1) {
								output.write(buffer, 0, bytesRead);
							}
						}

						// The image is decoded from the saved copy because the copy loop has
						// already consumed the network stream.
						try (InputStream inputStream = resolver.openInputStream(uri)) {
							if (inputStream != null) {
								// RGB_565 takes 2 bytes per pixel instead of 4, so a 200 by 100
								// logo needs 40,000 bytes rather than 80,000; any transparency is
								// dropped.
								BitmapFactory.Options options = new BitmapFactory.Options();
								options.inPreferredConfig = Bitmap.Config.RGB_565; // 메모리 사용을 줄이기 위해 RGB_565 설정
								return BitmapFactory.decodeStream(inputStream, null, options);
							}
						}
					}
				} else {
					// FileOutputStream truncates an existing file of the same name, so an earlier
					// copy for the same date is overwritten.
					File outputFile = new File(Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DOWNLOADS), fileName);

					// The Downloads directory is created only when the target file is absent and
					// the directory itself is missing.
					if (!outputFile.exists()) {
						File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
						if (!directory.exists()) {
							directory.mkdirs();
						}
					}

					try (OutputStream output = new FileOutputStream(outputFile)) {

						byte[] buffer = new byte[1024];
						int bytesRead;

						while ((bytesRead = input.read(buffer)) != -1) {
							output.write(buffer, 0, bytesRead);
						}
					}

					// Load the saved image into a Bitmap using low-memory approach
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inPreferredConfig = Bitmap.Config.RGB_565; // 메모리 사용 최적화
					// decodeFile returns null when the saved bytes are not a decodable image, and
					// onPostExecute then leaves the logo view unchanged.
					return BitmapFactory.decodeFile(outputFile.getAbsolutePath(), options);
				}

			} catch (Exception e) {
				e.printStackTrace();
				ErrorLogger.e(e);
			} finally {
				if (input != null) {
					try {
						input.close();
					} catch (Exception ignored) {
					}
				}
				if (connection != null) {
					connection.disconnect();
				}
			}
			return null;
		}

		@Override
		public final void onPostExecute(Bitmap result) {
			if(result != null){
				logoImage.setImageBitmap(result);
			}

			// The request is built once per task run, after the logo step, and is handed a
			// PaySlipCallback bound to this activity.
			Request req = new PaySlipRequest(PaySlipPDFActivity.this, PaySlipPDFActivity.this);

			PaySlipCallback callback = new PaySlipCallback(PaySlipPDFActivity.this);

			String date = PaySlipPDFActivity.this.date;
			// The URL is the detail endpoint, then the employee number, then ?belongdate= and
			// date; for employee number 1001 and date D it ends in 1001?belongdate=D.
			req.url = ServerParams.APP_PAY_SLIP_DETAIL_DATA + PreferenceUtils.getEmployeeNo() + "?belongdate=" + date;

			req.send(callback, NONE, true, true);
		}
	}

	/**
	 * Renders the scroll view's single child at full size, so content scrolled out of sight is
	 * included, and writes it as one PDF page in Downloads. Returns the file name on success, null
	 * when MediaStore gives no URI or any exception occurs, and an empty string when rootView or
	 * payslip is null.
	 */
	public static String savePdf(PaySlipPDFActivity activity, View rootView) {
		if (rootView != null && activity.payslip != null) {

			// The child is measured rather than the ScrollView so the bitmap covers the whole
			// content height; this must run after layout, since createBitmap rejects a zero width
			// or height.
			int w = activity.scrollView.getChildAt(0).getWidth();
			int h = activity.scrollView.getChildAt(0).getHeight();

			// ARGB_8888 takes 4 bytes per pixel; content 1080 wide and 3000 tall needs 1080 × 3000
			// × 4 = 12,960,000 bytes, about 13 MB, before the JPEG copy is made.
			Bitmap screenshot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(screenshot);
			activity.scrollView.getChildAt(0).draw(canvas);

			// The document starts with the library's default page size; setPageSize followed by
			// newPage below gives the image page the image's own dimensions.
			Document document = new Document();

			try {
				// Employee name N and belong date D give the name 정기 급여 명세서_N_D.pdf.
				String fileName = "정기 급여 명세서_" + activity.payslip.description + "_" + activity.payslip.category + ".pdf";

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

					ContentValues values = new ContentValues();
					values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
					values.put(MediaStore.Downloads.MIME_TYPE, "application/pdf");
					values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

					ContentResolver resolver = activity.getContentResolver();
					Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);

					if (uri != null) {
						try (OutputStream output = resolver.openOutputStream(uri)) {
							PdfWriter.getInstance(document, output);
							document.open();

							// Convert Bitmap to byte array
							ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
							// JPEG has no alpha channel, so the bitmap is flattened to opaque
							// pixels before it is embedded.
							screenshot.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
							byte[] imageData = byteArrayOutputStream.toByteArray();

							// Set Image size to PDF page size
							Image image = Image.getInstance(imageData);
							// setPageSize applies when a page starts, hence the newPage call right
							// after it; the page then matches the image exactly.
							document.setPageSize(image);
							document.newPage();

							// (0, 0) is the page's lower-left corner in PDF coordinates; with page
							// and image the same size, the image covers the whole page.
							image.setAbsolutePosition(0, 0);
							image.setAlignment(1);
							document.add(image);
							document.close();
						}
					} else {
						// No URI means no file was created; the caller gets null and no toast is
						// shown.
						return null;
					}
				} else {
					File downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

					// mkdirs creates any missing parent directories as well.
					if (!downloadsDirectory.exists()) {
						downloadsDirectory.mkdirs();
					}

					File pdfFile = new File(downloadsDirectory, fileName);

					// FileOutputStream truncates an existing PDF of the same name, so saving the
					// same slip twice overwrites the first file.
					try (FileOutputStream fos = new FileOutputStream(pdfFile)) {
						PdfWriter.getInstance(document, fos);
						document.open();

						// Convert Bitmap to byte array
						ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
						screenshot.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
						byte[] imageData = byteArrayOutputStream.toByteArray();

						// Set Image size to PDF page size
						Image image = Image.getInstance(imageData);
						document.setPageSize(image);
						document.newPage();

						image.setAbsolutePosition(0, 0);
						image.setAlignment(1);
						document.add(image);
						document.close();
					}
				}

				// Both paths reach this toast only after the document has been closed; the
				// returned value is the display name, not a path or URI.
				CommonUtil.showShortToast(activity, "다운로드 폴더에 저장되었습니다.");
				return fileName;

			} catch (Exception e) {
				e.printStackTrace();
				ErrorLogger.e(e);
				return null;
			}
		}

		return "";
	}

	/**
	 * Parses one pay-slip response. Each key read here must be present with a usable type, or the
	 * getters throw JSONException, which is logged and leaves payslip and the tables unchanged.
	 * getInt truncates fractional numbers, so 1500.7 becomes 1500. SData lines become pay items
	 * and EData lines become deduction items, each as PayItem(name, value) in server order.
	 */
	public static void loadPaySlip(PaySlipPDFActivity activity, JSONObject data){
		try {
			ArrayList<PayItem> normalPlusItems = new ArrayList<PayItem>();
			ArrayList<PayItem> posMinusItems = new ArrayList<PayItem>();
			ArrayList<PlaceholderItem> dutyHoursItems = new ArrayList<PlaceholderItem>();
			ArrayList<PlaceholderItem> dutyEventItems = new ArrayList<PlaceholderItem>();
			ArrayList<PlaceholderItem> totalItems = new ArrayList<PlaceholderItem>();
			ArrayList<PlaceholderItem> workLeaveItems = new ArrayList<PlaceholderItem>();

			int Contractidx = data.getInt("Contractidx");
			String ContractName = data.getString("ContractName");
			String EmployeeNo = data.getString("EmployeeNo");
			String EmployeeName = data.getString("EmployeeName");
			String DepartmentCode = data.getString("DepartmentCode");
			String DepartmentName = data.getString("DepartmentName");
			String CategoryCode = data.getString("CategoryCode");
			String CategoryName = data.getString("CategoryName");
			String BirthDay = data.getString("BirthDay");
			String EnterDate = data.getString("EnterDate");
			String BelongDate = data.getString("BelongDate");
			String PayStartDate = data.getString("PayStartDate");
			String PayEndDate = data.getString("PayEndDate");
			int SCount = data.getInt("SCount");
			String SName = data.getString("SName");
			JSONArray SData = data.getJSONArray("SData");

			int ECount = data.getInt("ECount");
			String EName = data.getString("EName");
			JSONArray EData = data.getJSONArray("EData");

			int S9999Value = data.getInt("S9999Value");
			int E9999Value = data.getInt("E9999Value");
			int N9999Value = data.getInt("N9999Value");

			JSONArray DutyHours = data.getJSONArray("DutyHours");
			JSONArray DutyEventItem = data.getJSONArray("DutyEventItem");
			JSONArray TotalItem = data.getJSONArray("TotalItem");
			JSONArray WorkLeaveStatus = data.getJSONArray("WorkLeaveStatus");

			String BankName = data.getString("BankName");
			String BankAccount = data.getString("BankAccount");

			// An empty array skips the loop and leaves its list empty.
			if(SData != null && SData.length() > 0){
				for(int i = 0; i < SData.length(); i++){
					JSONObject jObj = SData.getJSONObject(i);
					int OrderNo = jObj.getInt("OrderNo");
					String ClassCode = jObj.getString("ClassCode");
					String ClassName = jObj.getString("ClassName");
					Boolean TaxIncluded = jObj.getBoolean("TaxIncluded");
					int Value = jObj.getInt("Value");

					// Only the class name and value go into the item; renderPaySlip shows a value
					// of 0 as "-".
					PayItem item = new PayItem(ClassName, Value);
					normalPlusItems.add(item);
				}
			}

			if(EData != null && EData.length() > 0){
				for(int i = 0; i < EData.length(); i++){
					JSONObject jObj = EData.getJSONObject(i);
					int OrderNo = jObj.getInt("OrderNo");
					String ClassCode = jObj.getString("ClassCode");
					String ClassName = jObj.getString("ClassName");
					Boolean TaxIncluded = jObj.getBoolean("TaxIncluded");
					int Value = jObj.getInt("Value");

					PayItem item = new PayItem(ClassName, Value);
					posMinusItems.add(item);
				}
			}

			// The four column arrays are walked item by item; each entry must hold CoulmnTitle and
			// CoulmnValue, or JSONException ends the whole parse.
			if(DutyHours != null && DutyHours.length() > 0){
				for(int i = 0; i < DutyHours.length(); i++){
					JSONObject jObj = DutyHours.getJSONObject(i);
					String CoulmnTitle = jObj.getString("CoulmnTitle");
					int CoulmnValue = jObj.getInt("CoulmnValue");

					PlaceholderItem item = new PlaceholderItem();
					dutyHoursItems.add(item);
				}
			}
			if(DutyEventItem != null && DutyEventItem.length() > 0){
				for(int i = 0; i < DutyEventItem.length(); i++){
					JSONObject jObj = DutyEventItem.getJSONObject(i);
					String CoulmnTitle = jObj.getString("CoulmnTitle");
					int CoulmnValue = jObj.getInt("CoulmnValue");

					PlaceholderItem item = new PlaceholderItem();
					dutyEventItems.add(item);
				}
			}
			if(TotalItem != null && TotalItem.length() > 0){
				for(int i = 0; i < TotalItem.length(); i++){
					JSONObject jObj = TotalItem.getJSONObject(i);
					String CoulmnTitle = jObj.getString("CoulmnTitle");
					int CoulmnValue = jObj.getInt("CoulmnValue");

					PlaceholderItem item = new PlaceholderItem();
					totalItems.add(item);
				}
			}
			if(WorkLeaveStatus != null && WorkLeaveStatus.length() > 0){
				for(int i = 0; i < WorkLeaveStatus.length(); i++){
					JSONObject jObj = WorkLeaveStatus.getJSONObject(i);
					String CoulmnTitle = jObj.getString("CoulmnTitle");
					int CoulmnValue = jObj.getInt("CoulmnValue");

					PlaceholderItem item = new PlaceholderItem();
					workLeaveItems.add(item);
				}
			}

			// renderPaySlip reads name, description and category for the title and greeting, and
			// savePdf reads description and category for the PDF name.
			ItemBundle bundle = new ItemBundle();
			bundle.name = ContractName;
			bundle.description = EmployeeName;
			bundle.category = BelongDate;
			bundle.total = ECount; // minus items count
			bundle.extraItems = posMinusItems; // minus items
			bundle.count = SCount; // plus items count
			bundle.items = normalPlusItems; // plus items
			bundle.index = S9999Value; // 총지급액
			bundle.offset = E9999Value; // 총공제액

			bundle.limit = N9999Value; // 실지급액

			// payslip is set before rendering, so savePdf can produce a file once this returns and
			// the tables are laid out.
			activity.payslip = bundle;

			activity.renderPaySlip(bundle);
		} catch (JSONException e) {
			ErrorLogger.e(e);
		}
	}

	/**
	 * Pads the shorter of the pay and deduction lists with PayItem("", -1) so both can fill the
	 * same number of rows, then rebuilds all four tables. Padding is appended to the bundle's own
	 * lists, so each call on the same bundle adds more entries; rows read items.get(i - 1) up to
	 * count, so each list must hold at least that many entries, which holds when SCount and ECount
	 * equal the lengths of SData and EData.
	 */
	public final void renderPaySlip(ItemBundle bundle){

		String originalDate = bundle.category;
		String formattedDate = DateUtil.formatChangeDatePaySlipTitme(originalDate);

		titleView.setText("정기 급여 명세서" + "\n" + formattedDate);
		nameView.setText(bundle.name + "\n" + bundle.description + " 귀하");

		// getDimension returns pixels, which is why every setTextSize below uses COMPLEX_UNIT_PX;
		// passing this value with the default sp unit would scale it a second time.
		int textSize = (int) getResources().getDimension(R.dimen.font_size_in_table);

		int count = bundle.count;
		int limit = bundle.limit;

		// size is the absolute difference of the two counts.
		int size = count > bundle.total ? count - bundle.total : bundle.total - count;

		// With SCount 5 and ECount 3, size is 2 and three blank deduction items are appended; with
		// SCount 2 and ECount 4, three blank pay items are appended and count becomes 4; with
		// equal counts one blank pay item is appended.
		if(count > bundle.total){
			// add fillers
			ArrayList<PayItem> items = bundle.extraItems;
			for (int i = 0; i < size + 1; i++) { // 합계 포함 계산
				PayItem item = new PayItem("", -1);
				items.add(item);
			}

			bundle.extraItems = items;
		} else {
			ArrayList<PayItem> items = bundle.items;
			for (int i = 0; i < size + 1; i++) { // 합계 포함 계산
				PayItem item = new PayItem("", -1);
				items.add(item);
			}

			bundle.items = items;
			count = bundle.total;
		}

		// The four tables are cleared first so a repeated render does not stack new rows under old
		// ones.
		tableInvoices.removeAllViews();
		tableInvoicesTop1.removeAllViews();
		tableInvoicesBottom1.removeAllViews();
		tableInvoicesBottom2.removeAllViews();

		// Create the table header
		TableRow.LayoutParams layoutParamText = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		// Width 0 with weight 1 on both header cells splits the row into two equal halves.
		TextView item1 = new TextView(this);
		item1.setLayoutParams(layoutParamText);
		item1.setGravity(Gravity.CENTER);
		item1.setPadding(10,20,10,20);

		TableRow.LayoutParams layoutParamText2 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		TextView item2 = new TextView(this);
		item2.setLayoutParams(layoutParamText2);
		item2.setGravity(Gravity.CENTER);
		item2.setPadding(10,20,10,20);

		item1.setText("지급항목");
		item1.setBackgroundColor(Color.parseColor("#f0f0f0"));
		item1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		item2.setText("공제항목");
		item2.setBackgroundColor(Color.parseColor("#f0f0f0"));
		item2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		TableRow row = new TableRow(this);
		TableLayout.LayoutParams layoutParamsRow = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParamsRow.setMargins(0, 0, 0, 0);
		row.setPadding(0,0,0,0);
		row.setLayoutParams(layoutParamsRow);
		row.addView(item1);row.addView(item2);

		tableInvoicesTop1.addView(row, layoutParamsRow);

		//실수령액 항목
		TableRow.LayoutParams layoutParamText3 = new TableRow.LayoutParams(0, 130, 1.0f);
		// Weights 1 and 3 give the label a quarter of the row and the amount three quarters, both
		// at a fixed 130-pixel height.
		TextView item3 = new TextView(this);
		item3.setLayoutParams(layoutParamText3);
		item3.setGravity(Gravity.CENTER);
		item3.setPadding(5,20,5,20);

		TableRow.LayoutParams layoutParamText4 = new TableRow.LayoutParams(0, 130, 3.0f);
		TextView item4 = new TextView(this);
		item4.setLayoutParams(layoutParamText4);
		item4.setGravity(Gravity.CENTER);
		item4.setPadding(5,20,5,20);

		item3.setText("실지급액");
		item3.setBackgroundColor(Color.parseColor("#f0f0f0"));
		item3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		// limit holds N9999Value, the net amount, formatted by wonCheckComma.
		item4.setText(CommonUtil.wonCheckComma(limit));
		item4.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
		item4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		TableRow row3 = new TableRow(this);
		TableLayout.LayoutParams layoutParamsRow3 = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParamsRow3.setMargins(0, 0, 0, 0);
		row3.setPadding(0,0,0,0);
		row3.setLayoutParams(layoutParamsRow3);
		row3.addView(item3);row3.addView(item4);

		tableInvoicesBottom1.addView(row3, layoutParamsRow3);

		// A divider is a 1-pixel-high grey TextView spanning four columns in its own row.
		TableRow rowLine = new TableRow(this);
		TableLayout.LayoutParams layoutParamsLine = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParamsLine.setMargins(0, 0, 0, 0);
		rowLine.setLayoutParams(layoutParamsLine);
		TextView line = new TextView(this);
		TableRow.LayoutParams layoutParamLine = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParamLine.span = 4;
		line.setLayoutParams(layoutParamLine);
		line.setBackgroundColor(Color.parseColor("#d9d9d9"));
		line.setHeight(1);
		rowLine.addView(line);
		tableInvoicesBottom1.addView(rowLine, layoutParamsLine);

		//하단 설명
		TableRow.LayoutParams layoutParamText5 = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120);
		TextView item5 = new TextView(this);
		item5.setLayoutParams(layoutParamText5);
		item5.setGravity(Gravity.CENTER);
		item5.setPadding(10,20,10,20);

		item5.setText(CommonUtil.wonCheckComma(limit));
		item5.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
		item5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		item5.setText("귀하의 노고에 감사드립니다.");

		TableRow row4 = new TableRow(this);
		TableLayout.LayoutParams layoutParamsRow4 = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParamsRow4.setMargins(0, 0, 0, 0);
		row4.setPadding(0,0,0,0);
		row4.setLayoutParams(layoutParamsRow4);
		row4.addView(item5);

		tableInvoicesBottom2.addView(row4, layoutParamsRow4);

		// Create the table rows
		for (int i = 0; i < count + 2; i++) {
			// The loop runs count + 2 times: i = 0 is the header, i = 1 to count each show entry i
			// - 1 of both lists, and i = count + 1 is the totals row; count 4 gives 6 rows and 6
			// dividers.
			PayItem minusItem = null;
			PayItem plusItem = null;

			// Items are fetched only for body rows; the header and totals rows keep null items,
			// and their branches never read them.
			if (i > 0 && i <= count){
				ArrayList<PayItem> items = bundle.extraItems;
				minusItem = items.get(i - 1); // minus items

				items = bundle.items;
				plusItem = items.get(i - 1); // plus items
			}

			// Background shared by the label cells of body rows.
			String t = "#f8f8f8";

			// 지급 내역 처리
			TableRow.LayoutParams layoutParamText0 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			TextView text0 = new TextView(this);
			text0.setLayoutParams(layoutParamText0);
			text0.setGravity(Gravity.CENTER);
			// Negative letter spacing of 0.05 em tightens long item names inside the narrow
			// quarter-width cells.
			text0.setLetterSpacing(-0.05f);
			text0.setPadding(5,15,5,15);

			TableRow.LayoutParams layoutParamText1 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			TextView text1 = new TextView(this);
			text1.setLayoutParams(layoutParamText1);
			text1.setGravity(Gravity.CENTER);
			text1.setLetterSpacing(-0.05f);
			text1.setPadding(5,15,5,15);

			if(i == 0){
				text0.setText("항목");
				text0.setBackgroundColor(Color.parseColor("#f8f8f8"));
				text0.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

				text1.setText("금액");
				text1.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
				text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			} else if(i == count + 1){
				text0.setText("지급 총액");
				text0.setBackgroundColor(Color.parseColor("#f0f0f0"));
				text0.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				text1.setText(CommonUtil.wonCheckComma(bundle.index));
				text1.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
				text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			} else {
				// Items whose name isEmpty reports as empty show a blank label and a "-" amount.
				if(TextCheckUtils.isEmpty(plusItem.name)){
					text0.setBackgroundColor(Color.parseColor(t));
					text0.setText("");
					text0.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

					text1.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
					text1.setText("-");
					text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				} else {
					text0.setBackgroundColor(Color.parseColor(t));
					text0.setText(String.valueOf(plusItem.name));
					text0.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

					text1.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
					// A real item with value 0 also shows "-" instead of a formatted zero.
					text1.setText(
							plusItem.value == 0 ?
									"-" :
									CommonUtil.wonCheckComma(plusItem.value)
					);
					text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				}
			}


			// 공제 내역 처리
			TableRow.LayoutParams layoutParamCell2 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			TextView text2 = new TextView(this);
			text2.setLayoutParams(layoutParamCell2);
			text2.setGravity(Gravity.CENTER);
			text2.setLetterSpacing(-0.05f);
			text2.setPadding(5,15,5,15);

			TableRow.LayoutParams layoutParamCell3 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			TextView text3 = new TextView(this);
			text3.setLayoutParams(layoutParamCell3);
			text3.setGravity(Gravity.CENTER);
			text3.setLetterSpacing(-0.05f);
			text3.setPadding(5,15,5,15);

			if(i == 0){
				text2.setText("항목");
				text2.setBackgroundColor(Color.parseColor(t));
				text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

				text3.setText("금액");
				text3.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
				text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			} else if(i == count + 1){
				text2.setText("공제 총액");
				text2.setBackgroundColor(Color.parseColor("#f0f0f0"));
				text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				text3.setText(CommonUtil.wonCheckComma(bundle.offset));
				text3.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
				text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			} else {
				// Deduction cells follow the same rules as the pay cells: an empty name gives a
				// blank label and "-", and a value of 0 gives "-".
				if(TextCheckUtils.isEmpty(minusItem.name)){
					text2.setBackgroundColor(Color.parseColor(t));
					text2.setText("");
					text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

					text3.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
					text3.setText("-");
					text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				} else {
					text2.setBackgroundColor(Color.parseColor(t));
					text2.setText(String.valueOf(minusItem.name));
					text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

					text3.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
					text3.setText(
							minusItem.value == 0 ?
									"-" :
									CommonUtil.wonCheckComma(minusItem.value)
					);
					text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				}
			}

			TableRow row1 = new TableRow(this);
			row1.getParent();
			// Row IDs run from 1 to count + 2 in build order.
			row1.setId(i + 1);

			TableLayout.LayoutParams layoutParamsRow1 = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParamsRow1.setMargins(0, 0, 0, 0);
			row1.setPadding(0,0,0,0);
			row1.setLayoutParams(layoutParamsRow1);
			row1.addView(text0);row1.addView(text1);row1.addView(text2);row1.addView(text3);

			// The header row gets no listener; every other row, the totals row included, gets a
			// RowClickListener.
			if(i > 0) row1.setOnClickListener(new RowClickListener());

			tableInvoices.addView(row1, layoutParamsRow1);


			// Each body row is followed by its own divider row in the same table.
			TableRow rowLine2 = new TableRow(this);
			TableLayout.LayoutParams layoutParamsLine2 = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParamsLine2.setMargins(0, 0, 0, 0);
			rowLine2.setLayoutParams(layoutParamsLine2);
			TextView line2 = new TextView(this);
			TableRow.LayoutParams layoutParamLine2 = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParamLine2.span = 4;
			line2.setLayoutParams(layoutParamLine2);
			line2.setBackgroundColor(Color.parseColor("#d9d9d9"));
			line2.setHeight(1);
			rowLine2.addView(line2);
			tableInvoices.addView(rowLine2, layoutParamsLine2);
		}
	}
}
