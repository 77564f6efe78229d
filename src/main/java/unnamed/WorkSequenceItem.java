package unnamed;

/**
 * One checkpoint of the patrol route: tracking type code, name and location.
 */
public final class WorkSequenceItem {
    public String type;
    public String name;
    public String location;
}
