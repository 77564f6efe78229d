/*
 * Runs the licence plate checking screen on top of the detector activity, which delivers plate
 * results through showRecognizedResult and showRequestType. onCreate syncs the registered car list
 * (a full contract sync when nothing local matches, otherwise an update since the last server
 * time), requests the current location, loads the two alert sounds and builds the car recognition
 * engine. Each accepted plate goes through the result code, detection area and confidence checks,
 * is looked up in carStore, and is announced by sound and resultNotifier. External or banned cars
 * may also get color, brand and direction recognition. Every accepted plate is saved as a
 * CarCheckRecord by saveRecognition. The static lastDetectedPlate and lastSavedPlate values decide
 * when a repeated plate is handled again, and DialogOkListener clears both after a memo is saved.
 */
package com.weldazo.hrstudio.activity;

import ai.velmelio.beyondalpr.lpr.DetectorActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.dialog.ExtenalCarDialogActivity;
import com.weldazo.hrstudio.dialog.SaveImageDialog;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.TextCheckUtils;
import com.alrerex.carvision.recognition.api.CarRecognitionEngine;
import com.alrerex.carvision.recognition.model.ColorPrediction;
import com.alrerex.carvision.recognition.model.ComprehensiveCarRecognition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import unnamed.AiDetectionResult;
import unnamed.AppCleaner;
import unnamed.CarDatabaseHelper;
import unnamed.CarInfo;
import unnamed.CarInfo2;
import unnamed.CarCheckRecord;
import unnamed.CarInfoUpdateTask;
import unnamed.CarRecordOkListener;
import unnamed.CarInfoSaveClickListener;
import unnamed.CarListClickListener;
import unnamed.ContractSyncTask;
import unnamed.DialogDismissAction;
import unnamed.DismissClickListener4;
import unnamed.LocationCallback;
import unnamed.LoginStateStore;
import unnamed.RegisterClickListener;

public class CheckRegistCarActivity extends DetectorActivity {

    /**
     * Created in onCreate and released and set to null in onDestroy. The null checks guard against
     * MediaPlayer.create returning null.
     */
    public MediaPlayer acceptSound; // 정상차량 알림음
    public MediaPlayer warningSound; // 외부/금지 차량 경고음
    /**
     * Stays null when the builder throws. Both result callbacks check it before calling
     * recognizeCar and show a toast instead.
     */
    public CarRecognitionEngine recognitionEngine;

    /**
     * Main looper handler; onDestroy removes all of its pending callbacks and messages before the
     * activity goes away.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CarDatabaseHelper carStore;
    /**
     * Static so that DialogOkListener can reset both values. onCreate clears them so plates from
     * an earlier screen do not suppress the first detection.
     */
    public static String lastDetectedPlate; // 마지막으로 감지한 번호판
    public static String lastSavedPlate; // 마지막으로 저장한 번호판

    /**
     * Copied once from BaseApplication.counter in onCreate, so a later change to counter has no
     * effect until the activity is created again.
     */
    public int cameraMode = 0; // 1이면 외부/금지 차량 다이얼로그 표시

    public FusedLocationProviderClient locationClient;
    /**
     * Read by saveRecognition, which records latitude, longitude and altitude as 0.0 while this is
     * still null.
     */
    public Location lastLocation = null; // 마지막 위치 정보

    /**
     * Created once and then reused: later detections update its fields and restart its countdown
     * instead of building a new dialog.
     */
    public ExtenalCarDialogActivity externalCarDialog;
    /**
     * Unlike externalCarDialog, this dialog is rebuilt for every saved bitmap.
     */
    public SaveImageDialog saveImageDialog;
    /**
     * Progress dialog shown while the car list update is saved.
     */
    public AppCleaner carImageStore;



    // ==================== 생명주기 및 초기화 ====================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        // 시스템 바 인셋 컨트롤러 설정
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat windowInsetsController =
                new WindowInsetsControllerCompat(getWindow(), decorView);
        // Light status bar appearance gives dark status bar icons over the edge-to-edge layout.
        windowInsetsController.setAppearanceLightStatusBars(true);
        
        // DB 초기화
        carStore = new CarDatabaseHelper(this);
        carStore.getCarInfoByExpireDays(0);

        // When no car matches an expiry of zero days, a full contract sync with flag "A" is
        // requested. Otherwise only changes since the stored server update time are fetched.
        if(carStore.getCarInfoByExpireDays(0).isEmpty())
        {
            new ContractSyncTask(this, this).request(new RegistCarListCallback(this, "A"), PreferenceUtils.getUserRefContractIdx(), DateUtil.getNowDate());
        }
        else
        {
            new CarInfoUpdateTask(this,this).request(new RegistCarResponseCallback(this), PreferenceUtils.getUserRefContractIdx(), PreferenceUtils.getCarInfoUpdateLastDateServerTime());
        }

        cameraMode = ((BaseApplication) getApplicationContext()).counter;
        
        // 위치 정보 업데이트
        lastLocation = null;
        if (locationClient == null) {
            locationClient = LocationServices.getFusedLocationProviderClient(this);
        }
        // The location arrives asynchronously through LocationCallback, so the first recognitions
        // may be saved before it is known. saveRecognition repeats this request while lastLocation
        // is null.
        locationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
            .addOnSuccessListener(new LocationCallback(this));
        
        // 기타 변수 초기화
        lastDetectedPlate = "";
        lastSavedPlate = "";
        
        // 음향 파일 초기화
        acceptSound = MediaPlayer.create(this, R.raw.car_accect2);
        warningSound = MediaPlayer.create(this, R.raw.car_warning2);

        // 목록이 비어 있지 않으면 업데이트 플래그 설정
        carStore.getSendInfoList();
        // Send records left from an earlier session set hasUpdate right away, not only after a new
        // recognition.
        if(carStore.getSendInfoList().isEmpty() == false)
        {
            ((BaseApplication) getApplicationContext()).hasUpdate = true;
        }

        // 차량 인식 엔진 초기화
        try {
            // Uses four threads with the XNNPACK delegate. Any exception leaves the engine null,
            // and later results are saved without color, brand or direction.
            recognitionEngine = new CarRecognitionEngine.Builder(this)
                .setThreadCount(4)
                .enableXNNPACK(true)
                .build();
        } catch (Exception e) {
            recognitionEngine = null;
        }
    }

    /**
     * Teardown order: release both sound players, stop the countdowns and dismiss any open
     * dialogs, drop pending handler work, close the engine, and only then call super.onDestroy.
     */
    @Override
    public final void onDestroy() {
        // 리소스 정리
        if(acceptSound != null)
        {
            acceptSound.release();
            acceptSound = null;
        }

        if(warningSound != null)
        {
            warningSound.release();
            warningSound = null;
        }
        
        if (externalCarDialog != null && externalCarDialog.isShowing()) {
            // Resets the OK button and cancels the countdown before dismissing, so no dialog logic
            // keeps running against a destroyed activity.
            ExtenalCarDialogActivity.resetOkButton(externalCarDialog);
            externalCarDialog.dismiss();
        }
        if (saveImageDialog != null && saveImageDialog.isShowing()) {
            saveImageDialog.cancelCountdown();
            saveImageDialog.dismiss();
        }

        // Handler 콜백 취소
        handler.removeCallbacksAndMessages(null);
        
        // 차량 인식 엔진 리소스 정리
        if (recognitionEngine != null) {
            recognitionEngine.close();
        }
        
        super.onDestroy();
    }




    /**
     * Handles an explicit save request. It applies the same result and confidence checks as
     * showRecognizedResult but skips plate dedup, sounds and dialogs, and runs recognition
     * whatever the car's status. "exception" stores the bitmap with file flag "M", "picture"
     * stores it with "N", and any other type saves no bitmap.
     */
    @Override
    public final void showRequestType(String requestType, String carNumber, HashMap resultBundle, Bitmap cropCameraBitmap)
    {
        // The bundle must carry "proc_info" and "ai_result". The "result" entry is parsed as a
        // numeric string, and "0" means the plate read succeeded.
        HashMap procInfo = (HashMap) resultBundle.get("proc_info");
        AiDetectionResult aiResult = (AiDetectionResult) resultBundle.get("ai_result");

        Object result = procInfo.getOrDefault("result", 0);
        List<Integer> areaXY = aiResult.getAreaList();

        double confidence = aiResult.getConfidence();
        double regionConfidence = aiResult.getRegionConfidence();
        int cameraPosition = (int) aiResult.getCameraPosition();

        String detectArea = "";
        int color_x = 0, color_y = 0, number_x = 0, number_y = 0;

        // Area entries 2 to 5 feed the area check, and every entry is joined with underscores. For
        // [10, 20, 30, 40, 50, 60], color_x is 30, color_y is 40, number_x is 50, number_y is 60,
        // and detectArea becomes "10_20_30_40_50_60". A list shorter than six leaves the missing
        // coordinates at 0.
        if (areaXY != null && !areaXY.isEmpty()) {
            for (int i = 0; i < areaXY.size(); i++)
            {
                if(i == 2)
                {
                    color_x = areaXY.get(i);
                }
                else if(i == 3)
                {
                    color_y = areaXY.get(i);
                }
                else if(i == 4)
                {
                    number_x = areaXY.get(i);
                }
                else if(i == 5)
                {
                    number_y = areaXY.get(i);
                }

                if (i == 0) {
                    detectArea = Integer.toString(areaXY.get(i));
                } else {
                    detectArea = detectArea + "_" + Integer.toString(areaXY.get(i));
                }
            }
        }

        if(Integer.parseInt((String) result) == 0)
        {
            // The result is dropped without any message unless all three checks pass: the area
            // coordinates, the plate confidence and the region confidence.
            if(CommonUtil.isCheckAreaDetectCarInfo(this, color_x, number_x, color_y, number_y)
                    && CommonUtil.isCheckConfidence(this, confidence)
                    && CommonUtil.isRegionConfidence(this, regionConfidence)
            )
            {
                String carType = "N";
                CarInfo carInfo = null;

                // Plates missing from carStore keep type "N", which mapCarStatus shows as
                // external.
                CarInfo2 carInfo2 = carStore.getCarInfoByNo(carNumber);
                if(carInfo2 != null)
                {
                    carType = carInfo2.carFlag;
                }

                if (recognitionEngine == null) {
                    Toast.makeText(this, "인식 엔진 초기화 실패", Toast.LENGTH_SHORT).show();
                    carInfo = null;
                } else {
                    carInfo = recognizeCar(cropCameraBitmap, areaXY);
                    checkResultFields(carInfo);
                }

                if(requestType.equals("exception"))
                {
                    saveRecognition(carNumber, cropCameraBitmap, true, cameraPosition, detectArea, confidence, regionConfidence, carType, carInfo);
                }
                else if(requestType.equals("picture"))
                {
                    saveRecognition(carNumber, cropCameraBitmap, false, cameraPosition, detectArea, confidence, regionConfidence, carType, carInfo);
                }
                else
                {
                    // 사진 저장 안함 - null 전달
                    saveRecognition(carNumber, null, false, cameraPosition, detectArea, confidence, regionConfidence, carType, carInfo);
                }
            }
        }
    }

    /**
     * Handles continuous recognition. In mode 1 a plate is skipped while it equals
     * lastDetectedPlate. In mode 2 or higher a plate is handled only when it matches the previous
     * frame and is not the last saved plate. For example, frames A, A, A: the first stores A and
     * returns, the second is handled and sets lastSavedPlate to A, and the third returns. Other
     * mode values handle every frame.
     */
    @Override
    public final void showRecognizedResult(String carNumber, HashMap resultBundle, Bitmap cropCameraBitmap) {
        if(carNumber.isEmpty() == false)
        {
            if(((BaseApplication) getApplicationContext()).mode == 1)
            {
                // 이미 처리한 번호판은 무시
                if(carNumber.equals(lastDetectedPlate))
                {
                    return;
                }
            }
            else if(((BaseApplication) getApplicationContext()).mode >= 2
                    && (!carNumber.equals(lastDetectedPlate) || carNumber.equals(lastSavedPlate)))
            {
                // 같은 번호판이 연속으로 감지될 때만 처리
                lastDetectedPlate = carNumber;
                return;
            }

            HashMap procInfo = (HashMap) resultBundle.get("proc_info");
            AiDetectionResult aiResult = (AiDetectionResult) resultBundle.get("ai_result");

            Object result = procInfo.getOrDefault("result", 0);
            List<Integer> areaXY = aiResult.getAreaList();

            double confidence = aiResult.getConfidence();
            double regionConfidence = aiResult.getRegionConfidence();
            int cameraPosition = (int) aiResult.getCameraPosition();

            StringBuilder detectArea = new StringBuilder();
            int color_x = 0, color_y = 0, number_x = 0, number_y = 0;

            if (areaXY != null && !areaXY.isEmpty()) {
                for (int i = 0; i < areaXY.size(); i++) {
                    if (i == 2) {
                        color_x = areaXY.get(i);
                    } else if (i == 3) {
                        color_y = areaXY.get(i);
                    } else if (i == 4) {
                        number_x = areaXY.get(i);
                    } else if (i == 5) {
                        number_y = areaXY.get(i);
                    }

                    if (i == 0) {
                        detectArea = new StringBuilder(Integer.toString(areaXY.get(i)));
                    } else {
                        detectArea.append("_");
                        detectArea.append(areaXY.get(i));
                    }
                }
            }
            
            if(Integer.parseInt((String) result) == 0)
            {
                if(CommonUtil.isCheckAreaDetectCarInfo(this, color_x, number_x, color_y, number_y)
                        && CommonUtil.isCheckConfidence(this, confidence)
                        && CommonUtil.isRegionConfidence(this, regionConfidence)
                )
                {
                    // lastDetectedPlate is set only after the checks pass, so a rejected frame
                    // does not block a later good frame of the same plate in mode 1.
                    if(((BaseApplication) getApplicationContext()).mode == 1)
                    {
                        lastDetectedPlate = carNumber; //현재 화면에 있는 차량 번호
                    }
                    lastSavedPlate = carNumber; //마지막 저장 차량 번호

                    String carType = "N";
                    String carStatus; // 화면에 표시할 차량 구분
                    String carName = "";
                    CarInfo carInfo = null;
                    CarInfo2 carInfo2 = carStore.getCarInfoByNo(carNumber);
                    if(carInfo2 != null)
                    {
                        carType = carInfo2.carFlag;
                        String proRefUserName = carInfo2.address2;
                        String proRefCarInfo = carInfo2.address1;

                        // Single-letter flags are mapped to display words. Longer flags are shown
                        // as they are.
                        if(carType.length() == 1)
                        {
                            carStatus = mapCarStatus(carType);
                        }
                        else
                        {
                            carStatus = carType;
                        }

                        // address1 becomes the "동" part and address2 the "호" part. notifyEnabled
                        // and vibrateEnabled mask them as "***". For example, "101" and "1203"
                        // with neither flag set give "[101동1203호]". Only address2 "1203" gives "[
                        // 1203호]", because unitText starts as a space.
                        if(TextCheckUtils.isEmpty(proRefCarInfo) == false||TextCheckUtils.isEmpty(proRefUserName) == false)
                        {
                            carName="[";
                            String unitText = " ";

                            if(((BaseApplication) getApplicationContext()).notifyEnabled)
                            {
                                if(TextCheckUtils.isEmpty(proRefCarInfo) == false)
                                {
                                    unitText = "***동";
                                }
                            }
                            else
                            {
                                if(TextCheckUtils.isEmpty(proRefCarInfo) == false)
                                {
                                    unitText = carInfo2.address1 + "동";
                                }
                            }

                            if(((BaseApplication) getApplicationContext()).vibrateEnabled)
                            {
                                if(TextCheckUtils.isEmpty(proRefUserName) == false)
                                {
                                    unitText += "***호";
                                }
                            }
                            else
                            {
                                if(TextCheckUtils.isEmpty(proRefUserName) == false)
                                {
                                    unitText += carInfo2.address2 + "호";
                                }
                            }
                            carName += unitText + "]";
                        }
                        
                        if(carType != null && carStatus.length() == 1)
                        {
                            carStatus = mapCarStatus(carType);
                        }
                    }
                    else
                    {
                        // Plates not found in carStore are always treated as external.
                        carType = "N";
                        carStatus = "외부";
                    }
                    
                    // The notifier text is the status, the plate and the unit, separated by three
                    // spaces. The unit part is empty when no address is stored.
                    String checkCarText = carStatus + "   " + carNumber + "   " + carName;
                    resultNotifier.notifyResult(checkCarText);

                    // If the sound is still playing it is paused and rewound, so each new car
                    // restarts the alert from the beginning.
                    if(carStatus.equals("외부") || carStatus.equals("금지"))
                    {
                        // 외부/금지 차량 경고음
                        if (warningSound != null && warningSound.isPlaying()) {
                            warningSound.pause();
                            warningSound.seekTo(0);
                        }
                        warningSound.start(); // 경고음 재생
                        
                        // 외부/금지 차량일 때만 인식 시도
                        if (recognitionEngine != null) {
                            // Only external or banned cars get color, brand and direction. Other
                            // cars are saved with carInfo null, so those fields stay empty.
                            carInfo = recognizeCar(cropCameraBitmap, areaXY);
                            checkResultFields(carInfo);
                        } else {
                            Toast.makeText(this, "인식 엔진 초기화 실패", Toast.LENGTH_SHORT).show();
                            carInfo = null;
                        }
                    }
                    else
                    {
                        // 정상 차량 알림음
                        if (acceptSound != null && acceptSound.isPlaying()) {
                            acceptSound.pause();
                            acceptSound.seekTo(0);
                        }
                        acceptSound.start(); // 알림음 재생
                        // 정상 차량일 때는 carInfo를 null로 유지
                    }

                    if(carStatus.equals("등록"))
                    {
                        // 등록된 차량: 사진 저장 안함 - null 전달
                        saveRecognition(carNumber, null, false, cameraPosition, detectArea.toString(), confidence, regionConfidence, carType, carInfo);
                    }
                    else
                    {
                        // 그 외 차량: 사진 저장 안함 - null 전달
                        saveRecognition(carNumber, null, false, cameraPosition, detectArea.toString(), confidence, regionConfidence, carType, carInfo);
                    }

                    ((BaseApplication) getApplicationContext()).hasUpdate = true; // 업데이트 플래그 설정

                    // With cameraMode 1, an external car opens the dialog titled "외부 차량", and a
                    // banned or "임시" status opens it titled "금지 차량". Any other status opens no
                    // dialog.
                    if(cameraMode == 1)
                    {
                        if(carStatus.equals("외부"))
                        {
                            showExternalCarDialog(carNumber, "외부 차량", carInfo);
                        }
                        else if(carStatus.equals("금지") || carStatus.equals("임시"))
                        {
                            showExternalCarDialog(carNumber, "금지 차량", carInfo);
                        }
                    }
                }
            }
        }
    }


    /**
     * Ends the session. It stops WorkService if it is running, then wipes the login state,
     * preferences, the local car database and the application session. After that it opens
     * LoginActivity and finishes this screen.
     */
    public static void logout(CheckRegistCarActivity activity)
    {
        TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");

        if(CommonUtil.isServiceRunningCheck(activity))
        {
            activity.stopService(new Intent(activity, WorkService.class));
        }

        LoginStateStore.saveLoginState("", "0", "", false, false);
        PreferenceUtils.setContractIdx(""); //계약인덱스
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(activity);
        activity.carStore.clearAll();

        ((BaseApplication) activity.getApplicationContext()).clearSession();

        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * "예" goes to car registration through RegisterClickListener; "아니오" just dismisses the dialog.
     */
    public static void showUnregisteredCarDialog(CheckRegistCarActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("등록된 차량정보가 없습니다. \n차량등록관리 페이지로 이동하시겠습니까?");
        builder.setPositiveButton("예", new RegisterClickListener(activity));
        builder.setNegativeButton("아니오", new DialogDismissAction());

        builder.create().show();
    }

    /**
     * Maps R to 등록, T to 금지, A to 방문, N to 외부 and D to 기간. Any other non-null code falls back to
     * 외부.
     */
    public static String mapCarStatus(String code) {
        if (code.equals("R")) {
            return "등록";
        } else if (code.equals("T")) {
            return "금지";
        } else if (code.equals("A")) {
            return "방문";
        } else if (code.equals("N")) {
            return "외부";
        } else if (code.equals("D")) {
            return "기간";
        } else {
            return "외부";
        }
    }

    /**
     * 차량 인식 결과 필드 확인 (값은 변경하지 않음)
     */
    public static void checkResultFields(CarInfo carInfo) {
        if (carInfo == null) {
            return;
        }
        if (carInfo.color.isEmpty()) {
        }
        if (carInfo.brand.isEmpty()) {
        }
        if (carInfo.direction.isEmpty()) {
        }
    }
    
    /**
     * 종합 차량 인식 결과를 CarInfo 객체로 변환
     */
    public static CarInfo buildRecognitionResult(ComprehensiveCarRecognition comprehensiveResult) {
        CarInfo carInfo = new CarInfo();
        
        // 기본값은 빈 문자열
        carInfo.color = "";
        carInfo.brand = "";
        carInfo.direction = "";
  
        // 차량 색상
        if (!comprehensiveResult.getColor().isEmpty()) {
            ColorPrediction bestColor = comprehensiveResult.getColor().get(0);
            carInfo.color = bestColor.getColorName().toString();
        }
        
        // 차량 브랜드 
        if (!comprehensiveResult.getBrand().isEmpty()) {
            ColorPrediction bestBrand = comprehensiveResult.getBrand().get(0);
            carInfo.brand = bestBrand.getColorName().toString();
        }
        
        // 차량 방향
        if (!comprehensiveResult.getDirection().isEmpty()) {
            carInfo.direction = comprehensiveResult.getDirection().toString();
        }
        
        return carInfo;
    }
    
    /**
     * 종합 차량 인식 결과를 Log로 출력
     */
    public static void logRecognition(ComprehensiveCarRecognition comprehensiveResult) {
        // 차량 색상
        if (!comprehensiveResult.getColor().isEmpty()) {
            ColorPrediction bestColor = comprehensiveResult.getColor().get(0);
            float colorConfidencePercent = bestColor.getConfidence() * 100;
            Log.d("CheckRegistCarActivity", "│ 차량 색상: " + bestColor.getColorName());
            Log.d("CheckRegistCarActivity", "│   - 신뢰도: " + String.format("%.2f%%", colorConfidencePercent));
        } else {
            Log.d("CheckRegistCarActivity", "│ 차량 색상: 인식 실패");
        }
        
        // 차량 방향
        Log.d("CheckRegistCarActivity", "│ 촬영 방향: " + comprehensiveResult.getDirection());

        // 차량 브랜드
        if (!comprehensiveResult.getBrand().isEmpty()) {
            ColorPrediction bestBrand = comprehensiveResult.getBrand().get(0);
            float brandConfidencePercent = bestBrand.getConfidence() * 100;
            Log.d("CheckRegistCarActivity", "│ 차량 브랜드: " + bestBrand.getColorName());
            Log.d("CheckRegistCarActivity", "│   - 신뢰도: " + String.format("%.2f%%", brandConfidencePercent));
        } else {
            Log.d("CheckRegistCarActivity", "│ 차량 브랜드: 인식 실패");
        }

        // 차종
        String carType = comprehensiveResult.getCarType();
        if (carType != null && !carType.isEmpty()) {
            Log.d("CheckRegistCarActivity", "│ 차종: " + carType);
        } else {
            Log.d("CheckRegistCarActivity", "│ 차종: 인식 실패");
        }
        
        Log.d("CheckRegistCarActivity", "└────────────────────────────────────");
    }

    // 차량 이미지로 종합 인식을 수행하고, 실패하면 null 반환
    public final CarInfo recognizeCar(Bitmap cropCameraBitmap, List carCoords) {
        try {
            ComprehensiveCarRecognition comprehensiveResult = recognitionEngine.recognizeCarComprehensive(cropCameraBitmap, 3, carCoords);
            logRecognition(comprehensiveResult);
            return buildRecognitionResult(comprehensiveResult);
        } catch (Exception e) {
            Log.e("CheckRegistCarActivity", "차량 인식 중 오류 발생", e);
            return null;
        }
    }

    public final void showExternalCarDialog(String regId, String carType, CarInfo carInfo)
    {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        
        // 메모 입력 중이면 다이얼로그 업데이트 방지
        if (externalCarDialog != null && externalCarDialog.isShowing()) {
            if (externalCarDialog.memoEdit != null && externalCarDialog.memoEdit.hasFocus()) {
                return;
            }
        }
        
        // 이미 표시 중인 다이얼로그가 있으면 먼저 닫음
        if (externalCarDialog != null && externalCarDialog.isShowing()) {
            externalCarDialog.dismiss();
        }
        
        if (externalCarDialog == null) {
            ExtenalCarDialogActivity dialog = new ExtenalCarDialogActivity(this);
            dialog.startCountDown();

            // Activity 컨텍스트를 다이얼로그에 기록
            dialog.registActivity = this;
            dialog.carNumber = regId;
            dialog.carType = carType;
            dialog.carInfo = carInfo; // 차량 인식 정보 전달
            externalCarDialog = dialog;
        } else {
            AppCompatActivity registActivity = externalCarDialog.registActivity;
            externalCarDialog.carNumber = regId;
            externalCarDialog.carType = carType;
            externalCarDialog.carInfo = carInfo;

            if (externalCarDialog.carNumText != null) {
                externalCarDialog.carNumText.setText(regId);
            }

            if (externalCarDialog.contentsText != null) {
                externalCarDialog.contentsText.setText(externalCarDialog.carType);
            }
            if (externalCarDialog.carType.contains("외부")) {
                externalCarDialog.contentsText.setTextColor(registActivity.getResources().getColor(R.color.black, null));
                externalCarDialog.carNumText.setTextColor(registActivity.getResources().getColor(R.color.text_point_red, null));
            } else {
                externalCarDialog.contentsText.setTextColor(registActivity.getResources().getColor(R.color.black, null));
                externalCarDialog.carNumText.setTextColor(registActivity.getResources().getColor(R.color.text_point_red, null));
            }
            
            // 차량 인식 정보 표시
            if (carInfo != null && externalCarDialog.carInfoText != null) {
                externalCarDialog.carInfoText.setText(carInfo.brand + "\n[　" + carInfo.color + "　]");
            } else if (externalCarDialog.carInfoText != null) {
                externalCarDialog.carInfoText.setText("");
            }

            // 메모 입력 초기화
            if (externalCarDialog.memoEdit != null) {
                externalCarDialog.memoEdit.clearFocus();
                externalCarDialog.memoEdit.setText("");
            }
            
            // 다이얼로그 타이머 재시작
            externalCarDialog.startCountDown();
        }

        externalCarDialog.show();
        // Set after show so the OK handler is always bound to the latest plate. A memo entered
        // then goes to that plate's record.
        externalCarDialog.okListener = new DialogOkListener(this, regId);
    }

    /**
     * Builds and stores one CarCheckRecord for a plate. The file flag is "M" for exceptions and
     * "N" otherwise. A null bitmap deletes any stored image for the plate, and a bitmap is stored
     * as the waiting image and opens the save dialog. Known plates copy the flag, addresses and
     * owner fields from carStore. Unknown plates get flag "N" and empty strings.
     */
    public final void saveRecognition(
            String numStr,
            Bitmap cameraBitmap,
            boolean isException,
            int cameraPosition,
            String detectArea,
            double confidence,
            double regionConfidence,
            String carType,
            CarInfo carInfo
    )
    {
        String fileName = "";
        String obsFlag = "M";

        if(isException)
        {
            fileName = "M";
        }
        else
        {
            fileName = "N";
        }

        CarInfo2 carInfo2 = carStore.getCarInfoByNo(numStr);
        
        if (cameraBitmap == null) {
            // 사진이 없으면 해당 번호판의 기존 이미지 삭제
            if (PreferenceUtils.getCarBitmapByte(numStr) != null) {
                PreferenceUtils.removeCarBitmapByte(numStr);
            }
        } else {
            // 대기 중인 차량 이미지 저장
            PreferenceUtils.setWaitingCarBitmap(this, numStr, cameraBitmap);
        }

        // The new request cannot fill lastLocation in time for this record, so this save uses 0.0
        // coordinates. Later saves can use the result.
        if(lastLocation == null)
        {
            lastLocation = null;
            if (locationClient == null) {
                locationClient = LocationServices.getFusedLocationProviderClient(this);
            }
            locationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnSuccessListener(new LocationCallback(this));
        }

        double latitude = 0.0;        // 위도
        double longitude = 0.0;       // 경도
        double altitude = 0.0;        // 고도

        if(lastLocation != null)
        {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
            altitude = lastLocation.getAltitude();
        }


        String colorResult = "";
        String brandResult = "";
        String directionResult = "";

        if(carInfo != null)
        {
            colorResult = carInfo.color;
            // Underscores in the brand become spaces, so "A_B" is stored as "A B".
            brandResult = carInfo.brand.replace("_", " ");
            directionResult = carInfo.direction;
        }

        CarCheckRecord sendInfo = null;
        if(carInfo2 == null)
        {
            sendInfo = new CarCheckRecord(
                    "0",
                    "N",
                    obsFlag,
                    PreferenceUtils.getUserSSAID(),
                    PreferenceUtils.getPhoneNumber(),
                    fileName,
                    Double.toString(latitude),
                    Double.toString(longitude),
                    Double.toString(altitude),
                    DateUtil.getCheckDateCarInfo(),
                    numStr,
                    "",
                    "",
                    "",
                    "",
                    false,
                    cameraPosition,
                    detectArea,
                    confidence,
                    regionConfidence,
                    carType,
                    colorResult, brandResult, directionResult
            );
        }
        else
        {
            sendInfo = new CarCheckRecord(
                    "0",
                    carInfo2.carFlag,
                    obsFlag,
                    PreferenceUtils.getUserSSAID(),
                    PreferenceUtils.getPhoneNumber(),
                    fileName,
                    Double.toString(latitude),
                    Double.toString(longitude),
                    Double.toString(altitude),
                    DateUtil.getCheckDateCarInfo(),
                    numStr,
                    carInfo2.address1,
                    carInfo2.address2,
                    carInfo2.ownerName,
                    carInfo2.ownerPhone,
                    false,
                    cameraPosition,
                    detectArea,
                    confidence,
                    regionConfidence,
                    carType,
                    colorResult, brandResult, directionResult
            );
        }

        carStore.saveSendInfo(sendInfo);

        // 이미지 저장 다이얼로그 표시 (Bitmap이 있을 때만)
        if (cameraBitmap != null && !isFinishing() && !isDestroyed()) {
            // If the current save dialog has a focused memo field, the method returns with the
            // record stored but no new dialog shown.
            if (saveImageDialog != null && saveImageDialog.isShowing()) {
                if (saveImageDialog.memoEditText != null && saveImageDialog.memoEditText.hasFocus()) {
                    return;
                }
            }
            if (saveImageDialog != null && saveImageDialog.isShowing()) {
                saveImageDialog.dismiss();
            }
            saveImageDialog = new SaveImageDialog(this);
            saveImageDialog.callback = new CarRecordOkListener(this, numStr);
            saveImageDialog.show();
        }
    }



    // 차량 정보 업데이트 다이얼로그
    public final void showUpdateDialog(boolean needUpdate, ArrayList deleteContractIdx, ArrayList insertContractIdx, JSONArray contract) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("차량 정보 업데이트가 필요합니다.\n업데이트하시겠습니까?");
        builder.setPositiveButton("업데이트", new CarInfoSaveClickListener(this, needUpdate, deleteContractIdx, insertContractIdx, contract));
        builder.setNegativeButton("닫기", new DismissClickListener4());

        CarListClickListener clickListener = new CarListClickListener(this);
        builder.setNeutralButton("차량목록", clickListener);
        builder.create().show();
    }

}
