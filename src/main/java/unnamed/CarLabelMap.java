/*
 * Reads the asset once in the constructor into two maps that keep the asset's key order, and
 * answers later lookups from memory. A read or parse failure is logged and keeps whatever was
 * filled before it, so a broken asset gives empty or partial maps instead of an exception.
 * directionOf prefers an exact map entry and falls back to matching keywords in the label.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Names for the car models' labels, read from the asset models/car_label_map.json: the facing of
 * each rotation label ("direction": label → FRONT / BACK) and the Korean name of each brand and
 * model ("brand_model": "maker_model" → name). A rotation label missing from the map is read by
 * its words ("front", "back" or "rear").
 */
public final class CarLabelMap {
    public static final String ASSET_PATH = "models/car_label_map.json";

    public enum CarDirection {
        FRONT, BACK, UNKNOWN
    }

    public final Map<String, CarDirection> directions = new LinkedHashMap<>();
    public final Map<String, String> labelMap = new LinkedHashMap<>();

    public CarLabelMap(Context context) {
        try {
            InputStream input = context.getAssets().open(ASSET_PATH);
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with newlines; the text only needs to parse as one JSON object.
                text.append(line).append('\n');
            }
            reader.close();
            JSONObject json = new JSONObject(text.toString());
            // optJSONObject gives null for a missing section, so either section may be absent
            // while the other still loads.
            JSONObject direction = json.optJSONObject("direction");
            if (direction != null) {
                Iterator<String> keys = direction.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Values become enum constants here, so unknown words are stored as UNKNOWN
                    // rather than dropped.
                    directions.put(key, parseDirection(direction.getString(key)));
                }
            }
            JSONObject brandModel = json.optJSONObject("brand_model");
            if (brandModel != null) {
                Iterator<String> keys = brandModel.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    labelMap.put(key, brandModel.getString(key));
                }
            }
        } catch (Exception e) {
            Log.e("CarLabelMap", "Failed to load " + ASSET_PATH, e);
        }
    }

    /**
     * Case and surrounding spaces are ignored, so " front " becomes FRONT; a word that is not a
     * constant name, such as "side", becomes UNKNOWN.
     */
    private static CarDirection parseDirection(String value) {
        try {
            return CarDirection.valueOf(value.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return CarDirection.UNKNOWN;
        }
    }

    /**
     * Returns a read-only view of the live map, so callers see later entries but cannot add their
     * own.
     */
    public Map<String, String> getLabelMap() {
        return Collections.unmodifiableMap(labelMap);
    }

    public CarDirection directionOf(String rotationLabel) {
        if (rotationLabel == null || rotationLabel.isEmpty()) {
            return CarDirection.UNKNOWN;
        }
        // An exact entry wins even when it is UNKNOWN, and then the keyword fallback is never
        // reached.
        CarDirection known = directions.get(rotationLabel);
        if (known != null) {
            return known;
        }
        // Matching ignores case and tests front first, so "Front_Back" gives FRONT and "REAR_left"
        // gives BACK.
        String label = rotationLabel.toLowerCase(Locale.ROOT);
        if (label.contains("front")) {
            return CarDirection.FRONT;
        }
        if (label.contains("back") || label.contains("rear")) {
            return CarDirection.BACK;
        }
        return CarDirection.UNKNOWN;
    }
}
