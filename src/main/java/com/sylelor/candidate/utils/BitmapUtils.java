/*
 * Bitmap helpers: down-sampled decoding from a content or file Uri, writing a bitmap to the cache
 * folder for upload, downloading a bitmap from a URL and cutting a bitmap to a circle.
 */
package com.sylelor.candidate.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.util.Log;

import com.sylelor.candidate.data.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {

    private static final String CACHE_FOLDER = "images";

    /**
     * Opens the Uri twice: first for the size only, then for the pixels at a power-of-two
     * reduction. A null context or Uri, or any failure to open or decode, returns null.
     */
    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri, int reqWidth, int reqHeight) {
        if (context == null || uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels. The
            // stream is used up by this pass, so the second pass opens a new one.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                // decodeStream itself returns null when the data isn't a recognised image.
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            log(e);
            return null;
        }
    }

    /** Largest power of two that keeps both sides at or above the requested size. */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        // Example: a 4000×3000 image with a 1000×750 request has halves of 2000×1500. The checks
        // 2000/1 and 1500/1 pass, giving 2. The checks 1000 and 750 pass, giving 4. Then 375 fails
        // against 750, so the result is 4 and the decoded bitmap is 1000×750. A failed bounds pass
        // leaves both sides at -1, the halves at 0, and the result at 1 for any positive request.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /** Writes the bitmap as a JPEG into the app's cache folder; null when it can't be written. */
    public static File putBitmapInDiskCache(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return null;
        }
        File folder = new File(context.getCacheDir(), CACHE_FOLDER);
        // The mkdirs result is not checked. An existing folder returns false harmlessly, and a
        // folder that can't be made shows up as a failed write below, which returns null.
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG quality is 90 of 100. JPEG has no alpha channel, so any transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (Exception e) {
            log(e);
            return null;
        }
    }

    /**
     * This does a blocking network read, so it must run off the main thread, where Android throws
     * NetworkOnMainThreadException. A null or empty URL, a failed connection or undecodable data
     * returns null.
     */
    public static Bitmap getBitmapFromUrl(String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            log(e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** A square copy of the bitmap's centre, cut to a circle. */
    public static Bitmap getRoundedBitmap(Bitmap bitmap) {
        // The circle's diameter is the shorter side. The translate shifts the shader so the
        // centred square is drawn. For 300×200, size is 200 and the shader moves left by 50,
        // keeping source columns 50 to 249.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // ARGB_8888 carries alpha, so the corners outside the drawn circle stay transparent.
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    private static void log(Exception e) {
        // Failures are logged only in debug mode. Otherwise callers learn of a failure only
        // through the null result.
        if (Constants.DEBUG_MODE_ENABLED) {
            Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
        }
    }
}
