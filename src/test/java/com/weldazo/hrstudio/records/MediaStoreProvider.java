/*
 * Stands in for MediaStore during the tests. insert adds a Downloads row and ties its uri to a
 * file in a temporary folder, so the app's openOutputStream and openInputStream on that uri reach
 * the file through Robolectric's ShadowContentResolver. query finds rows by display name, or gives
 * one row's file path, and a test reads what the app wrote through file(uri). A row's id is its
 * 1-based position in rows, and no method removes a row, so ids stay fixed for the provider's
 * life. onCreate must run before insert, because file() needs the folder.
 */
package com.weldazo.hrstudio.records;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

/** The device's MediaStore for the tests ("media" authority): Downloads rows by display name, each a file in a temporary folder (streams through Robolectric's resolver: its file descriptors can't be opened on this JVM). */
public class MediaStoreProvider extends ContentProvider {

    /**
     * Each row's values in insert order; row id n is rows.get(n - 1), which getType and query rely
     * on.
     */
    final List<ContentValues> rows = new ArrayList<>();
    File folder;

    @Override
    public boolean onCreate() {
        try {
            // Each provider instance gets a fresh folder, so ids 1, 2, … never meet files left by
            // another instance.
            folder = Files.createTempDirectory("mediastore").toFile();
        } catch (IOException e) {
            // onCreate can't throw a checked exception, so a failure here aborts the test instead.
            throw new IllegalStateException(e);
        }
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The values are copied, so later changes by the caller can't alter the stored display
        // name or MIME type.
        rows.add(new ContentValues(values));
        // The id is the new size: the first insert gives …/1, the second …/2.
        Uri row = ContentUris.withAppendedId(uri, rows.size());
        File file = file(row);
        ShadowContentResolver resolver = Shadows.shadowOf(getContext().getContentResolver());
        // Streams are registered per row uri and each open makes a new stream on the same file, so
        // a write followed by a read sees the written bytes.
        resolver.registerOutputStreamSupplier(row, () -> {
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        resolver.registerInputStreamSupplier(row, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        return row;
    }

    /** The file behind a row. */
    File file(Uri uri) {
        // Only the trailing id counts: row 3 of any uri maps to folder/3.
        return new File(folder, Long.toString(ContentUris.parseId(uri)));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // One row's file path (_data) when the uri names the row; otherwise the rows of a display name, newest first.
        if (projection != null && projection.length == 1 && MediaStore.MediaColumns.DATA.equals(projection[0])) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {file(uri).getPath()});
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Downloads._ID});
        // Walking ids downward gives newest first: with rows named A, B, A, args {"A"} returns ids
        // 3 then 1.
        for (int id = rows.size(); id >= 1; id--) {
            // selection is ignored; null args returns every row.
            if (args == null || args[0].equals(rows.get(id - 1).getAsString(MediaStore.Downloads.DISPLAY_NAME))) {
                cursor.addRow(new Object[] {id});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // An id beyond the rows throws IndexOutOfBoundsException.
        return rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.Downloads.MIME_TYPE);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
