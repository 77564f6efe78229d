// Stand-in for Glide's GlideUrl as the fragments in unnamed name it: a URL model for the URL-to-stream loader.
package unnamed;

import com.bumptech.glide.load.model.GlideUrl;

import java.net.URL;

public class UrlHolder extends GlideUrl {
    public UrlHolder(URL url) {
        super(url);
    }
}
