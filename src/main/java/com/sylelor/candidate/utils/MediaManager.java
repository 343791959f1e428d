/*
 * Builds the intents that take a photo, record a video or pick a file. The capture target is a
 * file in the app's own media folder: callers keep its file Uri (whose path is the file), while the
 * camera app is handed a content Uri for it from the app's FileProvider. An intent that no
 * installed app can handle comes back as null.
 */
package com.sylelor.candidate.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.sylelor.candidate.data.Constants;

import java.io.File;

public class MediaManager {

    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    public static Uri prepareCapturedImageFileUri(Activity activity) {
        return prepareFileUri(activity, Environment.DIRECTORY_PICTURES, "IMG_", ".jpg");
    }

    public static Uri prepareCapturedVideoFileUri(Activity activity) {
        return prepareFileUri(activity, Environment.DIRECTORY_MOVIES, "VID_", ".mp4");
    }

    public static Intent createCaptureImageIntent(Activity activity, Uri outputFileUri) {
        return createCaptureIntent(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), outputFileUri);
    }

    /** durationLimitSeconds: the longest recording allowed, or null for no limit. */
    public static Intent createVideoCaptureIntent(Activity activity, Uri outputFileUri, Integer durationLimitSeconds) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (durationLimitSeconds != null) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationLimitSeconds.intValue());
        }
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        return createCaptureIntent(activity, intent, outputFileUri);
    }

    /** Lets the user choose any openable file (a resume, say) from the document pickers. */
    public static Intent openFileSelector(Activity activity) {
        if (activity == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent.resolveActivity(activity.getPackageManager()) != null ? intent : null;
    }

    private static Uri prepareFileUri(Activity activity, String type, String prefix, String suffix) {
        if (activity == null) {
            return null;
        }
        File folder = activity.getExternalFilesDir(type);
        if (folder == null) {
            folder = new File(activity.getCacheDir(), type);
        }
        folder.mkdirs();
        File file = new File(folder, prefix + System.currentTimeMillis() + suffix);
        return Uri.fromFile(file);
    }

    private static Intent createCaptureIntent(Activity activity, Intent intent, Uri outputFileUri) {
        if (activity == null || outputFileUri == null
                || intent.resolveActivity(activity.getPackageManager()) == null) {
            return null;
        }
        try {
            Uri contentUri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + FILE_PROVIDER_SUFFIX, new File(outputFileUri.getPath()));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return intent;
        } catch (IllegalArgumentException e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
            return null;
        }
    }
}
