/*
 * Shows one submitted report read-only, with its location, message, category and up to three
 * photos. onCreate checks that the layout has every required view, reads the report index from the
 * launching intent and sends the report-content request with a ReportContentCallback. loadReport
 * takes the report JSON: it fills the two text fields, highlights the matching category tab and
 * rebuilds the shared attachments list from the attached-file names. refreshPhotos then starts one
 * image request per photo slot through loadPhoto, and the photo click listener reads the same
 * attachments list to open a full-size dialog. An image response with error code 1 goes through
 * logout, which clears the stored login state and returns to LoginActivity.
 */
package com.weldazo.hrstudio.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.dialog.ImageDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.ImageUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionClickListener;
import unnamed.ActivityRequest2;
import unnamed.CancelButtonClickListener;
import unnamed.CarDatabaseHelper;
import unnamed.DrawableLoader;
import unnamed.ErrorLogger;
import unnamed.ErrorReporter;
import unnamed.LoginStateStore;
import unnamed.MissingViewHandler;
import unnamed.PhotoInfoRequest;
import unnamed.ReportContentCallback;
import com.android.volley.VolleyError;
import unnamed.SerialStringHolder;
import com.android.volley.NoConnectionError;
import unnamed.ShowReportInsetsListener;
import unnamed.TransferFunctionHelper;
import unnamed.ViewFinder;

public class ShowReportActivity extends BaseActivity {

    /*=====================================================================*/
    /*                             Constants                               */
    /*=====================================================================*/

    public static final int defaultValue = 0;

    /*=====================================================================*/
    /*                               Fields                                */
    /*=====================================================================*/

    public int reportIdx;

    /**
     * Close button, wired in onCreate to a CancelButtonClickListener built with this activity and
     * the code 2.
     */
    public Button closeButton;
    /**
     * Receives the report's Message value from loadReport.
     */
    public EditText detailInput;
    /**
     * Receives the report's LocaionName value from loadReport.
     */
    public EditText locationInput;
    /**
     * Category tabs; highlightTab gives the tab matching the report type the sky background and
     * white text, and gives the other four the gray background with dark grey text.
     */
    public TextView etcTab, carTab, parkingTab, fixTab, cleanTab;

    /**
     * Slot for attachments[0]; the second and third views hold attachments[1] and [2], and any
     * attachment past the third is never shown.
     */
    public ImageView firstPhotoView;
    public ImageView secondPhotoView;
    public ImageView thirdPhotoView;

    /**
     * Server file names of the attachments, in response order. It stays null until loadReport
     * runs, which is why the click listener checks for null before using it.
     */
    public ArrayList<SerialStringHolder> attachments;

    /*=====================================================================*/
    /*                           Lifecycle                                 */
    /*=====================================================================*/

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and not attached, so that every required view can be checked
        // before anything becomes the content view.
        View view = getLayoutInflater().inflate(R.layout.activity_report_view, null, false);

        // 화면에 필요한 뷰가 모두 있는지 확인
        int[] requiredViewIds = {
                R.id.btnClose, R.id.etDetailContent, R.id.etLocation, R.id.ivBack,
                R.id.photo1, R.id.photo2, R.id.photo3, R.id.titleView,
                R.id.tvCar, R.id.tvClean, R.id.tvEtc, R.id.tvFix, R.id.tvParking
        };
        // The first missing ID is reported to the handler, and onCreate returns before
        // setContentView, so nothing is shown or requested.
        for (int viewId : requiredViewIds) {
            if (ViewFinder.findChildViewById(view, viewId) == null) {
                MissingViewHandler.handle("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
                return;
            }
        }

        setContentView(view);
        View rootView = findViewById(R.id.reportRootView);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new ShowReportInsetsListener());

        FirebaseAnalytics.getInstance(this);

        new CarDatabaseHelper(this);

        if (getIntent() != null) {
            reportIdx = getIntent().getIntExtra("IDX", -1);
        }
        // A missing IDX extra yields -1 and closes the screen before any view lookup or network
        // request.
        if(reportIdx == -1){
            finish();
            return;
        }

        firstPhotoView = (ImageView) findViewById(R.id.photo1);
        secondPhotoView = (ImageView) findViewById(R.id.photo2);
        thirdPhotoView = (ImageView) findViewById(R.id.photo3);

        detailInput = (EditText) findViewById(R.id.etDetailContent);
        locationInput = (EditText) findViewById(R.id.etLocation);

        closeButton = (Button) findViewById(R.id.btnClose);

        ImageView backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(new ActionClickListener(this, 3));

        // One listener serves all three photos and picks the attachment index from the clicked
        // view's ID.
        firstPhotoView.setOnClickListener(photoClickListener);
        secondPhotoView.setOnClickListener(photoClickListener);
        thirdPhotoView.setOnClickListener(photoClickListener);

        closeButton.setOnClickListener(new CancelButtonClickListener(this, 2));

        etcTab = findViewById(R.id.tvEtc);
        carTab = findViewById(R.id.tvCar);
        parkingTab = findViewById(R.id.tvParking);
        fixTab = findViewById(R.id.tvFix);
        cleanTab = findViewById(R.id.tvClean);

        Request request = new ActivityRequest2(this, this);
        ReportContentCallback callback = new ReportContentCallback(this);
        // The index is appended directly to the base URL; for example, index 57 gives
        // APP_SEND_REPORT_CONTENT followed by "57".
        request.url = ServerParams.APP_SEND_REPORT_CONTENT + reportIdx;
        // Sent with the same 0, true, true arguments that loadPhoto uses for the image requests.
        request.send(callback, 0, true, true);

    }

    /**
     * Field initializers run before onCreate, so this listener already exists when onCreate
     * assigns it to the photo views.
     */
    public final PhotoClickListener photoClickListener = new PhotoClickListener();

    /*
    이미지 클릭시 각 모달 오픈
     */
    final class PhotoClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {

            // Taps are ignored before loadReport has built the list, and also when the report has
            // no attachments.
            if (attachments != null && attachments.size() > 0) {
                switch (view.getId()) {
                    case R.id.photo1:
                        // Each case checks the size for its own index; with a single attachment,
                        // tapping photo2 or photo3 does nothing.
                        if(attachments.size() > 0) {
                            if(!TextCheckUtils.isEmpty(attachments.get(0).value)) {
                                String data = attachments.get(0).value;
                                if (!TextCheckUtils.isEmpty(data)) {
                                    Intent intent = new Intent(ShowReportActivity.this, ImageDialogActivity.class);
                                    // The extra carries the stored server file name string, not
                                    // decoded image bytes; ImageDialogActivity receives it under
                                    // PHOTO_DATA.
                                    intent.putExtra("PHOTO_DATA", data);
                                    startActivity(intent);
                                }
                            }
                        }

                        break;
                    case R.id.photo2:
                        if(attachments.size() > 1) {
                            if(!TextCheckUtils.isEmpty(attachments.get(1).value)) {
                                String data = attachments.get(1).value;
                                if (!TextCheckUtils.isEmpty(data)) {
                                    Intent intent = new Intent(ShowReportActivity.this, ImageDialogActivity.class);
                                    intent.putExtra("PHOTO_DATA", data);
                                    startActivity(intent);
                                }
                            }
                        }

                        break;
                    case R.id.photo3:
                        if(attachments.size() > 2) {
                            if (!TextCheckUtils.isEmpty(attachments.get(2).value)) {
                                String data = attachments.get(2).value;
                                if (!TextCheckUtils.isEmpty(data)) {
                                    Intent intent = new Intent(ShowReportActivity.this, ImageDialogActivity.class);
                                    intent.putExtra("PHOTO_DATA", data);
                                    startActivity(intent);
                                }
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Static entry point for the report JSON. It replaces attachments with a fresh list on each
     * call, so a repeated load does not append. Every getString or getJSONArray call throws
     * JSONException when its key is missing, and the catch then skips all view updates, because
     * the text fields and tab are set only after all parsing finishes. In that case the list may
     * hold only the files read before the failure.
     */
    public static void loadReport(ShowReportActivity activity, JSONObject data){
        String location = "";
        String reportType = "";
        String message = "";

        activity.attachments = new ArrayList<>();

        try {
            location = data.getString("LocaionName");
            reportType = data.getString("ReportType");
            message = data.getString("Message");

            JSONArray array = data.getJSONArray("AttachedFile");
            if(array != null) {
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        int idx = array.getJSONObject(i).getInt("FileIdx");
                        String serverFileName = array.getJSONObject(i).getString("ServerFileName");
                        String fileName = array.getJSONObject(i).getString("FileName");

                        final String id = Integer.toString(idx);

                        SerialStringHolder element = new SerialStringHolder();

                        // Only ServerFileName is kept; it later becomes the suffix of the
                        // image-info URL and the dialog's extra.
                        element.value = serverFileName;

                        activity.attachments.add(element);
                    }
                }
            }

            // Views are filled only after every field and every attachment has parsed.
            activity.locationInput.setText(location);
            activity.highlightTab(reportType);
            activity.detailInput.setText(message);

            if(activity.attachments != null){
                if(activity.attachments.size() > 0){
                    // Photos load only when there is at least one attachment, so a report without
                    // files leaves the three views untouched and clickable as laid out.
                    activity.refreshPhotos();
                }
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * All three views are made unclickable first, and each slot that has an attachment is
     * re-enabled. With two attachments, for example, photo3 stays unclickable. Indexes of 3 and
     * above match no branch and are skipped.
     */
    public final void refreshPhotos(){
        firstPhotoView.setClickable(false);
        secondPhotoView.setClickable(false);
        thirdPhotoView.setClickable(false);

        for (int i = 0; i < attachments.size(); i++) {

            if(i == 0) {
                loadPhoto(firstPhotoView, attachments.get(0).value);
                firstPhotoView.setClickable(true);
            }else if(i == 1) {
                loadPhoto(secondPhotoView, attachments.get(1).value);
                secondPhotoView.setClickable(true);
            }else if(i == 2) {
                loadPhoto(thirdPhotoView, attachments.get(2).value);
                thirdPhotoView.setClickable(true);
            }
        }
    }

    /**
     * Sends one image-info request for the given file name and loads the decoded bitmap into the
     * given view when the response arrives. Responses come back separately, so the photos may fill
     * in any order.
     */
    public final void loadPhoto(final ImageView imageView, final String fileName){
        Request request = new PhotoInfoRequest(this, this);
        request.url = ServerParams.APP_REPORT_IMAGE_INFO + fileName;
        Request.VolleyCallback callback = new Request.VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject resultObject = new JSONObject(response);
                    int errorCode = resultObject.getInt("ErrorCode");

                    // ErrorCode 0 means success and 1 forces a logout; any other code shows the
                    // server's ErrorMsg as a toast.
                    if (errorCode == 0) {
                        JSONArray dataArray = resultObject.getJSONArray("Data");
                        // Only the first element of Data is used.
                        JSONObject data = dataArray.getJSONObject(0);

                        // Data[0]값중 ImageData값 획득
                        String imageData = data.getString("ImageData");

                        String base64Data = ImageUtil.parseBase64(imageData);
                        try {
                            // Flag 2 is Base64.NO_WRAP. Malformed base64 throws
                            // IllegalArgumentException, which the inner catch prints, and the view
                            // keeps its previous image.
                            byte[] decodedBytes = Base64.decode(base64Data, 2);
                            Bitmap src = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                            // Glide is bound to this activity, so the load is tied to the
                            // activity's lifecycle.
                            Glide.with(ShowReportActivity.this).load(src).into(imageView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (resultObject.getInt("ErrorCode") == 1) {
                        logout(ShowReportActivity.this);
                    } else {
                        TextCheckUtils.showToastShort(ShowReportActivity.this, ShowReportActivity.this, resultObject.getString("ErrorMsg"));
                    }
                }catch (JSONException e) {
                    ErrorLogger.log(e);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On a lost connection, a fixed Korean retry message is shown and the image-info
                // base URL is reported; any other error shows the error's toString as the toast.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(ShowReportActivity.this, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                    ErrorReporter.report(ServerParams.APP_REPORT_IMAGE_INFO);
                } else {
                    Toast.makeText(ShowReportActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        request.send(callback, 0, true, true);
    }

    /**
     * Maps A00 to etcTab, A01 to carTab, A02 to parkingTab, A03 to fixTab and A04 to cleanTab. Any
     * other code leaves all tabs as they are. A null reportType throws NullPointerException,
     * because equals is called on it.
     */
    public final void highlightTab(String reportType){
        if(reportType.equals("A00")){
            etcTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_sky));
            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.white, null, etcTab);

            carTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_gray));
            parkingTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_gray));
            fixTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_gray));
            cleanTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_gray));

            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.dark_grey_text, null, carTab);
            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.dark_grey_text, null, parkingTab);
            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.dark_grey_text, null, fixTab);
            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.dark_grey_text, null, cleanTab);
        }else if(reportType.equals("A01")){
            carTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_sky));
            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.white, null, carTab);

            etcTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_gray));
            parkingTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_gray));
            fixTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_gray));
            cleanTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_gray));

            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.dark_grey_text, null, etcTab);
            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.dark_grey_text, null, parkingTab);
            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.dark_grey_text, null, fixTab);
            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.dark_grey_text, null, cleanTab);
        }else if(reportType.equals("A02")){
            parkingTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_sky));
            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.white, null, parkingTab);

            etcTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_gray));
            carTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_gray));
            fixTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_gray));
            cleanTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_gray));

            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.dark_grey_text, null, etcTab);
            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.dark_grey_text, null, carTab);
            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.dark_grey_text, null, fixTab);
            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.dark_grey_text, null, cleanTab);
        }else if(reportType.equals("A03")){
            fixTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_sky));
            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.white, null, fixTab);

            etcTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_gray));
            carTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_gray));
            parkingTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_gray));
            cleanTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_gray));

            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.dark_grey_text, null, etcTab);
            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.dark_grey_text, null, carTab);
            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.dark_grey_text, null, parkingTab);
            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.dark_grey_text, null, cleanTab);
        }else if(reportType.equals("A04")){
            cleanTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_sky));
            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.white, null, cleanTab);

            etcTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_gray));
            carTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_gray));
            parkingTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_gray));
            fixTab.setBackground(DrawableLoader.getDrawable(this, R.mipmap.button_gray));

            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.dark_grey_text, null, etcTab);
            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.dark_grey_text, null, carTab);
            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.dark_grey_text, null, parkingTab);
            TransferFunctionHelper.setTextColor(ShowReportActivity.this, R.color.dark_grey_text, null, fixTab);
        }

    }

    /**
     * Order matters: the toast is shown first, then a running WorkService is stopped. Next the
     * login state, the contract and permit preferences, the rest of the preferences, the local
     * database and the application session are cleared. LoginActivity is started last, and this
     * activity finishes so it is not left on the back stack.
     */
    public static void logout(ShowReportActivity context) {
        final CarDatabaseHelper db = new CarDatabaseHelper(context);

        TextCheckUtils.showToastShort(context, context, "다시 로그인 해 주세요.");

        // 서비스가 구동중이라면 서비스를 정지한다.
        if (CommonUtil.isServiceRunningCheck(context)) {
            context.stopService(new Intent(context, WorkService.class));
        }

        // 유저 정보 제거
        LoginStateStore.setLoginState("", "0", "", false, false);
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(context);

        db.clearAll();

        ((BaseApplication) context.getApplicationContext()).clearSession();

        context.startActivity(new Intent(context, LoginActivity.class));
        context.finish();
    }
}
