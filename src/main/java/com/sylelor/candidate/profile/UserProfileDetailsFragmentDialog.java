/*
 * Shows the signed-in user's profile as a full-screen dialog, filled from a server request. The
 * cached user is read from shared preferences when the dialog is constructed and again after view
 * state is restored. onCreateView sizes the zoomable header and caches every view in a holder.
 * onStart then calls requestUserProfileDetails, whose callback passes the result through
 * setUserProfileInfoDetailsResult into fillViewData, which rebuilds each section: experience,
 * education, skills, availability and references. Errors can route back through retryRequest.
 * Dismissing the dialog asks a parent ApplicationResumeFragment to reload, and the edit button
 * opens the edit dialog with this instance attached.
 */
package com.sylelor.candidate.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.corereader.CoreReaderApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.jobs.apply.ApplicationResumeFragment;
import com.sylelor.candidate.models.Education;
import com.sylelor.candidate.models.Experience;
import com.sylelor.candidate.models.Reference;
import com.sylelor.candidate.models.Skill;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserProfileDetailsInfo;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.SylelorSharedPreferences;
import com.sylelor.candidate.views.ui.FlowLayout;
import com.sylelor.candidate.views.ui.PullToZoomScrollViewEx;
import com.segment.analytics.Properties;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class UserProfileDetailsFragmentDialog extends DialogFragment implements View.OnClickListener, RetryConnection {
    /**
     * Read from the saved-instance bundle in onCreateView and onCreateDialog when one is present;
     * the rest of this class never reads it.
     */
    long brandId;
    /**
     * Injected in onCreate through ApplicationDependencyInjector, so it is null until onCreate has
     * run.
     */
    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    CoreReaderApisExecutor mCoreReaderApisExecutor;
    @Inject
    PhotosManager mPhotosManager;
    /**
     * Parent passed to onCreateView, reused as the layout-params parent when section rows are
     * inflated; the rows are inflated with attachToRoot false and added to their section layouts
     * by hand.
     */
    private ViewGroup container;
    /**
     * Set by setParent; onDismiss uses it only when it is an ApplicationResumeFragment.
     */
    private Fragment fragment;
    private UserProfileDetailsViewHolder viewHolder;
    /**
     * Last profile result stored by setUserProfileInfoDetailsResult; every load method reads its
     * sections from here, so fillViewData must not run while it is null.
     */
    private UserProfileDetailsInfo userInfo;
    private User user;
    /**
     * Elapsed-realtime time of the last accepted edit click, used by checkClick; zero lets the
     * first click through.
     */
    private long mLastClickTime = 0;
    /**
     * Parses server date strings shaped as weekday, day, month name, year and time; the English
     * locale lets day and month names parse whatever the device locale. The load methods set UTC
     * on it before parsing.
     */
    SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.ENGLISH);
    /**
     * Renders "month, year" for experience and education ranges, in the device locale, set to UTC
     * in the constructor to match the parse zone so dates do not shift by the device offset.
     */
    SimpleDateFormat viewFormat = new SimpleDateFormat("MMM, yyyy");

    /**
     * Loads the cached user before any view exists, because initView reads its first and last name
     * for the header.
     */
    public UserProfileDetailsFragmentDialog() {
        this.user = SylelorSharedPreferences.getUserData("sylelor-user", null);
        viewFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Builds the view and then sizes the collapsing header from the activity's display width. The
     * header is 9/20 of the width: on a 1080-pixel screen the height is (int)(1080 / 20.0 * 9.0) =
     * 486. If there is no activity, the metrics stay zero and the header gets zero size.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Click out side it does not dismiss anymore
        if (getDialog().getWindow() != null) {
            // Wrap-content here is temporary; onStart later widens the window to match its parent.
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window pass to the windows behind
        // it instead of being consumed by the dialog.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        View root = inflater.inflate(R.layout.dialog_fragment_user_profile_info_details, container, false);
        this.container = container;
        if (savedInstanceState != null) {
            brandId = savedInstanceState.getLong(Constants.BRAND_ID);
        }
        // Must run before the scroll view setup and before any request result arrives, because
        // fillViewData and the callbacks write through viewHolder.
        initView(root);

        PullToZoomScrollViewEx scrollView = (PullToZoomScrollViewEx) root.findViewById(R.id.userProfileDetailsScrollView);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        }
        int mScreenWidth = localDisplayMetrics.widthPixels;
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(mScreenWidth, (int) (mScreenWidth / 20.0F * 9.0F));
        scrollView.setHeaderLayoutParams(localObject);
        scrollView.setParallax(true);
        return root;
    }

    /**
     * Stores the fragment that is notified on dismiss; call it before showing the dialog.
     */
    public void setParent(Fragment reload) {
        this.fragment = reload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the executors and the photos manager; requestUserProfileDetails and fillViewData
        // dereference them.
        ApplicationDependencyInjector.inject(getActivity(), this);
        setStyle(STYLE_NO_TITLE, R.style.SylelorActionBarTheme);
    }

    /**
     * Runs on every start, so each return to the dialog makes the window full-screen again,
     * recolours the status bar and fetches the profile again. Any exception from this block,
     * including one thrown by the request call, is swallowed and only logged in debug mode.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            Window window = getDialog().getWindow();
            if (window != null) {
                android.view.WindowManager.LayoutParams params = window.getAttributes();
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes((android.view.WindowManager.LayoutParams) params);
                window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
                requestUserProfileDetails();
            }
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Restores brandId from the bundle, then attaches the slide animation style to the base
     * dialog's window attributes before the window is shown.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        if (bundle != null) {
            brandId = bundle.getLong(Constants.BRAND_ID);
        }
        Dialog dialog = super.onCreateDialog(bundle);
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.UserProfileDialogAnimation;
        }
        return dialog;
    }

    /**
     * The parent reload runs before super.onDismiss, so it happens whether the close button or
     * another dismissal path closed the dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment instanceof ApplicationResumeFragment) {
            ApplicationResumeFragment applicationResumeFragment = ((ApplicationResumeFragment) fragment);
            applicationResumeFragment.reloadJobApplicationData();
        }
        super.onDismiss(dialog);
    }

    /**
     * With a cached id of zero, it only rereads the user from preferences and sends no request, so
     * the screen keeps its empty state until a later onStart or retry. With a non-zero id it
     * fetches the details. Both callbacks hide the empty view; success fills the screen, and
     * failure hands the error to handleApiErrors.
     */
    private void requestUserProfileDetails() {
        if (user.getId() == 0) {
            this.user = SylelorSharedPreferences.getUserData("sylelor-user", null);
        } else if (user.getId() != 0) {
            mCoreReaderApisExecutor.getUserProfileDetails(this.user.getId(), new ApiCallback<UserProfileDetailsInfo, ApiError>() {
                @Override
                public void onSuccess(UserProfileDetailsInfo result) {
                    viewHolder.emptyViewLayout.setVisibility(View.GONE);
                    setUserProfileInfoDetailsResult(result);
                }

                @Override
                public void onError(ApiError error) {
                    viewHolder.emptyViewLayout.setVisibility(View.GONE);
                    handleApiErrors(error);
                }

            });
        }
    }

    /**
     * Only two status codes get handling: 401 goes to the no-session handler, and 4040 shows the
     * no-connection handler with this dialog as the RetryConnection, which can call retryRequest.
     * Any other code and a null error leave the screen as it is.
     */
    private void handleApiErrors(ApiError apiError) {
        if (apiError != null) {
            switch (apiError.getStatusCode()) {
                case 401:
                    ErrorConnectionHandler.noSessionFound(getActivity());
                    break;
                case 4040:
                    ErrorConnectionHandler.noInternetConnection(getActivity(), this);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Looks each view up once and keeps it in viewHolder. The header name comes from the cached
     * user until a result overwrites it. The edit and close buttons share this class's onClick.
     */
    private void initView(View root) {
        viewHolder = new UserProfileDetailsViewHolder();
        viewHolder.closeDialog = (ImageButton) root.findViewById(R.id.closeDialog);
        viewHolder.closeDialog.setOnClickListener(this);
        viewHolder.edit = (ImageButton) root.findViewById(R.id.edit);
        viewHolder.edit.setOnClickListener(this);
        viewHolder.userProfileImage = (ImageButton) root.findViewById(R.id.userProfileImage);
        viewHolder.profileBackgroundImage = (ImageView) root.findViewById(R.id.userProfileBackgroundImage);
        viewHolder.userName = (TextView) root.findViewById(R.id.userName);
        viewHolder.userNameHeader = (TextView) root.findViewById(R.id.userNameHeader);
        viewHolder.userNameHeader.setText(String.format("%s %s", user.getFirstName(), user.getLastName()));
        viewHolder.descriptionWords = (TextView) root.findViewById(R.id.descriptionWords);
        viewHolder.descriptionText = (TextView) root.findViewById(R.id.descriptionText);
        viewHolder.moreLess = (TextView) root.findViewById(R.id.moreLess);
        viewHolder.experience = (TextView) root.findViewById(R.id.experience);
        viewHolder.experienceLayout = (LinearLayout) root.findViewById(R.id.experienceLayout);
        // Every dynamic section is emptied here, and each load method empties it again, so rows
        // never pile up across repeated requests.
        viewHolder.experienceLayout.removeAllViews();
        viewHolder.education = (TextView) root.findViewById(R.id.education);
        viewHolder.educationLayout = (LinearLayout) root.findViewById(R.id.educationLayout);
        viewHolder.educationLayout.removeAllViews();
        viewHolder.skill = (TextView) root.findViewById(R.id.skill);
        viewHolder.skillsLayout = (FlowLayout) root.findViewById(R.id.skillsLayout);
        viewHolder.skillsLayout.removeAllViews();
        viewHolder.availability = (TextView) root.findViewById(R.id.availability);
        viewHolder.availabilityLayout = (FlowLayout) root.findViewById(R.id.availabilityLayout);
        viewHolder.availabilityLayout.removeAllViews();
        viewHolder.reference = (TextView) root.findViewById(R.id.reference);
        viewHolder.referenceLayout = (LinearLayout) root.findViewById(R.id.referenceLayout);
        viewHolder.referenceLayout.removeAllViews();
        viewHolder.emptyViewLayout = (RelativeLayout) root.findViewById(R.id.emptyViewLayout);
        viewHolder.sp1 = (ImageView) root.findViewById(R.id.sp1);
        viewHolder.sp2 = (ImageView) root.findViewById(R.id.sp2);
        viewHolder.sp3 = (ImageView) root.findViewById(R.id.sp3);
        viewHolder.sp4 = (ImageView) root.findViewById(R.id.sp4);
        viewHolder.cureentPosition = (TextView) root.findViewById(R.id.cureentPosition);
        viewHolder.headerData = (RelativeLayout) root.findViewById(R.id.headerData);
    }

    /**
     * A null result is stored but does not touch the views, so the previous content stays.
     */
    public void setUserProfileInfoDetailsResult(UserProfileDetailsInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo != null) {
            fillViewData();
        }
    }

    /**
     * Rebuilds every part of the screen from userInfo, which must be non-null. The background URL
     * is filled from a template: with user id 42 and background id "abc",
     * "/users/[user_id]/user_background/[UUID]/800_450.jpeg" becomes
     * "/users/42/user_background/abc/800_450.jpeg" after the media domain. With no background id,
     * the "[UUID]" token stays in the URL passed to the loader, along with a default cover
     * drawable.
     */
    private void fillViewData() {
        String remoteUriTemplateBackgroundImage = SylelorBuildConfig.INSTANCE.getValue("CORE_MEDIA_DOMAIN") + "/users/[user_id]/user_background/[UUID]/800_450.jpeg";
        long userId = this.user.getId();
        String mProfileBackgroundPhotoUrl = remoteUriTemplateBackgroundImage.replace("[user_id]", "" + userId);

        if (userInfo.getBackgroundImage() != null) {
            mProfileBackgroundPhotoUrl = mProfileBackgroundPhotoUrl.replace("[UUID]", userInfo.getBackgroundImage());
        }
        mPhotosManager.loadPhoto(mProfileBackgroundPhotoUrl,
                viewHolder.profileBackgroundImage, R.drawable.default_blur_cover_image);

        if (userInfo.getProfileImage() != null) {
            // Mutates the cached user object so loadUserProfile uses the newest image; the change
            // is not written back to preferences.
            this.user.setProfileImageUrl(userInfo.getProfileImage());
        }

        mPhotosManager.loadUserProfile(user, viewHolder.userProfileImage, R.dimen.user_profile_image, R.dimen.profile_initials_text_size, R.color.gray_f2);

        // Joins first and last name with a space. A null first name with a last name gives a
        // leading space, as in " Smith". Names longer than 20 characters, for example a
        // 21-character full name, drop to text size 15 so the line fits.
        if (userInfo.getUserInfo() != null) {
            String userProfileName = "";
            if (userInfo.getUserInfo().getFirstName() != null) {
                userProfileName = userInfo.getUserInfo().getFirstName();
            }
            if (userInfo.getUserInfo().getLastName() != null) {
                userProfileName = userProfileName + " " + userInfo.getUserInfo().getLastName();
            }
            if (userProfileName.length() > 20) {
                viewHolder.userName.setTextSize(15);
            }
            viewHolder.userName.setText(userProfileName);
            viewHolder.userNameHeader.setText(userProfileName);
        }
        // A null current job hides the line. It is never made visible again here, so a later
        // result that has a job keeps it hidden.
        if (userInfo.getCurrentJob() != null) {
            viewHolder.cureentPosition.setText(userInfo.getCurrentJob());
        } else {
            viewHolder.cureentPosition.setVisibility(View.GONE);
        }
        loadUserThereWordsDescription();
        // The bio is cut at 150 characters with a more/less toggle. A missing profile, a null bio
        // or an empty bio hides both the text and the toggle.
        if (userInfo.getUserProfile() != null) {
            if (userInfo.getUserProfile().getBio() != null && !userInfo.getUserProfile().getBio().isEmpty()) {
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
        // Each loader checks on its own that the fragment is still attached, so a result that
        // arrives after detach leaves those sections untouched.
        loadUserExperience();
        loadUserEducation();
        loadUserSkills();
        loadUserAvailability();
        loadUserReferences();
        viewHolder.emptyViewLayout.setVisibility(View.GONE);
    }

    /**
     * Adds one experiences_layout row per education entry. The title is degree + the "in" string +
     * discipline, where a missing piece becomes an empty string. Institution name and city hide
     * their views when absent, and the description block is always hidden for education. The
     * header and separator sp2 show only when the list is non-empty.
     */
    private void loadUserEducation() {
        if (getActivity() != null && isAdded()) {
            viewHolder.educationLayout.removeAllViews();
            if (userInfo.getEducation() != null && userInfo.getEducation().size() > 0) {
                LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (Education education : userInfo.getEducation()) {
                    View view = mInflater.inflate(R.layout.experiences_layout, container, false);
                    TextView position = (TextView) view.findViewById(R.id.positionName);
                    String educationFieldStr = "";
                    if (education.getUserEducation().getDisciplineLookup() != null) {
                        educationFieldStr = education.getUserEducation().getDisciplineLookup().getName();
                    }
                    String degreeStr = "";
                    if (education.getUserEducation() != null &&
                            education.getUserEducation().getDegreeLookup() != null &&
                            education.getUserEducation().getDegreeLookup().getDegree() != null) {
                        degreeStr = education.getUserEducation().getDegreeLookup().getDegree();
                    }
                    position.setText(degreeStr + getString(R.string.in) + educationFieldStr);
                    TextView brandName = (TextView) view.findViewById(R.id.brandName);
                    TextView fullAddress = (TextView) view.findViewById(R.id.formatedAddress);
                    TextView dates = (TextView) view.findViewById(R.id.dates);
                    if (education.getUserEducation().getInstitution() != null) {
                        brandName.setText(education.getUserEducation().getInstitution().getName());
                    } else {
                        brandName.setVisibility(View.GONE);
                    }
                    if (education.getUserEducation().getInstitution() != null
                            && education.getUserEducation().getInstitution().getCity() != null) {
                        fullAddress.setText(education.getUserEducation().getInstitution().getCity().getName());
                    } else {
                        fullAddress.setVisibility(View.GONE);
                    }
                    //filter description
                    RelativeLayout filterDescription = (RelativeLayout) view.findViewById(R.id.description);
                    // Dates are parsed in UTC to match viewFormat. If either date fails to parse,
                    // the catch leaves that date null; a failed start date makes the whole range
                    // null.
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date datestart = null;
                    Date dateEnd = null;
                    String result = null;
                    try {
                        if (education.getUserEducation().getStartDate() != null) {
                            datestart = format.parse(education.getUserEducation().getStartDate());
                        }
                        if (education.getUserEducation().getEndDate() != null && !education.getUserEducation().getEndDate().isEmpty()) {
                            dateEnd = format.parse(education.getUserEducation().getEndDate());
                        }
                    } catch (ParseException e) {
                        if (Constants.DEBUG_MODE_ENABLED) {
                            Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
                        }
                    }
                    // Range building: a start and an end give "Jan, 2018 - Jun, 2020"; a start
                    // without an end gives "Jan, 2018 - " followed by the "currently" string; no
                    // start gives null text, which TextView shows as empty.
                    if (datestart != null) {
                        result = viewFormat.format(datestart.getTime());
                    }
                    if (result != null) {
                        if (dateEnd != null) {
                            result = result + " - " + viewFormat.format(dateEnd.getTime());
                        } else {
                            result = result + " - " + getString(R.string.currently);
                        }
                    }
                    dates.setText(result);
                    filterDescription.setVisibility(View.GONE);
                    viewHolder.educationLayout.addView(view);
                }
                viewHolder.sp2.setVisibility(View.VISIBLE);
                viewHolder.education.setVisibility(View.VISIBLE);
            } else {
                viewHolder.education.setVisibility(View.GONE);
                viewHolder.sp2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows work rows or, when none survive, the first-job message. The filtered list replaces
     * userInfo's experience list, so dropped entries are gone from the stored result too. The
     * header and separator sp1 show when rows exist or when the user is marked as looking for a
     * first job. Otherwise both are hidden.
     */
    private void loadUserExperience() {
        if (getActivity() != null && isAdded()) {
            viewHolder.experienceLayout.removeAllViews();
            if (userInfo.getExperience() != null && userInfo.getExperience().size() > 0) {
                LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // After filtering, every entry has a work, a start date and some position. The
                // list may now be empty, and the header is still shown in that case.
                userInfo.setExperience(filterData(userInfo.getExperience()));
                for (Experience experience : userInfo.getExperience()) {
                    if (experience.getWork() != null) {
                        View view = mInflater.inflate(R.layout.experiences_layout, container, false);
                        TextView position = (TextView) view.findViewById(R.id.positionName);
                        // A catalogue position wins over a custom position text; the final branch
                        // is unreachable for filtered entries.
                        if (experience.getWork().getPosition() != null) {
                            position.setText(experience.getWork().getPosition().getName());
                        } else if (experience.getWork().getCustomPosition() != null) {
                            position.setText(experience.getWork().getCustomPosition());
                        } else {
                            position.setVisibility(View.GONE);
                        }
                        TextView brandName = (TextView) view.findViewById(R.id.brandName);
                        brandName.setText(experience.getWork().getBrand().getName());
                        TextView fullAddress = (TextView) view.findViewById(R.id.formatedAddress);
                        fullAddress.setVisibility(View.GONE);

                        TextView dates = (TextView) view.findViewById(R.id.dates);
                        // filterData guarantees a non-null start date, so parse is always called
                        // here. A string that does not match the pattern only logs in debug mode
                        // and leaves the dates text null.
                        format.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Date datestart = null;
                        Date dateEnd = null;
                        try {
                            datestart = format.parse(experience.getWork().getStartDate());
                            if (experience.getWork().getEndDate() != null && !experience.getWork().getEndDate().isEmpty()) {
                                dateEnd = format.parse(experience.getWork().getEndDate());
                            }
                        } catch (ParseException e) {
                            if (Constants.DEBUG_MODE_ENABLED) {
                                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
                            }
                        }
                        String result = null;
                        if (datestart != null) {
                            result = viewFormat.format(datestart.getTime());
                        }
                        if (result != null) {
                            if (dateEnd != null) {
                                result = result + " - " + viewFormat.format(dateEnd.getTime());
                            } else {
                                result = result + " - " + getString(R.string.currently);
                            }
                        }
                        dates.setText(result);

                        // Work descriptions are shortened at 110 characters, shorter than the 150
                        // used for the bio. Rows with no description hide their whole description
                        // block.
                        if (experience.getWork().getDescription() != null && !experience.getWork().getDescription().isEmpty()) {
                            TextView descriptionText = (TextView) view.findViewById(R.id.descriptionTextTemp);
                            TextView moreLess = (TextView) view.findViewById(R.id.moreLessTemp);
                            moreLessDescription(110, experience.getWork().getDescription(), descriptionText, moreLess);
                        } else {
                            RelativeLayout filterDescription = (RelativeLayout) view.findViewById(R.id.description);
                            filterDescription.setVisibility(View.GONE);
                        }
                        viewHolder.experienceLayout.addView(view);
                    }
                }
                viewHolder.sp1.setVisibility(View.VISIBLE);
                viewHolder.experience.setVisibility(View.VISIBLE);
            } else {
                if (userInfo.getUserInfo() != null) {
                    if (userInfo.getUserInfo().isFirstJob()) {
                        // Builds the message view in code: text size 18 and 10-pixel padding on
                        // every side.
                        TextView text = new TextView(getActivity());
                        text.setTextSize(18);
                        text.setPadding(10, 10, 10, 10);
                        text.setTextColor(getResources().getColor(R.color.signup_wlc_font));
                        text.setText(getString(R.string.looking_for_first_job));
                        viewHolder.experienceLayout.addView(text);
                        viewHolder.sp1.setVisibility(View.VISIBLE);
                        viewHolder.experience.setVisibility(View.VISIBLE);

                    } else {
                        viewHolder.sp1.setVisibility(View.GONE);
                        viewHolder.experience.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.sp1.setVisibility(View.GONE);
                    viewHolder.experience.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Keeps, in order, only experiences that have a work, a start date, and either a position or a
     * custom position. Example: of three entries, one with no work and one with a work but no
     * start date, only the third survives. Returns a new list and leaves the input untouched.
     */
    private ArrayList<Experience> filterData(ArrayList<Experience> experienceList) {
        ArrayList<Experience> result = new ArrayList<>();
        for (Experience experience : experienceList) {
            if (experience.getWork() != null
                    && experience.getWork().getStartDate() != null
                    && (experience.getWork().getPosition() != null
                    || experience.getWork().getCustomPosition() != null)) {
                result.add(experience);
            }
        }
        return result;
    }

    /**
     * Fills one references_layout row per reference, with the edit icon and the name's compound
     * drawables removed. Empty company or phone values hide their whole sub-layout. An empty or
     * null list only hides the header; this section has no separator to toggle.
     */
    private void loadUserReferences() {
        if (getActivity() != null && isAdded()) {
            viewHolder.referenceLayout.removeAllViews();
            if (userInfo.getReferences() != null && userInfo.getReferences().size() > 0) {
                LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (Reference reference : userInfo.getReferences()) {
                    View view = mInflater.inflate(R.layout.references_layout, container, false);
                    ImageView editIcon = (ImageView) view.findViewById(R.id.editIcon);
                    editIcon.setVisibility(View.GONE);
                    TextView name = (TextView) view.findViewById(R.id.name);
                    name.setText(reference.getName());
                    name.setCompoundDrawables(null, null, null, null);
                    TextView email = (TextView) view.findViewById(R.id.email);
                    email.setText(reference.getEmail());
                    TextView company = (TextView) view.findViewById(R.id.company);
                    if (reference.getBrand() != null && !reference.getBrand().isEmpty()) {
                        company.setText(reference.getBrand());
                    } else {
                        LinearLayout companyLayout = (LinearLayout) view.findViewById(R.id.companyLayout);
                        companyLayout.setVisibility(View.GONE);
                    }
                    TextView phone = (TextView) view.findViewById(R.id.phone);
                    if (reference.getPhone() != null && !reference.getPhone().isEmpty()) {
                        phone.setText(reference.getPhone());
                    } else {
                        LinearLayout phoneLayout = (LinearLayout) view.findViewById(R.id.phoneLayout);
                        phoneLayout.setVisibility(View.GONE);
                    }
                    viewHolder.referenceLayout.addView(view);
                }
            } else {
                viewHolder.reference.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds one chip for each true flag among anytime, full-time and part-time, in that order. The
     * header and separator sp4 are shown whenever an availability object exists, even if all three
     * flags are false and no chip is added.
     */
    private void loadUserAvailability() {
        if (getActivity() != null && isAdded()) {
            viewHolder.availabilityLayout.removeAllViews();
            if (userInfo.getAvailability() != null) {
                LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (userInfo.getAvailability().isAnytime()) {
                    View view = mInflater.inflate(R.layout.availability_layout, container, false);
                    TextView typeText = (TextView) view.findViewById(R.id.skill);
                    typeText.setText(getString(R.string.anytime));
                    viewHolder.availabilityLayout.addView(view);
                }
                if (userInfo.getAvailability().isFullTime()) {
                    View view = mInflater.inflate(R.layout.availability_layout, container, false);
                    TextView typeText = (TextView) view.findViewById(R.id.skill);
                    typeText.setText(getString(R.string.full_time));
                    viewHolder.availabilityLayout.addView(view);
                }
                if (userInfo.getAvailability().isPartTime()) {
                    View view = mInflater.inflate(R.layout.availability_layout, container, false);
                    TextView typeText = (TextView) view.findViewById(R.id.skill);
                    typeText.setText(getString(R.string.part_time));
                    viewHolder.availabilityLayout.addView(view);
                }
                viewHolder.availability.setVisibility(View.VISIBLE);
                viewHolder.sp4.setVisibility(View.VISIBLE);
            } else {
                viewHolder.availability.setVisibility(View.GONE);
                viewHolder.sp4.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds one chip per skill name in list order. The header and separator sp3 show only for a
     * non-empty list.
     */
    private void loadUserSkills() {
        if (getActivity() != null && isAdded()) {
            viewHolder.skillsLayout.removeAllViews();
            if (userInfo.getUserSkills() != null && userInfo.getUserSkills().size() > 0) {
                for (Skill skill : userInfo.getUserSkills()) {
                    LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = mInflater.inflate(R.layout.skills_layout, container, false);
                    TextView typeText = (TextView) view.findViewById(R.id.skill);
                    typeText.setText(skill.getName());
                    viewHolder.skillsLayout.addView(view);
                }
                viewHolder.skill.setVisibility(View.VISIBLE);
                viewHolder.sp3.setVisibility(View.VISIBLE);
            } else {
                viewHolder.skill.setVisibility(View.GONE);
                viewHolder.sp3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Joins up to three words inside double quotes, skipping null or empty words. Words "kind" and
     * "fast" give "\"kind, fast\"". A missing first word leaves a leading separator, as in "\",
     * fast\"". With no words the text is just two quote characters, length 2, and the view is
     * hidden.
     */
    private void loadUserThereWordsDescription() {
        String thereWordText = "\"";
        if (userInfo.getUserProfile() != null) {
            if (userInfo.getUserProfile().getWord1() != null && !userInfo.getUserProfile().getWord1().isEmpty()) {
                thereWordText = thereWordText + userInfo.getUserProfile().getWord1();
            }
            if (userInfo.getUserProfile().getWord2() != null && !userInfo.getUserProfile().getWord2().isEmpty()) {
                thereWordText = thereWordText + ", " + userInfo.getUserProfile().getWord2();
            }
            if (userInfo.getUserProfile().getWord3() != null && !userInfo.getUserProfile().getWord3().isEmpty()) {
                thereWordText = thereWordText + ", " + userInfo.getUserProfile().getWord3();
            }
        }
        thereWordText = thereWordText + "\"";
        if (thereWordText.length() > 2) {
            viewHolder.descriptionWords.setVisibility(View.VISIBLE);
            viewHolder.descriptionWords.setText(thereWordText);
        } else {
            viewHolder.descriptionWords.setVisibility(View.GONE);
        }
    }

    /**
     * Shows description cut at length characters plus "...", or the full text when it fits.
     * Example: length 150 and a 200-character bio shows 150 characters and "...". Tapping the text
     * or the label toggles between full and cut text; the state is read back from whether the
     * label currently contains the "more" string. Does nothing when the fragment is detached.
     */
    private void moreLessDescription(int length, final String description, final TextView text, final TextView moreLess) {
        if (getActivity() != null && isAdded()) {
            final String ESC = "...";
            int descriptionLength = length;
            moreLess.setText(getString(R.string.more));
            if (description.length() > descriptionLength) {
                text.setText(description.substring(0, descriptionLength) + ESC);
                text.setVisibility(View.VISIBLE);
                moreLess.setVisibility(View.VISIBLE);
                moreLess.setText(getString(R.string.more));
                moreLess.setOnClickListener(view -> {
                    if (moreLess.getText().toString().contains(getString(R.string.more))) {
                        text.setText(description);
                        moreLess.setText(getString(R.string.less));
                    } else {
                        text.setText(description.substring(0, descriptionLength) + ESC);
                        moreLess.setText(getString(R.string.more));
                    }
                });
                text.setOnClickListener(view -> {
                    if (moreLess.getText().toString().contains(getString(R.string.more))) {
                        text.setText(description);
                        moreLess.setText(getString(R.string.less));
                    } else {
                        text.setText(description.substring(0, descriptionLength) + ESC);
                        moreLess.setText(getString(R.string.more));
                    }
                });
            } else {
                text.setText(description);
                moreLess.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called back by the no-connection handler that handleApiErrors passes this dialog to; it
     * repeats the same request, including the zero-id path.
     */
    @Override
    public void retryRequest() {
        requestUserProfileDetails();
    }

    /**
     * The edit click is debounced through checkClick. Close calls dismiss, which reaches onDismiss
     * and reloads a parent ApplicationResumeFragment.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit:
                if (checkClick()) {
                    return;
                }
                openEditProfileView();
                break;
            case R.id.closeDialog:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * First tries to pop the back stack to an entry named by the edit dialog's class string. Only
     * when nothing was popped does it open a new edit dialog linked back to this one, and log the
     * edit view with trigger "Profile_view". The analytics event is logged even when there is no
     * activity to show the dialog.
     */
    private void openEditProfileView() {
        String fragmentTag = EditUserProfileDetailsFragmentDialog.class.toString();

        FragmentManager fragmentManager = getFragmentManager();
        // Without a fragment manager this counts as not popped, so a new dialog is attempted.
        boolean popFragmentResult = fragmentManager != null ? fragmentManager.popBackStackImmediate(fragmentTag, 0) : false;
        if (!popFragmentResult) {
            if (getActivity() != null) {
                EditUserProfileDetailsFragmentDialog editUserProfileDetailsFragmentDialog = new EditUserProfileDetailsFragmentDialog();
                editUserProfileDetailsFragmentDialog.setData(this);
                editUserProfileDetailsFragmentDialog.show(
                        getActivity().getSupportFragmentManager(), EditUserProfileDetailsFragmentDialog.class.toString());
            }
            Properties properties = new Properties();
            properties.put("trigger", "Profile_view");
            AnalyticsTracker.trackView("Edit_profile_view", properties);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs after onCreateView in the fragment lifecycle, so the header set in initView used the
     * constructor's user, while onStart's request uses this refreshed copy.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        this.user = SylelorSharedPreferences.getUserData("sylelor-user", null);
        //restore from a saved state
    }

    /**
     * Returns true, so the click is dropped, when fewer than 1000 ms have passed since the last
     * accepted click. Only accepted clicks move the timestamp: accepted at 5000, dropped at 5600,
     * accepted at 6100.
     */
    private boolean checkClick() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
            return true;
        } else {
            mLastClickTime = SystemClock.elapsedRealtime();
            return false;
        }
    }

    /**
     * Logs the profile view on every resume, not only the first one.
     */
    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackView(getActivity(), "Profile_view");
    }

    /**
     * Caches views from initView. sp1 to sp4 are shown and hidden along with the experience,
     * education, skill and availability headers, in that order.
     */
    private static class UserProfileDetailsViewHolder {
        ImageButton closeDialog;
        ImageButton edit;
        ImageButton userProfileImage;
        ImageView profileBackgroundImage;
        TextView userName;
        TextView cureentPosition;
        TextView userNameHeader;
        TextView descriptionWords;
        TextView descriptionText;
        TextView moreLess;
        TextView experience;
        LinearLayout experienceLayout;
        TextView skill;
        FlowLayout skillsLayout;
        TextView availability;
        FlowLayout availabilityLayout;
        TextView education;
        LinearLayout educationLayout;
        TextView reference;
        LinearLayout referenceLayout;
        RelativeLayout emptyViewLayout;
        ImageView sp1;
        ImageView sp2;
        ImageView sp3;
        ImageView sp4;
        RelativeLayout headerData;
    }
}
