/*
 * Immutable record of one to-do entry; the constructor fills the fields in parameter order.
 */
package unnamed;

/**
 * One to-do item. requestNo holds the function offset, requestInfo the issue date.
 */
public final class Todo {
    public final int idx;
    public final String code;
    public final String title;
    public final String date;
    /**
     * read and done are independent flags, and the constructor accepts any combination of the two.
     */
    public final boolean read;
    public final boolean done;
    public final String requestNo;
    public final String requestInfo;

    public Todo(int idx, String code, String title, String date, boolean read, boolean done, String requestNo, String requestInfo) {
        this.idx = idx;
        this.code = code;
        this.title = title;
        this.date = date;
        this.read = read;
        this.done = done;
        this.requestNo = requestNo;
        this.requestInfo = requestInfo;
    }

    /**
     * Only idx has a getter; the other values are read straight from the public fields.
     */
    public int getIdx() {
        return idx;
    }
}
