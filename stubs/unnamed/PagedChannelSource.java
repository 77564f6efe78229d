// Stand-in for iText 5's PagedChannelRandomAccessSource as the iText fragments in unnamed name it: file pages of pageSize bytes joined into one source, with at most limit pages open at once.
package unnamed;

import com.itextpdf.text.io.RandomAccessSource;

import java.util.LinkedList;

public class PagedChannelSource extends ConcatRandomAccessSource {
    public final int pageSize;
    public final RecentSources recentSources;

    public PagedChannelSource(RandomAccessSource[] pages, int pageSize, int limit) {
        super(pages);
        this.pageSize = pageSize;
        this.recentSources = new RecentSources(limit);
    }

    /** The pages used most recently, newest first. */
    public static final class RecentSources {
        public final LinkedList queue = new LinkedList();
        public final int limit;

        public RecentSources(int limit) {
            this.limit = limit;
        }
    }
}
