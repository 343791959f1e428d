/*
 * Creates folders under the external storage root, named from app string resources, and derives
 * thumbnail URLs and ids from video links. The folder helpers build the directory tree and log its
 * path in debug mode, while the video helpers only work on URL strings.
 */
package com.sylelor.candidate.utils;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.sylelor.candidate.R;
import com.sylelor.candidate.data.Constants;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SylelorMediaFolder {

    public static File createMediaFile(Activity context) {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + context.getString(R.string.app_name) + File.separator);
        // The mkdirs result isn't checked, so the File is returned whether or not the folder
        // exists or was created.
        folder.mkdirs();
        if (Constants.DEBUG_MODE_ENABLED) {
            Log.d(Constants.APPLICATION_LOG_TAG, "******* $PATH$ = " + folder.getAbsolutePath());
        }
        return folder;
    }

    public static File createTempFolder(Activity context) {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + context.getString(R.string.temp ) + File.separator);
        folder.mkdirs();
        if (Constants.DEBUG_MODE_ENABLED) {
            Log.d(Constants.APPLICATION_LOG_TAG, "******* $PATH$ = " + folder.getAbsolutePath());
        }
        return folder;
    }

    public static String getYoutubeThumb(String videoUrl) {
        if (videoUrl == null) {
            return "";
        }
        // The extracted id is placed into a fixed thumbnail URL path.
        return "http://img.youtube.com/vi/" + extractYTId(videoUrl) + "/0.jpg";
    }

    public static String extractYTId(String ytUrl) {
        String vId = null;
        // Group 1 captures the characters after one of the listed path markers up to a #, & or ?,
        // so 'watch?v=abc123&t=5' gives 'abc123'.
        Pattern pattern = Pattern.compile(
                ".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*"
        );
        Matcher matcher = pattern.matcher(ytUrl);
        // matches() needs the whole string to fit, which the leading and trailing .* allow; when
        // nothing matches, null is returned.
        if (matcher.matches()) {
            vId = matcher.group(1);
        }
        return vId;
    }

    public static String getVimeoId(String url) {
        String vimeoId;
        // The id is the last path segment; split drops trailing empty strings, so 'a/b/123/' also
        // gives '123'.
        String[] arr = url.split("/");

        vimeoId = arr[arr.length - 1];

        return vimeoId;
    }
}
