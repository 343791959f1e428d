/*
 * Full-screen dialog that shows a picture from a URI, lets the user pick a square crop, and
 * uploads the crop coordinates with a cached copy of the image as the profile photo. setData
 * supplies the parent profile dialog and the URI before the dialog is shown. onCreate injects
 * CoreApisExecutor and restores the URI and parent after recreation. intiView decodes and caches
 * the bitmap, and the done button runs prepareUpload, then uploadImage, then the API call. On
 * success the parent's retryRequest refreshes it and this dialog closes, while errors are routed
 * by status code.
 */
package com.sylelor.candidate.media;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.edmodo.cropper.CropImageView;
import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.ProfilePhoto;
import com.sylelor.candidate.profile.EditUserProfileDetailsFragmentDialog;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.BitmapUtils;
import com.segment.analytics.Properties;

import java.io.File;

import javax.inject.Inject;

public class MediaCropFragmentDialog extends DialogFragment implements View.OnClickListener, RetryConnection {

    ImageButton closeDialog;
    ImageButton done;
    private ProgressDialog loader;
    @Inject
    CoreApisExecutor mCoreApisExecutor;
    EditUserProfileDetailsFragmentDialog editUserProfileDetailsFragmentDialog;
    String mFilePath;
    int mRequestCode;
    Uri mFileUri;
    CropImageView cropImageView;

    /**
     * file_path is only provisional: intiView replaces it with the path of the cached bitmap copy.
     */
    public void setData(EditUserProfileDetailsFragmentDialog userProfileDetailsFragmentDialog, Uri fileUri, String file_path, int requestCode) {
        editUserProfileDetailsFragmentDialog = userProfileDetailsFragmentDialog;
        mFilePath = file_path;
        mFileUri = fileUri;
        mRequestCode = requestCode;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            // Sizes the window to its content at first. onStart later widens it to match parent.
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // FLAG_NOT_TOUCH_MODAL lets touches outside the window's bounds go to the windows behind
        // it.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        View mView = inflater.inflate(R.layout.dialog_fragment_media_crop, container, false);
        intiView(mView);
        return mView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* Injecting all dependencies used in this dialog */
        ApplicationDependencyInjector.inject(getActivity(), this);
        // The style must be set here, before onCreateDialog builds the dialog, for it to take
        // effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SylelorActionBarTheme);
        // Only the URI and the parent are restored. The file path needs no saving, because
        // intiView rebuilds it from the URI.
        if (savedInstanceState != null) {
            mFileUri = savedInstanceState.getParcelable("file-uri");
            // Looks the parent up by the "parent" key that putFragment wrote in
            // onSaveInstanceState.
            editUserProfileDetailsFragmentDialog = (EditUserProfileDetailsFragmentDialog) getParentFragmentManager().getFragment(savedInstanceState, "parent");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file-uri", mFileUri);
        getParentFragmentManager().putFragment(outState, "parent", editUserProfileDetailsFragmentDialog);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * since we are making dialog fragment full screen we override the onStart() lifecycle method
     * this gets the dialog window layoutParams
     * we modified the dialog window and  set the width and height to match parent
     * on setting that we set the window to modified layoutParams
     * this make the dialog to full screen
     * the onStart() method also changes the status bar color
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);

                window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
            }
        } catch (Exception exception) {
            // Any failure while resizing the window is swallowed. It is only logged when debug
            // mode is on.
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, exception.getMessage(), exception);
            }
        }
    }



    /**
     * on create dialog the window animations are set
     *
     * @return Dialog with the window animations applied
     */

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // The enter and exit animation is set on the window attributes before the dialog is
            // returned and shown.
            dialog.getWindow().getAttributes().windowAnimations = R.style.JobDetailsDialogAnimation;
        }
        return dialog;
    }


    /**
     * Refreshes the parent and closes, like the end of setUploadResult but without sending
     * analytics.
     */
    public void setUpdated() {
        editUserProfileDetailsFragmentDialog.retryRequest();
        this.dismiss();
    }



    private void intiView(View mView) {
        closeDialog = (ImageButton) mView.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(this);
        done = (ImageButton) mView.findViewById(R.id.done);
        done.setOnClickListener(this);
        cropImageView=(CropImageView)mView.findViewById(R.id.CropImageView);
        // A fixed 2:2 ratio forces a square crop, which is what lets prepareUpload derive y2 from
        // the width alone.
        cropImageView.setAspectRatio(2, 2);
        cropImageView.setFixedAspectRatio(true);
        // Decodes a downsampled bitmap using 480 by 800 as the target size, then writes it to the
        // disk cache. The upload sends that cached file, not the file at the original URI.
        Bitmap imgBitmap  = BitmapUtils.decodeSampledBitmapFromUri(getActivity(), mFileUri, 480, 800);
        File outputFile = BitmapUtils.putBitmapInDiskCache(getContext(),imgBitmap);
        mFilePath = outputFile.getPath();
        cropImageView.setImageBitmap(imgBitmap);
        cropImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        cropImageView.requestLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.done:
                prepareUpload();
                break;
            case R.id.closeDialog:
                this.dismiss();
                break;
        }
    }


    private void prepareUpload() {
        RectF cropRect = cropImageView.getActualCropRect();
        // The crop rectangle is shifted by the view's left and top offsets, and the casts truncate
        // fractions. For example, with a rect left 120.7, top 200, width 300 and a view at left
        // 20, top 50: x1 = 100, x2 = 400, y1 = 150, and y2 = 150 + 300 = 450.
        int x1 = (int)(cropRect.left - cropImageView.getLeft());
        int x2 = (int)cropRect.width()+x1;
        int y1 = (int)(cropRect.top - cropImageView.getTop());
        int y2 = y1+ (x2 - x1);
        if (Constants.DEBUG_MODE_ENABLED) {
            Log.d(Constants.APPLICATION_LOG_TAG, "y1 = " + y1 + "\nx1 = " + x1 + "\ny2 = " + y2 + "\nx2 = " + x2);
        }
        ProfilePhoto profilePhoto = new ProfilePhoto();
        // The coordinates are sent as decimal strings, built by concatenating with "".
        profilePhoto.setX1Coordinate(x1 + "");
        profilePhoto.setX2Coordinate(x2 + "");
        profilePhoto.setY1Coordinate(y1 + "");
        profilePhoto.setY2Coordinate(y2 + "");
        uploadImage(profilePhoto);

    }



    private void uploadImage(final ProfilePhoto profilePhoto) {
        // The loader is not cancelable, and the callbacks below are where it gets dismissed.
        showLoader();
        File file = new File(mFilePath);
        // wait until the cached image file exists
        while (!file.exists()) ;
        profilePhoto.setImage(file);
        // The image is always sent unrotated.
        profilePhoto.setDegrees("0");
        profilePhoto.setRotation("0");
        mCoreApisExecutor.uploadProfilePhoto(profilePhoto, new ApiCallback<String, ApiError>() {
            @Override
            public void onSuccess(String data) {
                loader.dismiss();
                setUploadResult();
            }

            @Override
            public void onError(ApiError errorData) {
                loader.dismiss();
                if (errorData != null) {
                    // A 401 ends the session, 9090 offers a retry alert, and 4040 shows the
                    // no-connection handler with this dialog as its RetryConnection. A null error
                    // or any other code only dismisses the loader.
                    if (errorData.getStatusCode() == 401) {
                        ErrorConnectionHandler.noSessionFound(getActivity());
                    } else if (errorData.getStatusCode() == 9090) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(getString(R.string.media_error))
                                .setTitle(getString(R.string.media))
                                .setCancelable(true)
                                .setNegativeButton(getString(R.string.cancel),
                                        (DialogInterface dialog, int i) -> dialog.dismiss())
                                .setPositiveButton(getString(R.string.retry),
                                        (dialog, which) -> retryRequest());
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();

                    } else if (errorData.getStatusCode() == 4040) {
                        ErrorConnectionHandler.noInternetConnection(getActivity(), MediaCropFragmentDialog.this);
                    }
                }
            }
        });

    }

    private void showLoader() {
        // Each call creates a new ProgressDialog, and loader keeps only the latest one.
        loader = new ProgressDialog(getActivity());
        loader.setMessage(getString(R.string.uploading));
        loader.setCancelable(false);
        loader.show();
    }

    @Override
    public void retryRequest() {
        prepareUpload();
    }

    public void setUploadResult() {
        // The analytics event is sent before the parent refreshes and this dialog is dismissed.
        sendAnalytics("add", "Profile_photo");
        editUserProfileDetailsFragmentDialog.retryRequest();
        this.dismiss();
    }

    private void sendAnalytics(String action, String section) {
        // Sends a view event named "Edit_profile_content" tagged with the given action and
        // section.
        Properties properties = new Properties();
        properties.put("action", action);
        properties.put("section", section);
        AnalyticsTracker.trackView("Edit_profile_content", properties);
    }

}
