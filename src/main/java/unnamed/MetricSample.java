package unnamed;

/**
 * A named sample with a start and an end time.
 */
public abstract class MetricSample {

  public abstract String getName();

  public abstract long getStartTime();

  public abstract long getEndTime();

}
