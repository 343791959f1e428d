/*
 * Resolves the file-system path behind a Uri that a picker or the camera returned. A Uri that has
 * no local file behind it (a cloud document, say) comes back as its own text, which callers take
 * as the sign to copy its content through the content resolver instead.
 */
package com.sylelor.candidate.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class FilesUtils {

    private static final String EXTERNAL_STORAGE_DOCUMENTS = "com.android.externalstorage.documents";
    private static final String DOWNLOADS_DOCUMENTS = "com.android.providers.downloads.documents";
    private static final String MEDIA_DOCUMENTS = "com.android.providers.media.documents";

    /**
     * Works through the cases in order: a file Uri gives its own path, a document Uri is handled
     * by its provider's authority, and any other content Uri is looked up directly. Whatever finds
     * no path falls back to uri.toString(), so the result is null only when uri is null, and a
     * null context skips every lookup.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        if (context != null && DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            // Document ids take the form type:rest, e.g. "primary:Download/cv.pdf" splits into
            // "primary" and "Download/cv.pdf". An id with no colon gives a single element, which
            // is why the branches check the length before reading split[1].
            String[] split = documentId.split(":");
            if (EXTERNAL_STORAGE_DOCUMENTS.equals(uri.getAuthority())) {
                // Only the primary volume is mapped to a path; any other volume leaves path null
                // and so returns the Uri text.
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (DOWNLOADS_DOCUMENTS.equals(uri.getAuthority())) {
                // An id with the "raw:" prefix already carries the path, e.g.
                // "raw:/storage/emulated/0/Download/cv.pdf" gives
                // "/storage/emulated/0/Download/cv.pdf".
                if (documentId.startsWith("raw:")) {
                    path = documentId.substring("raw:".length());
                } else {
                    // Other download ids are taken as row numbers on the public downloads Uri; an
                    // id that doesn't parse as a long is skipped and falls back to the Uri text.
                    try {
                        Uri contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                        path = queryDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException ignored) {
                    }
                }
            } else if (MEDIA_DOCUMENTS.equals(uri.getAuthority()) && split.length > 1) {
                Uri contentUri = null;
                // The part before the colon picks the media table and the part after it fills the
                // _id=? selection. Any other type finds no table and leaves path null.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null) {
                    path = queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
        } else if (context != null && "content".equalsIgnoreCase(uri.getScheme())) {
            path = queryDataColumn(context, uri, null, null);
        }
        return path != null ? path : uri.toString();
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        // Only the data column is asked for. Try-with-resources closes the cursor on every way
        // out, including the early return.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                // Only the first row is read; a missing column gives an index of -1 and so null.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception ignored) {
            // a provider without a data column has no local path
        }
        return null;
    }
}
