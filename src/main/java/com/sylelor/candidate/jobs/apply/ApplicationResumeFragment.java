/*
 * Runs one page of a multi-step job application, where the candidate reviews the resume already
 * linked to the application or to their profile, or uploads a new one. newInstance packs the
 * application id, page position, both resumes and three flags into arguments; onCreate restores
 * them from saved state or arguments, and onSaveInstanceState writes the same keys back. A picked
 * file goes from onActivityResult, sometimes through a background copy in getDriveData, to
 * uploadResumeRequest, and setResumeUploadResult then makes the uploaded resume the application
 * resume. The Next button state for this page goes to the host through mActionCallback, and apply
 * links the profile resume to the application when no upload replaced it. setActionCallback must
 * be called before the view is created, because setViewContent already calls the callback during
 * onCreateView.
 */
package com.sylelor.candidate.jobs.apply;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.data.ServiceApis;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.core.model.UserResume;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.models.BasicMedia;
import com.sylelor.candidate.models.ProfilePhoto;
import com.sylelor.candidate.models.Resume;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.profile.EditUserProfileDetailsFragmentDialog;
import com.sylelor.candidate.utils.AsyncTask;
import com.sylelor.candidate.utils.FilesUtils;
import com.sylelor.candidate.utils.SylelorMediaFolder;
import com.sylelor.candidate.utils.SylelorSharedPreferences;
import com.sylelor.candidate.utils.KeyboardController;
import com.sylelor.candidate.utils.MediaManager;
import com.segment.analytics.Properties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

public class ApplicationResumeFragment extends Fragment implements View.OnClickListener, RetryConnection, JobApplicationStep {
    /**
     * Each key is the class's toString text, which starts with "class ", plus a suffix, so the
     * keys stay specific to this fragment; initVariables reads the same keys from the arguments
     * and from saved state.
     */
    public static final String EXTRA_APPLICATION_ID = String.valueOf(ApplicationResumeFragment.class) + "_APPLICATION_ID_EXTRA";
    public static final String EXTRA_POSITION = String.valueOf(ApplicationResumeFragment.class) + "__POSITION_EXTRA";
    public static final String EXTRA_USER_RESUME = String.valueOf(ApplicationResumeFragment.class) + "_USER_RESUME_EXTRA";
    public static final String EXTRA_APP_RESUME = String.valueOf(ApplicationResumeFragment.class) + "_APP_RESUME_EXTRA";
    public static final String EXTRA_RESUME_OPTIONAL = String.valueOf(ApplicationResumeFragment.class) + "_RESUME_OPTIONAL_EXTRA";
    public static final String EXTRA_RESUME_EXIST_IN_OPTIONS = String.valueOf(ApplicationResumeFragment.class) + "_RESUME_EXIST_IN_OPTIONS_EXTRA";
    public static final String EXTRA_EVERIFY_ENABLED = String.valueOf(ApplicationResumeFragment.class) + "_EVERIFY_ENABLED_EXTRA";

    private ImageView profilePicture;
    private TextView fileName;
    private ProgressBar loader;
    /**
     * Both buttons are hidden when an upload starts and shown again only by
     * setUploadingResumeError.
     */
    private ImageButton retry, cancel;
    private RelativeLayout uploadLayout;
    private ProgressBar processingLoader;
    private TextView resumeMessage;
    private LinearLayout viewResume;
    private LinearLayout uploadResume;
    private LinearLayout actionsLayout;
    private ImageView coverImage;

    /**
     * Local path of the file to upload, set by onActivityResult or by the background copy, then
     * read by uploadResumeRequest and again by each retry.
     */
    String filePath = "";

    /**
     * Resume already attached to this job application; a successful upload replaces it.
     */
    private Resume applicationResume;
    /**
     * Resume from the user's profile; it is cleared after an upload so that apply no longer
     * assigns it.
     */
    private Resume userResume;
    /**
     * Boxed, but initVariables always fills it with Bundle.getLong, which gives 0 when the key is
     * absent.
     */
    private Long mJobApplicationId;
    private boolean isResumeOptional;
    private User user;
    private int pagePosition;
    /**
     * Host callback set through setActionCallback; it is used to enable or disable Next for
     * pagePosition and to ask for a refresh.
     */
    private ActionCallback mActionCallback;
    /**
     * True after an upload succeeds in this fragment; it keeps Next enabled and makes apply skip
     * assigning the profile resume. It is not written to saved state, so it is false again after
     * the fragment is recreated.
     */
    private boolean isResumeUploaded;
    /**
     * When false, the resume actions are hidden and the "not required" message is shown.
     */
    private boolean existInOptions;

    /**
     * Dialog currently shown by showConfirmationMessage; the field lets a new dialog close the old
     * one and lets the negative button close itself.
     */
    AlertDialog alert;

    boolean isEverifyEnabled = false;
    @Inject
    PhotosManager mPhotosManager;
    @Inject
    CoreApisExecutor mCoreApisExecutor;

    /**
     * Either Resume may be null; putSerializable stores the null, and setViewContent later hides
     * the view row when both are null.
     */
    public static ApplicationResumeFragment newInstance(long jobApplicationId, int position, Resume userResume, Resume applicationResume, boolean isResumeOptional, boolean resumeExistInOptions, boolean isEverifyEnabled) {
        ApplicationResumeFragment fragment = new ApplicationResumeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_APPLICATION_ID, jobApplicationId);
        bundle.putInt(EXTRA_POSITION, position);
        bundle.putSerializable(EXTRA_USER_RESUME, userResume);
        bundle.putSerializable(EXTRA_APP_RESUME, applicationResume);
        bundle.putBoolean(EXTRA_RESUME_OPTIONAL, isResumeOptional);
        bundle.putBoolean(EXTRA_RESUME_EXIST_IN_OPTIONS, resumeExistInOptions);
        bundle.putBoolean(EXTRA_EVERIFY_ENABLED, isEverifyEnabled);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init relies on user and the flags that onCreate loaded, and the Fragment lifecycle runs
        // onCreate before onCreateView.
        View view = inflater.inflate(R.layout.fragment_resume, container, false);
        init(view);
        hideKB(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the injected executor and photo manager are used as
        // soon as the view is built.
        ApplicationDependencyInjector.inject(getContext(), this);
        // Saved state takes precedence over the arguments, so a resume uploaded before a
        // configuration change is restored as applicationResume instead of the original argument.
        if (savedInstanceState != null) {
            initVariables(savedInstanceState);
        } else {
            if (getArguments() != null) {
                initVariables(getArguments());
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_USER_RESUME, userResume);
        outState.putSerializable(EXTRA_APP_RESUME, applicationResume);
        outState.putBoolean(EXTRA_RESUME_OPTIONAL, isResumeOptional);
        outState.putBoolean(EXTRA_RESUME_EXIST_IN_OPTIONS, existInOptions);
        outState.putInt(EXTRA_POSITION, pagePosition);
        outState.putBoolean(EXTRA_EVERIFY_ENABLED, isEverifyEnabled);
        // The id is written only when set; if it is missing, the restore path reads 0.
        if (mJobApplicationId != null) {
            outState.putLong(EXTRA_APPLICATION_ID, mJobApplicationId);
        }
    }

    private void hideKB(View view) {
        if (getActivity() != null) {
            // The keyboard helper is bound to the current activity before the keyboard for this
            // view is closed.
            KeyboardController.initInputManeger(getActivity());
            KeyboardController.closeKB(view);
        }
    }

    private void init(View view) {
        coverImage = view.findViewById(R.id.coverImage);
        profilePicture = view.findViewById(R.id.profilePicture);
        TextView userName = view.findViewById(R.id.userName);
        TextView updateProfile = view.findViewById(R.id.updateProfile);
        updateProfile.setOnClickListener(this);
        actionsLayout = view.findViewById(R.id.actionsLayout);
        uploadResume = view.findViewById(R.id.uploadResume);
        uploadResume.setOnClickListener(this);
        viewResume = view.findViewById(R.id.viewResume);
        viewResume.setOnClickListener(this);
        uploadLayout = view.findViewById(R.id.uploadLayout);
        fileName = view.findViewById(R.id.fileName);
        resumeMessage = view.findViewById(R.id.resumeMessage);
        loader = view.findViewById(R.id.loader);
        processingLoader = view.findViewById(R.id.processingLoader);
        retry = view.findViewById(R.id.retry);
        retry.setOnClickListener(this);
        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        // The request is asynchronous and its callback loads photos into the views found above, so
        // the view lookups must come first.
        getBasicMedia();

        LinearLayout everifyLayout = view.findViewById(R.id.everifyLayout);

        // This code only ever shows the layout; if the flag is off, the layout keeps the
        // visibility set in the layout file.
        if (isEverifyEnabled) {
            everifyLayout.setVisibility(View.VISIBLE);
        }
        // setViewContent ends with checkToEnableNextButton, so mActionCallback must already be set
        // by this point.
        setViewContent();
        userName.setText(String.format("%s %s", user.getFirstName(), user.getLastName()));
    }

    private void getBasicMedia() {
        // Builds photo URLs by putting the user id and the media UUID into the ServiceApis
        // templates. On success and on error alike, the user object is saved back under the same
        // preferences key that initVariables reads.
        mCoreApisExecutor.getBasicMedia(new ApiCallback<BasicMedia, ApiError>() {
            @Override
            public void onSuccess(BasicMedia response) {
                // The cover is loaded only when a background entry with a non-empty UUID exists;
                // otherwise the cover view keeps what the layout gives it.
                if (response.getUserBackground() != null && response.getUserBackground().getUuid() != null && !TextUtils.isEmpty(response.getUserBackground().getUuid())) {
                    String coverPhotoUrl = ServiceApis.userCover_blurred.replace("[user_id]", user.getId() + "").replace("[UUID]", response.getUserBackground().getUuid());
                    if (Constants.DEBUG_MODE_ENABLED)
                        Log.d(Constants.APPLICATION_LOG_TAG, "%%%%%%%%  " + coverPhotoUrl);
                    user.setBackgroundImageUrl(coverPhotoUrl);
                    // The callback may run after the view has gone, so the cover view is checked
                    // before a photo is loaded into it.
                    if (coverImage != null) {
                        mPhotosManager.loadPhoto(coverPhotoUrl, coverImage, R.drawable.default_blur_cover_image);
                    }
                }

                if (response.getUserProfile() != null && response.getUserProfile().getUuid() != null && !TextUtils.isEmpty(response.getUserProfile().getUuid())) {
                    String profilePhotoUrl = ServiceApis.userProfile.replace("[user_id]", user.getId() + "").replace("[UUID]", response.getUserProfile().getUuid());
                    if (Constants.DEBUG_MODE_ENABLED)
                        Log.d(Constants.APPLICATION_LOG_TAG, "%%%%%%%% " + profilePhotoUrl);
                    // The user record receives the bare UUID, and loadUserProfile is given the
                    // user object; the URL built above is used only for the debug log.
                    user.setProfileImageUrl(response.getUserProfile().getUuid());
                    mPhotosManager.loadUserProfile(user, profilePicture, R.dimen.user_profile_image, R.dimen.profile_initials_text_size, R.color.gray_f2);
                }
                SylelorSharedPreferences.putUserData("sylelor-user", user);
            }

            @Override
            public void onError(ApiError error) {
                SylelorSharedPreferences.putUserData("sylelor-user", user);
            }
        });
    }

    /**
     * Next is disabled only when all five conditions hold: nothing uploaded, no profile resume, no
     * application resume, resume not optional, and the resume requested. For example, with
     * existInOptions true, optional false and both resumes null, Next is off; adding any one
     * resume, or making existInOptions false, turns it on.
     */
    private void checkToEnableNextButton() {
        if (!isResumeUploaded && userResume == null && applicationResume == null && !isResumeOptional && existInOptions) {
            mActionCallback.setNextEnable(pagePosition, false);
        } else {
            mActionCallback.setNextEnable(pagePosition, true);
        }
    }

    private void initVariables(Bundle arguments) {
        // The same reader serves both arguments and saved state. user is not taken from the bundle
        // but always from shared preferences.
        pagePosition = arguments.getInt(EXTRA_POSITION);
        userResume = (Resume) arguments.getSerializable(EXTRA_USER_RESUME);
        applicationResume = (Resume) arguments.getSerializable(EXTRA_APP_RESUME);
        isResumeOptional = arguments.getBoolean(EXTRA_RESUME_OPTIONAL);
        existInOptions = (arguments.getBoolean(EXTRA_RESUME_EXIST_IN_OPTIONS));
        user = SylelorSharedPreferences.getUserData("sylelor-user", null);
        isEverifyEnabled = arguments.getBoolean(EXTRA_EVERIFY_ENABLED);
        mJobApplicationId = arguments.getLong(EXTRA_APPLICATION_ID);
    }

    private void setViewContent() {
        // getResources throws on a fragment that is not attached, so the method does nothing when
        // the fragment is detached.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // The profile resume is shown in preference to the application resume. The original file
        // name is used unless it is null or empty, in which case the stored file name is used;
        // original "My CV" with extension "pdf" is shown as "My CV.pdf".
        if (userResume == null && applicationResume == null) {
            viewResume.setVisibility(View.GONE);
        } else {
            if (userResume != null) {
                String name = userResume.getOriginalFileName() != null && !userResume.getOriginalFileName().isEmpty() ? userResume.getOriginalFileName() : userResume.getFileName();
                ((TextView) viewResume.getChildAt(0)).setText(String.format("%s.%s", name, userResume.getExtension()));
            } else {
                String name = applicationResume.getOriginalFileName() != null && !applicationResume.getOriginalFileName().isEmpty() ? applicationResume.getOriginalFileName() : applicationResume.getFileName();
                ((TextView) viewResume.getChildAt(0)).setText(String.format("%s.%s", name, applicationResume.getExtension()));
            }
        }

        // One of three messages is chosen: already uploaded, required when no resume exists yet,
        // or not required when the resume is not among the options.
        if (existInOptions) {
            if (applicationResume != null || userResume != null) {
                resumeMessage.setText(getResources().getString(R.string.already_uploaded_resume_message));
            } else {
                resumeMessage.setText(getResources().getString(R.string.only_resume_required_message));
            }
        } else {
            // When no resume is requested, the upload and view actions are hidden.
            actionsLayout.setVisibility(View.GONE);
            resumeMessage.setText(getResources().getString(R.string.not_required_resume_1));
        }
        checkToEnableNextButton();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // Cancel returns from the failed upload panel to the actions. Next is then
                // evaluated again, because the upload attempt had disabled it.
                uploadLayout.setVisibility(View.GONE);
                actionsLayout.setVisibility(View.VISIBLE);
                checkToEnableNextButton();
                break;
            case R.id.retry:
                retryRequest();
                break;
            case R.id.updateProfile:
                openEditProfileView();
                break;
            case R.id.uploadResume:
                // The first upload opens the file picker directly; replacing an existing resume
                // first asks for confirmation.
                if (userResume == null && applicationResume == null)
                    openFileSelector();
                else showConfirmationMessage();
                break;
            case R.id.viewResume:
                openWebViewFragmentDialog(buildResumeUrl());
                break;
            default:
                break;
        }
    }

    /**
     * Uses the resume's href when it has one. Otherwise it fills the user or application template
     * with the id, the UUID and "fileName.extension"; for example, file name "abc" with extension
     * "pdf" gives "abc.pdf" for [NAME]. Any exception, such as a null UUID passed to
     * String.replace, returns "".
     */
    private String buildResumeUrl() {
        String resume = "";
        try {
            if (userResume != null) {
                if (userResume.getHref() != null) {
                    return userResume.getHref();
                } else
                    return ServiceApis.userResume.replace("[user_id]", user.getId() + "").replace("[UUID]", userResume.getUuid()).replace("[NAME]", userResume.getFileName() + "." + userResume.getExtension());
            } else if (applicationResume != null) {
                if (applicationResume.getHref() != null) {
                    return applicationResume.getHref();
                } else
                    resume = ServiceApis.applicationResume.replace("[application_id]", mJobApplicationId + "").replace("[UUID]", applicationResume.getUuid()).replace("[NAME]", applicationResume.getFileName() + "." + applicationResume.getExtension());
            }
        } catch (Exception ignored) {
        }
        // Reached with "" when neither resume exists or an exception was swallowed, and with the
        // application URL otherwise.
        return resume;
    }

    private void openEditProfileView() {
        if (Constants.DEBUG_MODE_ENABLED)
            Log.d(Constants.APPLICATION_LOG_TAG, "OPENED USER PROFILE");
        String tag = EditUserProfileDetailsFragmentDialog.class.toString();
        // popBackStackImmediate returns true when it could pop back to an entry with this tag; a
        // new dialog is created only when it could not, or when there is no fragment manager.
        if (getFragmentManager() == null || !getFragmentManager().popBackStackImmediate(tag, 0)) {
            EditUserProfileDetailsFragmentDialog editUserProfileDetailsFragmentDialog = new EditUserProfileDetailsFragmentDialog();
            // The dialog gets a reference to this fragment.
            editUserProfileDetailsFragmentDialog.setData(this);
            if (getActivity() != null) {
                editUserProfileDetailsFragmentDialog.show(getActivity().getSupportFragmentManager(), EditUserProfileDetailsFragmentDialog.class.toString());
                Properties properties = new Properties();
                properties.put("trigger", "Application_form");
            }
        }
    }

    private void openWebViewFragmentDialog(String url) {
        // The URL is handed to whichever app handles ACTION_VIEW for it, in a new task; an empty
        // URL from buildResumeUrl parses to an empty Uri.
        Intent launchBrowser = new Intent();
        launchBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchBrowser.setAction(Intent.ACTION_VIEW);
        launchBrowser.setData(Uri.parse(url));
        startActivity(launchBrowser);
    }

    private void openFileSelector() {
        // MediaManager can return null, and then nothing is launched.
        Intent intentScan = MediaManager.openFileSelector(getActivity());
        if (intentScan != null) {
            // 7272 is the request code that onActivityResult matches, so the two values must stay
            // equal.
            startActivityForResult(intentScan, 7272);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            if (getActivity() != null) {
                // The picker may have changed the action bar, so it is shown again. The cast
                // assumes an AppCompatActivity, and any failure here is caught by the outer try.
                getActivity().invalidateOptionsMenu();
                ((AppCompatActivity) getActivity()).getSupportActionBar().show();
                ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
            }

            if (Constants.DEBUG_MODE_ENABLED)
                Log.d(Constants.APPLICATION_LOG_TAG, "resultCode = " + resultCode);

            // A cancelled pick or any other request code leaves the screen unchanged.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {

                    case 7272:
                        Uri uri = data.getData();
                        if (uri != null) {
                            Log.i(Constants.APPLICATION_LOG_TAG, "Uri = " + uri.toString());
                            // When FilesUtils gives back the URI text itself or null, there is no
                            // direct file path, so the content is copied through getDriveData
                            // instead.
                            filePath = FilesUtils.getPathFromUri(getActivity(), uri);
                            Log.i(Constants.APPLICATION_LOG_TAG, "filePath = " + filePath);
                            // check if file not in drive, use file path, else get data from cursor
                            if (filePath != null && !filePath.equalsIgnoreCase(uri.toString())) {
                                // The upload panel replaces the actions, with the spinner on and
                                // the progress reset before sending.
                                actionsLayout.setVisibility(View.GONE);
                                uploadLayout.setVisibility(View.VISIBLE);
                                processingLoader.setVisibility(View.VISIBLE);
                                loader.setProgress(0);
                                uploadResumeRequest();
                            } else {
                                getDriveData(uri);
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
        }
    }

    /**
     * Copies a content URI into the app media folder on a background thread behind a progress
     * dialog that cannot be cancelled, then starts the upload with the copied path, which may be
     * null.
     */
    private void getDriveData(final Uri uri) {
        AsyncTask<Uri, Void, String> task = new AsyncTask<Uri, Void, String>() {

            // Inside this task, loader means this dialog and hides the fragment's ProgressBar
            // field of the same name, so setProgress in onPostExecute acts on the dialog.
            ProgressDialog loader;

            @Override
            protected void onPreExecute() {
                loader = new ProgressDialog(getActivity());
                loader.setMessage(getString(R.string.loading));
                loader.setCancelable(false);
                loader.show();
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Uri... uris) {
                try {
                    Uri uri = uris[0];
                    String mimeType;
                    String name = null;
                    if (getActivity() != null) {


                        mimeType = getActivity().getContentResolver().getType(uri);
                        Cursor returnCursor =
                                getActivity().getContentResolver().query(uri, null, null, null, null);
                        // The indexes stay 0 when the query returns no cursor, and then only the
                        // debug logs would read them.
                        int nameIndex = 0, sizeIndex = 0;
                        if (returnCursor != null) {
                            nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                            // The cursor is moved to its first row so that the display name can be
                            // read from it.
                            returnCursor.moveToFirst();
                        }

                        if (Constants.DEBUG_MODE_ENABLED) {
                            Log.d(Constants.APPLICATION_LOG_TAG, "mimeType = " + mimeType);
                            if (returnCursor != null) {
                                Log.d(Constants.APPLICATION_LOG_TAG, "name = " + returnCursor.getString(nameIndex));
                                Log.d(Constants.APPLICATION_LOG_TAG, "size = " + returnCursor.getLong(sizeIndex));
                            }
                        }
                        InputStream inputStream = getActivity().getContentResolver().openInputStream(uri);
                        // createMediaFile is called again until it returns a path that exists;
                        // that path is then used as the parent directory of the copied file.
                        File file = SylelorMediaFolder.createMediaFile(getActivity());
                        while (!file.exists()) {
                            file = SylelorMediaFolder.createMediaFile(getActivity());
                        }
                        File nf = null;
                        if (returnCursor != null) {
                            name = returnCursor.getString(nameIndex);
                            returnCursor.close();
                        }
                        if (name != null) {
                            // Slashes in the display name are replaced so it stays one file name;
                            // "a/b.pdf" becomes "a_b.pdf".
                            name = name.replaceAll("/", "_");
                        }
                        if (name != null) {
                            nf = new File(file, name);
                        }
                        // With no display name, nf is null, FileOutputStream throws, the
                        // RuntimeException is caught below, and the task returns null.
                        copyInputStreamToFile(inputStream, nf);
                        if (nf != null) {
                            return nf.getPath();
                        }
                    } else {
                        return null;
                    }
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String filePath) {
                super.onPostExecute(filePath);
                if (loader != null) {
                    loader.dismiss();
                }
                // A null path is passed on as it is; uploadResumeRequest then throws on new
                // File(null), catches it and shows the retry controls.
                ApplicationResumeFragment.this.filePath = filePath;
                actionsLayout.setVisibility(View.GONE);
                uploadLayout.setVisibility(View.VISIBLE);
                loader.setProgress(0);
                uploadResumeRequest();
            }
        };
        task.execute(uri);
    }

    private void copyInputStreamToFile(InputStream inputStream, File file) {

        // try-with-resources closes both streams even when a read or write fails. The loop copies
        // in 1 KB blocks until read returns -1, and any failure is rethrown unchecked.
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Turns Next off for this page while an upload is in progress.
     */
    private void enableAll() {
        mActionCallback.setNextEnable(pagePosition, false);
    }

    /**
     * Wraps the file in a ProfilePhoto, sends it for this application and disables Next. On
     * success setResumeUploadResult takes over. A 401 error goes to the session handler, and other
     * errors show retry and cancel, with a toast for the 9090 and 4040 codes. retryRequest calls
     * this again with the same filePath.
     */
    private void uploadResumeRequest() {
        try {
            cancel.setVisibility(View.GONE);
            retry.setVisibility(View.GONE);
            ProfilePhoto profilePhoto = new ProfilePhoto();
            File file = new File(filePath);
            profilePhoto.setImage(file);
            fileName.setText(file.getName());
            // The parse flag is sent as the string "false".
            profilePhoto.setParse("false");
            enableAll();
            mCoreApisExecutor.uploadResume(mJobApplicationId, profilePhoto, new ApiCallback<com.sylelor.candidate.di.net.core.model.Resume, ApiError>() {
                @Override
                public void onSuccess(com.sylelor.candidate.di.net.core.model.Resume response) {
                    // A null resume in the response is ignored by setResumeUploadResult, so the
                    // upload panel stays as it is with only the spinner hidden.
                    processingLoader.setVisibility(View.GONE);
                    setResumeUploadResult(response.getResume());
                }

                @Override
                public void onError(ApiError error) {
                    if (error != null) {
                        // For 401, the session handler takes over and the retry controls are not
                        // shown.
                        if (error.getStatusCode() == 401) {
                            ErrorConnectionHandler.noSessionFound(getActivity());
                        } else if (error.getStatusCode() == 9090) {
                            setUploadingResumeError();
                            Toast.makeText(getContext(), ApplicationResumeFragment.this.getString(R.string.some_thing_went_wrong), Toast.LENGTH_SHORT).show();
                        } else if (error.getStatusCode() == 4040) {
                            Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                            setUploadingResumeError();
                        } else {
                            setUploadingResumeError();
                        }
                    } else
                        setUploadingResumeError();
                }
            });
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            // Errors thrown before or while starting the request, such as a null filePath, end in
            // the same retry state.
            setUploadingResumeError();
        }
    }

    /**
     * The uploaded resume becomes applicationResume and userResume is cleared, so the file name,
     * the view link and apply all use the upload. setViewContent then evaluates Next again, and
     * the isResumeUploaded flag keeps it enabled.
     */
    public void setResumeUploadResult(Resume resume) {
        if (resume != null) {
            applicationResume = resume;
            uploadLayout.setVisibility(View.GONE);
            actionsLayout.setVisibility(View.VISIBLE);
            uploadResume.setVisibility(View.VISIBLE);
            viewResume.setVisibility(View.VISIBLE);
            isResumeUploaded = true;
            userResume = null;
            mActionCallback.setNextEnable(pagePosition, true);

            setViewContent();
        }
    }

    public void reloadJobApplicationData() {
        // The host is asked to reload the application data.
        mActionCallback.refreshView();
    }

    private void showConfirmationMessage() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Yes opens the picker; Cancel closes the dialog through the stored alert field.
        builder.setMessage(getString(R.string.upload_new_resume_message)).setPositiveButton(R.string.yes, (dialog, id) -> {
            openFileSelector();
        }).setNegativeButton(R.string.cancel, (dialog, id) -> {
            alert.dismiss();
        }).setTitle(getString(R.string.resume)).setCancelable(false);
        // Any earlier dialog is closed before the new one is shown, so only one is open at a time.
        if (alert != null) {
            alert.dismiss();
        }
        alert = builder.show();
    }

    public void disable() {
        // Exceptions are swallowed, for example when this is called before the views exist and the
        // fields are still null.
        try {
            cancel.setVisibility(View.GONE);
            processingLoader.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void retryRequest() {
        uploadResumeRequest();
    }

    public void updateProfile() {
        // will refresh activity to populate the changed resume (if the user updated his profile)
        mActionCallback.refreshView();
    }

    /**
     * Shows retry and cancel and resets the progress. Next stays disabled until cancel or
     * updateJobApplication evaluates it again.
     */
    public void setUploadingResumeError() {
        processingLoader.setVisibility(View.GONE);
        cancel.setVisibility(View.VISIBLE);
        loader.setProgress(0);
        retry.setVisibility(View.VISIBLE);
    }

    @Override
    public void apply(final int step, Long jobApplicationId, final ActionCallback actionCallback) {
        // The profile resume is linked only when this fragment did not upload one and a profile
        // resume exists. The second argument to onDone tells whether a request ran, and onFailure
        // gets the error's status code, or 0 when there is no error object.
        if (!isResumeUploaded && userResume != null) {
            // This local hides the field, so this.userResume below refers to the Resume field.
            UserResume userResume = new UserResume();
            userResume.setUserResumeId(this.userResume.getId());
            mCoreApisExecutor.assignUserResume(jobApplicationId, userResume, new ApiCallback<com.sylelor.candidate.di.net.core.model.Resume, ApiError>() {
                @Override
                public void onSuccess(com.sylelor.candidate.di.net.core.model.Resume response) {
                    actionCallback.onDone(step, true);
                }

                @Override
                public void onError(ApiError error) {
                    if (error != null) {
                        actionCallback.onFailure(step, error.getStatusCode());
                    } else {
                        actionCallback.onFailure(step, 0);
                    }
                }
            });
        } else {
            actionCallback.onDone(step, false);
        }
    }

    @Override
    public void updateJobApplication(int step) {
        // The host calls this when the application changes, and Next is evaluated again from the
        // current fields.
        checkToEnableNextButton();
    }

    @Override
    public void setActionCallback(ActionCallback callback) {
        mActionCallback = callback;
    }
}
