/*
 * Fetches a Vimeo video's thumbnail URL in the background, stores it as the gallery item's URL,
 * and refreshes the adapter that holds that item. The video id is the first execute argument and
 * replaces "[id]" in the service URL. The HTTP call runs off the main thread, while JSON parsing
 * and the adapter update run on it. The adapter is typed Object so the task serves both the grid
 * and the pager adapter; for any other type only the item's URL changes.
 */
package com.sylelor.candidate.media;

import android.os.AsyncTask;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.sylelor.candidate.connection.HttpConnectionAdapter;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.data.ServiceApis;
import com.sylelor.candidate.models.BaseResponse;
import com.sylelor.candidate.models.Gallary;
import com.sylelor.candidate.models.Vimeo;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;

public class VimeoThumb extends AsyncTask<String, Void, BaseResponse> {

    private int index;
    private Gallary gallary;
    private Object adapter;
    private ViewPager pager;

    /**
     * index is the item's position in the adapter's list and is passed to the adapter's update
     * method.
     */
    VimeoThumb(int index, Gallary gallary, Object adapter, ViewPager pager) {
        this.index = index;
        this.gallary = gallary;
        this.adapter = adapter;
        this.pager = pager;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected BaseResponse doInBackground(String... params) {

        BaseResponse mResponse = null;

        try {
            // For execute("123"), "[id]" becomes "123". A malformed URI is only logged and leaves
            // the result null, which onPostExecute ignores.
            mResponse = HttpConnectionAdapter.executeGetURI(new URI(ServiceApis.vimeoThumb.replace("[id]", params[0])));
        } catch (URISyntaxException e) {

            if (Constants.DEBUG_MODE_ENABLED)
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);

        }

        return mResponse;
    }

    @Override
    protected void onPostExecute(BaseResponse result) {
        // Only a non-null response with HTTP 200 changes anything; other outcomes leave the item
        // and adapter as they were.
        if (result != null && result.getStatusCode() == HttpURLConnection.HTTP_OK) {

            Gson gson = new Gson();
            Vimeo vimeo = gson.fromJson(result.getObjectData().toString(), Vimeo.class);

            if (Constants.DEBUG_MODE_ENABLED)
                Log.d(Constants.APPLICATION_LOG_TAG, "****** thumb" + vimeo.getThumbnail());

            gallary.setUrl(vimeo.getThumbnail());

            if (adapter instanceof UserGalleryGridAdapter) {
                ((UserGalleryGridAdapter) adapter).update(index, gallary);
                ((UserGalleryGridAdapter) adapter).notifyDataSetChanged();
            } else if (adapter instanceof UserGalleryItemsPagerAdapter) {
                ((UserGalleryItemsPagerAdapter) adapter).update(index, gallary);
                ((UserGalleryItemsPagerAdapter) adapter).notifyDataSetChanged();
                // The pager is also invalidated, so pages that were already built redraw with the
                // new thumbnail.
                pager.destroyDrawingCache();
                pager.invalidate();
            }
        }
    }

}
