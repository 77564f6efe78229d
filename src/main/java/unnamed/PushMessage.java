package unnamed;

/**
 * One entry of the push history. Also stored as JSON in the preferences.
 */
public final class PushMessage {
    public int idx;
    public String title;
    public String v4;
    public String readDateTime;
    public String createDateTime;
}
