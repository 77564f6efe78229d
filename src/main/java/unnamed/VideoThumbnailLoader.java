/*
 * Glide model loader that serves MediaStore video URIs as image streams. It only handles small
 * fixed-size requests whose target-frame option is -1, and returns null for any other request so
 * Glide can use another loader. The nested factory builds a new loader over its stored context on
 * each build call.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

public final class VideoThumbnailLoader implements ModelLoader<Uri, InputStream> {

    public final Context appContext;

    public VideoThumbnailLoader(Context context) {
        // Keeps the application context rather than the caller's context.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Integer.MIN_VALUE marks a size Glide has not fixed. For example, 256x192 is served,
        // while 640x480 or an unset width is declined.
        if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE ||
                width > 512 || height > 384) {
            return null;
        }
        Long frameTimeMicros = options.get(VideoDecoder.TARGET_FRAME);
        // A missing option is declined, and so is any frame time other than -1.
        if (frameTimeMicros == null || frameTimeMicros != -1L) return null;

        return new LoadData<>(new ObjectKey(uri),
            com.bumptech.glide.load.data.mediastore.a.a(appContext, uri,
                new com.bumptech.glide.load.data.mediastore.a.b(
                    appContext.getContentResolver())));
    }

    @Override
    public boolean handles(Uri uri) {
        // Both checks must pass: the uri must be a MediaStore uri, and one of its path segments
        // must equal video exactly.
        return VideoUriChecker.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    public static final class VideoThumbnailLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context appContext;

        public VideoThumbnailLoaderFactory(Context context) {
            this.appContext = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new VideoThumbnailLoader(appContext);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
