// Stand-in for the newer Glide LocalUriFetcher (with its use-MediaStore flag) under the shrunk name the Glide fragments in unnamed extend; it hands on to Glide 4.16's LocalUriFetcher. a is the flag, c the resolver; a(data) closes, b(resolver, uri) opens.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class d<T> extends LocalUriFetcher<T> {
    public final boolean a;
    public final ContentResolver c;

    public d(ContentResolver resolver, Uri uri, boolean useMediaStore) {
        super(resolver, uri);
        this.c = resolver;
        this.a = useMediaStore;
    }

    public abstract void a(T data) throws IOException;

    public abstract T b(ContentResolver resolver, Uri uri) throws FileNotFoundException;

    @Override
    protected T loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        return b(contentResolver, uri);
    }

    @Override
    protected void close(T data) throws IOException {
        a(data);
    }
}
