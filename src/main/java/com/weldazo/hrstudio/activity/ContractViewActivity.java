/*
 * Shows a contract PDF fetched from the server, lets the user sign it, and uploads a snapshot of
 * the screen for the same contract. On API 33 and above, onCreate checks phone-number permission,
 * then starts ContractDownloadTask. That task saves the file into the public Downloads folder and,
 * back on the UI thread, loads it into the PDF view. The send button draws the root layout without
 * its buttons into a bitmap, writes it as a one-page PDF in app storage and queues an upload
 * request. contractIndex and contractStatus come from the intent and feed both the download URL
 * and the upload URL, while outputFile carries the saved file from the background step to
 * onPostExecute.
 */
package com.weldazo.hrstudio.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.Constants;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.ImageUtil;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PermissionSupport;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.rajat.pdfviewer.PdfRendererView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.ContractUploadErrorListener;
import unnamed.ContractUploadRequest;
import unnamed.ContractUploadSuccessListener;
import unnamed.ContractViewBinding;
import unnamed.DialogOkClickListener;
import unnamed.ErrorLogger;
import unnamed.ImageAttachment;
import unnamed.ImagePickContract;
import unnamed.InsetsCompat;
import unnamed.IntentResult;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.BadElementException;
import com.lowagie.text.pdf.PdfWriter;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.RetryConfig;
import unnamed.ThrowHelper;
import unnamed.ViewFinder;

/**
 * Also serves as a touch listener: any view given this activity as its OnTouchListener can be
 * dragged and is pulled back inside its parent on release.
 */
public class ContractViewActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Set in onCreate only when all four child views are found; every later method reads it
     * without a null check.
     */
    public ContractViewBinding binding;

    /**
     * Appended to both the download URL and the upload URL.
     */
    public String contractIndex = "";
    /**
     * "S" hides the send and sign buttons in onCreate; "P" is sent to the server as "R" when
     * downloading.
     */
    public String contractStatus = "";
    /**
     * Used as the saved file's base name when the download starts after a permission grant.
     */
    public String contractFileName = "";

    public PermissionSupport permissionSupport;

    /**
     * Takes the target file name as element 0 of a String array and returns that name, or null
     * when an IOException ends the request.
     */
    public final class ContractDownloadTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] values) {
            String fileName = ((String[])values)[0];
            // Any older file with the same name in the public Downloads folder is deleted first,
            // so the new download replaces it instead of adding to it.
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            outputFile = new File(path.getPath(), fileName);
            if(outputFile.exists()){
                outputFile.delete();
            }

            try {
                // A failure here is only printed; the FileOutputStream below tries to create the
                // file again.
                outputFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            File file = outputFile;
            String reportType = contractStatus;
            // Only "P" is rewritten; any other status, for example "S", is sent unchanged as the
            // type.
            if(reportType.equals("P")){
                reportType = "R";
            }

            TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
            // The request runs only when READ_PHONE_NUMBERS is granted. Otherwise no request is
            // made, but the file name is still returned, so onPostExecute shows the saved dialog
            // and opens the empty file created above.
            if(ContextCompat.checkSelfPermission(ContractViewActivity.this, Manifest.permission.READ_PHONE_NUMBERS) == PackageManager.PERMISSION_GRANTED){
                String phoneNo = telephonyManager.getLine1Number();
                // A number such as "+8210..." becomes "010..."; replace swaps every "+82" in the
                // string, and a null number is appended to the URL as the text "null".
                if (phoneNo != null && phoneNo.startsWith("+82")) {
                    phoneNo = phoneNo.replace("+82", "0");
                }

                // URL-safe Base64 without padding or line breaks lets the model name go into the
                // query string without escaping.
                String modelText = android.util.Base64.encodeToString(android.os.Build.MODEL.getBytes(), android.util.Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

                try {
                    // Apart from the model, the query values are concatenated without URL
                    // encoding.
                    String urlString = ServerParams.APP_DOWNLOAD_CONTRACT + contractIndex + "?type=" + reportType + "&ipaddr=" + CommonUtil.getIP() + "&no=" + phoneNo + "&model=" + modelText;
                    URL url = new URL(urlString);
                    HttpURLConnection con = (HttpURLConnection)url.openConnection();
                    // The user token from preferences goes in a header rather than in the URL.
                    con.setRequestProperty("TokenID", PreferenceUtils.getUserToken());
                    con.setRequestMethod("GET");
                    con.setRequestProperty("Content-Type", "application/pdf");
                    con.setDoInput(true);
                    con.connect();

                    int response = con.getResponseCode();
                    String contentType = con.getContentType();

                    // 파일 다운로드
                    try (InputStream is = con.getInputStream();
                         FileOutputStream fos = new FileOutputStream(file)) {
                        int total_size = con.getContentLength();

                        int num_read = 0;
                        // Copies in 1 MiB chunks until read returns -1 at the end of the stream.
                        byte[] buffer = new byte[1024 * 1024];
                        while ((num_read = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, num_read);
                        }
                    } finally {
                        // Runs after try-with-resources has closed both streams, so the connection
                        // is released also when the copy fails.
                        con.disconnect();
                    }

                    return fileName;

                } catch (IOException e) {
                    ErrorLogger.log(e);
                    return null;
                }
            }

            return fileName;
        }

        @Override
        public final void onPostExecute(Object o) {
            String path = (String) o;
            // null when the download failed
            if (path == null) {
                return;
            }
            // Takes the text after the last dot, e.g. "E1_x.pdf" gives "pdf"; both callers append
            // ".pdf", so every non-null result takes this branch.
            String ext = path.substring(path.lastIndexOf(".")+1, path.length());
            if(ext.equals("pdf")){
                if(outputFile.exists()){
                    CommonUtil.logError("ContractViewActivity", "outputFile.exists()");
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(ContractViewActivity.this);
                // Shows the absolute path of the saved file with a confirmation message.
                builder.setMessage(outputFile.getAbsolutePath() + "\n\n" + "저장되었습니다.");
                builder.setPositiveButton("확인", new DialogOkClickListener());
                AlertDialog dialog = builder.create();
                dialog.show();

                if(outputFile != null && outputFile.exists()) {
                    // Runs on the UI thread, so the view can be updated directly.
                    binding.pdfView.initWithFile(outputFile);
                }
            }
        }
    }

    /**
     * Written by doInBackground on the worker thread and read by onPostExecute afterwards; stays
     * null until the first download task runs.
     */
    public File outputFile = null;

    public static final int STATE_NONE = 0;

    /**
     * Used on the send button's error paths so a failing close is logged instead of thrown.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(R.layout.activity_contract_view, null, false);
        // missingId is advanced before each lookup, so after a failure it names the first view
        // that was not found.
        int missingId = R.id.btnClose;
        Button btnClose = (Button) ViewFinder.findChildViewById(rootView, R.id.btnClose);
        if (btnClose != null) {
            missingId = R.id.btnSend;
            Button btnSend = (Button) ViewFinder.findChildViewById(rootView, R.id.btnSend);
            if (btnSend != null) {
                missingId = R.id.btnSign;
                Button btnSign = (Button) ViewFinder.findChildViewById(rootView, R.id.btnSign);
                if (btnSign != null) {
                    // The inflated root itself is the CoordinatorLayout and is passed to the
                    // binding twice.
                    CoordinatorLayout root = (CoordinatorLayout) rootView;
                    missingId = R.id.pdfView;
                    PdfRendererView pdfView = (PdfRendererView) ViewFinder.findChildViewById(rootView, R.id.pdfView);
                    if (pdfView != null) {
                        binding = new ContractViewBinding(root, btnClose, btnSend, btnSign, root, pdfView);
                    }
                }
            }
        }
        if (binding == null) {
            // Stops with the resource name of the missing view, e.g. the name for btnSign when
            // only that lookup returned null.
            ThrowHelper.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            return;
        }

        setContentView(binding.root);
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, new InsetsCompat());

        if(getIntent() == null){
            finish();
        }

        // permissionSupport exists only on API 33 and above; the use below has the same guard, and
        // on older versions onCreate starts no download.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            permissionSupport = new PermissionSupport(this, this, new String[]{Manifest.permission.READ_PHONE_NUMBERS});
        }

        contractIndex = getIntent().getStringExtra("SELECT_CONTRACT_IDX");
        contractStatus = getIntent().getStringExtra("SELECT_CONTRACT_STATUS");
        contractFileName = getIntent().getStringExtra("SELECT_CONTRACT_FILENAME");

        if(contractStatus.equals("S")){
            binding.btnSend.setVisibility(View.GONE);
            binding.btnSign.setVisibility(View.GONE);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if (!permissionSupport.checkPermission()) {
                permissionSupport.requestPermission();
            } else {
                // This path names the file after the employee number and current date, while the
                // permission-result path uses contractFileName instead.
                new ContractDownloadTask().execute(new String[]{PreferenceUtils.getEmployeeNo() + "_" + DateUtil.getNowDate() + ".pdf"});
            }
        }

        binding.btnClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                finish();
            }
        });

        binding.btnSend.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Hidden before drawing so the snapshot shows only the contract and signature,
                // then made visible again right after.
                binding.btnClose.setVisibility(View.INVISIBLE);
                binding.btnSend.setVisibility(View.INVISIBLE);
                binding.btnSign.setVisibility(View.INVISIBLE);

                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // Measuring to the exact display size and laying out at 0,0 makes the bitmap match
                // the screen; a 1080x2400 display gives a 1080x2400 ARGB_8888 bitmap of
                // 1080*2400*4 = 10,368,000 bytes.
                binding.root.measure(
                        View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.EXACTLY));
                binding.root.layout(0, 0, binding.root.getMeasuredWidth(), binding.root.getMeasuredHeight());
                Bitmap screenShot = Bitmap.createBitmap(binding.root.getMeasuredWidth(), binding.root.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                screenShot.setHasAlpha(true);
                Canvas canvas = new Canvas(screenShot);
                canvas.drawColor(Color.TRANSPARENT);
                binding.root.draw(canvas);

                binding.btnClose.setVisibility(View.VISIBLE);
                binding.btnSend.setVisibility(View.VISIBLE);
                binding.btnSign.setVisibility(View.VISIBLE);

                Document document = new Document();
                // The millisecond timestamp keeps names unique; the file goes in the app-specific
                // documents folder, which needs no storage permission.
                String fileName = "SingConfirm_" + System.currentTimeMillis() + ".pdf";
                String filePath = new File(getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS), fileName).getAbsolutePath();
                FileOutputStream pdfStream;
                try {
                    pdfStream = new FileOutputStream(filePath);
                    // Binds the document to the stream; this must happen before document.open.
                    PdfWriter.getInstance(document, pdfStream);
                } catch (DocumentException e) {
                    ErrorLogger.log(e);
                    return;
                } catch (FileNotFoundException e) {
                    ErrorLogger.log(e);
                    return;
                }

                // Holds the same bitmap under the new file name, replacing any value set by the
                // picker callback.
                pdfData = new ImageAttachment(screenShot,fileName,"pdf");

                document.open();

                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // JPEG at quality 100 has no alpha channel, so the transparency set on the
                    // bitmap is not carried into the PDF.
                    screenShot.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    Image image = Image.getInstance(byteArrayOutputStream.toByteArray());
                    // The page takes the image's pixel size, and newPage applies it; placing the
                    // image at 0,0 then fills the whole page.
                    document.setPageSize(image);
                    document.newPage();
                    image.setAbsolutePosition(0f, 0f);
                    image.setAlignment(1);
                    document.add(image);
                } catch (BadElementException e) {
                    ErrorLogger.log(e);
                    // On any failure the stream is closed and no upload request is sent.
                    closeQuietly(pdfStream);
                    return;
                } catch (IOException e) {
                    ErrorLogger.log(e);
                    closeQuietly(pdfStream);
                    return;
                } catch (DocumentException e) {
                    ErrorLogger.log(e);
                    closeQuietly(pdfStream);
                    return;
                }

                // Closing the document finishes the PDF and closes the stream opened above.
                document.close();

                // Posts to the upload URL for the same contractIndex used in the download, with
                // separate success and error listeners.
                ContractUploadRequest myReq = new ContractUploadRequest(ContractViewActivity.this, ServerParams.APP_USER_CONTRACT_UPLOAD + contractIndex, new ContractUploadSuccessListener(), new ContractUploadErrorListener(ContractViewActivity.this));
                myReq.setShouldCache(false);
                myReq.setRetryPolicy(new RetryConfig(0, 1));
                // Added to the shared request queue, so the upload runs after this click handler
                // returns.
                com.weldazo.hrstudio.network.Request.sharedQueue(ContractViewActivity.this).add(myReq);
            }
        });

        binding.btnSign.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(ContractViewActivity.this, SignActivity.class);
                // The result arrives in signResultLauncher's callback.
                signResultLauncher.launch(intent);
            }
        });
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked, since READ_PHONE_NUMBERS is the only permission
        // requested.
        if (requestCode == Constants.MULTIPLE_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Unlike the onCreate path, this download is named after the contract file name
                // from the intent.
                new ContractDownloadTask().execute(new String[]{contractFileName + ".pdf"});
            } else {
                Toast.makeText(this, "권한을 허용하지 않아 해당 메뉴를 사용할 수 없습니다.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Registered in a field initializer, during construction, because the Activity Result API
     * requires registration before the activity starts.
     */
    public ActivityResultLauncher<Intent> signResultLauncher = registerForActivityResult(new ImagePickContract(), new ActivityResultCallback<IntentResult>() {
        @Override
        public void onActivityResult(IntentResult result) {
            if(result.resultCode == Activity.RESULT_OK){
                if(result.data != null){
                    // The signing screen returns the signature file path in the "PATH" extra.
                    selectedPath = result.data.getStringExtra("PATH");

                    if(new File(selectedPath).exists()) {
                    }
                }
            }
        }
    });

    /**
     * Written both by the send button and by the picker callback below; the last writer wins.
     */
    public ImageAttachment pdfData;
    public String selectedPath = "";

    {
        registerForActivityResult(new ImagePickContract(), new androidx.activity.result.ActivityResultCallback<IntentResult>() {
            @Override
            public void onActivityResult(IntentResult result) {
                if(result.resultCode == Activity.RESULT_OK){
                    if(result.data != null){
                        Uri reUri = result.data.getData();
                        String imgPath = "";
                        String ext = "";

                        if(reUri != null){
                            // For document-provider URIs, the part after the colon in the document
                            // id, e.g. "42" from "image:42", is used as the MediaStore _ID to look
                            // up the DATA column.
                            if (reUri.toString().contains("document")) {
                                String[] proj = {MediaStore.Files.FileColumns.DATA};
                                String imgId = DocumentsContract.getDocumentId(reUri);
                                imgId = imgId.split(":")[1];
                                String sel = MediaStore.Files.FileColumns._ID + " = ?";
                                Uri uri = MediaStore.Files.getContentUri("external");
                                Cursor cursor = getContentResolver().query(uri, proj, sel, new String[]{imgId}, null);
                                try {
                                    int columnIndex = cursor.getColumnIndex(proj[0]);
                                    if (cursor.moveToFirst()) {
                                        imgPath = cursor.getString(columnIndex);
                                    }
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            } else if (reUri.getPath() != null && reUri.getPath().startsWith("/storage")) {
                                imgPath = reUri.getPath();
                            }else {
                                // Otherwise the URI is queried directly for its DATA column.
                                String[] proj = {MediaStore.Images.Media.DATA};
                                Cursor cursor = getContentResolver().query(reUri, proj, null, null, null);
                                if(cursor != null) {
                                    cursor.moveToFirst();
                                    int idx = cursor.getColumnIndex(proj[0]);
                                    imgPath = cursor.getString(idx);
                                    cursor.close();
                                }
                            }
                        }

                        // 이미지 세팅
                        if(!imgPath.isEmpty()){
                            // Only files whose extension is "pdf", in any letter case, are
                            // rendered to a bitmap with ImageUtil.pdfToBitmap.
                            ext = imgPath.substring(imgPath.lastIndexOf(".") + 1);
                            if(ext.equalsIgnoreCase("pdf")) {
                                File file = new File(imgPath);
                                if(file.exists()){
                                    pdfData = new ImageAttachment(ImageUtil.pdfToBitmap(file),file.getName(),ext);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Where the finger touched on ACTION_DOWN, in the view's own coordinates; MOVE and UP measure
     * from this point.
     */
    public float touchOffsetX = 0f;
    public float touchOffsetY = 0f;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Largest X and Y that keep the view inside its parent, e.g. a 1080-wide parent and a
        // 200-wide view give maxWidth 880.
        final int maxWidth = ((ViewGroup) view.getParent()).getWidth() - view.getWidth();
        final int maxHeight = ((ViewGroup) view.getParent()).getHeight() - view.getHeight();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();

                // Because the view's local coordinates move with it, shifting by the difference
                // keeps the finger on the same spot; down at x=20 and a move to local x=30 shift
                // the view by +10.
                float deltaX = moveX - touchOffsetX;
                float deltaY = moveY - touchOffsetY;

                view.setX(view.getX() + deltaX);
                view.setY(view.getY() + deltaY);
                break;

            case MotionEvent.ACTION_DOWN:
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                // When the drag ends, pull the view back inside its parent
                if (view.getX() > maxWidth && view.getY() > maxHeight) {
                    // Corner cases come first, e.g. a release at (950, -30) with maxWidth 880
                    // matches the top-right branch and sets (880, 0).
                    view.setX(maxWidth);
                    view.setY(maxHeight);
                } else if (view.getX() < 0 && view.getY() > maxHeight) {
                    view.setX(0);
                    view.setY(maxHeight);
                } else if (view.getX() > maxWidth && view.getY() < 0) {
                    view.setX(maxWidth);
                    view.setY(0);
                } else if (view.getX() < 0 && view.getY() < 0) {
                    view.setX(0);
                    view.setY(0);
                } else if (view.getX() < 0 || view.getX() > maxWidth) {
                    if(view.getX() < 0) {
                        view.setX(0);
                        view.setY(view.getY() + event.getY() - touchOffsetY);
                    }else {
                        view.setX(maxWidth);
                        view.setY(view.getY() + event.getY() - touchOffsetY);
                    }
                } else if (view.getY() < 0 || view.getY() > maxHeight) {
                    // When only Y is out of range, Y is clamped and X comes from the raw screen X
                    // minus the down offset.
                    if(view.getY() < 0) {
                        view.setX(event.getRawX() - touchOffsetX);
                        view.setY(0);
                    }else{
                        view.setX(event.getRawX() - touchOffsetX);
                        view.setY(maxHeight);
                    }
                }
                break;
            default:
        }
        // Consuming every event keeps MOVE and UP events coming to this listener after the first
        // DOWN.
        return true;
    }

}
