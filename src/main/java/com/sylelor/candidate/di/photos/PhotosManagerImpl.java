/*
 * Loads images into ImageViews through Glide and always uses the application context, so requests
 * are not tied to an activity. The constructor injects dependencies and configures the global
 * Glide instance before any load runs. User avatars are built from a URL template with the user's
 * id and image id, and are circle-cropped. A failed avatar falls back to ic_user, the same picture
 * shown when no image exists. The other overloads differ in placeholder, error handling and
 * transformation.
 */
package com.sylelor.candidate.di.photos;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.sylelor.candidate.R;
import com.sylelor.candidate.data.ServiceApis;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.models.User;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.BitmapTransformation;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

public class PhotosManagerImpl implements PhotosManager {

    private Context mContext;
    private Set<Long> mFailedUsers;

    @Inject InitialsManager mInitialsManager;

    public PhotosManagerImpl(Context context) {
        // Holding the application context keeps a passed activity from being retained.
        mContext = context.getApplicationContext();
        // Fills mInitialsManager from the application graph.
        ApplicationDependencyInjector.inject(context, this);
        mFailedUsers = new HashSet<>();

        // Glide.init sets up the global Glide with verbose logging, so it must run before the
        // Glide.get call below.
        Glide.init(context, new GlideBuilder().setLogLevel(Log.VERBOSE));
        // HIGH enlarges Glide's memory cache and bitmap pool compared with the default category.
        Glide.get(context).setMemoryCategory(MemoryCategory.HIGH);
    }

    @Override
    public void loadUserProfile(User user, final ImageView imageView, int default_image, int error_image, int size) {
        if (user.getProfileImageUrl() == null) { // no photo yet: the same picture as a photo that fails to load
            imageView.setImageResource(R.drawable.ic_user);
            return;
        }
        // Fills the template: for example, id 42 and image id "abc" replace [user_id] with 42 and
        // [UUID] with abc.
        String url = ServiceApis.userProfile.replace("[user_id]", "" + user.getId()).replace("[UUID]", user.getProfileImageUrl());
        Glide.with(mContext.getApplicationContext())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageView.setImageResource(R.drawable.ic_user);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the loaded drawable into the view.
                        return false;
                    }
                })
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    @Override
    public void loadPhoto(String url, final ImageView imageView, final int default_image, BitmapTransformation bitmapTransformation) {
        // centerCrop runs first, then the caller's transformation works on the cropped bitmap.
        RequestOptions transformations = new RequestOptions()
                .centerCrop()
                .transform(bitmapTransformation);
        Glide.with(mContext.getApplicationContext())
                .load(url)
                .placeholder(default_image)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Handled failure: the placeholder image stays as the final picture.
                        imageView.setImageResource(default_image);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The view briefly gets the white color resource; returning false then
                        // lets Glide replace it with the loaded drawable.
                        imageView.setImageResource(R.color.white);
                        return false;
                    }
                })
                .apply(transformations)
                .into(imageView);
    }

    @Override
    public void loadPhoto(String url, ImageView imageView, int default_image, RequestOptions requestOptions) {
        // The placeholder is added to the caller's options before they are applied.
        RequestOptions defaultRequestOptions = requestOptions.placeholder(default_image);
        Glide.with(mContext.getApplicationContext())
                .load(url)
                .transition(withCrossFade())
                .apply(defaultRequestOptions)
                .into(imageView);
    }

    @Override
    public void loadPhoto(String url, final ImageView imageView, final int image) {
        Glide.with(mContext.getApplicationContext())
                .load(url)
                .transition(withCrossFade())
                .apply(RequestOptions.placeholderOf(image).error(image))
                .into(imageView);
    }

    @Override
    public void loadPhoto(String path, ImageView into, int defaultImage, RequestListener<Drawable> listener) {
        Glide.with(mContext.getApplicationContext())
                .load(path)
                .apply(RequestOptions.placeholderOf(defaultImage).error(defaultImage))
                .listener(listener)
                .into(into);
    }
}
