package unnamed;

import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Log;

/**
 * 카메라 줌 기능 관련 유틸리티 클래스
 */
public final class CameraZoomHelper {
    
    // 멤버 변수들
    public float zoomLevel; // 현재 줌 레벨
    public CameraManager cameraManager; // 카메라 매니저
    public boolean zoomEnabled; // 줌 활성화 여부
    public boolean flashOn; // 플래시(토치) 켜짐 여부

    /**
     * 카메라 줌 처리 함수
     * 현재 카메라에 디지털 줌 적용
     * 
     * @param cameraId 카메라 ID
     * @param zoomDelta 줌 변화량 (양수: 확대, 음수: 축소)
     * @return 크롭 영역 또는 줌 불가능한 경우 null
     */
    public final Rect zoom2(final String cameraId, final float zoomDelta) throws CameraAccessException {
        Log.d("CameraUtil", "zoom( float delta ) -> " + zoomDelta);
        final CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
        
        // 현재 줌 레벨 갱신 (기존 레벨 + 증분)
        final float previousZoomLevel = zoomLevel;
        zoomLevel += zoomDelta;
        
        // 디바이스에서 지원하는 최대 디지털 줌 레벨 확인
        final float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        Log.d("CameraUtil", "mZoomLevel: " + zoomLevel + ", mMaximumZoomLevel: " + maxZoom);
        
        final float currentZoomLevel = zoomLevel;

        // 줌 레벨 제한 (1.0 ~ 최대 줌)
        if (currentZoomLevel > maxZoom) {
            zoomLevel = maxZoom;
            if (previousZoomLevel >= maxZoom) {
                return null;
            }
        } else if (currentZoomLevel < 1) {
            zoomLevel = 1;
            if (previousZoomLevel <= 1) {
                return null;
            }
        }

        // 디지털 줌을 위한 센서 활성 영역 크기 계산
        final Rect sensorArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

        // 줌에 따른 크롭 영역 계산 (중앙 기준 확대)
        final float ratio = 1 / zoomLevel;
        final int cropW = sensorArraySize.width() - Math.round(sensorArraySize.width() * ratio);
        final int cropH = sensorArraySize.height() - Math.round(sensorArraySize.height() * ratio);
        
        // 크롭 영역 반환
        return new Rect(cropW / 2, cropH / 2,
                sensorArraySize.width() - cropW / 2, sensorArraySize.height() - cropH / 2);

    }
}
