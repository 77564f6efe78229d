/*
 * Robolectric tests for three parts of the gate camera's rules, run without a camera. The
 * recognizer is given scripted detector models so its plate-text pattern can be checked. A matcher
 * pairs plate boxes with the car box that contains them. The local database's car lookup and
 * pending-record queries are checked against fixed rows.
 */
package com.weldazo.hrstudio.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.RectF;

import ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AiDetectionResult;
import unnamed.CarCheckRecord;
import unnamed.CarDatabaseHelper;
import unnamed.CarInfo2;
import unnamed.LicensePlateRecognizer;
import unnamed.PlateCarMatcher;

/** The rules under the gate camera: plate text and its pattern, plates matched to cars by overlap, the local queries. */
@RunWith(RobolectricTestRunner.class)
public class PlateRulesTest {

    /**
     * Swaps both detectors' interpreters for the scripted models before each call, so one
     * recognizer can be reused with a new class sequence each time. The blank 640x480 bitmap is
     * only a carrier. Because resultCode must be 0 before the text is returned, an empty string
     * means recognition ran but the text was rejected.
     */
    static String read(LicensePlateRecognizer recognizer, int... classes) {
        recognizer.plateDetector.interpreter = new CarCameraTest.PlateModel();
        recognizer.charDetector.interpreter = new CarCameraTest.CharModel(classes);
        AiDetectionResult result = recognizer.recognizePlate(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888));
        assertEquals(0, result.resultCode);
        return result.getPlateText();
    }

    @Test
    public void plateTextMustFollowThePattern() {
        LicensePlateRecognizer recognizer = new LicensePlateRecognizer(RuntimeEnvironment.getApplication().getAssets());
        assertEquals("12가3456", read(recognizer, CarCameraTest.plate("12가3456")));
        assertEquals("123하4567", read(recognizer, CarCameraTest.plate("123하4567")));
        // Region plates: 서울 (50) + two digits + letter + four digits.
        assertEquals("서울12가3456", read(recognizer, 50, 1, 2, 10, 3, 4, 5, 6));
        // No letter, or a letter out of place: no text.
        assertEquals("", read(recognizer, 1, 2, 3, 4, 5, 6, 7));
        // Class 10 is the letter 가, as the region plate above shows. Here it leads the sequence,
        // before any digit.
        assertEquals("", read(recognizer, 10, 1, 2, 3, 4, 5, 6));
    }

    /**
     * Builds a detection from a label, a confidence and a box given as left, top, right, bottom.
     * Only the "CAR" label gets 5 as the last argument; every other label gets 0.
     */
    static DetectionResult box(String label, float conf, float l, float t, float r, float b) {
        return new DetectionResult(0, label, conf, new RectF(l, t, r, b), "CAR".equals(label) ? 5 : 0);
    }

    @Test
    public void platesAreMatchedToTheCarTheyLieIn() {
        // The car covers the square from 0 to 100 on both axes.
        DetectionResult car = box("CAR", 0.9f, 0, 0, 100, 100);
        // Lies wholly inside the car: x 40 to 60, y 85 to 95.
        DetectionResult plate = box("plate_0", 0.8f, 40, 85, 60, 95);
        // Shares no area with the car.
        DetectionResult outside = box("plate_0", 0.8f, 200, 200, 240, 210);
        // Spans x 90 to 130, so only 10 of its 40-unit width lies inside the car; partial overlap
        // is not enough.
        DetectionResult halfIn = box("plate_0", 0.8f, 90, 40, 130, 50);
        // The car and the plates are passed together in one list, and the matcher sorts them out
        // itself.
        PlateCarMatcher matcher = new PlateCarMatcher(Arrays.asList(car, plate, outside, halfIn));

        assertSame(car, matcher.carByPlate.get(plate));
        assertNull(matcher.carByPlate.get(outside));
        assertNull(matcher.carByPlate.get(halfIn));
        // Three entries from four detections pins how many keys the matcher creates.
        assertEquals(3, matcher.carByPlate.size());
    }

    /**
     * Only the plate, result and flag vary; result fills two constructor slots. Every other field,
     * including the timestamp, is fixed.
     */
    static CarCheckRecord record(String carNo, String result, String flag) {
        return new CarCheckRecord("0", result, "M", "uid", "010", flag, "0", "0", "0", "2026-01-01T09:00:00+09:00", carNo,
                "", "", "", "", false, 0, "", 0.9, 0, result, "", "", "", "");
    }

    @Test
    public void localQueries() {
        // Each test builds its own helper on the Robolectric application.
        CarDatabaseHelper db = new CarDatabaseHelper(RuntimeEnvironment.getApplication());
        db.saveCarInfoList(new java.util.ArrayList<>(Arrays.asList(
                new CarInfo2("1", "E1", "이", "12가3456", "R", "101", "202", "홍", "010", "2026-01-01", "2099-12-31", "", ""))), null);
        // Plates are looked up by exact equality only.
        assertEquals("101", db.getCarInfoByNo("12가3456").address1);
        // A plate shortened at the front misses.
        assertNull(db.getCarInfoByNo("2가3456"));
        // A plate shortened at the end also misses.
        assertNull(db.getCarInfoByNo("12가345"));

        // One pending record per plate: a later detection replaces it.
        db.saveSendInfo(record("12가3456", "R", "N"));
        // The same plate saved again, now with flag M.
        db.saveSendInfo(record("12가3456", "R", "M"));
        db.saveSendInfo(record("99하9999", "N", "N"));
        // Two rows: one per distinct plate, not three.
        assertEquals(2, db.getSendInfoList().size());
        // The second save's flag wins.
        assertEquals("M", db.getSendInfoByNum("12가3456").flag);
        // Of the two stored rows, only one is returned as unresulted.
        assertEquals(1, db.getUnresultSendInfoList().size());
        // Unlike getCarInfoByNo, the search matches part of a plate.
        assertEquals(1, db.searchSendInfo("99하").size());
        db.deleteSendInfo("12가3456", false);
        assertNull(db.getSendInfoByNum("12가3456"));
    }
}
