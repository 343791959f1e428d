/*
 * Shows the user's media gallery as a grid plus a full-screen pager, and lets the user capture a
 * new photo or video for upload. On view creation it reads the user from shared preferences or
 * from saved state, wraps the inflated layout in a swipe-to-refresh container, and fetches the
 * gallery through the injected executor. The response feeds a grid adapter and a pager adapter
 * that receive the same list, video domain and pager. The capture buttons store a target file URI
 * in a static field and launch the camera with request code 1313 (image) or 1414 (video), and the
 * result is handed to FileUploadActivity. The static fromUpload flag, set during that hand-off,
 * makes the next onResume reload the gallery, while the pager's visibility decides what the back
 * key and the cancel menu item do.
 */
package com.sylelor.candidate.media;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.Gallary;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserGallary;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.FilesUtils;
import com.sylelor.candidate.utils.SylelorSharedPreferences;
import com.sylelor.candidate.utils.MediaManager;
import com.sylelor.candidate.views.anim.DepthPageTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements three callbacks: a button click starts a capture, a pull-to-refresh reloads without
 * the progress dialog, and retryRequest is what the connection error handler calls back into after
 * a failed load.
 */
public class UserMediaFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        RetryConnection {

    public static final String TAG = UserMediaFragment.class.getName() + "_TAG";

    /**
     * Static, so its value is shared across fragment instances. It is set true once a capture is
     * handed to the upload screen and cleared by onResume when that resume triggers the reload. It
     * is also written to and read back from the instance-state bundle.
     */
    public static boolean fromUpload = false;

    /**
     * Filled in by the members injector from onCreate, which runs before onCreateView makes the
     * first request through it.
     */
    @Inject
    CoreApisExecutor mCoreApisExecutor;
    FragmentManager fragmentManager;

    private GridView userGallaryGrid;
    private ViewPager galleryPager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Stays null until onCreateView reads it from preferences or saved state; loadUserGallary
     * reads its id, so it must be set before any load.
     */
    private User user = null;
    /**
     * Elapsed-realtime timestamp of the last accepted button click, used by onClick to drop taps
     * that come within 1000 ms of it.
     */
    long mLastClickTime = 0;

    /**
     * Progress dialog for the current gallery load; every call to loadUserGallary creates a new
     * one, and the API callbacks of each load dismiss the dialog that load created.
     */
    private ProgressDialog loader;

    // variables for camera manage
    private static Uri outputFileUri = null;
    /**
     * Local path of the captured or chosen file, filled in onActivityResult and checked for "http"
     * before an upload is allowed.
     */
    String filePath = "";
    /**
     * URI sent to the upload screen together with filePath: either the URI returned by the camera
     * app or the prepared outputFileUri.
     */
    Uri fileUri = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching to the container because the view is added to the
        // swipe-refresh layout below instead.
        View v = inflater.inflate(R.layout.fragment_user_media, container, false);
        // A fresh start takes the user from shared preferences; after recreation the upload flag,
        // user and capture path come from the bundle written in onSaveInstanceState, so a capture
        // begun before recreation can still be resolved in onActivityResult.
        if (savedInstanceState == null) {
            user = SylelorSharedPreferences.getUserData("sylelor-user", null);
        } else {
            fromUpload = savedInstanceState.getBoolean("upload-state");
            user = (User) savedInstanceState.getSerializable("sylelor-user");
            String path = savedInstanceState.getString("outputFileUri");
            if (path != null && !path.isEmpty()) {
                outputFileUri = Uri.fromFile(new File(path));
                if (Constants.DEBUG_MODE_ENABLED) {
                    Log.d(Constants.APPLICATION_LOG_TAG, path);
                }
            }
        }

        // Runs before the view is wrapped so the grid and pager fields exist when the refresh
        // layout and the adapters use them.
        initViews(v);

        // Needed so onPrepareOptionsMenu is called, which is where the cancel item is added and
        // shown or hidden.
        setHasOptionsMenu(true);

        if (container != null) {
            // The subclass is used so a pull only starts a refresh when the grid is already
            // scrolled to its top.
            mSwipeRefreshLayout = new ListFragmentSwipeRefreshLayout(container.getContext());
        }
        // The inflated layout becomes the only child of the refresh layout, and the refresh
        // layout, not the inflated view, is returned as the fragment's root.
        mSwipeRefreshLayout.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSwipeRefreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.green, R.color.orange, R.color.red);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // First load shows the blocking dialog; it runs on every view creation, including after
        // recreation.
        loadUserGallary(true);

        return mSwipeRefreshLayout;
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        // Mirrors the reads in onCreateView and onViewStateRestored; outputFileUri is kept only as
        // its path string and only when a capture has been prepared.
        out.putBoolean("upload-state", fromUpload);
        out.putSerializable("sylelor-user", user);
        if (outputFileUri != null) {
            out.putString("outputFileUri", outputFileUri.getPath());
        }

        super.onSaveInstanceState(out);
    }

    @Override
    public void onResume() {
        super.onResume();

        // handle on back pressed
        if (getView() != null) getView().setFocusableInTouchMode(true);
        // The key listener only receives events while the root view holds focus, which is why
        // focus is made possible and requested first.
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Back closes the full-screen pager when it is showing and consumes the event;
                // returning false in every other case leaves back handling to the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && galleryPager.getVisibility() == View.VISIBLE) {
                    galleryPager.setVisibility(View.GONE);
                    if (getActivity() != null)
                        getActivity().invalidateOptionsMenu();
                    return true;
                }

                return false;
            }
        });

        if (Constants.DEBUG_MODE_ENABLED)
            Log.d(Constants.APPLICATION_LOG_TAG, "****** isuplad " + fromUpload);

        // reload the user gallery after an upload
        if (fromUpload) {
            // The flag is cleared before reloading so later resumes do not trigger another reload.
            fromUpload = false;
            loadUserGallary(true);
        }

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
                (((AppCompatActivity) getActivity()).getSupportActionBar()).show();
        }

        // set views title
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // Custom title views are switched off so the standard title text shows.
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(getActivity().getString(R.string.my_media));
            actionBar.setHomeButtonEnabled(true);
        }
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Requests the gallery for the user's id. On success it dismisses the dialog and passes the
     * response to setUserMediaInfo, which also stops the refresh spinner. With showLoader false,
     * as in pull-to-refresh, the dialog is still created but never shown, so the swipe spinner is
     * the only progress indicator.
     */
    private void loadUserGallary(boolean showLoader) {
        // Load data for the media images gallary
        final ProgressDialog currentLoader = new ProgressDialog(getActivity());
        loader = currentLoader;

        if (showLoader) {
            loader.setMessage(getString(R.string.loading));
            loader.setCancelable(false);
            loader.show();
        }

        mCoreApisExecutor.getUserGalleryInfo(user.getId(), new ApiCallback<UserGallary, ApiError>() {
            @Override
            public void onSuccess(UserGallary response) {
                currentLoader.dismiss();
                setUserMediaInfo(response);
            }

            @Override
            public void onError(ApiError error) {
                currentLoader.dismiss();
                setRefreshing(false);
                if (error != null) {
                    // A status code of 4040 stops the spinner and passes this fragment to the
                    // no-connection handler as its RetryConnection, and 401 goes to the no-session
                    // handler. A null error or any other code needs nothing more, as the dialog
                    // and the refresh spinner are already stopped.
                    if (error.getStatusCode() == 4040) {
                        setRefreshing(false);
                        ErrorConnectionHandler.noInternetConnection(getActivity(), UserMediaFragment.this);
                    } else if (error.getStatusCode() == 401) {
                        ErrorConnectionHandler.noSessionFound(getActivity());
                    }
                }

            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here so mCoreApisExecutor is set before onCreateView issues the first
        // request.
        ApplicationDependencyInjector.inject(getContext(), this);
    }

    /**
     * Both capture buttons share this fragment as their click listener; onClick tells them apart
     * by view id.
     */
    private void initViews(View v) {
        // Init views
        userGallaryGrid = (GridView) v.findViewById(R.id.userGallaeryGrid);
        ((ImageButton) v.findViewById(R.id.uploadImage)).setOnClickListener(this);
        ((ImageButton) v.findViewById(R.id.uploadVideo)).setOnClickListener(this);
        galleryPager = (ViewPager) v.findViewById(R.id.mediaImagesGalleryPager);
    }

    @Override
    public void onAttach(Context context) {
        if (getActivity() != null) {
            fragmentManager = getActivity().getSupportFragmentManager();
        }
        // Records a "Media_view" screen view every time the fragment is attached.
        AnalyticsTracker.trackView(getActivity(), "Media_view");
        super.onAttach(context);
    }

    /**
     * Stops the refresh spinner before the detached check, so the spinner is cleared even when the
     * fragment has lost its activity or view and the method returns early.
     */
    public void setUserMediaInfo(UserGallary gallaryInfo) {

        mSwipeRefreshLayout.setRefreshing(false);

        if (getActivity() == null || getView() == null)
            return;

        final RelativeLayout userMediaView = (RelativeLayout) getView().findViewById(R.id.userMediaViewContainer);
        // A null response, a null array and a zero-length array all count as empty and show the
        // empty-state container; a gallery of 3 items hides the container and fills both the grid
        // and the pager with those 3.
        if (gallaryInfo != null && gallaryInfo.getGallery() != null && gallaryInfo.getGallery().length != 0) {

            userMediaView.setVisibility(View.INVISIBLE);

            List<Gallary> gallary = new ArrayList<Gallary>();
            try {
                // Arrays.asList gives a fixed-size list backed by the response array, and that
                // same list is given to both adapters.
                gallary = Arrays.asList(gallaryInfo.getGallery());
            } catch (Exception ex) {
            }

            UserGalleryItemsPagerAdapter mediaGalleryPager = new UserGalleryItemsPagerAdapter(getActivity().getSupportFragmentManager(), getActivity(), gallary, gallaryInfo.getVideoDomain(), galleryPager);
            galleryPager.setAdapter(mediaGalleryPager);
            galleryPager.setPageTransformer(true, new DepthPageTransformer());
            // Tapping the pager closes it and invalidates the menu, so onPrepareOptionsMenu hides
            // the cancel item again.
            galleryPager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    galleryPager.setVisibility(View.GONE);
                    getActivity().invalidateOptionsMenu();
                }
            });

            galleryPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Pull-to-refresh is turned off as soon as a horizontal page drag starts, so
                    // the drag is not read as a pull; the touch listener below turns it back on.
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }
            });

            galleryPager.setOnTouchListener(new View.OnTouchListener() {
                                                @Override
                                                public boolean onTouch(View v, MotionEvent event) {
                                                    // Turns pull-to-refresh back on when the finger
                                                    // lifts; returning false lets the pager still handle
                                                    // the same touch.
                                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                                        mSwipeRefreshLayout.setEnabled(true);
                                                    }
                                                    return false;
                                                }
                                            }
            );

            UserGalleryGridAdapter adapter = new UserGalleryGridAdapter(getActivity(), gallary, gallaryInfo.getVideoDomain(), galleryPager);
            userGallaryGrid.setAdapter(adapter);

        } else {
            userMediaView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Handling double click
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        int id = v.getId();

        switch (id) {
            case R.id.uploadImage:
                openImageCapture();
                break;
            case R.id.uploadVideo:
                openVideoRecorder();
                break;
        }

    }

    /**
     * The prepared target URI is stored in the static field before launch because onActivityResult
     * falls back to it when the camera returns no data URI. Request code 1414 marks the result as
     * video, and nothing is launched when no intent could be built.
     */
    private void openVideoRecorder() {
        // Prepare and create video record intent
        outputFileUri = MediaManager.prepareCapturedVideoFileUri(getActivity());
        Intent intent = MediaManager.createVideoCaptureIntent(getActivity(), outputFileUri, null);

        if (intent != null) {
            startActivityForResult(intent, 1414);
        }
    }

    /**
     * Same flow as the video recorder with request code 1313, which onActivityResult treats as an
     * image.
     */
    private void openImageCapture() {
        // get image camera view
        outputFileUri = MediaManager.prepareCapturedImageFileUri(getActivity());
        Intent intent = MediaManager.createCaptureImageIntent(getActivity(), outputFileUri);

        if (intent != null) {
            startActivityForResult(intent, 1313);
        }
    }

    // handle the activity result from the external intent
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The whole handler is wrapped so that any exception is logged in debug mode and shows the
        // camera-failure dialog, whose retake button repeats the same kind of capture.
        try {

            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
                if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().show();
                    (((AppCompatActivity) getActivity())).getSupportActionBar().setHomeButtonEnabled(true);
                }
            }

            if (Constants.DEBUG_MODE_ENABLED)
                Log.d(Constants.APPLICATION_LOG_TAG, "resultCode = " + resultCode);

            // A cancelled or failed capture stops here, after the action bar has been restored.
            if (resultCode == android.app.Activity.RESULT_OK) {

                if (requestCode == 1313) {

                    // Prefers the URI returned in the result intent and resolves its file path
                    // through FilesUtils; when there is no data URI, it uses the file prepared
                    // before launch.
                    if (data != null && data.getData() != null) {
                        fileUri = data.getData();
                        filePath = FilesUtils.getPathFromUri(getActivity(), fileUri);
                    } else {
                        filePath = outputFileUri.getPath();

                        if (Constants.DEBUG_MODE_ENABLED)
                            Log.d(Constants.APPLICATION_LOG_TAG, "outputFileUri = " + outputFileUri.getPath());

                        fileUri = outputFileUri;
                    }
                } else if (requestCode == 1414) {
                    if (data != null && data.getData() != null) {
                        fileUri = data.getData();
                        filePath = FilesUtils.getPathFromUri(getActivity(), fileUri);

                    } else {
                        filePath = outputFileUri.getPath();
                        fileUri = outputFileUri;
                    }
                }

                // Set before the upload screen starts, so returning to this fragment reloads the
                // gallery; it is set on the "http" branch below as well.
                fromUpload = true;

                // remote sources can't be uploaded
                if (filePath.contains("http")) {
                    // A path containing "http" cannot be uploaded, so a dialog is shown instead.
                    // Retake reopens the capture matching the request code and cancel only closes
                    // the dialog.
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    // Message
                    alert.setMessage("Image source is not supported!").setTitle(getString(R.string.media)).setCancelable(false);
                    // On pressing re-take button
                    alert.setPositiveButton(getString(R.string.retake),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    if (requestCode == 1313)
                                        openImageCapture();

                                    else if (requestCode == 1414)
                                        openVideoRecorder();
                                }
                            });
                    alert.setNegativeButton(getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    // Show alert
                    alert.create().show();
                } else {

                    // Sends the path, the URI and a video flag to the upload screen: false for
                    // request code 1313 and true for any other code that reaches this point.
                    Intent intent = new Intent(getActivity(), FileUploadActivity.class);
                    intent.putExtra("file-path", filePath);
                    intent.putExtra("file-uri", fileUri);
                    if (requestCode == 1313)
                        intent.putExtra("video-view", false);
                    else {
                        intent.putExtra("video-view", true);
                    }

                    startActivity(intent);

                    getActivity().overridePendingTransition(R.anim.present_view_in, R.anim.present_view_out);

                }
            }
        }catch (Exception e)
        {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);

            showCameraErrorMessage(requestCode);
        }
    }

    /**
     * requestCode is final so the retake listener can read it; for a code other than 1313 or 1414,
     * retake does nothing.
     */
    private void showCameraErrorMessage(final int requestCode)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        // Message
        alert.setMessage(getString(R.string.camera_faild)).setTitle(getString(R.string.media)).setCancelable(false);
        // On pressing re-take button
        alert.setPositiveButton(getString(R.string.retake),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (requestCode == 1313)
                            openImageCapture();

                        else if (requestCode == 1414)
                            openVideoRecorder();
                    }
                });
        alert.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        // Show alert
        alert.create().show();
    }

    /**
     * Used by the 4040 error branch to stop the spinner before the no-connection handler runs.
     */
    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * A direction of -1 asks whether the grid can still scroll toward its top, so true means the
     * first row is not fully in view.
     */
    private static boolean canListViewScrollUp(GridView listView) {
        return ViewCompat.canScrollVertically(listView, -1);
    }

    @Override
    public void onRefresh() {
        loadUserGallary(false);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // The cancel menu is inflated only when its item is not already in the menu, so repeated
        // invalidateOptionsMenu calls do not add it twice.
        MenuItem cancelItem = menu.findItem(R.id.cancelAction);
        if (cancelItem == null && getActivity() != null) {
            MenuInflater i = getActivity().getMenuInflater();
            i.inflate(R.menu.cancel_bar, menu);
            cancelItem = menu.findItem(R.id.cancelAction);
        }

        if (cancelItem != null) {
            // The cancel item is visible exactly when the pager is not GONE, which is why every
            // place that hides the pager invalidates the menu.
            if (galleryPager.getVisibility() == View.GONE)
                cancelItem.setVisible(false);
            else
                cancelItem.setVisible(true);
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Cancel hides the full-screen pager; the item is still passed to super, so the return
        // value is whatever super gives.
        if (item.getItemId() == R.id.cancelAction) {
            galleryPager.setVisibility(View.GONE);
            if (getActivity() != null)
                getActivity().invalidateOptionsMenu();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Refresh layout whose pull is blocked while the grid can still scroll up, so scrolling back
     * to the top is not taken as a refresh.
     */
    private class ListFragmentSwipeRefreshLayout extends SwipeRefreshLayout {

        public ListFragmentSwipeRefreshLayout(Context context) {
            super(context);
        }

        @Override
        public boolean canChildScrollUp() {
            final GridView listView = userGallaryGrid;

            // While the grid is not visible, it reports that nothing can scroll, so a pull always
            // starts a refresh.
            if (userGallaryGrid.getVisibility() == View.VISIBLE)
                return canListViewScrollUp(listView);
            else
                return false;
        }
    }

    @Override
    public void retryRequest() {
        mSwipeRefreshLayout.setRefreshing(false);
        loadUserGallary(true);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
                (((AppCompatActivity) getActivity())).getSupportActionBar().show();
                (((AppCompatActivity) getActivity())).getSupportActionBar().setHomeButtonEnabled(true);
            }
        }

        if (savedInstanceState != null) {
            fromUpload = savedInstanceState.getBoolean("upload-state");
            user = (User) savedInstanceState.getSerializable("sylelor-user");
            String path = savedInstanceState.getString("outputFileUri");
            if (path != null && !path.isEmpty()) {
                outputFileUri = Uri.fromFile(new File(path));

                if (Constants.DEBUG_MODE_ENABLED)
                    Log.d(Constants.APPLICATION_LOG_TAG, path);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Gson gson = new Gson();

        if (Constants.DEBUG_MODE_ENABLED)
            Log.d(Constants.APPLICATION_LOG_TAG, requestCode +
                    " / " + gson.toJson(permissions) + " / " + gson.toJson(grantResults));

    }
}
