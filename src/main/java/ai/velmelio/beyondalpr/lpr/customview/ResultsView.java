/*
 * Contract for a view that accepts a list of classifier detection results.
 */
package ai.velmelio.beyondalpr.lpr.customview;

import ai.velmelio.beyondalpr.lpr.tflite.Classifier;

import java.util.List;

public interface ResultsView {
  public void setResults(final List<Classifier.DetectionResult> results);
}
