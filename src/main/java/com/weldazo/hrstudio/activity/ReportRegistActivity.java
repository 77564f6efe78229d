/*
 * Runs a report-registration screen where the user picks a location, one of five categories, a
 * message and photos for three slots, then sends the report to the server. onCreate checks the
 * layout, reads the FILTER_LIST, SELECT_LOCATION and IDX extras, fills the location spinner and
 * requests predefined messages; bindPredefinedMessages turns such a response into the detail
 * spinner's items. Photos from the picker or from onActivityResult are shown in slot photoIndex
 * and inserted into photoList. uploadPhoto then sends them one request at a time, collecting
 * server file names in uploadedFileNames, and on success ends in submitReport, which validates the
 * form and posts it with those names as AttachedFile. Two RecognitionListener inner classes fill
 * the message or location field from Korean speech, sharing one recognizer field and the listening
 * flag.
 */
package com.weldazo.hrstudio.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.Constants;
import com.weldazo.hrstudio.utils.ImageUtil;
import com.weldazo.hrstudio.utils.PermissionSupport;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;
import com.weldazo.hrstudio.widget.FixedSpinner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageAttachment;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.CarDatabaseHelper;
import unnamed.PhotoSourceClickListener;
import unnamed.RetryConfig;
import unnamed.InsetsListener;
import unnamed.LocationMicClickListener;
import unnamed.PhotoDeleteConfirmListener;
import unnamed.DismissDialogListener;
import unnamed.ReportRegistCallback;
import unnamed.MessageDropDownAdapter;
import unnamed.DrawableLoader;
import unnamed.SendClickListener;
import unnamed.IllegalStateHelper;
import unnamed.Pair;
import unnamed.LastItemSelectionListener;
import unnamed.ViewFinder;
import unnamed.SendReportRequest;
import unnamed.StringDropDownAdapter;
import unnamed.LocationSelectionListener;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ReportSentCallback;
import unnamed.PredefinedMessageRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import unnamed.TransferFunctionHelper;
import androidx.activity.result.PickVisualMediaRequest;
import com.android.volley.VolleyError;
import unnamed.LoginStateStore;
import com.android.volley.NetworkResponse;
import unnamed.PayloadHolder;
import unnamed.ErrorLogger;
import unnamed.MultipartRequest;
import unnamed.BackPressedCallback;
import unnamed.CloseClickListener2;
import unnamed.ShareClickListener;
import unnamed.SaveClickListener;

/**
 * Fields are public, and shared state such as photoIndex, photoPaths, photoList, speechRecognizer
 * and listening is read and written both by the activity's methods and by its inner listener
 * classes.
 */
public class ReportRegistActivity extends BaseActivity {

    /**
     * A total of 0 passed to uploadPhoto means there are no photos, so the report is submitted at
     * once without any upload request.
     */
    public final static int DEFAULT_VALUE = 0;

    public RelativeLayout addContentLayout;
    public RelativeLayout addLocationLayout;
    public ImageView photo1View, photo2View, photo3View;
    public ImageView cancelPhoto1View, cancelPhoto2View, cancelPhoto3View;

    public FixedSpinner locationSpinner;
    public EditText locationEdit;
    public FixedSpinner detailSpinner;
    public EditText directInput;

    public TextView etcText, carText, parkingText, fixText, cleanText;

    public ImageView locationMicView;
    public Button sendButton;
    public Button closeButton;

    /**
     * Content URI of a camera capture; onActivityResult decodes from it, and handlePhotoBitmap
     * does nothing while it is null.
     */
    public Uri photoUri = null;

    public Intent speechIntent;
    public SpeechRecognizer speechRecognizer;

    public ActivityResultLauncher<PickVisualMediaRequest> photoPicker;
    public String[] permissions;
    public PermissionSupport permissionSupport;

    /**
     * Photos in upload order, not slot order; uploadPhoto reads entries by index while building
     * each request body, so every index of a running upload chain must still exist when its
     * request is built.
     */
    public ArrayList<ImageAttachment> photoList;
    /**
     * Server-side names returned by each successful upload, appended in upload order;
     * buildUploadedFilesJson marks the first one as MainFile.
     */
    public ArrayList<String> uploadedFileNames;
    /**
     * Rebuilt by bindPredefinedMessages from the response's Data array; only each entry's Message
     * text is kept, in response order.
     */
    public ArrayList<PayloadHolder> reportItems;
    /**
     * Replaced in onCreate by the FILTER_LIST extra, which leaves it null when that extra is
     * absent.
     */
    public ArrayList<String> filterList;

    /**
     * Location name from the SELECT_LOCATION extra; onCreate preselects the spinner entry with the
     * same text.
     */
    public String selectedLocation;
    /**
     * Location spinner entries: a fixed first entry, the filter values, and a fixed last entry
     * that means direct input and makes submitReport read locationEdit.
     */
    public String[] locationItems;
    /**
     * Detail spinner entries, laid out like locationItems; stays null until bindPredefinedMessages
     * succeeds, and submitReport then falls back to directInput.
     */
    public String[] detailItems;

    public ProgressBar progressBar;

    /**
     * Set when content recognition starts; while true, an ERROR_NO_MATCH in either speech listener
     * restarts listening instead of ending.
     */
    public boolean listening = false;

    /**
     * Path per photo slot 0 to 2; a non-empty entry marks the slot as filled, which
     * PhotoDeleteClickListener checks before offering deletion.
     */
    public final String[] photoPaths = new String[]{"", "", ""};

    /**
     * Current slot 0 to 2, shared by showPhoto, the photoList insert and PhotoDeleteClickListener,
     * so it must hold the target slot before a photo result arrives.
     */
    public int photoIndex = 0;
    /**
     * Report id from the IDX extra, used to build the send URL; -1 means the extra was absent.
     */
    public int reportIdx = 0;

    /**
     * Path used for camera results in handlePhotoBitmap; its last segment becomes the attachment's
     * file name.
     */
    public String currentPhotoPath = "";

    /**
     * Kept as single instances so a recognizer that is recreated after ERROR_NO_MATCH can carry
     * the same listener again.
     */
    public final ContentSpeechListener contentSpeechListener = new ContentSpeechListener();
    public final LocationSpeechListener locationSpeechListener = new LocationSpeechListener();

    public final CategoryClickListener categoryClickListener = new CategoryClickListener();
    public final PhotoClickListener photoClickListener = new PhotoClickListener();
    public final PhotoDeleteClickListener deleteClickListener = new PhotoDeleteClickListener();

    /**
     * Order matters here: the view-id check runs before setContentView so a missing view aborts
     * setup, and every findViewById lookup happens only after the content view is set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the tree can be checked for required views before it
        // becomes the content view.
        View view = getLayoutInflater().inflate(R.layout.activity_report_regist, null, false);

        // Every view the screen relies on has to be present in the inflated layout
        int[] requiredViewIds = new int[]{
                R.id.addPhoto1, R.id.addPhoto2, R.id.addPhoto3, R.id.btnClose, R.id.btnSend,
                R.id.cancelPhoto1, R.id.cancelPhoto2, R.id.cancelPhoto3, R.id.etDirectInput, R.id.etLocation,
                R.id.ivBack, R.id.ivLocationMic, R.id.ivMic, R.id.layoutAddContent, R.id.layoutAddLocation,
                R.id.layoutSpinner, R.id.photo1, R.id.photo2, R.id.photo3, R.id.progress_bar,
                R.id.spinnerDetailContent, R.id.spinnerLocation, R.id.titleView, R.id.tvCar, R.id.tvClean,
                R.id.tvEtc, R.id.tvFix, R.id.tvParking
        };

        for (int requiredViewId : requiredViewIds) {
            // The first missing id is reported by its resource name through
            // TransferFunctionHelper.fail, and onCreate returns without setting any content view.
            if (ViewFinder.findChildViewById(view, requiredViewId) == null) {
                TransferFunctionHelper.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(requiredViewId)));
                return;
            }
        }

        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        setContentView((LinearLayout) view);

        View reportLayout = findViewById(R.id.reportLayout);
        ViewCompat.setOnApplyWindowInsetsListener(reportLayout, new IllegalStateHelper());

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Empty lists are created first so photo and upload state exist even when no extras
        // arrive; filterList may still be replaced by null just below.
        filterList = new ArrayList<>();
        photoList = new ArrayList<>();
        uploadedFileNames = new ArrayList<>();

        if (getIntent() != null) {
            // getStringArrayListExtra returns null when FILTER_LIST is missing; the spinner setup
            // further down handles that case.
            filterList = getIntent().getStringArrayListExtra("FILTER_LIST");
            selectedLocation = getIntent().getStringExtra("SELECT_LOCATION");
            // A missing IDX extra falls back to -1.
            reportIdx = getIntent().getIntExtra("IDX", -1);
        } else {
            TextCheckUtils.showToastShort(this, ReportRegistActivity.this, "다시 시도해 주세요.");
        }

        // Without a report id the activity finishes with RESULT_OK and an empty result intent.
        if (reportIdx == -1) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }

        // One recognition intent, set to Korean (ko-KR), is reused by both the content and the
        // location recognizers.
        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ko-KR");

        // Only microphone access is listed; onRequestPermissionsResult starts content recognition
        // once the request is granted.
        permissions = new String[]{
                Manifest.permission.RECORD_AUDIO,
        };

        permissionSupport = new PermissionSupport(this, getApplicationContext(), permissions);

        // Registers a photo picker activity launcher in single-select mode.
        photoPicker = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                // Stays null if decoding throws, in which case the catch blocks below only print
                // the stack trace and the user sees no toast.
                Bitmap bitmap = null;

                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                    if (bitmap != null) {
                        String type = getContentResolver().getType(uri);
                        // The file path is needed for the attachment's file name, so a URI with no
                        // resolvable path is treated as a load failure with a toast.
                        String path = ImageUtil.getPath(this.getApplicationContext(), type, uri);

                        // EXIF orientation is read from the URI so the bitmap can be turned
                        // upright before it is shown and uploaded.
                        int orientation = ImageUtil.getExifRotation(this, uri);

                        if (!TextCheckUtils.isEmpty(path)) {
                            Bitmap rotateBitmap = bitmap;
                            try {
                                // If rotation throws, the unrotated bitmap is kept instead of
                                // dropping the photo.
                                rotateBitmap = ImageUtil.rotateBitmap(bitmap, orientation);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (rotateBitmap != null) {
                                // The slot chosen earlier in photoIndex decides which preview
                                // shows the photo and where showPhoto records its path.
                                if (photoIndex == 0) {
                                    showPhoto(photo1View, rotateBitmap, path);
                                } else if (photoIndex == 1) {
                                    showPhoto(photo2View, rotateBitmap, path);
                                } else if (photoIndex == 2) {
                                    showPhoto(photo3View, rotateBitmap, path);
                                }

                                File file = new File(path);
                                // Only the last path segment is kept, e.g. a path ending in
                                // /DCIM/img_01.jpg gives img_01.jpg as the upload name.
                                String fileName = file.getName();

                                ImageAttachment imageAttachment = new ImageAttachment(rotateBitmap, fileName, type);
                                // Inserts at the current slot, or at the end while fewer photos
                                // are listed, shifting any later entries. The
                                // order of photoList is the upload order, and its first upload
                                // becomes MainFile.
                                photoList.add(Math.min(photoIndex, photoList.size()), imageAttachment);
                            } else {
                                TextCheckUtils.showToastShort(this, this, "사진을 불러오지 못했습니다.\n다시 시도해 주세요.");
                            }
                        } else {
                            TextCheckUtils.showToastShort(this, this, "사진을 불러오지 못했습니다.\n다시 시도해 주세요.");
                        }
                    } else {
                        TextCheckUtils.showToastShort(this, this, "사진을 불러오지 못했습니다.\n다시 시도해 주세요.");
                    }
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                } catch (NullPointerException e3) {
                    e3.printStackTrace();
                }
            }
        });

        // Back leaves with RESULT_CANCELED, unlike the missing-IDX case, which reports RESULT_OK.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

        // Every id looked up from here on, apart from reportLayout above, was in the required
        // list, so these casts get non-null views.
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        photo1View = (ImageView) findViewById(R.id.photo1);
        photo2View = (ImageView) findViewById(R.id.photo2);
        photo3View = (ImageView) findViewById(R.id.photo3);

        cancelPhoto1View = (ImageView) findViewById(R.id.cancelPhoto1);
        cancelPhoto2View = (ImageView) findViewById(R.id.cancelPhoto2);
        cancelPhoto3View = (ImageView) findViewById(R.id.cancelPhoto3);

        locationSpinner = (FixedSpinner) findViewById(R.id.spinnerLocation);
        detailSpinner = (FixedSpinner) findViewById(R.id.spinnerDetailContent);
        directInput = (EditText) findViewById(R.id.etDirectInput);

        addContentLayout = (RelativeLayout) findViewById(R.id.layoutAddContent);
        addLocationLayout = (RelativeLayout) findViewById(R.id.layoutAddLocation);
        locationMicView = (ImageView) findViewById(R.id.ivLocationMic);
        locationEdit = (EditText) findViewById(R.id.etLocation);

        closeButton = (Button) findViewById(R.id.btnClose);
        sendButton = (Button) findViewById(R.id.btnSend);

        ImageView backArrow = (ImageView) findViewById(R.id.ivBack);

        backArrow.setOnClickListener(new CloseClickListener2(this, 2));
        closeButton.setOnClickListener(new ShareClickListener(this, 2));

        ImageView contentSpeechView = (ImageView) findViewById(R.id.ivMic);

        // Speech results reach directInput only through contentSpeechListener and locationEdit
        // only through locationSpeechListener, whichever one the active recognizer carries.
        contentSpeechView.setOnClickListener(new SaveClickListener(this, 2));
        locationMicView.setOnClickListener(new LocationMicClickListener(this, 1));

        // Example: FILTER_LIST ["A", "B"] gives four entries: the fixed first entry, A, B and the
        // direct-input entry; the first and last are fixed and the middle ones copy filterList in
        // order.
        if (filterList != null && filterList.size() > 0) {
            locationItems = new String[filterList.size() + 2];

            for (int index = 0; index < locationItems.length; index++) {
                if (index == 0) {
                    locationItems[index] = "전체 보기";
                } else {
                    if (index == locationItems.length - 1) {
                        locationItems[locationItems.length - 1] = "직접 입력";
                    } else {
                        locationItems[index] = filterList.get(index - 1);
                    }
                }
            }
        } else {
            // With no filters there are just the two fixed entries; index 1 is the last index, so
            // filterList, which may be null here, is never read.
            locationItems = new String[2];

            for (int index = 0; index < locationItems.length; index++) {
                if (index == 0) {
                    locationItems[index] = "전체 보기";
                } else {
                    if (index == locationItems.length - 1) {
                        locationItems[locationItems.length - 1] = "직접 입력";
                    } else {
                        locationItems[index] = filterList.get(index - 1);
                    }
                }
            }
        }

        StringDropDownAdapter tagsAdapter = new StringDropDownAdapter(this, android.R.layout.simple_spinner_item, locationItems);

        locationSpinner.setAdapter(tagsAdapter);
        locationSpinner.setOnItemSelectedEvenIfUnchangedListener(new LocationSelectionListener(this));

        // The loop has no break, so if the name appears more than once the last match is selected;
        // a null selectedLocation matches nothing and the spinner keeps its default position.
        for (int index = 0; index < locationItems.length; index++) {
            if (locationItems[index].equals(selectedLocation)) {
                locationSpinner.setSelection(index);
            }
        }

        etcText = (TextView) findViewById(R.id.tvEtc);
        carText = (TextView) findViewById(R.id.tvCar);
        parkingText = (TextView) findViewById(R.id.tvParking);
        fixText = (TextView) findViewById(R.id.tvFix);
        cleanText = (TextView) findViewById(R.id.tvClean);

        // All five category views share one listener, which selects the clicked view and deselects
        // the other four.
        etcText.setOnClickListener(categoryClickListener);
        carText.setOnClickListener(categoryClickListener);
        parkingText.setOnClickListener(categoryClickListener);
        fixText.setOnClickListener(categoryClickListener);
        cleanText.setOnClickListener(categoryClickListener);

        PredefinedMessageRequest itemRequest = new PredefinedMessageRequest(this, this);

        // Example: job code "J1" makes the URL APP_REQUEST_PREDEFINED_MSG followed by
        // ?JobGroup=J1.
        String params = "?JobGroup=";

        params = params + PreferenceUtils.getJobCode();

        itemRequest.url = ServerParams.APP_REQUEST_PREDEFINED_MSG + params;

        // Until bindPredefinedMessages fills detailItems, submitReport takes the message text from
        // directInput.
        itemRequest.request(new ReportRegistCallback(this), 0, true, true);

        // The three previews share one listener, which hands the tapped view id on to
        // PhotoSourceClickListener with the camera or gallery choice.
        photo1View.setOnClickListener(photoClickListener);
        photo2View.setOnClickListener(photoClickListener);
        photo3View.setOnClickListener(photoClickListener);

        // Each cancel view resolves its slot through indexForViewId inside
        // PhotoDeleteClickListener.
        cancelPhoto1View.setOnClickListener(deleteClickListener);
        cancelPhoto2View.setOnClickListener(deleteClickListener);
        cancelPhoto3View.setOnClickListener(deleteClickListener);

        sendButton.setOnClickListener(new SendClickListener(this, 1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Bitmap bitmap = null;

        // Request code 1 with RESULT_OK decodes the full image at photoUri; any decoding exception
        // leaves bitmap null.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            } catch (NullPointerException e3) {
                e3.printStackTrace();
            }
        }

        // Codes 1 and 2 both reach handlePhotoBitmap, even when the result was not OK or nothing
        // was decoded, so bitmap can be null there.
        if (requestCode == 1 || requestCode == 2) {
            handlePhotoBitmap(bitmap);
        }
    }

    /**
     * Only request code 1111 is handled. On grant, recognition for the content field starts. On
     * denial, permission is requested again only when the system says a rationale should be shown,
     * so after a permanent denial nothing happens.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The permissions parameter shadows the field; only its first entry decides whether the
        // request is made again.
        if (requestCode == Constants.MULTIPLE_PERMISSIONS) {
            if (!permissionSupport.permissionResult(requestCode, permissions, grantResults)) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    permissionSupport.requestPermission();
                }
            } else {
                startVoiceRecognition();
            }
        }
    }

    /**
     * Replaces any previous recognizer with a new one and always attaches contentSpeechListener, so
     * its results go to directInput.
     */
    public final void startVoiceRecognition() {
        // Set before starting so that ERROR_NO_MATCH in contentSpeechListener loops back into this
        // method.
        listening = true;

        if (speechRecognizer != null) {
            // The replaced recognizer is destroyed first so it does not keep running alongside the
            // new one.
            speechRecognizer.destroy();
        }
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getApplicationContext());
        speechRecognizer.setRecognitionListener(contentSpeechListener);

        speechRecognizer.startListening(speechIntent);
    }

    @Override
    public void onDestroy() {
        // Releases the recognizer before the activity goes away and clears the reference so it is
        // not used afterwards.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        super.onDestroy();
    }

    public final void showPhoto(@NonNull ImageView photoView, Bitmap bitmap, @NonNull String path) {
        // FIT_XY stretches the photo to fill the whole preview, ignoring its aspect ratio.
        photoView.setScaleType(ImageView.ScaleType.FIT_XY);

        // ALLOW_HARDWARE_CONFIG set to false stops Glide from using a hardware bitmap config for
        // this load.
        Glide.with(this).load(bitmap).apply(
                        new RequestOptions().set(Downsampler.ALLOW_HARDWARE_CONFIG, Boolean.FALSE))
                .into(photoView);

        // photoIndex must be 0 to 2 here; any other value throws ArrayIndexOutOfBoundsException.
        photoPaths[photoIndex] = path;
    }

    /**
     * Handles a camera result: unlike the picker path, the file path comes from currentPhotoPath
     * while the MIME type and EXIF rotation come from photoUri.
     */
    public final void handlePhotoBitmap(Bitmap bitmap) {
        // With no photoUri there is nothing to show or attach, so the call does nothing and no
        // toast appears.
        if (photoUri != null) {
            String type = getContentResolver().getType(photoUri);
            String path = currentPhotoPath;

            int orientation = ImageUtil.getExifRotation(this, photoUri);
            Bitmap rotateBitmap = bitmap;

            try {
                // If rotation throws, the original bitmap, possibly null, is kept; a null
                // rotateBitmap shows the failure toast instead of a preview.
                rotateBitmap = ImageUtil.rotateBitmap(bitmap, orientation);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (rotateBitmap != null) {
                if (photoIndex == 0) {
                    showPhoto(photo1View, rotateBitmap, path);
                } else if (photoIndex == 1) {
                    showPhoto(photo2View, rotateBitmap, path);
                } else if (photoIndex == 2) {
                    showPhoto(photo3View, rotateBitmap, path);
                }

                File file = new File(path);
                String fileName = file.getName();

                ImageAttachment imageAttachment = new ImageAttachment(rotateBitmap, fileName, type);
                // Example: photoIndex 2 with one photo listed inserts at index 1, so photoList
                // stays dense and follows insertion, not slot numbers.
                photoList.add(Math.min(photoIndex, photoList.size()), imageAttachment);
            } else {
                TextCheckUtils.showToastShort(this, this, "사진을 불러오지 못했습니다.\n다시 시도해 주세요.");
            }
        }
    }

    /**
     * Validation stops at the first failure with a toast, checking in this order: a real location
     * chosen, typed text when the direct-input entry is chosen, then one category selected.
     */
    public final void submitReport() {
        // Position 0 is the fixed first entry, which is not accepted as a report location.
        if (locationSpinner.getSelectedItemPosition() == 0) {
            TextCheckUtils.showToastShort(this, this, "장소명을 선택해 주세요.");
        } else if (locationSpinner.getSelectedItemPosition() == locationItems.length - 1 && TextCheckUtils.isEmpty(locationEdit.getText())) {
            TextCheckUtils.showToastShort(this, this, "장소명을 입력해 주세요.");
        } else if (!etcText.isSelected() && !carText.isSelected() && !parkingText.isSelected() && !fixText.isSelected() && !cleanText.isSelected()) {
            TextCheckUtils.showToastShort(this, this, "특이사항을 선택해 주세요.");
        } else {
            String location;
            String reportType;
            String message = "";

            // The last entry means direct input, so locationEdit text is sent instead of the entry
            // label.
            if (locationSpinner.getSelectedItemPosition() == locationItems.length - 1) {
                location = TextCheckUtils.isEmpty(locationEdit.getText()) ? "" : locationEdit.getText().toString();
            } else {
                location = locationSpinner.getSelectedItem().toString();
            }

            // Categories map to codes as etc A00, car A01, parking A02, fix A03, clean A04;
            // CategoryClickListener keeps at most one of them selected.
            if (etcText.isSelected()) {
                reportType = "A00";
            } else if (carText.isSelected()) {
                reportType = "A01";
            } else if (parkingText.isSelected()) {
                reportType = "A02";
            } else if (fixText.isSelected()) {
                reportType = "A03";
            } else if (cleanText.isSelected()) {
                reportType = "A04";
            } else {
                reportType = "";
            }

            // Example: with 3 predefined messages detailItems has 5 entries and position 4 means
            // direct input; when detailItems is null the text field is used.
            if (detailItems == null || detailSpinner.getSelectedItemPosition() == detailItems.length - 1) {
                message = TextCheckUtils.isEmpty(directInput.getText()) ? "" : directInput.getText().toString();
            } else {
                message = detailSpinner.getSelectedItem().toString();
            }

            JSONArray attachedFile;

            // File names exist only after uploadPhoto ran, so a report without photos sends an
            // empty AttachedFile array.
            if (uploadedFileNames != null && uploadedFileNames.size() > 0) {
                try {
                    attachedFile = buildUploadedFilesJson();
                } catch (JSONException e) {
                    ErrorLogger.e(e);
                    // A JSON failure is logged and the submit is abandoned; no request is sent.
                    return;
                }
            } else {
                attachedFile = new JSONArray();
            }

            SendReportRequest reportRequest = new SendReportRequest(this, this);

            // Parameters are cleared before the four fields are added.
            reportRequest.resetParams();

            // Keys go out exactly as spelled here, including LocaionName.
            reportRequest.putString("LocaionName", location);
            reportRequest.putString("ReportType", reportType);
            reportRequest.putString("Message", message);
            reportRequest.putJsonArray("AttachedFile", attachedFile);

            ReportSentCallback callback = new ReportSentCallback(this);

            // The endpoint URL is built from reportIdx and APP_SEND_REPORT_CONTENT by
            // LoginStateStore.buildUrl.
            reportRequest.url = LoginStateStore.buildUrl(reportIdx, ServerParams.APP_SEND_REPORT_CONTENT, new StringBuilder());

            reportRequest.request(callback, 1, true, false);
        }
    }

    /**
     * Uploads photoList entry index and, on success, calls itself for the next index, so uploads
     * run strictly one after another. Example with 3 photos: (3,0), (3,1), (3,2), then
     * submitReport after the third successful response.
     */
    public final void uploadPhoto(final int total, final int index) {
        if (total == DEFAULT_VALUE) {
            submitReport();
        } else {
            MultipartRequest multipartRequest = new MultipartRequest(ServerParams.APP_UPLOAD_PHOTO_RECORD,
                    new Response.Listener<NetworkResponse>() {
                        @Override
                        public void onResponse(NetworkResponse response) {
                            try {
                                // The body is decoded with the charset from the response headers,
                                // falling back to ISO-8859-1 when none is given.
                                final String result = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "ISO-8859-1"));

                                try {
                                    JSONObject jsonObject = new JSONObject(result);

                                    int errorCode = jsonObject.getInt("ErrorCode");

                                    // ErrorCode 0 means success; any other value shows the
                                    // server's ErrorMsg in a dialog and ends the chain without
                                    // submitting.
                                    if (errorCode == 0) {
                                        JSONObject dataObject = jsonObject.getJSONObject("Data");

                                        boolean uploadSuccess = dataObject.getBoolean("UploadSuccess");

                                        String uploadFileName = dataObject.getString("UploadFileName");

                                        // Names are appended in upload order, so the first photo's
                                        // name becomes MainFile in buildUploadedFilesJson.
                                        uploadedFileNames.add(uploadFileName);

                                        // index + 1 equal to total means this was the last photo,
                                        // so the progress bar is hidden and the report is
                                        // submitted.
                                        if (total == index + 1) {
                                            progressBar.setVisibility(View.GONE);

                                            submitReport();
                                        } else {
                                            int targetIndex = index + 1;
                                            // The next call's total is read from photoList.size()
                                            // again rather than reusing the original total.
                                            uploadPhoto(photoList.size(), targetIndex);
                                        }
                                    } else {
                                        progressBar.setVisibility(View.GONE);

                                        TextCheckUtils.showErrorDialog("ReportRegistActivity", ReportRegistActivity.this, jsonObject.getString("ErrorMsg"));
                                    }
                                } catch (JSONException e) {
                                    // An unparsable body hides the progress bar and stops the
                                    // chain; nothing is submitted.
                                    progressBar.setVisibility(View.GONE);

                                    ErrorLogger.e(e);
                                }
                            } catch (UnsupportedEncodingException ex) {
                                progressBar.setVisibility(View.GONE);

                                ErrorLogger.e(ex);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A network failure also stops the chain with no report and no dialog;
                            // the error is only passed to CommonUtil.logError with tag PMS.
                            progressBar.setVisibility(View.GONE);
                            CommonUtil.logError("PMS", error.toString());
                        }
                    }) {
                @Override
                public Map<String, String> getParams() {
                    // No form fields are sent; the request carries only the file part.
                    return new HashMap<>();
                }

                @Override
                public ArrayList<Pair<String, FilePart>> getFileParts() {
                    ArrayList<Pair<String, MultipartRequest.FilePart>> arrayList = new ArrayList<>();

                    // The entry is read when the body is built, so photoList must still hold this
                    // index at that moment.
                    String fileName = photoList.get(index).fileName;
                    Bitmap fileData = photoList.get(index).bitmap;

                    ByteArrayOutputStream bao = new ByteArrayOutputStream();
                    // Each photo is re-encoded as JPEG at quality 90 from the in-memory bitmap,
                    // whatever type it was picked as.
                    fileData.compress(Bitmap.CompressFormat.JPEG, 90, bao);
                    byte[] byte_arr = bao.toByteArray();
                    String type = photoList.get(index).mimeType;

                    MultipartRequest.FilePart fp = new MultipartRequest.FilePart(fileName, byte_arr);
                    // Each request carries exactly one part, named file.
                    arrayList.add(new Pair<>("file", fp));

                    return arrayList;
                }
            };

            // Caching is off so every upload request reaches the server.
            multipartRequest.setShouldCache(false);

            multipartRequest.setRetryPolicy(new RetryConfig(0, 1));

            // All uploads go through the app's one request queue.
            com.weldazo.hrstudio.network.Request.sharedQueue(ReportRegistActivity.this).add(multipartRequest);
        }
    }

    /**
     * Example: names ["a.jpg", "b.jpg"] give
     * [{"MainFile":true,"UploadFileName":"a.jpg","UploadLength":0},{"UploadFileName":"b.jpg","UploadLength":0}].
     */
    public final JSONArray buildUploadedFilesJson() throws JSONException {
        JSONArray fileArray = new JSONArray();

        for (int index = 0; index < uploadedFileNames.size(); index++) {
            JSONObject file = new JSONObject();

            // Only the first entry gets MainFile; the others omit the key rather than setting it
            // to false.
            if (index == 0) {
                file.put("MainFile", true);
            }

            file.put("UploadFileName", uploadedFileNames.get(index));
            // UploadLength is sent as 0 for every file.
            file.put("UploadLength", 0);

            fileArray.put(file);
        }

        return fileArray;
    }

    /**
     * Ends the session in a fixed order: after the toast it stops WorkService if running, clears
     * saved login state, preferences, the local database and the application session, then opens
     * LoginActivity and finishes this screen.
     */
    public static void logout(ReportRegistActivity activity) {
        CarDatabaseHelper db = new CarDatabaseHelper(activity);

        String message = "다시 로그인 해 주세요.";

        TextCheckUtils.showToastShort(activity, activity, message);

        boolean isWorkService = CommonUtil.isServiceRunningCheck(activity);

        // The service is stopped only when CommonUtil reports it as running.
        if (isWorkService) {
            activity.stopService(new Intent(activity, WorkService.class));
        }

        LoginStateStore.saveLoginState("", "0", "", false, false);

        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(activity);

        db.clearAll();

        ((BaseApplication) activity.getApplicationContext()).clearSession();

        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    /**
     * A missing key in any entry throws JSONException, which is logged; detailItems and the
     * spinner adapter then keep their earlier values, while reportItems has already been replaced.
     */
    public static void bindPredefinedMessages(ReportRegistActivity activity, JSONObject response) {
        activity.reportItems = new ArrayList<>();

        try {
            JSONArray dataArray = response.getJSONArray("Data");

            for (int index = 0; index < dataArray.length(); index++) {
                JSONObject object = dataArray.getJSONObject(index);

                // OrderIdx and Code are read, so their absence aborts binding, but only Message is
                // stored.
                int orderIdx = object.getInt("OrderIdx");
                String code = object.getString("Code");
                String message = object.getString("Message");

                PayloadHolder reportItem = new PayloadHolder();

                reportItem.payload = message;

                activity.reportItems.add(reportItem);
            }

            // Example: 3 messages give 5 entries: a fixed first placeholder, the 3 messages in
            // response order, and a fixed last direct-input entry.
            activity.detailItems = new String[activity.reportItems.size() + 2];

            for (int index = 0; index < activity.detailItems.length; index++) {
                if (index == 0) {
                    activity.detailItems[index] = "선택하세요";
                } else {
                    if (index == activity.detailItems.length - 1) {
                        activity.detailItems[activity.detailItems.length - 1] = "직접 입력";
                    } else {
                        activity.detailItems[index] = activity.reportItems.get(index - 1).payload;
                    }
                }
            }

            MessageDropDownAdapter tagsAdapter = new MessageDropDownAdapter(activity, android.R.layout.simple_spinner_item, activity.detailItems);

            activity.detailSpinner.setAdapter(tagsAdapter);
            activity.detailSpinner.setOnItemSelectedEvenIfUnchangedListener(new LastItemSelectionListener(activity));
        } catch (JSONException e) {
            ErrorLogger.e(e);
        }
    }

    /**
     * Maps both the preview and the cancel view of a slot to 0, 1 or 2; any other id falls back to
     * slot 0.
     */
    public static int indexForViewId(int viewId) {
        if (viewId == R.id.cancelPhoto1 || viewId == R.id.photo1) {
            return 0;
        } else if (viewId == R.id.cancelPhoto2 || viewId == R.id.photo2) {
            return 1;
        } else if (viewId == R.id.cancelPhoto3 || viewId == R.id.photo3) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Offers camera or gallery for a tapped preview; the dialog is cancelable, so backing out of
     * it changes no state.
     */
    final class PhotoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            CharSequence[] items = new CharSequence[]{"카메라", "갤러리"};

            AlertDialog.Builder builder = new AlertDialog.Builder(ReportRegistActivity.this);

            // The tapped view id, not a slot number, goes to PhotoSourceClickListener.
            DialogInterface.OnClickListener listener = new PhotoSourceClickListener(ReportRegistActivity.this, id);

            builder.setItems(items, listener);

            AlertDialog aD = builder.create();

            aD.setCancelable(true);
            aD.show();
        }
    }

    final class PhotoDeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // photoIndex is updated even when the slot is empty, so the next photo result lands in
            // this slot.
            photoIndex = indexForViewId(v.getId());

            // Only a filled slot, one with a recorded path, gets the confirmation dialog; on an
            // empty slot nothing else happens.
            if (!TextCheckUtils.isEmpty(photoPaths[photoIndex])) {
                // Copied so the confirm action targets this slot even if photoIndex changes while
                // the dialog is open.
                int deleteIndex = photoIndex;

                AlertDialog.Builder builder = new AlertDialog.Builder(ReportRegistActivity.this);

                builder.setMessage("현재 이미지가 등록되어 있습니다. 삭제하시겠습니까?");
                // The positive button is the cancel action and only dismisses; the negative button
                // carries the deletion.
                builder.setPositiveButton("취소", new DismissDialogListener());
                builder.setNegativeButton("삭제", new PhotoDeleteConfirmListener(ReportRegistActivity.this, deleteIndex));

                // Not cancelable, so the dialog closes only through one of its two buttons.
                builder.setCancelable(false);

                AlertDialog aD = builder.create();

                aD.show();
            }
        }
    }

    /**
     * Keeps the five category views as a single-choice group: the clicked one is selected with a
     * sky background and white text, the others are deselected with gray backgrounds and dark grey
     * text. submitReport reads these selected flags.
     */
    final class CategoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            // Ids other than the five categories match no case and change nothing.
            switch (id) {
                // Selecting etc makes submitReport send A00.
                case R.id.tvEtc:
                    etcText.setSelected(true);
                    carText.setSelected(false);
                    parkingText.setSelected(false);
                    fixText.setSelected(false);
                    cleanText.setSelected(false);

                    etcText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_sky));
                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.white, null, etcText);

                    carText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_gray));
                    parkingText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_gray));
                    fixText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_gray));
                    cleanText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_gray));

                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.dark_grey_text, null, carText);
                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.dark_grey_text, null, parkingText);
                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.dark_grey_text, null, fixText);
                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.dark_grey_text, null, cleanText);

                    break;

                case R.id.tvCar:
                    carText.setSelected(true);
                    etcText.setSelected(false);
                    parkingText.setSelected(false);
                    fixText.setSelected(false);
                    cleanText.setSelected(false);

                    carText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_sky));
                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.white, null, carText);

                    etcText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_gray));
                    parkingText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_gray));
                    fixText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_gray));
                    cleanText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_gray));

                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.dark_grey_text, null, etcText);
                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.dark_grey_text, null, parkingText);
                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.dark_grey_text, null, fixText);
                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.dark_grey_text, null, cleanText);

                    break;

                // Selecting parking makes submitReport send A02.
                case R.id.tvParking:
                    parkingText.setSelected(true);
                    etcText.setSelected(false);
                    carText.setSelected(false);
                    fixText.setSelected(false);
                    cleanText.setSelected(false);

                    parkingText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_sky));
                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.white, null, parkingText);

                    etcText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_gray));
                    carText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_gray));
                    fixText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_gray));
                    cleanText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_gray));

                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.dark_grey_text, null, etcText);
                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.dark_grey_text, null, carText);
                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.dark_grey_text, null, fixText);
                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.dark_grey_text, null, cleanText);

                    break;

                case R.id.tvFix:
                    fixText.setSelected(true);
                    etcText.setSelected(false);
                    carText.setSelected(false);
                    parkingText.setSelected(false);
                    cleanText.setSelected(false);

                    fixText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_sky));
                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.white, null, fixText);

                    etcText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_gray));
                    carText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_gray));
                    parkingText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_gray));
                    cleanText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_gray));

                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.dark_grey_text, null, etcText);
                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.dark_grey_text, null, carText);
                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.dark_grey_text, null, parkingText);
                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.dark_grey_text, null, cleanText);

                    break;

                // Selecting clean makes submitReport send A04.
                case R.id.tvClean:
                    cleanText.setSelected(true);
                    etcText.setSelected(false);
                    carText.setSelected(false);
                    parkingText.setSelected(false);
                    fixText.setSelected(false);

                    cleanText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_sky));
                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.white, null, cleanText);

                    etcText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_gray));
                    carText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_gray));
                    parkingText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_gray));
                    fixText.setBackground(DrawableLoader.getDrawable(ReportRegistActivity.this, R.mipmap.button_gray));

                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.dark_grey_text, null, etcText);
                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.dark_grey_text, null, carText);
                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.dark_grey_text, null, parkingText);
                    InsetsListener.setTextColor(ReportRegistActivity.this, R.color.dark_grey_text, null, fixText);

                    break;
            }
        }
    }

    /**
     * Writes recognition results into locationEdit; on ERROR_NO_MATCH it recreates the recognizer
     * with itself attached, the same steps startVoiceRecognition takes for the content field.
     */
    final class LocationSpeechListener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
            // Shown once the recognizer is ready, as the cue to start speaking.
            Toast.makeText(getApplicationContext(), "음성 인식을 시작합니다.", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onBeginningOfSpeech() {

        }

        @Override
        public void onRmsChanged(float rmsdB) {

        }

        @Override
        public void onBufferReceived(byte[] buffer) {

        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onError(int error) {
            // Each error maps to a Korean message shown in one toast after the switch;
            // ERROR_CLIENT and ERROR_NO_MATCH return early without a toast.
            String message;

            switch (error) {
                case SpeechRecognizer.ERROR_AUDIO:
                    message = "오디오 에러";
                    break;
                case SpeechRecognizer.ERROR_CLIENT:
                    return;
                case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                    message = "퍼미션 없음";
                    break;
                case SpeechRecognizer.ERROR_NETWORK:
                    message = "네트워크 에러";
                    break;
                case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                    message = "네트웍 타임아웃";
                    break;
                case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                    message = "RECOGNIZER가 바쁨";
                    break;
                case SpeechRecognizer.ERROR_SERVER:
                    message = "서버가 이상함";
                    break;
                case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                    message = "말하는 시간초과";
                    break;
                // No match while listening restarts recognition with this listener so the user can
                // speak again; when not listening it ends quietly.
                case SpeechRecognizer.ERROR_NO_MATCH:

                    if (listening) {
                        listening = true;

                        // The failing recognizer is destroyed before a new one is created.
                        if (speechRecognizer != null) {
                            speechRecognizer.destroy();
                        }
                        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getApplicationContext());
                        speechRecognizer.setRecognitionListener(locationSpeechListener);

                        speechRecognizer.startListening(speechIntent);

                        return;
                    }

                    return;
                default:
                    message = "알 수 없는 오류임";
                    break;
            }

            Toast.makeText(getApplicationContext(), "에러가 발생하였습니다. : " + message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResults(Bundle results) {
            String key = SpeechRecognizer.RESULTS_RECOGNITION;
            // All alternative results are joined with no separator, e.g. results ["A", "B"] give
            // AB.
            ArrayList<String> mResult = results.getStringArrayList(key);

            String original = TextCheckUtils.isEmpty(locationEdit.getText()) ? "" : locationEdit.getText().toString();
            String target = "";

            for (int i = 0; i < mResult.size(); i++) {
                target += mResult.get(i);
            }

            // The joined text replaces whatever location was typed before.
            locationEdit.setText(target);
        }

        @Override
        public void onPartialResults(Bundle partialResults) {

        }

        @Override
        public void onEvent(int eventType, Bundle params) {

        }
    }

    /**
     * Same handling as LocationSpeechListener, but writes to directInput and restarts through
     * startVoiceRecognition.
     */
    final class ContentSpeechListener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
            Toast.makeText(getApplicationContext(), "음성 인식을 시작합니다.", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onBeginningOfSpeech() {

        }

        @Override
        public void onRmsChanged(float rmsdB) {

        }

        @Override
        public void onBufferReceived(byte[] buffer) {

        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onError(int error) {
            String message;

            switch (error) {
                case SpeechRecognizer.ERROR_AUDIO:
                    message = "오디오 에러";
                    break;
                // Client errors are ignored without a toast.
                case SpeechRecognizer.ERROR_CLIENT:
                    return;
                case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                    message = "퍼미션 없음";
                    break;
                case SpeechRecognizer.ERROR_NETWORK:
                    message = "네트워크 에러";
                    break;
                case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                    message = "네트웍 타임아웃";
                    break;
                case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                    message = "RECOGNIZER가 바쁨";
                    break;
                case SpeechRecognizer.ERROR_SERVER:
                    message = "서버가 이상함";
                    break;
                case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                    message = "말하는 시간초과";
                    break;
                case SpeechRecognizer.ERROR_NO_MATCH:

                    if (listening) {
                        // startVoiceRecognition destroys the current recognizer, creates a new one
                        // and reattaches this listener.
                        startVoiceRecognition();
                        return;
                    }

                    return;
                default:
                    message = "알 수 없는 오류임";
                    break;
            }

            Toast.makeText(getApplicationContext(), "에러가 발생하였습니다. : " + message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResults(Bundle results) {
            String key = SpeechRecognizer.RESULTS_RECOGNITION;
            ArrayList<String> mResult = results.getStringArrayList(key);

            String original = TextCheckUtils.isEmpty(directInput.getText()) ? "" : directInput.getText().toString();
            String target = "";

            for (int i = 0; i < mResult.size(); i++) {
                target += mResult.get(i);
            }

            // Replaces, rather than appends to, the existing directInput text.
            directInput.setText(target);
        }

        @Override
        public void onPartialResults(Bundle partialResults) {

        }

        @Override
        public void onEvent(int eventType, Bundle params) {

        }
    }
}
