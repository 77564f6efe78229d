/*
 * Shows a server-generated contract PDF in a dimmed popup window and lets the employee either
 * share the downloaded file (status "S") or sign it (any other status). onResume calls
 * prepareDownload while permissionRequest is false. On API 30 and up, prepareDownload first asks
 * for READ_PHONE_NUMBERS, and a granted result starts DownloadTask, which calls downloadPdf.
 * Otherwise it starts a thread with DownloadRunnable. downloadPdf sends a GET with the user token,
 * the device phone number, IP and model, writes the response to a file under an "HRStudio" folder
 * and records it in downloadedFile for sharing. A signature drawn in SignActivity comes back
 * through signLauncher, has its pure white pixels made transparent and is uploaded as a multipart
 * request. Its ImageView can be dragged inside the popup through onTouch.
 */
package com.weldazo.hrstudio.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.android.volley.Request;
import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.dialog.ContractStatusDialogActivity;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.Constants;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PermissionSupport;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;
import com.rajat.pdfviewer.PdfRendererView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.CarDatabaseHelper;
import unnamed.CloseDialogListener;
import unnamed.ContractViewAddViewerBinding;
import unnamed.DownloadRunnable;
import unnamed.ErrorUtils;
import unnamed.ImageAttachment;
import unnamed.ImagePickContract;
import unnamed.IntentResult;
import unnamed.NameFormatter;
import unnamed.OpenAppSettingsListener;
import unnamed.OpenPdfRunnable;
import unnamed.ProgressRunnable;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.RetryConfig;
import unnamed.SignRequest;
import unnamed.SignResponseListener;
import unnamed.SignUploadRequest;
import unnamed.SubscriptionHelper;
import unnamed.UploadErrorListener;
import unnamed.UploadResponseListener;
import unnamed.ViewFinder;

/**
 * Implements OnTouchListener so that onCreate can register this activity as the drag handler for
 * the signature ImageView; the offset fields below carry state between touch events.
 */
public class ContractViewAddViewerActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Built by hand in onCreate only when every required child view is found; otherwise it stays
     * null and onCreate returns before any listener is attached.
     */
    public ContractViewAddViewerBinding binding;
    /**
     * Assigned in the sign callback just before the upload request is queued; it pairs the
     * transparent bitmap with the signature file's name.
     */
    public ImageAttachment signImage;
    public PermissionSupport permissionSupport;
    /**
     * Overwritten from the "SELECT_CONTRACT_IDX" extra; it is used in the upload URL, the download
     * URL, the PDF file name and the status dialog's "contractNo" extra.
     */
    public String contractIdx = "";
    /**
     * Compared against "S" in onCreate to choose between the share and sign buttons, and against
     * "P" in downloadPdf, where it is dereferenced, so it must be non-null by the time a download
     * runs.
     */
    public String contractStatus = "";
    /**
     * Set only by downloadPdf after the file exists on disk; the share button shows a toast and
     * returns while it is still null.
     */
    public File downloadedFile = null;
    /**
     * Runs only for RESULT_OK with non-null data. The signature path comes from the "PATH" extra.
     * If the file cannot be decoded into a bitmap, the dim and progress views are hidden and the
     * user is asked to sign again.
     */
    public final ActivityResultLauncher<Intent> signLauncher = registerForActivityResult(
            new ImagePickContract(),
            new ActivityResultCallback<IntentResult>() {
                @Override
                public void onActivityResult(IntentResult result) {
                    if (result.resultCode == RESULT_OK) {
                        if (result.data != null) {
                            // 메인 스레드로 작업 전달
                            Handler handler = new Handler(Looper.getMainLooper());
                            // Posted to the main looper rather than run directly, so it runs on
                            // the UI thread after the current callback returns.
                            handler.post(new ProgressRunnable(ContractViewAddViewerActivity.this, 0));

                            //콘트롤러 영역 외 부분 컨트롤 여부 값 설정
                            Window window = getWindow();
                            // Raises the dim behind the window from the 0.5 set in onCreate to
                            // full darkness while the signature is processed and uploaded.
                            WindowManager.LayoutParams layoutParams = window.getAttributes();
                            layoutParams.dimAmount = 1.0f;
                            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            window.setAttributes(layoutParams);
                            //서명 이미지 반환
                            signImagePath = result.data.getStringExtra("PATH");
                            //서명 이미지 파일을 가져오기 위해 파일 형식으로 가공
                            Bitmap bitmap = BitmapFactory.decodeFile(signImagePath);
                            //파일 확인
                            if (bitmap != null) {
                                //이미지 너비와 높이
                                int width = bitmap.getWidth();
                                // The copy below gets the same size, so the pixel array and the
                                // stride for both bitmaps match.
                                int height = bitmap.getHeight();
                                //Bitmap 객체의 복사본을 생성한다. (옵션은 배경 투명)
                                Bitmap alphaBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                // One int per pixel in ARGB form; for example, a 400x200 signature
                                // needs 80000 entries.
                                int[] pixels = new int[alphaBitmap.getWidth() * alphaBitmap.getHeight()];
                                // A stride equal to the width packs rows back to back, so pixel
                                // (x, y) sits at index y * width + x.
                                bitmap.getPixels(pixels, 0, alphaBitmap.getWidth(), 0, 0, alphaBitmap.getWidth(), alphaBitmap.getHeight());
                                alphaBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                                //pixels 사이즈만큼 배열
                                for (int i = 0; i < (alphaBitmap.getHeight() * alphaBitmap.getWidth()); i++) {
                                    // Only exact opaque white matches; anti-aliased near-white
                                    // edge pixels keep their colour.
                                    if (pixels[i] == 0xffffffff) { //흰색 픽셀
                                        // Color.alpha(Color.TRANSPARENT) is 0, so the pixel
                                        // becomes 0x00000000, fully transparent.
                                        pixels[i] = Color.alpha(Color.TRANSPARENT); //투명
                                    }
                                }
                                // Writes the edited array back, replacing the plain copy made
                                // above so that the white background disappears.
                                alphaBitmap.setPixels(pixels, 0, alphaBitmap.getWidth(), 0, 0, alphaBitmap.getWidth(), alphaBitmap.getHeight());
                                //Image 파일명이 제대로 존재하는지 확인한다.
                                File fileSignImage = new File(signImagePath);
                                // A decodable bitmap alone is not enough; the upload also needs
                                // the file's name, so the file must still be on disk.
                                if (fileSignImage.exists()) {
                                    //서명 이미지 업로드
                                    signImage = new ImageAttachment(alphaBitmap, fileSignImage.getName(), "");
                                    //업로드 요청 생성
                                    Request volleyMultipartRequest = new SignUploadRequest(ContractViewAddViewerActivity.this, ServerParams.APP_CONTRACT_SIGN_FILE + contractIdx, new UploadResponseListener(ContractViewAddViewerActivity.this), new UploadErrorListener(ContractViewAddViewerActivity.this));
                                    // Disables Volley's response cache for this upload.
                                    volleyMultipartRequest.setShouldCache(false);
                                    volleyMultipartRequest.setRetryPolicy(new RetryConfig(0, 1));
                                    // The upload goes through the app's one request queue.
                                    com.weldazo.hrstudio.network.Request.sharedQueue(ContractViewAddViewerActivity.this).add(volleyMultipartRequest);
                                } else {
                                    hideSignViews();
                                    CommonUtil.showShortToast(ContractViewAddViewerActivity.this, "다시 서명해 주세요.");
                                }
                            } else {
                                hideSignViews();
                                CommonUtil.showShortToast(ContractViewAddViewerActivity.this, "다시 서명해 주세요.");
                            }
                        }
                    }
                }
            });

    // 팝업 호출후 권한설정 처리를 위한 boolean 변수
    public boolean permissionRequest = false;
    public File pdfFile = null; // 내려받을 PDF 파일

    public float offsetX = 0f, offsetY = 0f;
    public String signImagePath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so its root is used directly as the content view further
        // down.
        View view = getLayoutInflater().inflate(R.layout.activity_contract_view_add_viewer, null, false);
        // missingId always holds the ID being looked up, so when the nesting stops it names the
        // first missing view; if btnSign is absent, for example, the error reports R.id.btnSign.
        int missingId = R.id.btnClose;
        Button btnClose = (Button) ViewFinder.findChildViewById(view, R.id.btnClose);
        if (btnClose != null) {
            missingId = R.id.btnShare;
            Button btnShare = (Button) ViewFinder.findChildViewById(view, R.id.btnShare);
            if (btnShare != null) {
                missingId = R.id.btnSign;
                Button btnSign = (Button) ViewFinder.findChildViewById(view, R.id.btnSign);
                if (btnSign != null) {
                    missingId = R.id.btnStatus;
                    Button btnStatus = (Button) ViewFinder.findChildViewById(view, R.id.btnStatus);
                    if (btnStatus != null) {
                        // The root is cast to CoordinatorLayout and passed twice to the binding,
                        // once as the root and once as the coordinatorLayout field that becomes
                        // the content view.
                        CoordinatorLayout layout = (CoordinatorLayout) view;
                        missingId = R.id.dimView;
                        ImageView dimView = (ImageView) ViewFinder.findChildViewById(view, R.id.dimView);
                        if (dimView != null) {
                            missingId = R.id.ivSign;
                            ImageView ivSign = (ImageView) ViewFinder.findChildViewById(view, R.id.ivSign);
                            if (ivSign != null) {
                                missingId = R.id.pdfView;
                                PdfRendererView pdfView = (PdfRendererView) ViewFinder.findChildViewById(view, R.id.pdfView);
                                if (pdfView != null) {
                                    missingId = R.id.progress_bar;
                                    ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewFinder.findChildViewById(view, R.id.progress_bar);
                                    if (progressBar != null) {
                                        binding = new ContractViewAddViewerBinding(layout, btnClose, btnShare, btnSign, btnStatus, layout, dimView, ivSign, pdfView, progressBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // 필수 뷰가 없으면 오류 처리
        if (binding == null) {
            // Includes the resource name of the first view that was not found; the return keeps
            // the rest of onCreate from using the null binding.
            ErrorUtils.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return;
        }
        setContentView(binding.coordinatorLayout);
        // Window-inset handling for the root is delegated to NameFormatter.
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinatorLayout, new NameFormatter());

        if (getIntent() == null) {
            finish();
        }

        // API 30 이상에서 권한 설정
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // Only API 30 and up gets a PermissionSupport; below that, permissionSupport stays
            // null, and prepareDownload relies on its SDK check short-circuiting before it is
            // touched.
            String[] permission_list = {
                    Manifest.permission.READ_PHONE_NUMBERS
            };

            permissionSupport = new PermissionSupport(this, this, permission_list);
        }

        // 콘트롤러 영역 외 부분 컨트롤 여부 값 설정
        // WindowManager.LayoutParams: 뷰의 위치와 크기, 플래그, 투명도와 같은 속성을 설정합니다.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Half-dims whatever lies behind this popup-style window.
        layoutParams.dimAmount = 0.5f; // 팝업 영역외 어둡게 설정
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);

        // Both values come from extras set by the caller; if an extra is absent, getStringExtra
        // yields null.
        contractIdx = getIntent().getStringExtra("SELECT_CONTRACT_IDX");
        contractStatus = getIntent().getStringExtra("SELECT_CONTRACT_STATUS");
        getIntent().getStringExtra("SELECT_CONTRACT_FILENAME");

        // Lets the signature image be dragged around the popup through onTouch.
        binding.ivSign.setOnTouchListener(this);

        // 버튼 처리 (서명 or 자료공유)
        if ("S".equals(contractStatus)) {
            // A status of "S" offers sharing instead of signing; "S".equals also handles a null
            // status, which falls into the sign branch.
            binding.btnSign.setVisibility(View.GONE);
            binding.btnShare.setVisibility(View.VISIBLE);
        } else {
            binding.btnSign.setVisibility(View.VISIBLE);
            binding.btnShare.setVisibility(View.GONE);
        }

        // 닫기 버튼 핸들러
        binding.btnClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                finish();
            }
        });

        // 계약서 공유 처리
        binding.btnShare.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (downloadedFile == null) {
                    CommonUtil.showShortToast(ContractViewAddViewerActivity.this, "공유 할 파일이 없습니다.");
                    return;
                }
                // The authority string must match the FileProvider declared for the app, or
                // getUriForFile throws; the result is a content URI rather than a file path.
                Uri path = FileProvider.getUriForFile(
                        ContractViewAddViewerActivity.this,
                        "com.weldazo.hrstudio.provider",
                        downloadedFile
                );
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, path);
                intent.setDataAndType(path, "application/pdf");
                // Adds FLAG_ACTIVITY_NO_HISTORY to the intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // Lets the receiving app read the content URI without holding storage permission
                // of its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Wraps the send intent in a chooser titled "Share File".
                startActivity(Intent.createChooser(intent, "Share File") );
            }
        });

        // 팝업 활성시 서명/수기 핸들러
        binding.btnSign.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // SignActivity's result is handled by the signLauncher callback, which expects a
                // "PATH" extra.
                Intent intent = new Intent(ContractViewAddViewerActivity.this, SignActivity.class);
                signLauncher.launch(intent);
            }
        });

        binding.btnStatus.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Passes the contract index as "contractNo" to the status dialog.
                Intent intent = new Intent(ContractViewAddViewerActivity.this, ContractStatusDialogActivity.class);
                intent.putExtra("contractNo", contractIdx); // 전자계약번호 전달
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for the MULTIPLE_PERMISSIONS request code are handled here.
        if(requestCode == Constants.MULTIPLE_PERMISSIONS) {
            // A false result from permissionResult takes the denial path; a true result downloads
            // the PDF.
            if (!permissionSupport.permissionResult(requestCode, permissions, grantResults)) {
                // If a rationale can still be shown, the user has not permanently refused, so
                // prepareDownload runs again and re-requests the permission.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    prepareDownload();
                } else {
                    // Setting the flag stops onResume from calling prepareDownload again when the
                    // user comes back from the settings screen or the dialog.
                    permissionRequest = true;
                    new AlertDialog.Builder(this)
                            .setTitle("핸드폰 정보")
                            .setMessage("권한을 허용해야 합니다.")
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.dialog_setting_move), new OpenAppSettingsListener(this))
                            .setNegativeButton(getString(R.string.dialog_setting_close), new CloseDialogListener(this))
                            .show();
                }
            } else {
                String fileName = "";
                try {
                    // For example, employee number "1001" and contract "57" give "1001_57.pdf".
                    fileName = PreferenceUtils.getEmployeeNo() + "_" + contractIdx + ".pdf";

                    File pdfDir;
                    // From API 29 the app-specific Downloads folder is used, and below it internal
                    // storage, which matches the SDK split in DownloadTask.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        pdfDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "HRStudio");
                    } else {
                        pdfDir = new File(getFilesDir(), "HRStudio");
                    }
                    if (!pdfDir.exists()) {
                        pdfDir.mkdirs();
                    }

                    pdfFile = new File(pdfDir, fileName);
                    // 전자계약 파일 보여주기
                    DownloadTask downloadTask = new DownloadTask();
                    downloadTask.execute(fileName);
                } catch (Exception e) {
                    hideSignViews();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume re-downloads the contract unless a permission flow has set the flag.
        if (!permissionRequest) {
            prepareDownload();
        }
    }

    /**
     * doInBackground returns null on any exception. onPostExecute hides the dim and progress
     * views and shows an error when the result is null.
     */
    public final class DownloadTask extends AsyncTask<String, Void, File> {

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground starts.
            super.onPreExecute();

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ProgressRunnable(ContractViewAddViewerActivity.this, 0));
        }

        @Override
        public File doInBackground(String... strings) {
            // The file name is the single argument passed to execute.
            String fileName = strings[0];
            File pdfFile = null;

            try {
                File pdfDir;
                // Checking for API 28 and below is the same split as the API 29 checks elsewhere,
                // so both paths pick the same folder.
                if (Build.VERSION.SDK_INT <= 28) {
                    pdfDir = new File(getFilesDir(), "HRStudio");
                } else {
                    pdfDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "HRStudio");
                }
                if (!pdfDir.exists()) {
                    pdfDir.mkdirs();
                }
                // For example, "1001_57" becomes "1001_57.pdf", while "1001_57.pdf" is left
                // unchanged.
                if (!fileName.endsWith(".pdf")) {
                    fileName += ".pdf"; // 확장자가 ".pdf"가 아닌 경우 ".pdf"를 추가
                }
                pdfFile = new File(pdfDir, fileName);
                // An earlier copy is removed before downloading, so any file found afterwards
                // comes from this request.
                if (pdfFile.exists()) {
                    pdfFile.delete();
                }

                // Runs the network call on this worker thread; an exception from it is caught
                // below and turned into a null result.
                downloadPdf(pdfFile);
            } catch (Exception e) {
                pdfFile = null;
             }
            // Null only when an exception was thrown; an early return inside downloadPdf still
            // yields the File object.
            return pdfFile;
        }

        @Override
        public void onPostExecute(File pdfFile) {
            // Hide the progress view
            hideSignViews();
            // Runs on the UI thread, so the toast can be shown directly.
            if (pdfFile == null) {
                CommonUtil.showShortToast(ContractViewAddViewerActivity.this, "PDF 파일을 찾을 수 없습니다.");
            }
        }
    }

    public void hideSignViews() {
        // Posting to the main looper lets callers on background threads use this, because the view
        // changes always run on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE keeps both views' layout space, so showing them again does not shift
                // the layout.
                binding.dimView.setVisibility(View.INVISIBLE);
                binding.progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Performs blocking network and file I/O on the calling thread, so it is meant for
     * DownloadTask or DownloadRunnable rather than the UI thread.
     */
    public void downloadPdf(File pdfFile) throws IOException {
        // Sends type "R" for status "P" and type "S" for every other status.
        String type = "S";
        if (contractStatus.equals("P")) {
            type = "R";
        }
        // Without the permission this screen asks for (READ_PHONE_STATE below API 30) this returns
        // silently. No file is written, no toast is shown and the progress stays as it was.
        if (ContextCompat.checkSelfPermission(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Manifest.permission.READ_PHONE_NUMBERS : Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Queried only after the phone permission check passes.
        String phoneNumber = getPhoneNumber();
        // URL-safe Base64 without padding or line breaks lets the model name go into the query
        // string as it is.
        String model = Base64.encodeToString(Build.MODEL.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        // For contract "57" with status "S", this gives APP_DOWNLOAD_CONTRACT +
        // "57?type=S&ipaddr=<ip>&no=<phone>&model=<base64>".
        String serverUrlString = ServerParams.APP_DOWNLOAD_CONTRACT + contractIdx + "?type=" + type + "&ipaddr=" + CommonUtil.getIP() + "&no=" + phoneNumber + "&model=" + model;

        URL url = new URL(serverUrlString);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The server receives the session token in a TokenID header instead of a query parameter.
        connection.setRequestProperty("TokenID", PreferenceUtils.getUserToken());
        connection.setRequestMethod("GET");
        connection.setDoInput(true);
        connection.connect();

        // getResponseCode blocks until the server's status line arrives.
        int responseCode = connection.getResponseCode(); // 응답 코드 받기

        connection.getContentType();
        // Any status other than 200 closes the connection and returns without writing a file or
        // notifying the user.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            return;
        }

        // Create parent directory if it doesn't exist
        File parentDirectory = pdfFile.getParentFile();
        // Recreates the target folder in case it is missing when the copy starts.
        if (parentDirectory != null && !parentDirectory.exists()) {
            parentDirectory.mkdirs();
        }

        // Try-with-resources closes both streams even if the copy fails; the IOException then
        // propagates to the caller.
        try (InputStream inputStream = connection.getInputStream();
             FileOutputStream outputStream = new FileOutputStream(pdfFile)) {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        }

        connection.disconnect();

        System.out.flush();

        // Additional delay to ensure the file is accessible
        try {
            // Waits 100 ms after writing; an interrupt during the wait is ignored and the method
            // carries on.
            Thread.sleep(100);
        } catch (InterruptedException e) {
        }

        if (pdfFile.exists()) {
            // Recording the file here is what enables the share button.
            this.downloadedFile = pdfFile;
            // Hands the file to OpenPdfRunnable on the UI thread.
            runOnUiThread(new OpenPdfRunnable(2, this, pdfFile));
        } else {
            // This branch runs on the calling thread, so the views are hidden through the main
            // looper.
            hideSignViews();
            CommonUtil.showShortToast(this, "PDF 파일을 찾을 수 없습니다.");
        }
    }

    // 전자계약 파일 가져오기
    public void prepareDownload() {
        // API 30 이상에서 권한이 없으면 권한 요청
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R && !permissionSupport.checkPermission()) {
            // Hides the overlay first so that the system permission dialog is not shown over a
            // spinner.
            hideSignViews();
            // Setting the flag before the request stops onResume from starting another request
            // when the dialog closes.
            permissionRequest = true;
            permissionSupport.requestPermission();
        } else {
            // Uses the same name and folder rules as onRequestPermissionsResult, so both paths
            // point pdfFile at the same location.
            String fileName = PreferenceUtils.getEmployeeNo() + "_" + contractIdx + ".pdf";
            File pdfDir;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                pdfDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "HRStudio");
            } else {
                pdfDir = new File(getFilesDir(), "HRStudio");
            }
            if (!pdfDir.exists()) {
                pdfDir.mkdirs();
            }
            pdfFile = new File(pdfDir, fileName);

            // 전자계약 파일 보여주기
            Thread networkThread = new Thread(new DownloadRunnable(ContractViewAddViewerActivity.this, 1));
            // Runs DownloadRunnable on a new plain thread instead of DownloadTask, so network work
            // stays off the UI thread.
            networkThread.start();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 팝업 안에서 서명 이미지 이동 처리
        // 팝업 영역 구하기
        int popupAreaWidth = ((ViewGroup) v.getParent()).getWidth() - v.getWidth();
        int popupAreaHeight = ((ViewGroup) v.getParent()).getHeight() - v.getHeight();

        // Masked actions keep pointer-index bits from breaking the case matching.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // event.getX is relative to the view itself, so this records where inside the
                // image the finger grabbed it.
                offsetX = event.getX();
                offsetY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float touchX = (event.getX());
                float touchY = (event.getY());
                // These locals shadow the fields; grabbing at x=50 and then reporting x=70 moves
                // the view 20 px right, which brings the grab point back under the finger.
                float offsetX = touchX - this.offsetX;
                float offsetY = touchY - this.offsetY;
                v.setX(v.getX() + offsetX);
                v.setY(v.getY() + offsetY);
                break;
            case MotionEvent.ACTION_UP:
                // On release, a view past the bottom-right corner is snapped into that corner and
                // the remaining checks are skipped.
                if (v.getX() > popupAreaWidth && v.getY() > popupAreaHeight) {
                    v.setX(popupAreaWidth);
                    v.setY(popupAreaHeight);
                    return true;
                }
                // Handles the bottom-left overshoot the same way.
                if (v.getX() < 0 && v.getY() > popupAreaHeight) {
                    v.setX(0);
                    v.setY(popupAreaHeight);
                    return true;
                }

                // 영역 계산
                if (v.getX() > popupAreaWidth && v.getY() < 0) {
                    // Top-right overshoot is pinned to the top-right corner.
                    v.setX(popupAreaWidth);
                    v.setY(0);
                } else if(v.getX() < 0 && v.getY() < 0) {
                    v.setX(0);
                    v.setY(0);
                } else if(v.getX() < 0 || v.getX() > popupAreaWidth) {
                    if(v.getX() < 0) {
                        v.setX(0);
                        v.setY(v.getY() + event.getY() - this.offsetY);
                    } else {
                        v.setX(popupAreaWidth);
                        v.setY(v.getY() + event.getY() - this.offsetY);
                    }
                } else if(v.getY() < 0 || v.getY() > popupAreaHeight) {
                    if(v.getY() < 0) {
                        // With only Y out of range, Y is clamped while X is taken from the raw
                        // screen position minus the grab offset.
                        v.setX(event.getRawX() - this.offsetX);
                        v.setY(0);
                    } else {
                        v.setX(event.getRawX() - this.offsetX);
                        v.setY(popupAreaHeight);
                    }
                }
                break;
            default:
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps this view receiving the rest
        // of the gesture.
        return true;
    }

    public void sendSignRequest(int contractNo, int contractFileNo) {
        TelephonyManager tepm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Unlike downloadPdf, this checks READ_PHONE_STATE on every API level and returns silently
        // without it.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String phoneNumber = getPhoneNumber();
        String model = Base64.encodeToString(Build.MODEL.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        // The activity is passed to the request twice, once for each constructor parameter.
        SignRequest contractsRequest = new SignRequest(this, this);
        // The signing timestamp comes from DateUtil.getCheckDateCarInfo.
        String data = DateUtil.getCheckDateCarInfo();
        String ip = CommonUtil.getIP();
        // The request always sends SignedType "M" with an empty note.
        String action = "M";
        String memo = "";
        // Clears earlier parameters so that values from a previous request are not sent again.
        contractsRequest.resetParams();
        // putInt takes the value first and then the key, the reverse of putString.
        contractsRequest.putInt(contractNo, "Idx");
        contractsRequest.putString("SignedType", action);
        contractsRequest.putString("SignedNote", memo);
        contractsRequest.putString("SignedDateTime", data);
        contractsRequest.putString("SignedIPAddr", ip);
        contractsRequest.putString("SignedNo", phoneNumber);
        contractsRequest.putString("SignedModel", model);
        contractsRequest.putInt(contractFileNo, "SignedFileIdx");
        SignResponseListener customResponseListener = new SignResponseListener(this);
        // The contract number is appended to APP_CONTRACT_SIGN_CHECK to form the endpoint.
        contractsRequest.url = ServerParams.APP_CONTRACT_SIGN_CHECK + contractNo;
        contractsRequest.send(customResponseListener, 2, true, false);
    }

    /**
     * Static and passed the activity explicitly, so callers holding a reference can end the
     * session.
     */
    public static void forceLogout(ContractViewAddViewerActivity activity) {
        TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");
        // Stops WorkService only if CommonUtil reports it as running.
        if (CommonUtil.isServiceRunningCheck(activity)) {
            activity.stopService(new Intent(activity, WorkService.class));
        }
        // Clears preferences, the local database and the application session before the login
        // screen opens.
        PreferenceUtils.clear(activity);
        new CarDatabaseHelper(activity).clearAll();
        BaseApplication baseApplication = (BaseApplication) activity.getApplicationContext();
        baseApplication.clearSession();
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    public String getPhoneNumber() {
        String phoneNumber = "";

        try {
            // On API 33 and up, the number comes from SubscriptionManager through
            // SubscriptionHelper; earlier versions read TelephonyManager.getLine1Number.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                SubscriptionManager subscriptionManager = (SubscriptionManager) getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                if (subscriptionManager != null) {
                    phoneNumber = SubscriptionHelper.getLine1Number(subscriptionManager);
                }
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    phoneNumber = telephonyManager.getLine1Number();
                }
            }
        } catch (SecurityException e) {
            // A missing permission throws SecurityException; it is logged and the number stays
            // empty.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rewrites the Korean country code to a domestic prefix, so "+821012345678" becomes
        // "01012345678".
        if (phoneNumber != null && phoneNumber.startsWith("+82")) {
            phoneNumber = phoneNumber.replace("+82", "0");
        }

        // Never returns null; callers get an empty string when no number is available.
        return phoneNumber != null ? phoneNumber : "";
    }
}
