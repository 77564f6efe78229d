/*
 * Reads license plate text from a bitmap with two TensorFlow Lite detectors. The constructor
 * builds a PlateDetector and a character TfLiteClassifier; the classifier's labels come from an
 * asset text file and its model is memory-mapped from assets. recognizePlate runs the plate
 * detector on the whole image, crops the best plate box with a small margin or falls back to the
 * whole image, scales the result to 416x416 and runs the character detector. It then orders the
 * characters, splitting two-line plates, and keeps the text only if it fits one of two plate
 * patterns.
 */
package unnamed;

import ai.velmelio.beyondalpr.lpr.tflite.Classifier;
import ai.velmelio.beyondalpr.lpr.tflite.PlateDetector;
import ai.velmelio.beyondalpr.lpr.tflite.TfLiteClassifier;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.tensorflow.lite.Interpreter;

public final class LicensePlateRecognizer {
    /**
     * Inserted into both plate patterns with {1} after it, so it must remain a single bracketed
     * class for the patterns to mean one character.
     */
    public static final String KOREAN_CHAR_CLASS;

    /**
     * Runs on the full source bitmap; its boxes drive both the plate crop and the car matching.
     */
    public final PlateDetector plateDetector;

    public final TfLiteClassifier charDetector;

    static {
        new LicensePlateRecognizerCompanion();
        KOREAN_CHAR_CLASS = "[\uac00-\uc790|\uac70-\uc800|\uace0-\uc870|\uad6c-\uc8fc|\ud5c8|\ud558|\ud638|\ubc30]";
    }

    public LicensePlateRecognizer(AssetManager assetManager) {
        try {
            Log.i("LPRHelper", "Using YOLO11n LP detector: lp_car_yolo11n_640x640_class_6-fp16.tflite");
            this.plateDetector = new PlateDetector(assetManager);
            Log.i("LPRHelper", "Using YOLOv4 char detector: lp-char-yolov4_416x416_class_84-fp16.tflite");
            TfLiteClassifier tfLiteClassifierCreate = new TfLiteClassifier();
            tfLiteClassifierCreate.labels = new Vector<>();
            tfLiteClassifierCreate.iouThreshold = 0.5f;
            // Character labels, one per line
            InputStream labelStream = assetManager.open("file:///android_asset/lp_char.names".split("file:///android_asset/")[1]);
            InputStreamReader streamReader = new InputStreamReader(labelStream);
            BufferedReader labelReader = new BufferedReader(streamReader);
            while (true) {
                String line = labelReader.readLine();
                if (line == null) {
                    break;
                }
                tfLiteClassifierCreate.labels.add(line);
            }
            labelReader.close();
            try {
                Interpreter.Options options = new Interpreter.Options();
                options.setNumThreads(4);
                AssetFileDescriptor assetFileDescriptor = assetManager.openFd("lp-char-yolov4_416x416_class_84-fp16.tflite");
                FileDescriptor fileDescriptor = assetFileDescriptor.getFileDescriptor();
                FileChannel channel = new FileInputStream(fileDescriptor).getChannel();
                long startOffset = assetFileDescriptor.getStartOffset();
                long declaredLength = assetFileDescriptor.getDeclaredLength();
                // The model is mapped read-only from the asset's start offset and declared length;
                // openFd only works for assets stored uncompressed in the package.
                MappedByteBuffer modelBuffer = channel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
                // Closing the channel and descriptor does not invalidate the mapped buffer, which
                // stays usable by the interpreter.
                channel.close();
                assetFileDescriptor.close();
                tfLiteClassifierCreate.interpreter = new Interpreter(modelBuffer, options);
            } catch (Exception e) {
                Logger2.logError(e);
                throw e;
            }
            ByteBuffer.allocateDirect(2076672).order(ByteOrder.nativeOrder());
            this.charDetector = tfLiteClassifierCreate;
        } catch (Throwable thrown) {
            // Any Throwable, including checked IOExceptions from the asset reads, leaves the
            // constructor unchanged and undeclared through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns status 1 when no plate crop exists, 2 when the crop is under 100 pixels wide, and
     * otherwise 0, whose text may be empty when the characters fail both plate patterns; the early
     * returns report zero time and zero confidences.
     */
    public final AiDetectionResult recognizePlate(Bitmap bmpSource) {
        Bitmap bitmapCreateBitmap = bmpSource;
        Integer zero = 0;
        long jUptimeMillis = SystemClock.uptimeMillis();
        HashMap<String, Object> map = new HashMap<>();
        // Detection area list: source width and height first, then four plate box values, then
        // four car box values when a car matches; the no-plate path appends 0, width, 0, height
        // instead.
        ArrayList arrayList3 = new ArrayList();
        arrayList3.add(Integer.valueOf(bmpSource.getWidth()));
        arrayList3.add(Integer.valueOf(bmpSource.getHeight()));
        List<Classifier.Recognition> listRecognizeImage = this.plateDetector.recognizeImage(bmpSource);
        // Built from every detection, car classes included, so a plate can later be looked up in
        // carByPlate.
        PlateCarMatcher plateCarMatcher = new PlateCarMatcher((List) listRecognizeImage);
        Log.d("LPRHelper", "lpDetectResults.size(): " + listRecognizeImage.size());
        ArrayList<Classifier.Recognition> arrayList4 = new ArrayList<>();
        ArrayList<Classifier.Recognition> arrayList5 = new ArrayList<>();
        for (Classifier.Recognition next : listRecognizeImage) {
            int id = next.classId;
            // Classes 0 to 4 are plate candidates; every other class goes to arrayList5.
            if (id >= 0 && id <= 4) {
                arrayList4.add(next);
                continue;
            }
            arrayList5.add(next);
        }
        Log.d("LPRHelper", "LP only results (excluding CAR): " + arrayList4.size() + " / " + listRecognizeImage.size());
        String str = "F";
        Bitmap bitmapCreateScaledBitmap;
        if (arrayList4.size() >= 1) {
            ArrayList<Classifier.Recognition> plates = new ArrayList<>();
            for (Classifier.Recognition recognition : arrayList4) {
                int classId = recognition.classId;
                if (classId >= 0 && classId <= 4) {
                    plates.add(recognition);
                    continue;
                }
                Log.d("LPRHelper", "Filtered out non-LP class: " + recognition.title + " (classId=" + classId + ")");
            }
            if (plates.isEmpty()) {
                Log.w("LPRHelper", "No license plate detected (only CAR or invalid classes found)");
                bitmapCreateBitmap = null;
            } else {
                Collections.sort(plates, new DetectionComparator());
                RectF rectF = plates.get(0).getLocation();
                Log.i("LPRHelper", "source size:" + bmpSource.getWidth() + "x" + bmpSource.getHeight());
                Log.i("LPRHelper", "rect width:" + rectF.width());
                float ratioX = (float) bmpSource.getWidth() / bmpSource.getWidth();
                float ratioY = (float) bmpSource.getHeight() / bmpSource.getHeight();
                Log.i("LPRHelper", "ratio:" + ratioX + "," + ratioY);
                int left = (int) (rectF.left * ratioX);
                int top = (int) (rectF.top * ratioY);
                int cropWidth = (int) (ratioX * rectF.width());
                int cropHeight = (int) (rectF.height() * ratioY);
                int width = bmpSource.getWidth();
                int height = bmpSource.getHeight();
                // A box larger than the source in either dimension skips cropping, so
                // bitmapCreateBitmap keeps the full source bitmap and processing continues with
                // it.
                if (width >= cropWidth && height >= cropHeight) {
                    Log.d("LPHelper", left + "," + cropWidth + "," + width);
                    // Add a 5 px margin around the plate, kept inside the source image
                    left -= 5;
                    int cropX = Math.max(left, 0);
                    top -= 5;
                    int cropY = Math.max(top, 0);
                    int paddedWidth = cropWidth + 10;
                    if (paddedWidth > width) {
                        paddedWidth = width;
                    }
                    // Example: width 1000, box left 900 and box width 120 give cropX 895 and
                    // paddedWidth 130; 895 plus 130 exceeds 1000, so cropX moves to 870 and the
                    // full padded width stays inside.
                    if (cropX + paddedWidth > width) {
                        cropX = width - paddedWidth;
                    }
                    Log.d("LPHelper", cropX + "," + paddedWidth + "," + width);
                    Log.d("LPHelper", cropY + "," + cropHeight + "," + height);
                    // Height gets the same treatment: padded by 10, capped at the image height,
                    // then shifted up if it would pass the bottom edge.
                    cropHeight += 10;
                    if (cropHeight > height) {
                        cropHeight = height;
                    }
                    if (cropY + cropHeight > height) {
                        cropY = height - cropHeight;
                    }
                    Log.d("LPHelper", cropY + "," + cropHeight + "," + height);
                    Log.d("LPHelper", cropX + "," + cropY + "," + paddedWidth + "," + cropHeight);
                    // The clamps keep cropX and cropY at or above zero and the rectangle inside
                    // the source, so createBitmap gets valid bounds.
                    bitmapCreateBitmap = Bitmap.createBitmap(bmpSource, cropX, cropY, paddedWidth, cropHeight);
                }
            }
            if (bitmapCreateBitmap == null) {
                Log.w("LPRHelper", "cropImageFromResult returned null");
                // Returns status 1 with plate class "F" and only the source size in the area list.
                return new AiDetectionResult(1, "\ubc88\ud638\ud310 \ud0d0\uc9c0\uac00 \uc548\ub428", "F", 0L, 0.0f, 0.0f, arrayList3);
            }
            // arrayList4 is sorted with the same comparator; its first element supplies the
            // returned plate class title and the box appended below.
            Collections.sort(arrayList4, new DetectionComparator());
            str = arrayList4.get(0).title;
            int croppedWidth = bitmapCreateBitmap.getWidth();
            Classifier.Recognition plate = arrayList4.get(0);
            RectF plateRect = plate.getLocation();
            // The detector's own box is appended, not the padded crop, truncated to int in left,
            // top, right, bottom order.
            arrayList3.add(Integer.valueOf((int) plateRect.left));
            arrayList3.add(Integer.valueOf((int) plateRect.top));
            arrayList3.add(Integer.valueOf((int) plateRect.right));
            arrayList3.add(Integer.valueOf((int) plateRect.bottom));
            // Uses the padded crop width: with no clamping, a box 89 pixels wide pads to 99 and
            // returns status 2, while one 90 pixels wide pads to 100 and continues.
            if (croppedWidth < 100) {
                return new AiDetectionResult(2, "\ucd5c\uc18c\uc720\ud6a8WIDTH(100)\ubcf4\ub2e4\uc791\uc74c", str, 0L, 0.0f, 0.0f, arrayList3);
            }
            // A car box is added only when the matcher paired this plate with a car.
            Classifier.Recognition car = plateCarMatcher.carByPlate.get(plate);
            if (car != null) {
                RectF carRect = car.getLocation();
                arrayList3.add(Integer.valueOf((int) carRect.left));
                arrayList3.add(Integer.valueOf((int) carRect.top));
                arrayList3.add(Integer.valueOf((int) carRect.right));
                arrayList3.add(Integer.valueOf((int) carRect.bottom));
                Log.d("LPRHelper", "CAR box added to detectArea");
            } else {
                Log.d("LPRHelper", "CAR box NOT added (conditions not met)");
            }
            bitmapCreateScaledBitmap = Bitmap.createScaledBitmap(bitmapCreateBitmap, 416, 416, true);
        } else {
            Log.d("LPRHelper", "No license plate detected, trying full image for character detection");
            // Without plate candidates the whole image is scaled and read, so text can still come
            // out.
            bitmapCreateScaledBitmap = Bitmap.createScaledBitmap(bmpSource, 416, 416, true);
            arrayList3.add(zero);
            arrayList3.add(Integer.valueOf(bmpSource.getWidth()));
            arrayList3.add(zero);
            arrayList3.add(Integer.valueOf(bmpSource.getHeight()));
        }
        List<Classifier.Recognition> listRecognizeImage2 = this.charDetector.recognizeImage(bitmapCreateScaledBitmap);
        if (listRecognizeImage2.size() > 0) {
            Log.d("LPRHelper", "charDetectResults.size(): " + listRecognizeImage2.size());
        }
        Collections.sort(listRecognizeImage2, new ClassifierLeftComparator());
        StringBuilder sb = new StringBuilder();
        float minConfidence;
        // Only 6 to 10 character detections are read; any other count leaves the text empty and
        // minConfidence at 0.
        if (listRecognizeImage2.size() > 5 && listRecognizeImage2.size() < 11) {
            double[] dArr = new double[listRecognizeImage2.size()];
            double[] dArr2 = new double[listRecognizeImage2.size()];
            int heightSum = 0;
            int i8 = 0;
            for (Classifier.Recognition recognition3 : listRecognizeImage2) {
                RectF location = recognition3.getLocation();
                // Detections under 0.1 confidence are left out of the line fit but stay in the
                // list, so they still appear in the text.
                if (recognition3.confidence.floatValue() >= 0.1f) {
                    dArr[i8] = location.centerX();
                    dArr2[i8] = location.centerY();
                    // heightSum, like distanceSum below, is truncated to int at each addition, and
                    // both averages use integer division.
                    heightSum = (int) (location.height() + heightSum);
                    Log.d("LPRHelper",
                            StringBuilders.of(i8, "idx, cx, cy, h: ", ", ").append(dArr[i8]).append(", ").append(dArr2[i8])
                                    .append(", ").append(location.height()).toString());
                    i8++;
                }
            }
            // Fit a line through the character centres to tell one-line from two-line plates
            LinearFit linearFit = new LinearFit(dArr, dArr2);
            double slope = linearFit.slope;
            double intercept = linearFit.intercept;
            int distanceSum = 0;
            for (int i9 = 0; i9 < i8; i9++) {
                double fitted = slope * dArr[i9] + intercept;
                distanceSum = (int) (distanceSum + Math.abs(dArr2[i9] - fitted));
            }
            double distanceAvg = i8 > 0 ? distanceSum / i8 : 0.0d;
            double boxHAvg = i8 > 0 ? heightSum / i8 : 0.0d;
            // Example: box heights averaging 40 give a threshold of 10; an average distance of 12
            // from the fitted line marks two lines, while 10 does not.
            double d3 = distanceAvg > boxHAvg / 4.0 ? 1.0d : 0.0d;
            Log.d("LPRHelper", "slope:" + slope + ", distanceAvg:" + distanceAvg + ", boxHAvg:" + boxHAvg + ", flag2line:" + d3);
            double[] dArr3 = {slope, intercept, d3};
            double d4 = dArr3[0];
            double d5 = dArr3[1];
            if (dArr3[2] != 0.0d) {
                // Two-line plate: characters above the fitted line come first
                ArrayList<Classifier.Recognition> arrayList7 = new ArrayList<>();
                ArrayList<Classifier.Recognition> arrayList8 = new ArrayList<>();
                ArrayList<Classifier.Recognition> arrayList9 = new ArrayList<>();
                for (Classifier.Recognition next2 : listRecognizeImage2) {
                    RectF location2 = next2.getLocation();
                    float boxLeft = location2.left;
                    double centerX = (location2.right - boxLeft) / 2.0f + boxLeft;
                    float boxTop = location2.top;
                    double centerY = (location2.bottom - boxTop) / 2.0f + boxTop;
                    double d6 = d4 * centerX + d5;
                    Log.d("LPRHelper", "x,y,yy = " + centerX + "," + centerY + "," + d6 + "," + next2.title + "," + next2.confidence);
                    // The comparison is in image coordinates, where y grows downward: a fitted y
                    // at or past the centre's y sends the character to the first group, ties
                    // included, and each group keeps its sorted order.
                    if (d6 >= centerY) {
                        arrayList8.add(next2);
                    } else {
                        arrayList9.add(next2);
                    }
                }
                arrayList7.addAll(arrayList8);
                arrayList7.addAll(arrayList9);
                listRecognizeImage2 = arrayList7;
            }
            int i7 = 0;
            minConfidence = 0.0f;
            for (Classifier.Recognition next3 : listRecognizeImage2) {
                String title = next3.title;
                Integer id2 = next3.id;
                Float confidence = next3.confidence;
                sb.append(title);
                Log.d("LPRHelper", next3.title);
                // Zero marks the unset minimum, so this keeps the lowest confidence: 0.9, 0.7 and
                // 0.8 give 0.7.
                if (minConfidence == 0.0f || minConfidence > confidence) {
                    minConfidence = confidence;
                }
                // For ids 10 to 49 the map records that index as han and the next index as
                // number2; a later such id overwrites an earlier one.
                if (id2.intValue() >= 10 && id2.intValue() < 50) {
                    map.put("han", i7);
                    map.put("number2", i7 + 1);
                }
                i7++;
            }
            Log.d("LPRHelper", "--------");
        } else {
            listRecognizeImage2 = null;
            minConfidence = 0.0f;
        }
        String string = sb.toString();
        String charClass = KOREAN_CHAR_CLASS;
        // The text is kept unchanged only as 2 or 3 digits, one KOREAN_CHAR_CLASS character and 4
        // digits. Failing that, the second pattern allows two characters from its escaped range,
        // an optional v, 2 digits, one class character and 4 digits, and the v is then removed.
        // Anything else becomes empty.
        if (!string.matches("^[0-9]{2,3}" + charClass + "{1}[0-9]{4}$")) {
            if (string.matches("^[\uac00-\ud7a3]{2}v?[0-9]{2}" + charClass + "{1}[0-9]{4}$")) {
                string = string.replace("v", "");
            } else {
                string = "";
            }
        }
        float floatValue;
        if (!string.equals("") && listRecognizeImage2 != null && listRecognizeImage2.size() > 0) {
            // If the first character's class is 50 or above, its confidence becomes the second
            // score and region is set to 0 and number1 to 2; otherwise region is -1, number1 is 0
            // and the score is 0.
            if (listRecognizeImage2.get(0).classId >= 50) {
                Log.d("LPRHelper", "itemAll.get(0):" + listRecognizeImage2.get(0));
                floatValue = listRecognizeImage2.get(0).confidence;
                map.put("region", zero);
                map.put("number1", 2);
            } else {
                map.put("region", -1);
                map.put("number1", zero);
                floatValue = 0.0f;
            }
        } else {
            floatValue = 0.0f;
        }
        long jUptimeMillis2 = SystemClock.uptimeMillis() - jUptimeMillis;
        Log.i("LPRHelper", "LP Text : " + string);
        return new AiDetectionResult(0, string, str, jUptimeMillis2, minConfidence, floatValue, arrayList3);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the erased cast lets the
        // original throwable propagate unwrapped; the RuntimeException return type only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
