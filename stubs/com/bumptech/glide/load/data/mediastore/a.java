// Stand-in for Glide's ThumbFetcher builder and video thumbnail query that the fragments in unnamed call under their shrunk names.
package com.bumptech.glide.load.data.mediastore;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;

public final class a {
    private a() {
    }

    /** Builds a thumbnail fetcher for the uri that looks thumbnails up with the given query. */
    public static ThumbFetcher a(Context context, Uri uri, b query) {
        Glide glide = Glide.get(context);
        return new ThumbFetcher(uri, new ThumbnailStreamOpener(glide.getRegistry().getImageHeaderParsers(), query,
                glide.getArrayPool(), context.getContentResolver()));
    }

    /** Finds the MINI_KIND thumbnail of a MediaStore video. */
    public static final class b implements ThumbnailQuery {
        private static final String[] PATH_PROJECTION = {MediaStore.Video.Thumbnails.DATA};
        private static final String PATH_SELECTION =
                MediaStore.Video.Thumbnails.KIND + " = " + MediaStore.Video.Thumbnails.MINI_KIND
                        + " AND " + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?";
        private final ContentResolver contentResolver;

        public b(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public Cursor query(Uri uri) {
            String videoId = uri.getLastPathSegment();
            return contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, PATH_PROJECTION,
                    PATH_SELECTION, new String[] {videoId}, null);
        }
    }
}
