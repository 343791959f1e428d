/*
 * Contract for loading user avatars and other images into ImageViews. The loadPhoto overloads
 * differ in what shapes the request: a bitmap transformation, caller RequestOptions, a shared
 * placeholder and error image, or a caller listener.
 */
package com.sylelor.candidate.di.photos;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.sylelor.candidate.models.User;

import jp.wasabeef.glide.transformations.BitmapTransformation;

public interface PhotosManager {
    void loadUserProfile(User user, ImageView into, int defaultImage, int errorImage, int size);
    void loadPhoto(String path, ImageView into, int defaultImage, BitmapTransformation transformation);
    void loadPhoto(String path, ImageView into, int defaultImage, RequestOptions requestOptions);
    void loadPhoto(String path, ImageView into, int defaultImage);
    void loadPhoto(String path, ImageView into, int defaultImage, RequestListener<Drawable> listener);
}
