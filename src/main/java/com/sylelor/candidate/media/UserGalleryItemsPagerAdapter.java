/*
 * Supplies one full-size page per gallery entry to a ViewPager, building each page's view inside
 * getItem and handing it to a new MediaItemPageFragment. Its branches match the grid's: image
 * entries load from a URL built from the stored user's id and the entry's UUID, hosted videos open
 * YouTube or other links in outside apps, and served videos become tappable only after their
 * thumbnail loads. update replaces an entry and notifies the pager of the change.
 */
package com.sylelor.candidate.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sylelor.candidate.R;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.data.ServiceApis;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.models.Gallary;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.utils.SylelorMediaFolder;
import com.sylelor.candidate.utils.SylelorSharedPreferences;

import java.util.List;

import javax.inject.Inject;

public class UserGalleryItemsPagerAdapter extends FragmentStatePagerAdapter {
	private Activity activity;
	/**
	 * The caller's list itself; update writes into it in place.
	 */
	private List<Gallary> galleryData;
	private String serverUrl;
	private ViewPager galleryPager;
	/**
	 * Read once at construction; image pages need its id.
	 */
	private User user;
	@Inject
	PhotosManager mPhotosManager;

	UserGalleryItemsPagerAdapter(FragmentManager fm, Activity activity, List<Gallary> galleryData,
								 String serverUrl,
                           ViewPager galleryPager) {
		super(fm);
		// Injection must come before getItem uses mPhotosManager.
		ApplicationDependencyInjector.inject(activity,this);
		this.activity = activity;
		this.galleryData = galleryData;
		this.serverUrl = serverUrl;
		this.galleryPager = galleryPager;

		user = SylelorSharedPreferences.getUserData("sylelor-user", null);
	}




	@Override
	public Fragment getItem(final int position) {
		// Each call builds a new fragment and a new view for the page.
		MediaItemPageFragment itemPageFragment = new MediaItemPageFragment();
		LayoutInflater mLayoutInflater = (LayoutInflater) activity
				.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the view is attached only when the fragment places it.
		View view = mLayoutInflater.inflate(R.layout.user_gallery_page_item, null, false);
		final ImageView userGallaryGridImage =
				(ImageView) view.findViewById(R.id.userGallaryItemImage);
		final ImageButton videoPlayerBtn =
				(ImageButton) view.findViewById(R.id.videoPlayerBtn);
		final ProgressBar notAvailabe = view.findViewById(R.id.notAvailabe);
		TextView itemName = view.findViewById(R.id.itemName);

		if (galleryData.get(position).getType().equals("gallery_images")) {

			String finalGallaryImageUrl = ServiceApis.userGallaryOriginal.replace("[user_id]", "" + user.getId())
					.replace("[UUID]",
							galleryData.get(position).getUuid());
			videoPlayerBtn.setVisibility(View.INVISIBLE);

			// Image pages stretch the image to fill the page in both directions.
			ViewGroup.LayoutParams params = userGallaryGridImage.getLayoutParams();
			params.width= ViewGroup.LayoutParams.MATCH_PARENT;
			params.height= ViewGroup.LayoutParams.MATCH_PARENT;
			userGallaryGridImage.setLayoutParams(params);
			if (Constants.DEBUG_MODE_ENABLED) {
				Log.d(Constants.APPLICATION_LOG_TAG, "Image URL = " + finalGallaryImageUrl);
			}

			mPhotosManager.loadPhoto(finalGallaryImageUrl,userGallaryGridImage,R.drawable.default_blur_cover_image);
		}
		else
		{
			if (galleryData.get(position).isHosted())
			{
				String path=galleryData.get(position).getPath();
				// As in the grid, any path containing "youtube" goes to the YouTube app and every
				// other hosted path to openVimeoVideo.
				if (path.contains("youtube")){
					String str=SylelorMediaFolder.getYoutubeThumb(path);
					mPhotosManager.loadPhoto(str,userGallaryGridImage,R.drawable.default_blur_cover_image);

					View.OnClickListener onClickListener=(v)->{
						openYoutube(path);
					};
					userGallaryGridImage.setOnClickListener(onClickListener);
					videoPlayerBtn.setOnClickListener(onClickListener);
					videoPlayerBtn.setVisibility(View.VISIBLE);
				}else {

					// With no stored thumbnail URL a VimeoThumb task is started with this adapter
					// and the position, given the id taken from the path.
					if (TextUtils.isEmpty(galleryData.get(position).getUrl())){
						new VimeoThumb(position, galleryData.get(position),this,galleryPager)
								.execute(SylelorMediaFolder.getVimeoId(path));
					}else{
						mPhotosManager.loadPhoto(galleryData.get(position).getUrl(),userGallaryGridImage,R.drawable.default_blur_cover_image);

					}


					View.OnClickListener onClickListener=(v)-> {
						openVimeoVideo(path);
					};
					userGallaryGridImage.setOnClickListener(onClickListener);
					videoPlayerBtn.setOnClickListener(onClickListener);
					videoPlayerBtn.setVisibility(View.VISIBLE);
				}

			}
			else {
				// Thumbnail and video share serverUrl + path, e.g. "S/v7/" gives
				// "S/v7/480P-00001.png" and "S/v7/480P.mp4".
				String finalGallaryImageUrl = serverUrl + galleryData.get(position).getPath() + "480P-00001.png";
				String videoUrl = serverUrl + galleryData.get(position).getPath() + "480P.mp4";
				// Taps are bound only once the thumbnail is ready, so a page whose thumbnail fails
				// has no tap action.
				View.OnClickListener videoOnClickListener = (v) -> {
					openVideo(videoUrl);
				};


				mPhotosManager.loadPhoto(finalGallaryImageUrl,userGallaryGridImage,R.drawable.ic_video_processing, new RequestListener<Drawable>() {
                    // Turns false on failure so that later ready callbacks from this request do
                    // not bind taps.
                    boolean isLoaded=true;
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						notAvailabe.setVisibility(View.VISIBLE);
						videoPlayerBtn.setVisibility(View.INVISIBLE);
                        isLoaded=false;
						// Returning false leaves Glide's usual handling of the target in place.
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (isLoaded){
                            videoPlayerBtn.setVisibility(View.VISIBLE);
                            notAvailabe.setVisibility(View.GONE);
                            userGallaryGridImage.setOnClickListener(videoOnClickListener);
                            videoPlayerBtn.setOnClickListener(videoOnClickListener);
                        }

						return false;
					}
				});
			}
		}
		// Every page shows the entry's title, whatever its type.
		itemName.setText(galleryData.get(position).getTitle());
		itemName.setVisibility(View.VISIBLE);
		// The fragment receives the finished view; nothing on the page is built later.
		itemPageFragment.setData(view);
		return  itemPageFragment;
	}

	@Override
	public int getCount() {
		return galleryData.size();
	}

	private void openVimeoVideo(String _url){
		Intent implicit = new Intent(Intent.ACTION_VIEW,
				Uri.parse(_url));
		activity.startActivity(implicit);
	}

	/**
	 * Unlike the grid, only the video URL is passed, with no thumbnail.
	 */
	private void openVideo(String url) {
		Intent intent = new Intent(activity, VideoPlayActivity.class);
		Bundle bundle = new Bundle();
		if (Constants.DEBUG_MODE_ENABLED) {
			Log.d(Constants.APPLICATION_LOG_TAG,
					url);
		}
		bundle.putString("url-to-load", url);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}


	/**
	 * Any exception while starting the YouTube intent shows a short toast instead.
	 */
	private void openYoutube(String path) {

		try {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("vnd.youtube://"+ SylelorMediaFolder.extractYTId
						(path)));
		activity.startActivity(intent);
		}catch (Exception ex) {
			Toast.makeText(activity, activity.getString(R.string.some_thing_went_wrong), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Writes the entry in place and notifies the pager of the change.
	 */
	public void update(int position, Gallary gallary) {
		galleryData.set(position, gallary);
		notifyDataSetChanged();
	}


}
