package ai.velmelio.beyondalpr.lpr.tflite;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.List;

/**
 * A detector that finds labelled boxes in a bitmap.
 */
public interface Classifier {
  List recognizeImage(Bitmap bitmap);

  void enableStatLogging(final boolean debug);

  String getStatString();

  void close();

  void setNumThreads(int numThreads);

  void setUseNNAPI(boolean isChecked);

  /**
   * One detected box: its row id in the model output, its label (title and label are the same
   * text), confidence, location in the input bitmap's pixels and class index.
   */
  class Recognition {
    public final Integer id;
    public final String title;
    public final String label;
    public final Float confidence;
    public final int classId;
    private RectF location;

    public Recognition(final Integer id, final String title, final Float confidence, final RectF location, final int classId) {
      this.id = id;
      this.title = title;
      this.label = title;
      this.confidence = confidence;
      this.location = location;
      this.classId = classId;
    }

    public RectF getLocation() {
      return new RectF(location);
    }

    public void setLocation(RectF location) {
      this.location = location;
    }

    @Override
    public String toString() {
      String resultString = "";
      if (id != null) {
        resultString += "[" + id + "] ";
      }
      if (title != null) {
        resultString += title + " ";
      }
      if (confidence != null) {
        resultString += String.format("(%.1f%%) ", confidence * 100.0f);
      }
      if (location != null) {
        resultString += location + " ";
      }
      return resultString.trim();
    }
  }

  /**
   * The recognition as the detectors create it.
   */
  class DetectionResult extends Recognition {
    public DetectionResult(final Integer id, final String title, final Float confidence, final RectF location, final int classId) {
      super(id, title, confidence, location, classId);
    }
  }
}
