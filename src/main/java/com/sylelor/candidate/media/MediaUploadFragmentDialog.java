/*
 * Shows a picked photo in a full-screen dialog and, when done is pressed, uploads the file at the
 * stored path as the user's profile photo. A caller must call one of the setData overloads before
 * the dialog is shown, because view setup reads the request code, path and preview bitmap they
 * store. For request code 1717 the photo is decoded from the file, turned upright from its EXIF
 * tag, written back to that file in the background and scaled for display; for 1616 the supplied
 * bitmap is shown with rounded corners. On upload success the parent profile dialog is asked to
 * reload and this dialog closes.
 */
package com.sylelor.candidate.media;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Serves as its own click listener for the close and done buttons and as the RetryConnection
 * target, so a retry from the connection handler or the error dialog re-runs uploadFile.
 */
public class MediaUploadFragmentDialog extends DialogFragment implements View.OnClickListener, RetryConnection {

    /**
     * Filled in by the dependency injector during onCreate; read only by uploadFile to send the
     * photo.
     */
    @Inject
    CoreApisExecutor mCoreApisExecutor;

    /**
     * Parent dialog whose retryRequest is called after a successful upload or setUpdated, just
     * before this dialog dismisses itself; it must be set through setData before either can run.
     */
    EditUserProfileDetailsFragmentDialog editUserProfileDetailsFragmentDialog;

    // Views
    LinearLayout profileImageLayout;
    ImageButton closeDialog, done;
    ImageView userBackgroundImageTemp;
    ImageView userProfileImageTemp;

    Uri mFileUri;
    String mFilePath;
    /**
     * Preview bitmap from the six-argument setData; shown only on the 1616 path, since 1717
     * decodes its own bitmap from mFilePath.
     */
    Bitmap toView;

    /**
     * Reset to an empty map by the four-argument setData, or set to the caller's own map by the
     * six-argument one.
     */
    Map<String, Object> coordinates;
    /**
     * Chooses the display path in intiView; only 1717 and 1616 are acted on, and any other value
     * leaves both image views as the layout defines them.
     */
    int mRequestCode;

    /**
     * Replaced by a new dialog on every showLoader call; uploadFile and its callback dismiss it on
     * each outcome.
     */
    private ProgressDialog
            loader;

    /**
     * Setup for a photo that will be decoded from filePath; coordinates becomes an empty map and
     * toView keeps whatever it held before.
     */
    public void setData(EditUserProfileDetailsFragmentDialog editUserProfileDetailsFragmentDialog, Uri fileUri,
                        String filePath, int requestCode) {

        this.editUserProfileDetailsFragmentDialog = editUserProfileDetailsFragmentDialog;
        mFilePath = filePath;
        mFileUri = fileUri;
        mRequestCode = requestCode;
        coordinates = new HashMap<>();
    }

    /**
     * Setup that also supplies the preview bitmap and the caller's coordinates map, which this
     * dialog holds by reference rather than copying.
     */
    public void setData(EditUserProfileDetailsFragmentDialog editUserProfileDetailsFragmentDialog, Uri fileUri,
                        String filePath, int requestCode, Bitmap toView, Map<String, Object> coordinates) {

        this.editUserProfileDetailsFragmentDialog = editUserProfileDetailsFragmentDialog;
        mFilePath = filePath;
        mFileUri = fileUri;
        mRequestCode = requestCode;
        this.toView = toView;
        this.coordinates = coordinates;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wraps the window to its content here; onStart later resizes it to fill the screen.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // FLAG_NOT_TOUCH_MODAL lets touches outside this window pass to the windows behind it.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        View view = inflater.inflate(R.layout.dialog_fragment_media_upload, container, false);

        intiView(view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject dependencies into this fragment
        ApplicationDependencyInjector.inject(getActivity(), this);
        // setStyle must come before the dialog is created, which is why it sits in onCreate; it
        // drops the title bar and applies the app theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SylelorActionBarTheme);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the full-screen size and status bar colour are applied each time
        // the dialog is shown; any failure is logged only in debug mode and the window stays as it
        // was.
        try {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
                window.setStatusBarColor(getResources().getColor(
                        R.color.primary_dark));
            }
        } catch (Exception e) {

            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            // The animation style is set before the window is shown, so both the enter and exit
            // transitions use it.
            wmlp.windowAnimations = R.style.JobDetailsDialogAnimation;
        }
        return dialog;
    }


    /**
     * Same effect as setUploadResult: the parent reloads, then this dialog closes.
     */
    public void setUpdated() {
        editUserProfileDetailsFragmentDialog.retryRequest();
        dismiss();
    }

    /**
     * Binds views and builds the preview; an exception or OutOfMemoryError during decoding or
     * scaling is caught and logged in debug mode, leaving the preview image unset.
     */
    private void intiView(View root) {
        try {
            closeDialog = (ImageButton) root.findViewById(R.id.closeDialog);
            closeDialog.setOnClickListener(this);
            done = (ImageButton) root.findViewById(R.id.done);
            done.setOnClickListener(this);
            userBackgroundImageTemp = (ImageView) root.findViewById(R.id.userBackgroundImageTemp);
            userProfileImageTemp = (ImageView) root.findViewById(R.id.userProfileImageTemp);
            profileImageLayout = (LinearLayout) root.findViewById(R.id.profileImageLayout);

            Bitmap bm = null;
            // The full-size upright bitmap is kept in a final local so the background task can
            // write those same pixels back to mFilePath.
            if (mRequestCode == 1717) {
                bm = rotateBitmapOrientation(mFilePath);
                final Bitmap sourceBitmap = bm;
                // Write the orientation-corrected image back to the file before upload
                AsyncTask<String, Void, String> async = new AsyncTask<String, Void, String>() {
                    // Overwrites the picked file with a JPEG at quality 100, so the file that is
                    // later uploaded carries the corrected orientation.
                    @Override
                    protected String doInBackground(String... params) {
                        FileOutputStream out = null;
                        try {
                            out = new FileOutputStream(mFilePath);
                            sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        } catch (Exception e) {
                            if (Constants.DEBUG_MODE_ENABLED) {
                                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
                            }
                        } finally {
                            try {
                                if (out != null) {
                                    out.close();
                                }
                            } catch (IOException e) {

                                if (Constants.DEBUG_MODE_ENABLED) {
                                    Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        // Runs on the main thread after the write, so the upload can only start
                        // once the file has been rewritten.
                        done.setEnabled(true);
                    }
                };
                // Disabled before execute so the button stays off for the whole write.
                done.setEnabled(false);
                async.execute("");

                // Scales the preview so its longer side is 500 pixels while keeping the ratio; for
                // example, 3000 wide by 4000 high gives ratio 1.33, so width becomes 500*3000/4000
                // = 375 and height stays 500, while a square photo becomes 500 by 500.
                float imageHeight = sourceBitmap.getHeight(),
                        imageWidth = sourceBitmap.getWidth(),
                        imageRatio = imageHeight / imageWidth;
                int newWidth = 500,
                        newHeight = 500;


                if (imageRatio > 1) {
                    newWidth = (int) ((500 * imageWidth) / imageHeight);
                } else if (imageRatio < 1) {
                    newHeight = (int) ((500 * imageHeight) / imageWidth);
                }
                // Filtering is off, so the preview is scaled without bilinear smoothing; only the
                // small copy is displayed.
                bm = Bitmap.createScaledBitmap(sourceBitmap, newWidth, newHeight, false);
            } else {
                bm = toView;
            }

            // Uses the same codes as above: 1717 shows the image in the background view and hides
            // the profile layout, and 1616 does the reverse with a rounded image.
            if (mRequestCode == 1717) {
                userBackgroundImageTemp.setVisibility(View.VISIBLE);
                userBackgroundImageTemp.setImageDrawable(new BitmapDrawable(getResources(), bm));
                profileImageLayout.setVisibility(View.GONE);
            } else if (mRequestCode == 1616) {
                userBackgroundImageTemp.setVisibility(View.GONE);
                profileImageLayout.setVisibility(View.VISIBLE);
                userProfileImageTemp.setImageDrawable(new BitmapDrawable(getResources(), roundedBitmat(bm)));
            }
        } catch (OutOfMemoryError e) {

            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
        } catch (Exception e) {

            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Decodes the photo and turns it by the angle from its EXIF orientation tag. Only ROTATE_90,
     * ROTATE_180 and ROTATE_270 change the pixels; flip, transpose and transverse tags leave the
     * image as decoded. A missing tag falls back to FLIP_VERTICAL, which also gives no rotation,
     * and an IOException while reading EXIF leads to a plain decode.
     */
    public Bitmap rotateBitmapOrientation(String photoFilePath) {
        Bitmap bm;
        try {

            ExifInterface ei = new ExifInterface(photoFilePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_FLIP_VERTICAL);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Decoded with default options, so this is the full-resolution bitmap; decodeFile
            // returns null if the file cannot be decoded.
            bm = BitmapFactory.decodeFile(mFilePath, bounds);
            int degrees = 0;
            switch (orientation) {
                case ExifInterface.ORIENTATION_UNDEFINED:
                    degrees = 0;

                    if (Constants.DEBUG_MODE_ENABLED) {

                        Log.d(Constants.APPLICATION_LOG_TAG, "------------------  ORIENTATION_UNDEFINED");
                    }
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    degrees = 0;

                    if (Constants.DEBUG_MODE_ENABLED) {

                        Log.d(Constants.APPLICATION_LOG_TAG, "------------------  ORIENTATION_NORMAL");
                    }
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    degrees = 0;

                    if (Constants.DEBUG_MODE_ENABLED) {

                        Log.d(Constants.APPLICATION_LOG_TAG, "------------------  ORIENTATION_TRANSPOSE");
                    }
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;

                    if (Constants.DEBUG_MODE_ENABLED) {

                        Log.d(Constants.APPLICATION_LOG_TAG, "------------------  ORIENTATION_ROTATE_90");
                    }
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    degrees = 0;

                    if (Constants.DEBUG_MODE_ENABLED) {

                        Log.d(Constants.APPLICATION_LOG_TAG, "------------------  ORIENTATION_TRANSVERSE");
                    }
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;

                    if (Constants.DEBUG_MODE_ENABLED) {

                        Log.d(Constants.APPLICATION_LOG_TAG, "------------------  ORIENTATION_ROTATE_180");
                    }
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    degrees = 0;

                    if (Constants.DEBUG_MODE_ENABLED) {

                        Log.d(Constants.APPLICATION_LOG_TAG, "------------------  ORIENTATION_FLIP_HORIZONTAL");
                    }
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    degrees = 0;

                    if (Constants.DEBUG_MODE_ENABLED) {

                        Log.d(Constants.APPLICATION_LOG_TAG, "------------------  ORIENTATION_FLIP_VERTICAL");
                    }
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;

                    if (Constants.DEBUG_MODE_ENABLED) {

                        Log.d(Constants.APPLICATION_LOG_TAG, "------------------  ORIENTATION_ROTATE_270");
                    }
                    break;
            }

            if (Constants.DEBUG_MODE_ENABLED) {

                Log.d(Constants.APPLICATION_LOG_TAG, "rotation = " + degrees);
            }

            // Rotate Bitmap
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                // Builds a new rotated bitmap with filtering on; at 90 or 270 degrees width and
                // height swap, so 4000 by 3000 becomes 3000 by 4000.
                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            }
        } catch (IOException e) {

            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bm = BitmapFactory.decodeFile(mFilePath, bounds);
        }

        return bm;
    }


    /**
     * Draws a rounded rectangle over the whole bitmap with a corner radius equal to its longer
     * side, then paints the source through it with SRC_IN so only pixels inside that shape survive
     * and the rest stay transparent; a square input such as 500 by 500 comes out as a circle.
     */
    private Bitmap roundedBitmat(Bitmap faceBitmap) {
        Bitmap output = Bitmap.createBitmap(faceBitmap.getWidth(), faceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect r = new Rect(0, 0, faceBitmap.getWidth(), faceBitmap.getHeight());
        RectF rectF = new RectF(r);
        float diameter = (faceBitmap.getWidth() < faceBitmap.getHeight()) ? faceBitmap.getHeight() : faceBitmap.getWidth();
        float roundPx = diameter;

        paint.setAntiAlias(true);
        // Clears the output to fully transparent so areas outside the shape have zero alpha before
        // the mask is drawn.
        canvas.drawARGB(0, 0, 0, 0);
        // The grey itself does not appear in the result; SRC_IN keeps source pixels where this
        // shape is opaque, so only its full alpha matters.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(faceBitmap, r, r, paint);

        return output;
    }

    /**
     * Shows the loader, then sends the file at mFilePath with degrees and rotation fixed at "0";
     * if the file does not exist the loader is hidden and nothing is sent.
     */
    private void uploadFile() {
        showLoader();
        final File file = new File(mFilePath);
        // Stop if the image file is not present
        if (!file.exists()) {
            loader.dismiss();
            return;
        }
        ProfilePhoto profilePhoto = new ProfilePhoto();
        profilePhoto.setImage(file);
        profilePhoto.setDegrees("0");
        profilePhoto.setRotation("0");
        mCoreApisExecutor.uploadProfilePhoto(profilePhoto, new ApiCallback<String, ApiError>() {
            @Override
            public void onSuccess(String result) {
                // The loader is dismissed before setUploadResult closes this dialog.
                loader.dismiss();
                setUploadResult();
            }

            @Override
            public void onError(ApiError error) {
                loader.dismiss();
                // Status 401 goes to the no-session handler; 9090 opens a dialog whose retry
                // button calls retryRequest and so uploads again; 4040 hands this dialog to the
                // no-connection handler as its retry target. A null error or any other code only
                // hides the loader.
                if (error != null) {
                    if (error.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        ErrorConnectionHandler.noSessionFound(getActivity());
                    } else if (error.getStatusCode() == 9090) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                getActivity());
                        builder.setMessage(
                                getString(R.string.media_error))
                                .setTitle(getString(R.string.media))
                                .setCancelable(true)
                                .setNegativeButton(
                                        getString(R.string.cancel),
                                        (dialog, which) -> dialog.dismiss()).setPositiveButton(
                                getString(R.string.retry),
                                (dialog, which) -> {
                                    retryRequest();
                                });

                        builder.create().show();
                    } else if (error.getStatusCode() == 4040) {
                        ErrorConnectionHandler.noInternetConnection(getActivity(), MediaUploadFragmentDialog.this);
                    }
                }
            }
        });
    }

    /**
     * The user cannot cancel it, so it stays up until uploadFile or its callback dismisses it.
     */
    private void showLoader() {
        loader = new ProgressDialog(getActivity());
        loader.setMessage(getString(R.string.loading));
        loader.setCancelable(false);
        loader.show();
    }

    /**
     * Success path from the upload callback: the parent reloads before this dialog is dismissed,
     * as setUpdated also does.
     */
    public void setUploadResult() {
        editUserProfileDetailsFragmentDialog.retryRequest();
        dismiss();
    }

    @Override
    public void retryRequest() {
        uploadFile();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeDialog:
                dismiss();
                break;
            case R.id.done:
                uploadFile();
                break;
        }
    }
}
