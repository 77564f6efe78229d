// Stand-in for Glide's LruCache as the fragments in unnamed name it.
package unnamed;

import com.bumptech.glide.util.LruCache;

public class SizeLimitedCache extends LruCache<Object, Object> {
    public SizeLimitedCache(long size) {
        super(size);
    }
}
