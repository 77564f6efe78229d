package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What one plate recognition gave: status (0 done, 1 no plate could be cropped, 2 plate too
 * small), plate text (or the status message), plate class, elapsed milliseconds, the lowest
 * character confidence, the region confidence and the detect area (source width and height, plate
 * left, top, right, bottom, then the car box if one matched).
 */
public final class AiDetectionResult {
    public final int resultCode;
    public final String plateText;
    public final String plateClass;
    public final long elapsedMillis;
    public final float confidence;
    public final float regionConfidence;
    public final ArrayList<Integer> areaList;

    public AiDetectionResult(int resultCode, String plateText, String plateClass, long elapsedMillis, float confidence, float regionConfidence, ArrayList<Integer> areaList) {
        this.resultCode = resultCode;
        this.plateText = plateText;
        this.plateClass = plateClass;
        this.elapsedMillis = elapsedMillis;
        this.confidence = confidence;
        this.regionConfidence = regionConfidence;
        this.areaList = areaList;
    }

    public String getPlateText() {
        return plateText;
    }

    public String getPlateClass() {
        return plateClass;
    }

    public List<Integer> getAreaList() {
        return areaList;
    }

    public float getConfidence() {
        return confidence;
    }

    public float getRegionConfidence() {
        return regionConfidence;
    }

    public long getCameraPosition() {
        return elapsedMillis;
    }

    @Override
    public String toString() {
        return "AiDetectionResult{resultCode=" + resultCode + ", plateText=" + plateText + ", plateClass=" + plateClass
                + ", elapsedMillis=" + elapsedMillis + ", confidence=" + confidence + ", regionConfidence=" + regionConfidence
                + ", areaList=" + areaList + "}";
    }
}
