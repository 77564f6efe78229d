package unnamed;

/**
 * One notice board post as listed on the home screen and in the notice list.
 */
public final class Notice {
    public final int idx;
    public final String writer;
    public final String title;

    public Notice(int idx, String writer, String title) {
        this.idx = idx;
        this.writer = writer;
        this.title = title;
    }

    public int getIdx() {
        return idx;
    }

    public String getPostTitle() {
        return title;
    }
}
