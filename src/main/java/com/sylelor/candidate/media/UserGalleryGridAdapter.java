/*
 * Shows a user's gallery entries as a three-column grid of square cells, with getView building
 * each cell and loading its picture through the injected PhotosManager. Entries of type
 * "gallery_images" load an image whose URL is built from the stored user's id and the entry's
 * UUID. Other entries are videos: hosted ones open a YouTube or other link in an outside app, and
 * the rest come from serverUrl, where the thumbnail load result decides which video URL a tap
 * plays. Tapping a plain cell reveals the shared ViewPager and moves it to the same position, so
 * this list and the pager's pages must line up.
 */
package com.sylelor.candidate.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sylelor.candidate.R;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.data.ServiceApis;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.models.Gallary;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.utils.SylelorMediaFolder;
import com.sylelor.candidate.utils.SylelorSharedPreferences;

import java.util.List;

import javax.inject.Inject;

public class UserGalleryGridAdapter extends BaseAdapter {
    /**
     * Used to read display metrics, inflate cells, start activities and show toasts; the pager
     * reveal casts it to AppCompatActivity.
     */
    private Activity activity;
    /**
     * The caller's list itself, not a copy, so update writes into the same list the caller holds.
     */
    private List<Gallary> galleryData;
    /**
     * Prefix for thumbnails of videos that are not hosted elsewhere.
     */
    private String serverUrl;
    /**
     * Side length in pixels of every square cell, fixed once in the constructor.
     */
    private int cellWidth;
    private ViewPager galleryPager;
    /**
     * Read once when the adapter is built; its id goes into every image URL, so image entries need
     * a stored user.
     */
    private User user;
    @Inject
    CoreApisExecutor mCoreApisExecutor;
    /**
     * Set by the injector in the constructor and used by every getView call.
     */
    @Inject
    PhotosManager mPhotosManager;

    UserGalleryGridAdapter(Activity activity, List<Gallary> galleryData, String serverUrl,
                           ViewPager galleryPager) {
        // Injection runs first so that mPhotosManager is set before the grid asks for any view.
        ApplicationDependencyInjector.inject(activity, this);
        this.activity = activity;
        setUserGallaryData(galleryData);
        this.serverUrl = serverUrl;
        this.galleryPager = galleryPager;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // Leaves 30 px for the gaps and splits the rest three ways with integer division, e.g. a
        // width of 1080 gives 350 and 1000 gives 970 / 3 = 323.
        cellWidth = (displaymetrics.widthPixels - 30) / 3;
        // Looks up the stored user under "sylelor-user", with null as the default.
        user = SylelorSharedPreferences.getUserData("sylelor-user", null);
    }

    @Override
    public int getCount() {
        return galleryData.size();
    }

    @Override
    public Gallary getItem(int position) {
        return galleryData.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an entry that update moves into
        // another slot.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call, so each view's listeners and visibility start
        // from the layout's defaults and need no resetting.
        LayoutInflater mLayoutInflater = (LayoutInflater) activity
                .getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.user_gallery_item, parent,
                false);
        // The pager-revealing listener set below is the default tap action; the video branches
        // replace it on the same view.
        final ImageView userGallaryGridImage =
                (ImageView) view.findViewById(R.id.userGallaryItemImage);
        final ImageView videoPlayerBtn =
                (ImageButton) view.findViewById(R.id.videoPlayerBtn);
        final ProgressBar notAvailabe = view.findViewById(R.id.notAvailabe);
        final TextView processing =  view.findViewById(R.id.processing);
        ViewGroup.LayoutParams params = userGallaryGridImage.getLayoutParams();
        // Width and height both take cellWidth, so every cell is square whatever the layout file
        // says.
        params.height = cellWidth;
        params.width = cellWidth;
        userGallaryGridImage.setLayoutParams(params);
        userGallaryGridImage.setOnClickListener((v)-> {
            // The options menu is refreshed only on the first reveal, when the pager goes from
            // GONE to VISIBLE.
            if (galleryPager.getVisibility()==View.GONE){
                galleryPager.setVisibility(View.VISIBLE);
                ((AppCompatActivity)activity).supportInvalidateOptionsMenu();
            }
            galleryPager.setCurrentItem(position);
        });






        if (galleryData.get(position).getType().equals("gallery_images")) {
            // Fills both placeholders of the template, e.g. user id 42 and UUID "ab12" put 42 in
            // place of [user_id] and ab12 in place of [UUID].
            String finalGallaryImageUrl = ServiceApis.userGallaryOriginal.replace("[user_id]", "" + user.getId())
                    .replace("[UUID]",
                            galleryData.get(position).getUuid());
            // Image cells hide every video overlay.
            videoPlayerBtn.setVisibility(View.INVISIBLE);
            processing.setVisibility(View.INVISIBLE);
            notAvailabe.setVisibility(View.INVISIBLE);
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.d(Constants.APPLICATION_LOG_TAG, finalGallaryImageUrl);
            }

            mPhotosManager.loadPhoto(finalGallaryImageUrl,userGallaryGridImage,R.drawable.default_gallary_item);
        } else {
            // The processing icon stays until a thumbnail load replaces it.
            userGallaryGridImage.setImageResource(R.drawable.ic_video_processing);
            if (galleryData.get(position).isHosted()) {
                String path=galleryData.get(position).getPath();
                // Any hosted path that contains "youtube" anywhere is treated as a YouTube link.
                if (path.contains("youtube")){
                    String str=SylelorMediaFolder.getYoutubeThumb(path);
                    mPhotosManager.loadPhoto(str,userGallaryGridImage,R.drawable.ic_video_processing);

                    // One listener is shared by the image and the play button, and it replaces the
                    // pager-revealing tap.
                    View.OnClickListener onClickListener=(v)->{
                        openYoutube(path);
                    };
                    userGallaryGridImage.setOnClickListener(onClickListener);
                    videoPlayerBtn.setOnClickListener(onClickListener);
                    videoPlayerBtn.setVisibility(View.VISIBLE);
                }else {

                    // With no stored thumbnail URL, a VimeoThumb task is started with this
                    // adapter, the position and the entry, given the id that
                    // SylelorMediaFolder.getVimeoId takes from the path.
                    if (TextUtils.isEmpty(galleryData.get(position).getUrl())){
                        new VimeoThumb(position, galleryData.get(position),this,galleryPager)
                                .execute(SylelorMediaFolder.getVimeoId(path));
                    }else{
                        mPhotosManager.loadPhoto(galleryData.get(position).getUrl(),userGallaryGridImage,R.drawable.ic_video_processing);

                    }


                    // Every other hosted path is passed unchanged to openVimeoVideo.
                    View.OnClickListener onClickListener=(v)-> {
                        if (Constants.DEBUG_MODE_ENABLED) {
                            Log.d(Constants.APPLICATION_LOG_TAG,path);
                        }
                        openVimeoVideo(path);
                    };
                    userGallaryGridImage.setOnClickListener(onClickListener);
                    videoPlayerBtn.setOnClickListener(onClickListener);
                    videoPlayerBtn.setVisibility(View.VISIBLE);
                }

            }
            else {
                // Thumbnail is serverUrl + path + "480P-00001.png", e.g. serverUrl "S/" and path
                // "v7/" give "S/v7/480P-00001.png".
                String finalGallaryImageUrl = serverUrl + galleryData.get(position).getPath() + "480P-00001.png";
                // The play button is shown before the result is known; the listener below hides or
                // keeps it.
                videoPlayerBtn.setVisibility(View.VISIBLE);

                mPhotosManager.loadPhoto(finalGallaryImageUrl,userGallaryGridImage,R.drawable.ic_video_processing, new RequestListener<Drawable>() {
                    // Starts true and turns false once a failure is reported, so onResourceReady
                    // rebinds taps only when no failure came first.
                    boolean isLoaded=true;
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the cell shows the processing icon with both markers, and
                        // taps fall back to the original upload.
                        userGallaryGridImage.setImageResource(R.drawable.ic_video_processing);
                        notAvailabe.setVisibility(View.VISIBLE);
                        processing.setVisibility(View.VISIBLE);
                        videoPlayerBtn.setVisibility(View.INVISIBLE);
                        isLoaded=false;

                        // No thumbnail yet: fall back to the original uploaded file
                        View.OnClickListener onClickListener=new View.OnClickListener() {
                            // This initializer runs when the listener is made, at failure time,
                            // joining the CORE_MEDIA_DOMAIN value, "/", the path and the original
                            // file name.
                            final String videoUrl = SylelorBuildConfig.INSTANCE.getValue("CORE_MEDIA_DOMAIN") + "/" +
                                    galleryData.get(position).getPath() + galleryData.get(position).getOriginalFile();
                            @Override
                            public void onClick(View v) {
                                if (Constants.DEBUG_MODE_ENABLED) {
                                    Log.d(Constants.APPLICATION_LOG_TAG,
                                            videoUrl);
                                }

                                // With no original file name the tap does nothing, even though a
                                // URL was already built.
                                if (galleryData.get(position).getOriginalFile() != null
                                        && !galleryData.get(position).getOriginalFile().isEmpty()) {
                                    openVideo(videoUrl, finalGallaryImageUrl);
                                }

                            }
                        };

                        userGallaryGridImage.setOnClickListener(onClickListener);
                        videoPlayerBtn.setOnClickListener(onClickListener);
                        // Returning false leaves Glide's usual handling of the target in place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (isLoaded){
                            videoPlayerBtn.setVisibility(View.VISIBLE);
                            notAvailabe.setVisibility(View.GONE);
                            processing.setVisibility(View.GONE);

                            View.OnClickListener onClickListener=new View.OnClickListener() {
                                // Built from the TRANSCODE_MEDIA_DOMAIN value, "/", the path and
                                // the transcoded file name; the tap opens it only when that name
                                // is non-empty.
                                String videoUrl = SylelorBuildConfig.INSTANCE.getValue("TRANSCODE_MEDIA_DOMAIN") + "/" +
                                        galleryData.get(position).getPath() + galleryData.get(position).getTranscodedFile();
                                @Override
                                public void onClick(View v) {
                                    if (Constants.DEBUG_MODE_ENABLED) {
                                        Log.d(Constants.APPLICATION_LOG_TAG,
                                                videoUrl);
                                    }

                                    if (galleryData.get(position).getTranscodedFile() != null
                                            && !galleryData.get(position).getTranscodedFile().isEmpty()) {
                                        openVideo(videoUrl, finalGallaryImageUrl);
                                    }

                                }
                            };

                            userGallaryGridImage.setOnClickListener(onClickListener);
                            videoPlayerBtn.setOnClickListener(onClickListener);
                        }

                        return false;
                    }
                });
            }
        }
        return view;
    }

    private void setUserGallaryData(List<Gallary> galleryData) {
        this.galleryData = galleryData;
    }

    /**
     * Only replaces the list entry; the grid shows it once getView is called again for that
     * position.
     */
    public void update(int position, Gallary gallary) {
        galleryData.set(position, gallary);
    }

    /**
     * Hands the hosted path as-is to whichever app handles ACTION_VIEW for it.
     */
    private void openVimeoVideo(String _url){
        Intent implicit = new Intent(Intent.ACTION_VIEW,
                Uri.parse(_url));
        activity.startActivity(implicit);
    }

    /**
     * The player receives the video under "url-to-load" and its thumbnail under "thump-url".
     */
    private void openVideo(String videoUrl,String thump) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url-to-load", videoUrl);
        bundle.putString("thump-url", thump);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void openYoutube(String path) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("vnd.youtube://"+SylelorMediaFolder.extractYTId
                            (path)));
            activity.startActivity(intent);
        }catch (Exception ex) {
            Toast.makeText(activity, activity.getString(R.string.some_thing_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }



}
