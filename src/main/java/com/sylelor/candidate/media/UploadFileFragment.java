/*
 * Lets the user preview a chosen photo or video, give it a title and description, and upload it.
 * setData must be called before the view is created, because intiView reads isVideo, filePath and
 * fileUri to build the preview. For a photo, a downsampled bitmap is decoded off the main thread
 * and written to the disk cache, and filePath is repointed at that cached file. The done menu item
 * runs uploadFile, which sends the file through the core executor for photos or the media executor
 * for videos. A non-empty returned identifier is then passed to setUploadResult to save the title
 * and description, and success finishes the host activity.
 */
package com.sylelor.candidate.media;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.media.MediaApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.Gallary;
import com.sylelor.candidate.models.ProfilePhoto;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.BitmapUtils;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

/**
 * Implementing RetryConnection lets ErrorConnectionHandler and the retry dialog call back into
 * retryRequest, which always re-runs the whole upload.
 */
public class UploadFileFragment extends Fragment implements RetryConnection {

    /**
     * Path of the file that uploadFile sends; for photos it is overwritten in onPostExecute with
     * the cached downsampled copy, so the upload sends that copy rather than the original.
     */
    private String filePath;
    /**
     * Chooses the preview path in intiView, the executor in uploadFile and the analytics label.
     */
    private boolean isVideo;
    private EditText description;
    /**
     * Replaced by every showLoader call, so each callback dismisses whichever dialog was shown
     * most recently.
     */
    private ProgressDialog loader;
    private EditText imageTitle;
    /**
     * Only read when decoding a photo preview; videos are read through filePath instead.
     */
    private Uri fileUri;
    FragmentManager fragmentManager;
    /**
     * Both executors are assigned during onCreate by ApplicationDependencyInjector and must be set
     * before uploadFile or setUploadResult run.
     */
    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    MediaApisExecutor mMediaApisExecutor;

    public UploadFileFragment() {
    }

    /**
     * Must be called before onCreateView, since the preview is built from these values when the
     * view is inflated.
     */
    public void setData(Uri fileUri, String filePath, boolean isVideo) {
        setFileUri(fileUri);
        this.filePath = filePath;
        this.isVideo = isVideo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_upload, container, false);
        // Must run before showKB, which reads imageTitle; intiView is where imageTitle is
        // assigned, so swapping the order would pass null to the input manager.
        intiView(view);
        // Without this the fragment's onCreateOptionsMenu is never called and the done item that
        // triggers the upload does not appear.
        setHasOptionsMenu(true);
        if (getActivity() != null) {
            ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                // The close icon replaces the up arrow; pressing it reaches the android.R.id.home
                // case, which finishes the activity without uploading.
                ab.setHomeAsUpIndicator(R.drawable.ic_close);
                ab.setTitle("");
            }
        }
        showKB();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView and before any menu click, so the executors are in place by the
        // time uploadFile can be called.
        ApplicationDependencyInjector.inject(getContext(), this);
    }

    /**
     * Suppressed because the anonymous AsyncTask below keeps a reference to this fragment while it
     * decodes.
     */
    @SuppressLint("StaticFieldLeak")
    private void intiView(View v) {
        // OutOfMemoryError and other exceptions here are only logged in debug mode; description
        // and imageTitle are assigned before anything that can throw.
        try {
            // Assigned first, so the text fields are set even if building the preview fails.
            description = v.findViewById(R.id.imageDescription);
            imageTitle = v.findViewById(R.id.imageTitle);
            final ImageView tempToUpload = v.findViewById(R.id.tempImageToTpload);
            final TextView tellUs = v.findViewById(R.id.tellUs);
            ImageButton videoPlayer = v.findViewById(R.id.videoPlayerBtn);
            if (isVideo) {
                // Takes a MINI_KIND frame from the video path, then extractThumbnail crops and
                // scales it to 150 by 150 for the preview.
                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
                Bitmap ThumbImage = ThumbnailUtils.extractThumbnail(thumb, 150, 150);
                Drawable drawable = new BitmapDrawable(getResources(), ThumbImage);
                tempToUpload.setImageDrawable(drawable);

                if (getActivity() != null) {
                    tellUs.setText(getActivity().getResources().getString(R.string.tell_us_about_video));
                }
                videoPlayer.setVisibility(View.VISIBLE);
            } else {
                /**
                 * Getting scaled Bitmap (downsampling) from Uri
                 */
                new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        // Runs on a background thread, passing 480 and 800 as the target bounds to
                        // BitmapUtils.
                        return BitmapUtils.decodeSampledBitmapFromUri(getActivity(), fileUri, 480, 800);
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmapLoaded) {
                        // A failed decode leaves the preview empty and filePath still pointing at
                        // whatever setData supplied.
                        if (bitmapLoaded == null || getContext() == null) {
                            return;
                        }

                        // The cached file becomes the upload source; uploadFile sends nothing
                        // until this path exists on disk.
                        File file = BitmapUtils.putBitmapInDiskCache(getContext(), bitmapLoaded);
                        if (file == null) {
                            return;
                        }
                        filePath = file.getPath();

                        tempToUpload.setImageDrawable(new BitmapDrawable(getResources(), bitmapLoaded));
                        if (getActivity() != null) {
                            tellUs.setText(getActivity().getResources().getString(R.string.tell_us_about_photo));
                        }
                        // INVISIBLE rather than GONE keeps the play button's space in the layout.
                        videoPlayer.setVisibility(View.INVISIBLE);


                    }
                }.execute();
            }
        } catch (OutOfMemoryError o) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.d(Constants.APPLICATION_LOG_TAG, o.getMessage());
            }
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.d(Constants.APPLICATION_LOG_TAG, e.getMessage());
            }
        }
    }


    /**
     * Decodes a full-size bitmap and rotates it by 90, 180 or 270 degrees when the EXIF
     * orientation tag says so; flip, transpose, transverse, normal and undefined values only log
     * and return the bitmap unrotated.
     */
    public Bitmap rotateBitmapOrientation(String photoFilePath) {
        // Create and configure BitmapFactory
        // Read EXIF Data
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(photoFilePath);
            // When the tag is absent the default ORIENTATION_FLIP_VERTICAL is returned, which
            // falls into a case that leaves rotation at 0.
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_FLIP_VERTICAL);

            // Default options with no sample size, so the bitmap is decoded at full resolution.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            Bitmap originalBitmap = BitmapFactory.decodeFile(photoFilePath, bounds);
            // Rotate Bitmap
            int rotation = 0;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    if (Constants.DEBUG_MODE_ENABLED) {
                        Log.d(Constants.APPLICATION_LOG_TAG, "------------------  ORIENTATION_ROTATE_90");
                    }
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    if (Constants.DEBUG_MODE_ENABLED) {
                        Log.d(Constants.APPLICATION_LOG_TAG, "------------------  ORIENTATION_ROTATE_180");
                    }
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    if (Constants.DEBUG_MODE_ENABLED) {
                        Log.d(Constants.APPLICATION_LOG_TAG, "------------------  ORIENTATION_ROTATE_270");
                    }
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    if (Constants.DEBUG_MODE_ENABLED) {
                        Log.d(Constants.APPLICATION_LOG_TAG, "------------------  ORIENTATION_FLIP_HORIZONTAL");
                    }
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    if (Constants.DEBUG_MODE_ENABLED) {
                        Log.d(Constants.APPLICATION_LOG_TAG, "------------------  ORIENTATION_FLIP_VERTICAL");
                    }
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    if (Constants.DEBUG_MODE_ENABLED) {
                        Log.d(Constants.APPLICATION_LOG_TAG, "------------------  ORIENTATION_NORMAL");
                    }
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                    if (Constants.DEBUG_MODE_ENABLED) {
                        Log.d(Constants.APPLICATION_LOG_TAG, "------------------  ORIENTATION_UNDEFINED");
                    }
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    if (Constants.DEBUG_MODE_ENABLED) {
                        Log.d(Constants.APPLICATION_LOG_TAG, "------------------  ORIENTATION_TRANSPOSE");
                    }
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    if (Constants.DEBUG_MODE_ENABLED) {
                        Log.d(Constants.APPLICATION_LOG_TAG, "------------------  ORIENTATION_TRANSVERSE");
                    }
                    break;
            }

            if (Constants.DEBUG_MODE_ENABLED) {
                Log.d(Constants.APPLICATION_LOG_TAG, "rotation = " + rotation);
            }

            // Example: rotation 90 on a 4000 by 3000 bitmap makes createBitmap return a 3000 by
            // 4000 bitmap; the final true turns on filtering while transforming.
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);

                // Re-create bitmap
                Bitmap rotatedBitmap = Bitmap.createBitmap(
                        originalBitmap, 0, 0,
                        originalBitmap.getWidth(),
                        originalBitmap.getHeight(),
                        matrix, true);

                return rotatedBitmap;
            } else {
                return originalBitmap;
            }
        } catch (IOException e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }

            // If EXIF cannot be read, the plain decode is returned with no rotation applied.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            Bitmap originalBitmap = BitmapFactory.decodeFile(photoFilePath, bounds);
            return originalBitmap;
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Supplies the doneUpload item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.file_upload, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onAttach(Context context) {
        // fragmentManager stays null when no activity is returned at this point.
        if (getActivity() != null) {
            fragmentManager = getActivity().getSupportFragmentManager();
        }
        super.onAttach(context);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.doneUpload:
                // First attempt, so isRetry is false and the analytics view is recorded.
                uploadFile(false);
                return true;
            case android.R.id.home:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds a ProfilePhoto from filePath, shows the loader and starts the upload; isRetry is true
     * only when called from retryRequest, which keeps analytics from being recorded twice for one
     * upload.
     */
    private void uploadFile(boolean isRetry) {
        ProfilePhoto profilePhoto = new ProfilePhoto();

        // For photos this is the cached copy written after decoding, once onPostExecute has run.
        File file = new File(filePath);
        // Nothing is sent until the file to upload is present on disk
        if (!file.exists()) {
            return;
        }

        profilePhoto.setImage(file);
        profilePhoto.setImage(file);
        // Degrees and rotation are sent as the strings "0".
        profilePhoto.setDegrees("0");
        profilePhoto.setRotation("0");

        // The dialog cannot be cancelled, so the screen stays blocked until one of the callbacks
        // below dismisses it.
        showLoader();

        if (!isVideo) {

            mCoreApisExecutor.uploadImages(profilePhoto, new ApiCallback<String, ApiError>() {
                @Override
                public void onSuccess(String s) {
                    loader.dismiss();
                    // A null or empty identifier dismisses the loader and stops there; the title
                    // and description are not saved and the screen stays open.
                    if (s != null && !s.isEmpty()) {
                        setUploadResult(s);
                    }
                }

                @Override
                public void onError(ApiError throwable) {
                    loader.dismiss();
                    // Error handling is shared with the media branch below, so both upload types
                    // get the same session, retry-dialog and connection handling.
                    handleApiError(throwable);
                }
            });
        } else {
            mMediaApisExecutor.uploadFile(profilePhoto, new ApiCallback<String, ApiError>() {
                @Override
                public void onSuccess(String s) {
                    loader.dismiss();
                    if (s != null && !s.isEmpty()) {
                        setUploadResult(s);
                    }
                }

                @Override
                public void onError(ApiError throwable) {
                    loader.dismiss();
                    handleApiError(throwable);
                }
            });
        }


        // Retries skip tracking so one upload is counted once, under Video_upload or Photo_upload.
        if (!isRetry) {
            if (isVideo) {
                AnalyticsTracker.trackView(getActivity(), "Video_upload");
            } else {
                AnalyticsTracker.trackView(getActivity(), "Photo_upload");
            }
        }
    }

    /**
     * A 401 status goes to noSessionFound, 9090 shows a dialog whose retry button calls
     * retryRequest, and 4040 goes to noInternetConnection with this fragment as the retry target;
     * a null error or any other status does nothing beyond the loader already dismissed.
     */
    private void handleApiError(ApiError throwable) {
        if (throwable != null) {
            if (throwable.getStatusCode() == 401) {
                ErrorConnectionHandler.noSessionFound(getActivity());
            } else if (throwable.getStatusCode() == 9090) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getString(R.string.media_error))
                        .setTitle(getString(R.string.media))
                        .setCancelable(true)
                        .setNegativeButton(getString(R.string.cancel),
                                (dialog, id) -> {
                                    dialog.dismiss();
                                })
                        .setPositiveButton(getString(R.string.retry),
                                (dialog, id) -> retryRequest());
                AlertDialog alert11 = builder.create();
                alert11.show();
            } else if (throwable.getStatusCode() == 4040) {
                ErrorConnectionHandler.noInternetConnection(getActivity(), this);
            }
        }
    }

    /**
     * Second request of the flow: links the uploaded identifier to the trimmed title and
     * description, and on success finishes the activity through setItemDetailsResponse.
     */
    public void setUploadResult(String uuid) {

        Gallary gallary = new Gallary();
        gallary.setImageUUID(uuid);
        // Trimmed, so text made only of spaces is sent as an empty string.
        gallary.setDescription(description.getText().toString().trim());
        gallary.setTitle(imageTitle.getText().toString().trim());

        // A new dialog is shown here because the upload callback dismissed the previous one just
        // before calling this method.
        showLoader();

        mCoreApisExecutor.setUserMediaDetails(gallary, new ApiCallback<String, ApiError>() {
            @Override
            public void onSuccess(String s) {
                loader.dismiss();
                setItemDetailsResponse();
            }

            @Override
            public void onError(ApiError throwable) {
                loader.dismiss();
                if (throwable != null) {
                    if (throwable.getStatusCode() == 4040) {
                        // Retrying from here calls retryRequest, which re-runs uploadFile and so
                        // uploads the file again before this details request is repeated.
                        ErrorConnectionHandler.noInternetConnection(getActivity(), UploadFileFragment.this);
                    } else if (throwable.getStatusCode() == 401) {
                        ErrorConnectionHandler.noSessionFound(getActivity());
                    }

                }
            }
        });


    }


    private void showLoader() {
        // Each call creates a fresh dialog and overwrites the field, so only the most recent one
        // can be dismissed through it.
        loader = new ProgressDialog(getActivity());
        loader.setMessage(getString(R.string.loading));
        loader.setCancelable(false);
        loader.show();
    }

    public void setItemDetailsResponse() {
        // Sets the static UserMediaFragment.fromUpload flag before the activity is finished.
        UserMediaFragment.fromUpload = true;
        if (getActivity() != null) {
            getActivity().finish();
        }
        // Uses imageTitle's window token to hide the keyboard.
        hideKB();
    }

    @Override
    public void retryRequest() {
        // Always restarts from the file upload, whichever request failed.
        uploadFile(true);
    }

    private void showKB() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Several show requests are made for imageTitle, followed by a toggle, to ask for
                // the soft keyboard as the screen opens.
                imm.showSoftInput(imageTitle, InputMethodManager.SHOW_FORCED);
                imm.showSoftInput(imageTitle, InputMethodManager.SHOW_IMPLICIT);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    private void hideKB() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Two hide requests with different flags are sent for imageTitle's window.
                imm.hideSoftInputFromWindow(imageTitle.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                imm.hideSoftInputFromWindow(imageTitle.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
