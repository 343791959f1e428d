/*
 * Shows the signed-in candidate's whole profile in a full-screen dialog and lets them edit each
 * part: the two photos, basic info, about-me text, education, experience, skills, availability and
 * references, and start account deletion. Each onStart calls requestUserProfileDetails, which
 * fetches the details for the stored user id and passes them to setUserProfileInfoDetailsResult;
 * fillViewData then draws the header and calls one loadUser* method per section, all reading the
 * shared userInfo field. Section edits open child dialogs, while image edits run from the capture
 * intent through onActivityResult and validateImageSize to either the cropper or uploadImage and
 * prepareUpload, ending in setUploadResult, which fetches the profile again. The fields loader,
 * filePath, fileUri, userRquestCode, isFromUpload, editFilePath and editRequestCode carry state
 * between these asynchronous steps. On dismiss, the host fragment recorded by setData is told to
 * refresh.
 */
package com.sylelor.candidate.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.account.AccountDeletionStatus;
import com.sylelor.candidate.di.account.AccountManager;
import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.core.model.FirstJob;
import com.sylelor.candidate.di.net.corereader.CoreReaderApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.di.user.UserInformationManager;
import com.sylelor.candidate.jobs.apply.ApplicationResumeFragment;
import com.sylelor.candidate.launcher.LandingPageActivity;
import com.sylelor.candidate.media.MediaCropFragmentDialog;
import com.sylelor.candidate.models.Availability;
import com.sylelor.candidate.models.Education;
import com.sylelor.candidate.models.Experience;
import com.sylelor.candidate.models.ProfilePhoto;
import com.sylelor.candidate.models.Reference;
import com.sylelor.candidate.models.Skill;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserBasicInfo;
import com.sylelor.candidate.models.UserProfileDetailsInfo;
import com.sylelor.candidate.profile.about.AboutMeFragmentDialog;
import com.sylelor.candidate.profile.education.EducationEditFragmentDialog;
import com.sylelor.candidate.profile.experience.ExperienceEditFragmentDialog;
import com.sylelor.candidate.profile.reference.ReferenceEditFragmentDialog;
import com.sylelor.candidate.profile.skills.SkillsFragmentDialog;
import com.sylelor.candidate.profile.skills.SkillsListAdapter;
import com.sylelor.candidate.settings.SettingsFragment;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.BitmapUtils;
import com.sylelor.candidate.utils.SylelorSharedPreferences;
import com.sylelor.candidate.utils.SylelorSnackBar;
import com.sylelor.candidate.utils.MediaManager;
import com.sylelor.candidate.views.ui.FlowLayout;
import com.segment.analytics.Properties;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.annotation.Nullable;
import javax.inject.Inject;

/**
 * Acts as the click listener for the close and done buttons, as the RetryConnection that the
 * connection error handlers call back through retryRequest, and as a listener on the user
 * information manager.
 */
public class EditUserProfileDetailsFragmentDialog extends DialogFragment implements View.OnClickListener, RetryConnection, UserInformationManager.UserInformationListener {

    /**
     * Request codes given to startActivityForResult; onActivityResult only reacts to these two.
     * The profile code selects a 200 pixel minimum and the crop step, and the background code
     * selects a 300 pixel minimum and a direct upload.
     */
    private static final int BACKGROUND_IMAGE_REQUEST = 1717;
    private static final int PROFILE_IMAGE_REQUEST = 1616;

    /**
     * Status code that sends every error path in this class to
     * ErrorConnectionHandler.noSessionFound.
     */
    private static final int ERROR_UNAUTHORIZED = 401;
    // Status codes reported by the API layer for a missing connection and a media server failure
    private static final int ERROR_NO_CONNECTION = 4040;
    /**
     * handleApiErrors ignores this code. Only the upload error callback in prepareUpload turns it
     * into a retry-or-cancel alert.
     */
    private static final int ERROR_MEDIA_SERVER = 9090;

    /**
     * Built by initView during onCreateView, so every method that touches views needs onCreateView
     * to have run first.
     */
    private UserProfileDetailsViewHolder viewHolder;

    /**
     * Latest profile details from the server, replaced on each successful fetch. Every loadUser*
     * method reads it, and the first-job toggle, skill selection and availability edit change it
     * in place so the screen updates without waiting for a fetch.
     */
    private UserProfileDetailsInfo userInfo;

    /**
     * Parent passed to onCreateView. It is kept only as the layout-params parent when section rows
     * are inflated with attachToRoot false, so the rows are never added to it.
     */
    private ViewGroup container;
    /**
     * The single progress dialog shared by all requests. showLoader and showDeleteLoader each
     * replace it with a new instance, and each callback dismisses whichever instance the field
     * holds when that callback runs.
     */
    private ProgressDialog loader;

    /**
     * Filled by ApplicationDependencyInjector.inject in onCreate. Like the other injected fields
     * it stays null until then.
     */
    @Inject
    CoreApisExecutor mCoreApisExecutor;

    @Inject
    UserInformationManager mUserInformationManager;

    @Inject
    AccountManager mAccountManager;

    @Inject
    CoreReaderApisExecutor mCoreReaderApisExecutor;
    @Inject PhotosManager mPhotosManager;
    /**
     * Time of the last click accepted by checkClick, measured on the elapsedRealtime clock.
     * Starting at 0 means the first tap is accepted once the device has been up for more than a
     * second.
     */
    private long mLastClickTime = 0;


    /**
     * Parses server timestamps made of a weekday name, day, month name, year and time. viewFormat
     * shows them as a short month name, a comma and a four-digit year. Both formatters are set to
     * UTC before each use so the shown month matches the one stored.
     */
    SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.ENGLISH);
    SimpleDateFormat viewFormat = new SimpleDateFormat("MMM, yyyy", Locale.ENGLISH);

    /**
     * Output location for camera captures, set by openEditImageDialog and read by onActivityResult
     * when no data Uri comes back. It is static, so all instances share it and it outlives this
     * instance if the fragment is recreated while the capture screen is in front. A picker result
     * sets it to null.
     */
    private static Uri outputFileUri;

    /**
     * Request code of the image flow in progress. onActivityResult stores it, and
     * validateImageSize, uploadImage and the cropper read it later when the local requestCode is
     * no longer in scope.
     */
    Integer userRquestCode;
    /**
     * Host fragments that opened this dialog. Each setData overload leaves exactly one of them
     * non-null, and onDismiss notifies that one.
     */
    SettingsFragment settingsFragment;
    UserProfileDetailsFragmentDialog userProfileDetailsFragmentDialog;
    ApplicationResumeFragment applicationResumeFragment;
    /**
     * Path of the image being processed. For camera results it first holds the capture path, and
     * validateImageSize then replaces it with the path of the resized cached copy. It starts empty
     * so the contains("http") check in onActivityResult has a string to test.
     */
    String filePath="";
    /**
     * Uri of the captured or picked image. validateImageSize hands it to the cropper or to
     * uploadImage.
     */
    Uri fileUri;
    /**
     * True once an upload request has been sent and until it succeeds or the user cancels the
     * media error alert. retryRequest uses it to choose between repeating the upload and fetching
     * the profile again.
     */
    boolean isFromUpload = false;
    /**
     * Arguments of the last prepareUpload call, saved so that retryRequest can repeat the same
     * upload.
     */
    String editFilePath;
    int editRequestCode;

    /**
     * Signed-in user read from shared preferences when the instance is created. It is read again
     * in setData, setUserProfileInfoDetailsResult, onViewStateRestored, and in
     * requestUserProfileDetails when its id is 0.
     */
    private User user = SylelorSharedPreferences.getUserData("sylelor-user", null);

    /**
     * Records the settings screen as the host and clears the other two hosts, so only this one is
     * refreshed on dismiss. Call it before showing the dialog.
     */
    public void setData(SettingsFragment settingsFragment) {
        user = SylelorSharedPreferences.getUserData("sylelor-user", null);
        this.settingsFragment = settingsFragment;
        userProfileDetailsFragmentDialog = null;
        applicationResumeFragment = null;
    }

    /**
     * Same as the other setData overloads, with the resume-application screen as the host. On
     * dismiss it gets updateProfile.
     */
    public void setData(ApplicationResumeFragment applicationResumeFragment) {
        user = SylelorSharedPreferences.getUserData("sylelor-user", null);
        this.applicationResumeFragment = applicationResumeFragment;
        settingsFragment = null;
        userProfileDetailsFragmentDialog = null;
    }

    /**
     * Same as the other setData overloads, with the profile details dialog as the host. On dismiss
     * it gets retryRequest.
     */
    public void setData(UserProfileDetailsFragmentDialog userProfileDetailsFragmentDialog) {
        user = SylelorSharedPreferences.getUserData("sylelor-user", null);
        this.userProfileDetailsFragmentDialog = userProfileDetailsFragmentDialog;
        applicationResumeFragment = null;
        settingsFragment = null;
    }


    /**
     * Sizes the window to its content and sets FLAG_NOT_TOUCH_MODAL, so touches outside the dialog
     * reach the windows behind it. onStart later stretches the window to full screen.
     */
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);


        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_fragment_edit_user_profile_info_details, container, false);

        // Kept so that later row inflations have a layout-params parent.
        this.container = container;

        // Only binds views and the close and done listeners. Section content and edit listeners
        // wait for fillViewData, after the fetch returns.
        initView(view);

        return view;
    }

    /**
     * Injection has to come before subscribing, because mUserInformationManager is null until
     * inject fills it. setStyle is called here because DialogFragment applies its style when the
     * dialog is created, which happens after onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApplicationDependencyInjector.inject(getActivity(), this);
        mUserInformationManager.subscribeForUserInformation(this);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SylelorActionBarTheme);

    }

    /**
     * Runs each time the fragment starts, so coming back from the camera, the picker or another
     * activity fetches the profile again. The window is made full screen and the status bar is
     * colored first. Any exception is only logged, and only in debug builds.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);

                window.setStatusBarColor(getResources().getColor(R.color.primary_dark));

                // The fetch starts only when the dialog has a window, so no data loads if the
                // window is missing.
                requestUserProfileDetails();
            }
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Sets the enter and exit animation style on the window before the dialog is shown.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if(dialog.getWindow() != null){
            // Only the animation style is set here. Sizing and flags are set in onCreateView and
            // onStart.
            dialog.getWindow().getAttributes().windowAnimations = R.style.EditUserProfileDialogAnimation;
        }

        return dialog;
    }

    /**
     * Tells the host to refresh so it shows any edits. The hosts are checked in a fixed order, and
     * setData keeps at most one of them set, so at most one is notified.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(userProfileDetailsFragmentDialog != null){
            userProfileDetailsFragmentDialog.retryRequest();
        }else if(settingsFragment!= null){
            settingsFragment.onResume();
        }else if(applicationResumeFragment != null){
            applicationResumeFragment.updateProfile();
        }
    }

    /**
     * Called by the connection error handler, after a first-job update succeeds, by
     * setUploadResult, and by the Retry button of the media error alert. While isFromUpload is set
     * it repeats the saved upload; otherwise it fetches the profile again.
     */
    @Override
    public void retryRequest() {
        if (isFromUpload) {
            prepareUpload(editRequestCode, editFilePath);
        } else {
            requestUserProfileDetails();
        }
    }

    /**
     * Asks the manager for basic info, which arrives later through
     * onUserBasicInformationRetrieved. If the stored user id is 0, this call only reloads the user
     * from preferences and sends no request, so the data loads on the next call. Otherwise it
     * fetches the details by user id.
     */
    private void requestUserProfileDetails() {
        mUserInformationManager.getUserBasicInformation();
        if (user.getId() == 0 ) {
            user = SylelorSharedPreferences.getUserData("sylelor-user", null);
        } else if (user.getId() != 0 ) {

            mCoreReaderApisExecutor.getUserProfileDetails(user.getId(), new ApiCallback<UserProfileDetailsInfo, ApiError>() {
                @Override
                public void onSuccess(UserProfileDetailsInfo userProfileInfoDetails) {
                    // The empty placeholder is hidden on both success and error, so a failed fetch
                    // does not leave it on screen.
                    viewHolder.emptyViewLayout.setVisibility(View.GONE);
                    setUserProfileInfoDetailsResult(userProfileInfoDetails);
                }

                @Override
                public void onError(@Nullable ApiError error) {
                    viewHolder.emptyViewLayout.setVisibility(View.GONE);
                    handleApiErrors(error);
                }
            });
        }
    }

    /**
     * Only subscribes again. The basic info it receives is not used here.
     */
    @Override
    public void onUserBasicInformationRetrieved(UserBasicInfo userBasicInfo) {
        mUserInformationManager.subscribeForUserInformation(this);
    }

    /**
     * Copies each view reference into the holder once. The five section containers are emptied so
     * they start with no child views, and only close and done get listeners here.
     */
    private void initView(View view) {
        viewHolder = new UserProfileDetailsViewHolder();
        viewHolder.closeDialog = (ImageButton) view.findViewById(R.id.closeDialog);
        viewHolder.closeDialog.setOnClickListener(this);

        viewHolder.done = (ImageButton) view.findViewById(R.id.done);
        viewHolder.done.setOnClickListener(this);

        viewHolder.userProfileImage = (ImageButton) view.findViewById(R.id.userProfileImage);
        viewHolder.profileBackgroundImage = (ImageView) view.findViewById(R.id.userProfileBackgroundImage);
        viewHolder.userName = (TextView) view.findViewById(R.id.userName);
        viewHolder.userEmail = (TextView) view.findViewById(R.id.userEmail);
        viewHolder.userPhone = (TextView) view.findViewById(R.id.userPhone);
        viewHolder.slug = (TextView) view.findViewById(R.id.slug);
        viewHolder.userNameHeader = (TextView) view.findViewById(R.id.userNameHeader);

        viewHolder.descriptionWords = (TextView) view.findViewById(R.id.descriptionWords);
        viewHolder.descriptionText = (TextView) view.findViewById(R.id.descriptionText);
        viewHolder.moreLess = (TextView) view.findViewById(R.id.moreLess);
        viewHolder.editAboutMeLayout = (LinearLayout) view.findViewById(R.id.editAboutMeLayout);
        viewHolder.editUserProfileBackgroundImage = (ImageButton) view.findViewById(R.id.editUserProfileBackgroundImage);
        viewHolder.editUserProfileImage = (ImageButton) view.findViewById(R.id.editUserProfileImage);
        viewHolder.editBasicInfo = (LinearLayout) view.findViewById(R.id.editBasicInfo);

        viewHolder.experience = (TextView) view.findViewById(R.id.experience);
        viewHolder.experienceLayout = (LinearLayout) view.findViewById(R.id.experienceLayout);
        // Clears any children the layout file defined, so the containers start empty before rows
        // are added.
        viewHolder.experienceLayout.removeAllViews();
        viewHolder.addExperienceItem = (LinearLayout) view.findViewById(R.id.addExperienceItem);

        viewHolder.education = (TextView) view.findViewById(R.id.education);
        viewHolder.educationLayout = (LinearLayout) view.findViewById(R.id.educationLayout);
        viewHolder.educationLayout.removeAllViews();
        viewHolder.addEducationItem = (LinearLayout) view.findViewById(R.id.addEducationItem);

        viewHolder.skill = (TextView) view.findViewById(R.id.skill);
        viewHolder.skillsLayout = (FlowLayout) view.findViewById(R.id.skillsLayout);
        viewHolder.skillsLayout.removeAllViews();
        viewHolder.skillsEditLayout = (LinearLayout) view.findViewById(R.id.skillsEditLayout);
        viewHolder.addSkillsItem = (LinearLayout) view.findViewById(R.id.addSkillsItem);

        viewHolder.availability = (TextView) view.findViewById(R.id.availability);
        viewHolder.availabilityLayout = (FlowLayout) view.findViewById(R.id.availabilityLayout);
        viewHolder.availabilityLayout.removeAllViews();
        viewHolder.availabilityEditLayout = (LinearLayout) view.findViewById(R.id.availabilityEditLayout);
        viewHolder.addAvailabilityItem = (LinearLayout) view.findViewById(R.id.addAvailabilityItem);

        viewHolder.reference = (TextView) view.findViewById(R.id.reference);
        viewHolder.referenceLayout = (LinearLayout) view.findViewById(R.id.referenceLayout);
        viewHolder.referenceLayout.removeAllViews();
        viewHolder.addRefrenceItem = (LinearLayout) view.findViewById(R.id.addReferenceItem);

        viewHolder.emptyViewLayout = (RelativeLayout) view.findViewById(R.id.emptyViewLayout);
        viewHolder.headerData = view.findViewById(R.id.headerData);
        viewHolder.icon2 = view.findViewById(R.id.icon2);
        viewHolder.edit_pen3 = view.findViewById(R.id.edit_pen3);
        viewHolder.edit_pen2 = view.findViewById(R.id.edit_pen2);
        viewHolder.deleteAccount = view.findViewById(R.id.delete_account_button);

    }


    /**
     * Reloads the user before drawing, because fillViewData builds the photo URLs from the user id
     * and shows email and phone from the user. A null result still sets userInfo to null and
     * leaves the views as they were; later readers such as checkExperience then see null.
     */
    public void setUserProfileInfoDetailsResult(UserProfileDetailsInfo result) {
        user = SylelorSharedPreferences.getUserData("sylelor-user", null);
        userInfo = result;
        if (userInfo != null) {
            fillViewData();
        }
    }

    /**
     * One-element list sent by setFirstJob. The checkbox listener builds a new one on each toggle.
     */
    private ArrayList<FirstJob> mFirstJobList;

    /**
     * Checkbox shown in the experience section only when there are no experience entries.
     */
    private CheckBox box;

    /**
     * Replaces the skills in userInfo and redraws the skills section. No request is sent from this
     * method.
     */
    public void setSelectedSkills(ArrayList<Skill> selectedSkills) {
        userInfo.setUserSkills(selectedSkills);
        loadUserSkills();
    }

    /**
     * Draws the header and then every section from userInfo. It is called after each successful
     * fetch, so each step resets its views and listeners rather than adding to them.
     */
    private void fillViewData() {
        // Because of operator precedence, the user id is put into the path template before the
        // domain is prepended. For user id 42 and background id abc the URL becomes domain +
        // "/users/42/user_background/abc/800_450.jpeg". If there is no background id, the literal
        // [UUID] token stays in the URL and the default cover drawable is passed as the
        // placeholder.
        String backgroundImageDomainUrl = SylelorBuildConfig.INSTANCE.getValue("CORE_MEDIA_DOMAIN")
                + "/users/[user_id]/user_background/[UUID]/800_450.jpeg".replace("[user_id]", "" + user.getId());
        if (userInfo.getBackgroundImage() != null) {
            backgroundImageDomainUrl = backgroundImageDomainUrl.replace("[UUID]", userInfo.getBackgroundImage());
        }
        mPhotosManager.loadPhoto(backgroundImageDomainUrl, viewHolder.profileBackgroundImage, R.drawable.default_blur_cover_image);

        // Puts the latest profile image onto the user object, so loadUserProfile uses it instead
        // of the value from preferences.
        if (userInfo.getProfileImage() != null) {
            user.setProfileImageUrl(userInfo.getProfileImage());
        }
        mPhotosManager.loadUserProfile(user, viewHolder.userProfileImage, R.dimen.edit_user_profile_image, R.dimen.profile_initials_text_size, R.color.gray_f2);

        if (userInfo.getUserInfo() != null) {
            // Joins first and last name with a space; if only a last name exists, the result
            // starts with a space. Names over 20 characters are shown at 15sp: for example, a
            // 9-character first name plus a 12-character last name makes 22 characters with the
            // space.
            String userFullName = "";
            if (userInfo.getUserInfo().getFirstName() != null) {
                userFullName += userInfo.getUserInfo().getFirstName();
            }
            if (userInfo.getUserInfo().getLastName() != null) {
                userFullName = userFullName + " " + userInfo.getUserInfo().getLastName();
            }
            if (userFullName.length() > 20) {
                viewHolder.userName.setTextSize(15);
            }
            viewHolder.userName.setText(userFullName);
            viewHolder.userNameHeader.setText(userFullName);
            if (userInfo.getUserInfo().getSlug() != null) {
                viewHolder.slug.setText(userInfo.getUserInfo().getSlug());
            }
        }

        // Email and phone come from the stored user record, not from the fetched details.
        viewHolder.userEmail.setText(user.getEmailAddress());
        viewHolder.userPhone.setText(user.getPhoneNumber());

        // The phone icon is shown only when there is a non-empty phone number.
        if (user.getPhoneNumber() != null && !user.getPhoneNumber().isEmpty()) {
            viewHolder.icon2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.icon2.setVisibility(View.GONE);
        }

        loadUserThereWordsDescription();

        // The bio is cut to 150 characters by moreLessDescription. If there is no profile or an
        // empty bio, the text and the more label are both hidden.
        if (userInfo.getUserProfile() != null) {
            if(userInfo.getUserProfile().getBio() != null && !userInfo.getUserProfile().getBio().isEmpty()) {
                moreLessDescription(150, userInfo.getUserProfile().getBio(), viewHolder.descriptionText, viewHolder.moreLess);
                viewHolder.descriptionText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.descriptionText.setVisibility(View.GONE);
                viewHolder.moreLess.setVisibility(View.GONE);
            }
        } else {
            viewHolder.descriptionText.setVisibility(View.GONE);
            viewHolder.moreLess.setVisibility(View.GONE);
        }

        // The listeners are set again on every fill. checkClick drops taps that come within a
        // second of the last accepted one, so a double tap does not open two dialogs.
        viewHolder.editAboutMeLayout.setOnClickListener(v -> {
            if(checkClick()) return;
            openAboutMeDialog();
        });

        viewHolder.editUserProfileBackgroundImage.setOnClickListener(v -> {
            if(checkClick()) return;
            openEditImageDialog(BACKGROUND_IMAGE_REQUEST);
        });

        viewHolder.editUserProfileImage.setOnClickListener(v -> {
            if(checkClick()) return;
            openEditImageDialog(PROFILE_IMAGE_REQUEST);
        });

        viewHolder.editBasicInfo.setOnClickListener(v -> {
            if(checkClick()) return;
            openEditBasicInfoDialog();
        });

        // The section loaders call getActivity and getString, so they only run while the fragment
        // is attached. If it is not attached, the empty view and the delete button are left as
        // they were.
        if ((getActivity() != null) && (isAdded())) {

            loadUserEducation();
            loadUserExperience();
            loadUserSkills();
            loadUserAvailability();
            loadUserReferences();

            viewHolder.emptyViewLayout.setVisibility(View.GONE);

            viewHolder.deleteAccount.setOnClickListener(v -> attemptAccountDeletion());
        }
    }

    /**
     * Opens the basic-info editor as a child dialog with no arguments.
     */
    private void openEditBasicInfoDialog() {
        UserInfoDetailsFragmentDialog userInfoDetailsFragmentDialog = new UserInfoDetailsFragmentDialog();
        userInfoDetailsFragmentDialog.show(getChildFragmentManager(), UserInfoDetailsFragmentDialog.class.toString());
    }

    /**
     * The capture Uri is prepared before the intent is built, so onActivityResult can find the
     * camera output in outputFileUri. If MediaManager returns no intent, nothing is started.
     * Starting the activity from the fragment sends the result, with imageRequestCode, to this
     * fragment's onActivityResult.
     */
    private void openEditImageDialog(int imageRequestCode) {
        outputFileUri = MediaManager.prepareCapturedImageFileUri(getActivity());

        Intent takePictureIntent = MediaManager.createCaptureImageIntent(getActivity(), outputFileUri);
        if (takePictureIntent != null) {
            startActivityForResult(takePictureIntent, imageRequestCode);
        }
    }

    /**
     * Passes the current profile under the key the about-me dialog reads.
     */
    private void openAboutMeDialog() {
        AboutMeFragmentDialog aboutMeFragmentDialog = new AboutMeFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user-profile-to-edit", userInfo.getUserProfile());
        aboutMeFragmentDialog.setArguments(bundle);
        aboutMeFragmentDialog.show(getChildFragmentManager(), AboutMeFragmentDialog.class.toString());
    }

    /**
     * Draws one row per education entry, reusing the experience row layout. Entries without a
     * degree lookup are skipped. The title is the degree followed by the joining word and the
     * discipline, and each is empty when missing. A missing institution hides the institution
     * name, and a missing institution or city hides the address. Tapping a row opens the editor
     * for that entry, and the add button opens it with null.
     */
    private void loadUserEducation() {
        if ((getActivity() != null) && (isAdded())) {
            viewHolder.addEducationItem.setOnClickListener(v -> {
                if(checkClick()) return;
                openEducationDialog(null);
            });

            viewHolder.educationLayout.removeAllViews();
            if (userInfo.getEducation() != null && userInfo.getEducation().size() > 0) {

                // The container was already cleared, so returning here leaves the section empty.
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (inflater == null) {
                    return;
                }

                for (Education education : userInfo.getEducation()) {

                    if (education == null || education.getUserEducation() == null || education.getUserEducation().getDegreeLookup() == null) {
                        continue;
                    }

                    ViewGroup layoutForAdd = container;
                    View experienceLayout = inflater.inflate(R.layout.experiences_layout, layoutForAdd, false);

                    final TextView xpsPosition = (TextView) experienceLayout.findViewById(R.id.positionName);

                    String discipline = "";
                    if(education.getUserEducation().getDisciplineLookup() != null){
                        discipline = education.getUserEducation().getDisciplineLookup().getName();
                    }

                    String degree = "";
                    if(education.getUserEducation().getDegreeLookup().getDegree() != null){
                        degree = education.getUserEducation().getDegreeLookup().getDegree();
                    }

                    // The parts are joined with no added spaces, so any spacing around the joining
                    // word has to come from the string resource itself.
                    xpsPosition.setText(degree + getString(R.string.in) + discipline);


                    ImageView editPen = (ImageView) experienceLayout.findViewById(R.id.editPen);
                    editPen.setVisibility(View.VISIBLE);

                    TextView bName = (TextView) experienceLayout.findViewById(R.id.brandName);
                    TextView formattedAddress = (TextView) experienceLayout.findViewById(R.id.formatedAddress);
                    TextView xpsDates = (TextView) experienceLayout.findViewById(R.id.dates);


                    if(education.getUserEducation().getInstitution() != null) {
                        bName.setText(education.getUserEducation().getInstitution().getName());
                    } else {
                        bName.setVisibility(View.GONE);
                    }

                    if(education.getUserEducation().getInstitution() != null && education.getUserEducation().getInstitution().getCity() != null) {
                        formattedAddress.setText(education.getUserEducation().getInstitution().getCity().getName());
                    } else {
                        formattedAddress.setVisibility(View.GONE);
                    }

                    Date xpsBeginDate = null;
                    Date xpsEndDate = null;
                    String dateText = null;

                    // Both formatters use UTC, so a timestamp at midnight UTC shows the same month
                    // on any device time zone.
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    viewFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                    // The start date is parsed when present, and the end date only when it is
                    // present and not empty. If the start fails to parse, the end is never parsed.
                    // A parse failure is only logged in debug builds and leaves that date null.
                    try {
                        if(education.getUserEducation().getStartDate() != null){
                            xpsBeginDate = format.parse(education.getUserEducation().getStartDate());
                        }
                        if(education.getUserEducation().getEndDate() != null && !education.getUserEducation().getEndDate().isEmpty()){
                            xpsEndDate = format.parse(education.getUserEducation().getEndDate());
                        }
                    } catch (ParseException e) {
                        if (Constants.DEBUG_MODE_ENABLED) {
                            Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
                        }
                    }

                    if(xpsBeginDate != null){
                        dateText = viewFormat.format(xpsBeginDate.getTime());
                    }

                    // Date line cases: start and end give "start - end", start alone gives "start
                    // - " plus the currently string, and a missing start leaves the text null so
                    // the row shows no dates.
                    if ( dateText != null ){
                        if( xpsEndDate != null){
                            dateText += " - "+ viewFormat.format(xpsEndDate.getTime());
                        }else{
                            dateText += " - "+ getString(R.string.currently);
                        }
                    }

                    xpsDates.setText(dateText);

                    // Education rows never show a description block.
                    RelativeLayout layoutDescription = (RelativeLayout) experienceLayout.findViewById(R.id.description);
                    layoutDescription.setVisibility(View.GONE);

                    experienceLayout.setOnClickListener( v -> {
                        if(checkClick()) return;
                        openEducationDialog(education);
                    });

                    viewHolder.educationLayout.addView( experienceLayout );
                }

            }
        }
    }

    private void openEducationDialog(Education education) {
        EducationEditFragmentDialog educationEditFragmentDialog = new EducationEditFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("education-to-edit", education);
        educationEditFragmentDialog.setArguments(bundle);
        educationEditFragmentDialog.show(getChildFragmentManager(), EducationEditFragmentDialog.class.toString());
    }

    /**
     * Draws one row per experience entry, or the first-job checkbox when the list is null or
     * empty. Entries with no work object are skipped. The add button is rebound on every call, and
     * the container is cleared first so redrawing after a toggle does not duplicate rows.
     */
    private void loadUserExperience() {
        if ((getActivity() != null) && (isAdded())) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewHolder.experienceLayout.removeAllViews();
            viewHolder.addExperienceItem.setOnClickListener(v -> {
                if(checkClick()) return;
                openExperienceDialog(null);
            });

            if ((userInfo.getExperience() != null) && (userInfo.getExperience().size() > 0)) {

                for (Experience experience : userInfo.getExperience()) {
                    if (experience.getWork() == null) {
                        continue;
                    }
                    ViewGroup layoutForAdd = container;
                    View experienceLayout = inflater.inflate(R.layout.experiences_layout, layoutForAdd, false);

                    final TextView xpsPosition = (TextView) experienceLayout.findViewById(R.id.positionName);
                    // Title priority: the position lookup name, then the free-text custom
                    // position, and if both are missing the title view is hidden.
                    if (experience.getWork().getPosition() != null) {
                        xpsPosition.setText(experience.getWork().getPosition().getName());
                    } else if (experience.getWork().getCustomPosition() != null) {
                        xpsPosition.setText(experience.getWork().getCustomPosition());
                    } else {
                        xpsPosition.setVisibility(View.GONE);
                    }

                    ImageView editPen = (ImageView) experienceLayout.findViewById(R.id.editPen);
                    editPen.setVisibility(View.VISIBLE);

                    TextView bName = (TextView) experienceLayout.findViewById(R.id.brandName);
                    if (experience.getWork().getBrand() != null) {
                        bName.setText(experience.getWork().getBrand().getName());
                    }
                    TextView formattedAddress = (TextView) experienceLayout.findViewById(R.id.formatedAddress);
                    // Experience rows never show an address.
                    formattedAddress.setVisibility(View.GONE);
                    TextView xpsDates = (TextView) experienceLayout.findViewById(R.id.dates);

                    String dateText = null;

                    Date xpsBeginDate = null;
                    Date xpsEndDate = null;

                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    viewFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                    // The start date is parsed without a null check. SimpleDateFormat.parse throws
                    // on null input, and the broad catch turns that into a row with no dates.
                    try {
                        xpsBeginDate = format.parse(experience.getWork().getStartDate());
                        if(experience.getWork().getEndDate() != null && !experience.getWork().getStartDate().isEmpty()) {
                            xpsEndDate = format.parse(experience.getWork().getEndDate());
                        }
                    } catch (Exception e) {
                        if (Constants.DEBUG_MODE_ENABLED) {
                            Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
                        }
                    }

                    if (xpsBeginDate != null) {
                        dateText = viewFormat.format(xpsBeginDate.getTime());
                    }

                    if (dateText != null && xpsEndDate != null) {
                        dateText += " - "+ viewFormat.format(xpsEndDate.getTime());
                    } else if (dateText != null) {
                        dateText += " - "+ getString(R.string.currently);
                    }

                    xpsDates.setText(dateText);

                    // Descriptions are cut to 110 characters. Without a description the whole
                    // description block is hidden.
                    if ((experience.getWork().getDescription() != null) && (!experience.getWork().getDescription().isEmpty())) {
                        TextView description = (TextView) experienceLayout.findViewById(R.id.descriptionTextTemp);
                        TextView moreLess = (TextView) experienceLayout.findViewById(R.id.moreLessTemp);
                        moreLessDescription(110, experience.getWork().getDescription(), description, moreLess);
                    } else {
                        RelativeLayout layoutDescription = (RelativeLayout) experienceLayout.findViewById(R.id.description);
                        layoutDescription.setVisibility(View.GONE);
                    }

                    // Each row opens the editor with its own entry. The listener keeps a reference
                    // to the loop variable for that row.
                    experienceLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(checkClick()) return;
                            openExperienceDialog(experience);
                        }
                    });

                    viewHolder.experienceLayout.addView(experienceLayout);
                }
            } else {
                // No experience entries, so the first-job checkbox row is drawn instead, with 10
                // pixels of padding on every side.
                ViewGroup layoutForAdd = container;
                View experienceLayout = inflater.inflate(R.layout.positions_lookup_listitem, layoutForAdd, false);
                experienceLayout.setPadding(10, 10, 10, 10);


                box = experienceLayout.findViewById(R.id.positionLookupSkillName);
                box.setText(getActivity().getString(R.string.looking_for_first_job));

                // The checked state is set before the listener is attached, so drawing the row
                // does not send an update.
                if(userInfo.getUserInfo() != null && userInfo.getUserInfo().isFirstJob()){
                    box.setChecked(true);
                }else{
                    box.setChecked(false);
                }

                // Each toggle flips the local first-job flag and sends a single entry with the new
                // value. Analytics records the action as add in both directions. If userInfo has
                // no user info, the checkbox changes but nothing is sent.
                box.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    mFirstJobList = new ArrayList<>();
                    FirstJob firstJob = new FirstJob();

                    if( userInfo.getUserInfo() != null) {
                        if (userInfo.getUserInfo().isFirstJob()) {
                            firstJob.setFirstJob(false);
                            sendAnalytics("add", "First_job");
                            userInfo.getUserInfo().setFirstJob(false);
                            mFirstJobList.add(firstJob);
                            setFirstJob(mFirstJobList);
                        } else {
                            mFirstJobList.add(firstJob);
                            firstJob.setFirstJob(true);
                            sendAnalytics("add", "First_job");
                            userInfo.getUserInfo().setFirstJob(true);
                            setFirstJob(mFirstJobList);
                        }
                    }
                });

                viewHolder.experienceLayout.addView(experienceLayout);
            }
        }
    }

    /**
     * On success it calls retryRequest, which fetches the profile again, or repeats a pending
     * upload if isFromUpload is set. On error it flips the local flag back and redraws the
     * section, so the checkbox shows the server's value again; a 401 also goes to the session
     * handler.
     */
    private void setFirstJob(List<FirstJob> mFirstJobList) {

        mCoreApisExecutor.setFirstJob(mFirstJobList, new ApiCallback<String, ApiError>() {
            @Override
            public void onSuccess(String result) {
                retryRequest();
            }
            @Override
            public void onError( @Nullable ApiError error) {
                if (error != null) {
                    if (error.getStatusCode() == ERROR_UNAUTHORIZED) {
                        ErrorConnectionHandler.noSessionFound(getActivity());
                    }
                }
                if (userInfo != null && userInfo.getUserInfo() != null) {
                    userInfo.getUserInfo().setFirstJob(!userInfo.getUserInfo().isFirstJob());
                    loadUserExperience();
                }
            }
        });
    }

    /**
     * A null experience tells the editor to create a new entry. The same convention holds for the
     * education and reference editors.
     */
    private void openExperienceDialog(Experience experience) {
        ExperienceEditFragmentDialog experienceEditFragmentDialog = new ExperienceEditFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("experience-to-edit", experience);
        experienceEditFragmentDialog.setArguments(bundle);
        experienceEditFragmentDialog.show(getChildFragmentManager(), ExperienceEditFragmentDialog.class.toString());
    }

    /**
     * Draws one row per reference with name and email always filled. The company and phone lines
     * are hidden when their value is null or empty. Each row opens the editor for that reference,
     * and the add button opens it with null.
     */
    private void loadUserReferences() {
        if ((getActivity() != null) && (isAdded())) {

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewHolder.referenceLayout.removeAllViews();

            View.OnClickListener referenceListener = v -> {
                if(checkClick()) return;
                openReferenceDialog(null);
            };
            viewHolder.addRefrenceItem.setOnClickListener(referenceListener);
            if ((userInfo.getReferences() != null) && (userInfo.getReferences().size() > 0)) {

                for (Reference reference : userInfo.getReferences()) {

                    ViewGroup layoutForAdd = container;
                    View referenceLayout = inflater.inflate(R.layout.references_layout, layoutForAdd, false);

                    final TextView name = (TextView) referenceLayout.findViewById(R.id.name);
                    name.setText(reference.getName());
                    final TextView email = (TextView) referenceLayout.findViewById(R.id.email);
                    email.setText(reference.getEmail());

                    TextView company = (TextView) referenceLayout.findViewById(R.id.company);
                    if ((reference.getBrand() != null) && (!reference.getBrand().isEmpty())) {
                        company.setText(reference.getBrand());
                    } else {
                        LinearLayout companyLayout = (LinearLayout) referenceLayout.findViewById(R.id.companyLayout);
                        companyLayout.setVisibility(View.GONE);
                    }

                    TextView phone = (TextView) referenceLayout.findViewById(R.id.phone);
                    if ((reference.getPhone() != null) && (!reference.getPhone().isEmpty())) {
                        phone.setText(reference.getPhone());
                    } else {
                        LinearLayout phoneLayout = (LinearLayout) referenceLayout.findViewById(R.id.phoneLayout);
                        phoneLayout.setVisibility(View.GONE);
                    }

                    referenceLayout.setOnClickListener( v -> {
                                if(checkClick()) return;
                        openReferenceDialog(reference);
                    });
                    viewHolder.referenceLayout.addView(referenceLayout);
                }
            }
        }
    }

    /**
     * Passes the reference, or null for a new one, under the key the editor reads.
     */
    private void openReferenceDialog(Reference reference) {
        ReferenceEditFragmentDialog referenceEditFragmentDialog = new ReferenceEditFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("reference-to-edit", reference);
        referenceEditFragmentDialog.setArguments(bundle);
        referenceEditFragmentDialog.show(getChildFragmentManager(), ReferenceEditFragmentDialog.class.toString());
    }

    /**
     * Shows the chosen schedule types as chips, always in the order anytime, full time, part time.
     * With availability present, the edit pen and the edit row are active and the add item is
     * hidden; without it, the add item takes the same listener and the edit row's click is
     * removed.
     */
    private void loadUserAvailability() {
        if ((getActivity() != null) && (isAdded())) {

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The editor does not use the cached userInfo value. It first fetches the current
            // availability with a loader shown, and opens the dialog only if the fetch succeeds.
            View.OnClickListener availabilityListener = v -> {
                if(checkClick()) return;
                showLoader();
                mCoreApisExecutor.getUserAvailability(new ApiCallback<Availability, ApiError>() {
                    @Override
                    public void onSuccess(Availability availability) {
                        loader.dismiss();
                        showAvailabilityEditDialog(availability);
                    }

                    @Override
                    public void onError( @Nullable ApiError error) {
                        loader.dismiss();
                        handleApiErrors(error);
                    }
                });
            };

            viewHolder.availabilityEditLayout.setOnClickListener(availabilityListener);
            viewHolder.addAvailabilityItem.setVisibility(View.GONE);
            viewHolder.edit_pen3.setVisibility(View.VISIBLE);
            viewHolder.availabilityLayout.removeAllViews();
            if ((userInfo.getAvailability() != null)) {

                viewHolder.availabilityEditLayout.setVisibility(View.VISIBLE);

                if (userInfo.getAvailability().isAnytime()) {
                    ViewGroup layoutForAdd = container;
                    View anytimeSkill = inflater.inflate(R.layout.availability_layout, layoutForAdd, false);
                    final TextView skillName = (TextView) anytimeSkill.findViewById(R.id.skill);
                    skillName.setText(getString(R.string.anytime));
                    viewHolder.availabilityLayout.addView(anytimeSkill);
                }

                if (userInfo.getAvailability().isFullTime()) {
                    ViewGroup layoutForAdd = container;
                    View fullTimeSkill = inflater.inflate(R.layout.availability_layout, layoutForAdd, false);
                    final TextView skillName = (TextView) fullTimeSkill.findViewById(R.id.skill);
                    skillName.setText(getString(R.string.full_time));
                    viewHolder.availabilityLayout.addView(fullTimeSkill);
                }

                if (userInfo.getAvailability().isPartTime()) {
                    ViewGroup layoutForAdd = container;
                    View partTimeSkill = inflater.inflate(R.layout.availability_layout, layoutForAdd, false);
                    final TextView skillName = (TextView) partTimeSkill.findViewById(R.id.skill);
                    skillName.setText(getString(R.string.part_time));

                    viewHolder.availabilityLayout.addView(partTimeSkill);
                }
            } else {
                viewHolder.edit_pen3.setVisibility(View.GONE);
                viewHolder.availabilityEditLayout.setOnClickListener(null);
                viewHolder.addAvailabilityItem.setVisibility(View.VISIBLE);
                viewHolder.addAvailabilityItem.setOnClickListener(availabilityListener);
            }
        }
    }

    /**
     * Only the no-connection and 401 codes are acted on. A null error, or any other code, is
     * ignored.
     */
    private void handleApiErrors(ApiError error ) {
        if(error != null) {
            switch (error.getStatusCode()) {
                case ERROR_NO_CONNECTION:
                    // Passes this fragment as the RetryConnection, so the handler's retry action
                    // ends up in retryRequest.
                    ErrorConnectionHandler.noInternetConnection(getActivity(), (RetryConnection) EditUserProfileDetailsFragmentDialog.this);
                    break;
                case ERROR_UNAUTHORIZED:
                    ErrorConnectionHandler.noSessionFound(getActivity());
                    break;
            }
        }
    }

    /**
     * Not cancelable, so it stays until a callback dismisses it. Each call creates a new dialog
     * and replaces the field.
     */
    private void showLoader() {
        loader = new ProgressDialog(getActivity());
        loader.setMessage(getString(R.string.loading));
        loader.setCancelable(false);
        loader.show();
    }

    /**
     * Reuses the skills list adapter to present the three schedule types as checkable items built
     * from localized names. The results are mapped back by comparing those same names. Analytics
     * for the view is sent after the dialog is shown.
     */
    public void showAvailabilityEditDialog(Availability availability) {


        ArrayList<Skill> skillList = new ArrayList<>();

        Skill skillFullTime = new Skill();
        skillFullTime.setName(getString(R.string.full_time));
        skillFullTime.setChecked(availability.isFullTime());
        Skill skillAnyTime = new Skill();
        skillAnyTime.setName(getString(R.string.anytime));
        skillAnyTime.setChecked(availability.isAnytime());
        Skill skillPartTime = new Skill();
        skillPartTime.setName(getString(R.string.part_time));
        skillPartTime.setChecked(availability.isPartTime());
        skillList.add(skillAnyTime);
        skillList.add(skillFullTime);
        skillList.add(skillPartTime);

        String title = getString(R.string.schedule);

        LayoutInflater inflaterTitle = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The custom title uses the location dialog layout with its message line hidden. The first
        // child of the activity content is passed only as the layout-params parent.
        View addAddressLayoutTitle = inflaterTitle.inflate(R.layout.sbml_location_dialog, (ViewGroup) ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0), false);
        TextView titleText = ((TextView) addAddressLayoutTitle.findViewById(R.id.title));
        titleText.setText(title);
        ((TextView) addAddressLayoutTitle.findViewById(R.id.message)).setVisibility(View.GONE);

        SkillsListAdapter skillsListAdapter = new SkillsListAdapter(getActivity(), skillList);
        // The positive button is created with a null listener. onShowListener then replaces its
        // click handler, so a tap with nothing selected shows a toast and keeps the dialog open
        // instead of closing it.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setCustomTitle(addAddressLayoutTitle)
                .setCancelable(false)
                .setAdapter(skillsListAdapter, (dialog1, which) -> {
                    // The 'which' argument contains the index position
                    // of the selected item
                })
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, (dialog2, which) -> dialog2.dismiss())
                .create();
        // A one-element array lets the lambdas reuse a single Toast, so repeated taps show the
        // same toast again instead of creating new ones.
        final Toast[] toast = {null};
        dialog.setOnShowListener(dialog12 -> {
            // getButton only returns the button after the dialog has been shown, which is why this
            // is done in the show listener.
            Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(view -> {
                // With at least one type selected, every item's checked state is copied back,
                // because unchecking has to clear a type too.
                if (skillsListAdapter.getSelectedSkills().size() > 0) {
                    for (Skill skill : skillsListAdapter.getSkills()) {

                        if (skill.getName().equals(getString(R.string.anytime))) {
                            availability.setAnytime(skill.isChecked());
                        }

                        if (skill.getName().equals(getString(R.string.full_time))) {
                            availability.setFullTime(skill.isChecked());
                        }

                        if (skill.getName().equals(getString(R.string.part_time))) {
                            availability.setPartTime(skill.isChecked());
                        }
                    }

                    // The local value and the chips are updated right after the request is sent,
                    // without waiting for it. A later error only dismisses the loader and reports
                    // the error, and the chips keep the edited choice until the next fetch.
                    showLoader();
                    mCoreApisExecutor.updateUserAvailability(availability, new ApiCallback<String, ApiError>() {
                        @Override
                        public void onSuccess(String result) {
                            loader.dismiss();
                        }

                        @Override
                        public void onError( @Nullable ApiError error) {
                            loader.dismiss();
                            handleApiErrors(error);
                        }
                    });
                    sendAnalytics("edit", "Availability");
                    userInfo.setAvailability(availability);
                    viewHolder.availabilityLayout.removeAllViews();
                    loadUserAvailability();
                    dialog.dismiss();
                } else {
                    // Posting to the main looper makes sure the toast is built and shown on the UI
                    // thread.
                    new Handler(getActivity().getMainLooper()).post(() -> {
                        if (toast[0] == null) {
                            toast[0] = Toast.makeText(getActivity(), getActivity().getString(R.string.please_select_your_availability), Toast.LENGTH_SHORT);
                            toast[0].show();
                        } else {
                            toast[0].show();
                        }
                    });
                }
            });
        });
        dialog.show();
        sendAnalytics("view", "Availability");
    }

    /**
     * Shows one chip per saved skill. When the list is null or empty, the pen is hidden and the
     * add item opens the skills dialog instead. The dialog receives this instance through
     * setParent, and setSelectedSkills updates this screen.
     */
    private void loadUserSkills() {
        if ((getActivity() != null) && (isAdded())) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View.OnClickListener skillsListener = v -> {
                if(checkClick()) return;
                SkillsFragmentDialog skillsFragmentDialog = new SkillsFragmentDialog();
                skillsFragmentDialog.setParent(EditUserProfileDetailsFragmentDialog.this);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected-skills", userInfo.getUserSkills());
                skillsFragmentDialog.setArguments(bundle);
                if (getFragmentManager() != null) {
                    // This uses the fragment manager that owns this dialog rather than the child
                    // manager, so the skills dialog is shown next to this one. If there is none,
                    // the tap does nothing.
                    skillsFragmentDialog.show(getFragmentManager(), EditUserProfileDetailsFragmentDialog.class.toString());
                }
            };

            viewHolder.addSkillsItem.setVisibility(View.GONE);
            viewHolder.edit_pen2.setVisibility(View.VISIBLE);
            viewHolder.skillsEditLayout.setOnClickListener(skillsListener);
            viewHolder.skill.setVisibility(View.VISIBLE);
            viewHolder.skillsEditLayout.setVisibility(View.VISIBLE);
            viewHolder.skillsLayout.removeAllViews();


            if ((userInfo.getUserSkills() != null) && (userInfo.getUserSkills().size() > 0)) {
                for (Skill skill : userInfo.getUserSkills()) {
                    ViewGroup layoutForAdd = container;
                    View anytimeSkill = inflater.inflate(R.layout.skills_layout, layoutForAdd, false);
                    final TextView skillName = (TextView) anytimeSkill.findViewById(R.id.skill);
                    skillName.setText(skill.getName());
                    viewHolder.skillsLayout.addView(anytimeSkill);
                }
            } else {
                viewHolder.edit_pen2.setVisibility(View.GONE);
                viewHolder.skillsEditLayout.setOnClickListener(null);
                viewHolder.addSkillsItem.setVisibility(View.VISIBLE);
                viewHolder.addSkillsItem.setOnClickListener(skillsListener);
            }
        }
    }

    /**
     * Builds a quoted, comma-separated line from up to three profile words, skipping empty ones.
     * For example, words a and b give "a, b" in quotes, 6 characters. A length of 2 means only the
     * two quote marks remain, so no word was added and the line is hidden.
     */
    private void loadUserThereWordsDescription() {
        String description = "\"";
        if (userInfo.getUserProfile() != null) {
            if (userInfo.getUserProfile().getWord1() != null && !userInfo.getUserProfile().getWord1().isEmpty()) {
                description += userInfo.getUserProfile().getWord1();
            }

            if (userInfo.getUserProfile().getWord2() != null && !userInfo.getUserProfile().getWord2().isEmpty()) {
                description = description + ", " + userInfo.getUserProfile().getWord2();
            }

            if (userInfo.getUserProfile().getWord3() != null && !userInfo.getUserProfile().getWord3().isEmpty()) {
                description = description + ", " + userInfo.getUserProfile().getWord3();
            }
        }
        description += "\"";

        if (description.length() > 2) {
            viewHolder.descriptionWords.setVisibility(View.VISIBLE);
            viewHolder.descriptionWords.setText(description);
        } else {
            viewHolder.descriptionWords.setVisibility(View.GONE);
        }

    }

    /**
     * Text longer than showLength is cut to that many characters followed by "...": a
     * 200-character bio with a limit of 150 becomes 153 characters. The more label gets its text
     * but is hidden in both branches. If the fragment is detached or the text is null or empty,
     * nothing changes.
     */
    private void moreLessDescription(int showLength, String wholeText, TextView shortText, TextView moreText) {
        if ((getActivity() == null) || (!isAdded())
                || (wholeText == null) || (wholeText.isEmpty())) {
            return;
        }

        final String showMore = getString(R.string.more);
        moreText.setText(showMore);
        if (wholeText.length() > showLength) {
            shortText.setText(wholeText.substring(0, showLength) + "...");
            shortText.setVisibility(View.VISIBLE);
            moreText.setVisibility(View.GONE);
        } else {
            shortText.setText(wholeText);
            moreText.setVisibility(View.GONE);
        }

    }

    /**
     * Close dismisses at once. Done first goes through checkExperience, which may refuse to close.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closeDialog) {
            dismiss();
        } else if (id == R.id.done) {
            checkExperience();
        }
    }

    /**
     * Closing is blocked only when profile data is loaded, the user has not marked first job, and
     * the experience list is null or empty. In that case an alert asks for work history and its OK
     * button only closes the alert. An exception during the check is swallowed and leaves the
     * dialog open.
     */
    private void checkExperience() {
        try {
            if (userInfo != null && userInfo.getUserInfo() != null) {
                if (!userInfo.getUserInfo().isFirstJob()) {
                    if (userInfo.getExperience() == null || userInfo.getExperience().size() <= 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(getString(R.string.work_history_cannot_be_empty))
                                .setTitle(getString(R.string.oops))
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.ok),
                                        (dialog, id) -> {
                                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        this.dismiss();
                    }
                } else {
                    this.dismiss();
                }
            } else {
                this.dismiss();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Nothing extra is saved. The screen is rebuilt by the fetch in onStart.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The user field is set when the instance is constructed, so it is read again from preferences
     * after a restore.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        user = SylelorSharedPreferences.getUserData("sylelor-user", null);
    }

    /**
     * The host activity's action bar is shown again first. Any exception in this method, including
     * a host that is not an AppCompatActivity, is caught and shown as the camera failure alert.
     * Only RESULT_OK for the two image request codes goes on to processing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        try {
            if(getActivity() != null) {
                getActivity().invalidateOptionsMenu();
                ((AppCompatActivity) getActivity()).getSupportActionBar().show();
                ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
            }

            Uri selectedImage;

            if (Constants.DEBUG_MODE_ENABLED) {
                Log.d(Constants.APPLICATION_LOG_TAG, "resultCode = " + resultCode);
            }

            if (resultCode == Activity.RESULT_OK &&
                    (
                            requestCode == BACKGROUND_IMAGE_REQUEST
                                    ||
                                    requestCode == PROFILE_IMAGE_REQUEST
                    )

            ) {
                userRquestCode = requestCode;
                boolean isCamera;
                // No data Uri means the camera wrote to outputFileUri. A data Uri means the user
                // picked an existing image.
                if (data == null || data.getData() == null) {
                    isCamera = true;
                    // handle result of camera capture
                } else {
                    isCamera = false;
                    // handle chooser result
                }


                if (!isCamera) {
                    selectedImage = data.getData();
                    outputFileUri = null;
                } else {

                    // In the camera case outputFileUri must still be set. If it is null, the
                    // exception leads to the failure alert in the catch.
                    filePath = outputFileUri.getPath();

                    if (Constants.DEBUG_MODE_ENABLED) {
                        Log.d(Constants.APPLICATION_LOG_TAG, "outputFileUri = " + outputFileUri.getPath());
                    }
                    selectedImage = outputFileUri;
                }
                fileUri = selectedImage;
                // A path containing http is treated as a remote source and refused with the
                // source-not-supported alert, which offers to retake.
                if (!filePath.contains("http")) {

                    // Minimum side length in pixels: 300 for the background and 200 for the
                    // profile photo. validateImageSize applies it to the sampled bitmap.
                    int imageSize = 300;
                    if (userRquestCode == PROFILE_IMAGE_REQUEST) {
                        imageSize = 200;
                    }

                    validateImageSize(selectedImage == null ? outputFileUri : selectedImage, filePath, imageSize, requestCode);
                } else {
                    showCameraErrorMessage(requestCode, getString(R.string.source_not_support));
                }
            }
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
            showCameraErrorMessage(requestCode, getString(R.string.camera_faild));
        }
    }

    /**
     * Decodes the image scaled down to fit within 480 by 800, writes it to the bitmap disk cache,
     * and uploads the written file. If the cache write fails, nothing is uploaded.
     */
    private void uploadImage(Uri uri, int imageRequestCode) {
        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromUri(getActivity(), uri, 480, 800);
        File resizedImageUri = BitmapUtils.putBitmapInDiskCache(getContext(), bitmap);
        String filePath = null;
        if (BitmapUtils.putBitmapInDiskCache(getContext(), bitmap) != null) {
            filePath = resizedImageUri.getPath();
            prepareUpload(imageRequestCode, filePath);
        }
    }

    /**
     * Saves the path and request code first, so a retry from the error alert or the connection
     * handler repeats this exact upload. A missing file shows the failure alert and clears
     * isFromUpload, so a later retry fetches the profile instead.
     */
    private void prepareUpload(int imageRequestCode, String filePath) {
        editFilePath = filePath;
        editRequestCode = imageRequestCode;
        File file = new File(filePath);
        if (!file.exists()) {
            isFromUpload = false;
            showCameraErrorMessage(imageRequestCode, getString(R.string.camera_faild));
            return;
        }
        ProfilePhoto photo = new ProfilePhoto();
        photo.setImage(new File(filePath));
        // The image is sent with zero degrees and zero rotation, as is.
        photo.setDegrees(new String("0"));
        photo.setRotation("0");
        showLoader();

        // On success the loader is dismissed and setUploadResult refreshes the profile.
        mCoreApisExecutor.uploadBackgroundPhoto(photo, new ApiCallback<String, ApiError>() {
            @Override
            public void onSuccess(String result) {
                loader.dismiss();
                setUploadResult();
            }

            @Override
            public void onError( @Nullable ApiError error) {
                loader.dismiss();
                if (error != null) {
                    if (error.getStatusCode() == ERROR_UNAUTHORIZED) {
                        ErrorConnectionHandler.noSessionFound(getActivity());
                    } else if (error.getStatusCode() == ERROR_MEDIA_SERVER) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(getString(R.string.media_error))
                                .setTitle(getString(R.string.media))
                                .setCancelable(true)
                                .setOnCancelListener(dialog -> isFromUpload = false)
                                .setNegativeButton(getString(R.string.cancel),
                                        (dialog, id) -> {
                                            isFromUpload = false;
                                            dialog.dismiss();
                                        })
                                .setPositiveButton(
                                        getString(R.string.retry),
                                        (dialog, id) -> retryRequest());
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else if (error.getStatusCode() == ERROR_NO_CONNECTION) {
                        // No connection: the handler gets this fragment as the RetryConnection,
                        // and its retry re-uploads through retryRequest.
                        ErrorConnectionHandler.noInternetConnection(getActivity(), (RetryConnection) EditUserProfileDetailsFragmentDialog.this);
                    }
                }
            }
        });

        // Set after the request is issued, so any retry from here until success or cancel repeats
        // this upload.
        isFromUpload = true;
    }


    /**
     * Decodes the image on a background thread, scaled to fit within 480 by 800, then checks the
     * sampled bitmap on the main thread. Both sides must be at least size pixels, so a sampled
     * bitmap 180 wide and 400 high fails the 200 profile minimum. Profile images go to the cropper
     * and background images go straight to uploadImage.
     */
    private void validateImageSize(final Uri uri, final String filePath, final int size, final int imageRequestCode) {
        showLoader();

        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return BitmapUtils.decodeSampledBitmapFromUri(getActivity(), uri, 480, 800);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A failed decode or a failed cache write ends the flow with the camera failure
                // alert.
                if (bitmap == null) {
                    dismissLoaderWithError(imageRequestCode);
                    return;
                }
                File resizedImageUri = BitmapUtils.putBitmapInDiskCache(getContext(), bitmap);
                if (resizedImageUri == null) {
                    dismissLoaderWithError(imageRequestCode);
                    return;
                }
                // From here on the class-wide filePath points at the resized cached copy instead
                // of the original capture.
                EditUserProfileDetailsFragmentDialog.this.filePath = resizedImageUri.getPath();

                if (bitmap.getHeight() >= size && bitmap.getWidth() >= size) {
                    if (imageRequestCode != BACKGROUND_IMAGE_REQUEST) {
                        openImageCropperDialog(fileUri, EditUserProfileDetailsFragmentDialog.this.filePath);
                    } else {
                        uploadImage(fileUri, userRquestCode);
                    }

                } else {
                    // The error text fills its {SIZE} placeholder with the minimum, for example
                    // 200 for the profile photo.
                    showCameraErrorMessage(imageRequestCode, getString(R.string.invalid_image_size).replace("{SIZE}", "" + size));
                }

                // The loader is dismissed only while the fragment is still attached, because the
                // task can finish after the fragment is detached.
                if ((loader != null) && (isAdded())) {
                    loader.dismiss();
                }
            }
        }.execute();
    }

    /**
     * Dismisses the loader and shows the failure alert only while the fragment is attached,
     * because getString needs an attached fragment.
     */
    private void dismissLoaderWithError(int imageRequestCode) {
        if ((loader != null) && (isAdded())) {
            loader.dismiss();
            showCameraErrorMessage(imageRequestCode, getString(R.string.camera_faild));
        }
    }

    /**
     * The cropper is shown on the activity's fragment manager and receives this instance, the
     * source Uri, the cached path and the current request code.
     */
    private void openImageCropperDialog(Uri source, String filePath) {
        MediaCropFragmentDialog mediaCropFragmentDialog = new MediaCropFragmentDialog();
        mediaCropFragmentDialog.setData(EditUserProfileDetailsFragmentDialog.this, source, filePath, userRquestCode);
        if (getActivity() != null) {
            mediaCropFragmentDialog.show(getActivity().getSupportFragmentManager(), MediaCropFragmentDialog.class.toString());
        }
    }

    /**
     * Retake calls openEditImageDialog again with the same request code and starts a new capture.
     * Cancel only closes the alert.
     */
    private void showCameraErrorMessage(int imageRequestCode, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message)
                .setTitle(getString(R.string.media))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.retake),
                        (dialog, id) -> {
                            openEditImageDialog(imageRequestCode);
                        })
                .setNegativeButton(getString(R.string.cancel),
                        (dialog, id) -> {
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Records the photo upload, then clears isFromUpload before retryRequest. That order makes
     * retryRequest fetch the profile instead of uploading again.
     */
    public void setUploadResult() {
        sendAnalytics("add", "Background_photo");
        isFromUpload = false;
        retryRequest();
    }

    /**
     * Returns true, meaning ignore the tap, when less than 1000 ms have passed since the last
     * accepted tap. Only accepted taps move the timestamp, so taps every 600 ms are accepted at 0,
     * 1200 and 2400 ms.
     */
    private boolean checkClick () {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return true;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Every event in this screen is sent under one view name, with the action and the section as
     * properties.
     */
    private void sendAnalytics(String action, String label) {
        Properties properties = new Properties();
        properties.put("action", action);
        properties.put("section", label);

        AnalyticsTracker.trackView("Edit_profile_content", properties);
    }

    /**
     * The deletion status is cached in the account manager. If it is not cached yet, a load is
     * started, but this tap still sees null and shows the error snackbar. A PasswordRequired
     * status opens the password confirmation dialog; any other status opens the bottom sheet.
     */
    private void attemptAccountDeletion() {
        AccountDeletionStatus status = mAccountManager.getDeleteStatus();
        if (status == null) {
            mAccountManager.loadAccountDeletionStatus();
        }

        if (status == null) {
            SylelorSnackBar.showNotification(
                    requireActivity(),
                    getView().getRootView(),
                    getString(R.string.some_thing_went_wrong),
                    0,
                    SylelorSnackBar.Action.ERROR.name()
            );
        } else {
            if (status == AccountDeletionStatus.PasswordRequired) {
                openDeleteAccountConfirmationDialog();
            } else {
                DeleteAccountBottomSheet sheet = new DeleteAccountBottomSheet();
                sheet.show(getChildFragmentManager(), DeleteAccountBottomSheet.TAG);
            }
        }
    }

    /**
     * Listeners are wired as each child attaches, so the deletion children get their callbacks
     * even when they are recreated after a configuration change.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);

        if (childFragment instanceof DeleteAccountBottomSheet) {
            ((DeleteAccountBottomSheet) childFragment).setOnDeleteAccountButtonClicked(() -> {
                showDeleteLoader();
                deleteSocialAccountUser();
            });
        } else if (childFragment instanceof DeleteAccountConfirmationFragmentDialog) {
            ((DeleteAccountConfirmationFragmentDialog) childFragment).setDeletionAccountListener(this::goToSuccessfulDeletionPage);
        }
    }

    /**
     * Starts a new task with the landing page, flagged for logout, and puts the success screen on
     * top. After the success screen closes, the landing page is left on a cleared back stack.
     */
    private void goToSuccessfulDeletionPage() {
        Intent[] intents = new Intent[]{
                new Intent(requireContext(), LandingPageActivity.class)
                        .putExtra("logout", true)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK),
                new Intent(requireContext(), SuccessfulDeletionActivity.class)
        };

        requireActivity().startActivities(intents);
    }

    /**
     * On success the loader is dismissed and the success screen is opened. On error the loader is
     * dismissed and no message is shown.
     */
    private void deleteSocialAccountUser() {
        mAccountManager.deleteSocialAccount(new ApiCallback<Void, ApiError>() {
            @Override
            public void onSuccess(Void aVoid) {
                loader.dismiss();
                goToSuccessfulDeletionPage();
            }

            @Override
            public void onError(ApiError error) {
                loader.dismiss();
            }
        });
    }

    /**
     * Same as showLoader but with the deletion message. It also replaces the shared loader field.
     */
    private void showDeleteLoader() {
        loader = new ProgressDialog(getActivity());
        loader.setMessage(getString(R.string.attempting_to_delete));
        loader.setCancelable(false);
        loader.show();
    }

    /**
     * The dialog is shown only while the view lifecycle is at least RESUMED, because showing a
     * fragment after state has been saved throws. Otherwise the tap does nothing.
     */
    private void openDeleteAccountConfirmationDialog() {
        if (Constants.DEBUG_MODE_ENABLED) {
            Log.d(Constants.APPLICATION_LOG_TAG, "OPENED DELETE CONFIRMATION FRAGMENT DIALOG");
        }
        DeleteAccountConfirmationFragmentDialog fragmentDialog = new DeleteAccountConfirmationFragmentDialog();

        if (getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            fragmentDialog.show(getChildFragmentManager(), DeleteAccountConfirmationFragmentDialog.class.toString());
        }
    }

    /**
     * Holds the view references found once in initView, so the fill and load methods do not look
     * views up again.
     */
    private static class UserProfileDetailsViewHolder {
        RelativeLayout emptyViewLayout;
        ImageButton closeDialog;
        ImageButton done;
        ImageButton userProfileImage;
        ImageView profileBackgroundImage;
        TextView userName;
        TextView userEmail;
        TextView userPhone;
        TextView slug;
        TextView userNameHeader;
        TextView descriptionWords;
        TextView descriptionText;
        TextView moreLess;
        LinearLayout editAboutMeLayout;
        ImageButton editUserProfileBackgroundImage;
        ImageButton editUserProfileImage;
        LinearLayout editBasicInfo;
        TextView experience;
        LinearLayout experienceLayout;
        LinearLayout addExperienceItem;
        TextView education;
        LinearLayout educationLayout;
        LinearLayout addEducationItem;
        TextView skill;
        FlowLayout skillsLayout;
        LinearLayout skillsEditLayout;
        LinearLayout addSkillsItem;
        TextView availability;
        FlowLayout availabilityLayout;
        LinearLayout availabilityEditLayout;
        LinearLayout addAvailabilityItem;
        TextView reference;
        LinearLayout referenceLayout;
        LinearLayout addRefrenceItem;
        RelativeLayout headerData;
        ImageView icon2;
        ImageView edit_pen3;
        ImageView edit_pen2;
        Button deleteAccount;
    }

    /**
     * Callback interface with one method, called when account deletion succeeds.
     */
    interface DeletionAccountListener {
        void onSuccessfulDeletion();
    }

}
