package com.sylelor.candidate.home.navigation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sylelor.candidate.R;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.di.user.UserInformationManager;
import com.sylelor.candidate.events.EventsFragment;
import com.sylelor.candidate.home.navigation.model.FragmentNavigationItem;
import com.sylelor.candidate.home.navigation.model.NavigationItem;
import com.sylelor.candidate.jobs.BrowseJobsFragment;
import com.sylelor.candidate.media.UserMediaFragment;
import com.sylelor.candidate.messages.MessagesFragment;
import com.sylelor.candidate.models.BasicMedia;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.profile.UserProfileDetailsFragmentDialog;
import com.sylelor.candidate.settings.SettingsFragment;
import com.sylelor.candidate.shortlist.ManageJobsApplicationsFragment;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.SylelorSharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The drawer that CoreActivity hosts: the user's photo and name, the destinations of the home screen and the unread
 * badges of messages and applications. The chosen item goes to the NavigationSelectionListener (CoreActivity).
 */
public class NavigationFragment extends Fragment implements View.OnClickListener, UpdateBadgesListener,
        UserInformationManager.UpdateUserInformationListener {

    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    MessagesCountUpdateManager mMessagesCountUpdateManager;
    @Inject
    PhotosManager mPhotosManager;
    @Inject
    UserInformationManager mUserInformationManager;

    private final List<NavigationItem> mItems = new ArrayList<>();
    private NavigationSelectionListener mNavigationSelectionListener;
    private ImageView mUserImage;
    private TextView mUserName;
    private TextView mMessagesBadge;
    private TextView mApplicationsBadge;
    private User mUser;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationDependencyInjector.inject(requireContext(), this);
        mItems.add(new FragmentNavigationItem().setFragmentClass(BrowseJobsFragment.class).setTag(BrowseJobsFragment.TAG)
                .setTitle(R.string.browse_jobs).setId(R.id.navBrowseJobs));
        mItems.add(new FragmentNavigationItem().setFragmentClass(ManageJobsApplicationsFragment.class).setTag(ManageJobsApplicationsFragment.TAG)
                .setTitle(R.string.manage_job_shortlist).setId(R.id.navApplications));
        mItems.add(new FragmentNavigationItem().setFragmentClass(MessagesFragment.class).setTag(MessagesFragment.TAG)
                .setTitle(R.string.messages).setId(R.id.navMessages));
        mItems.add(new FragmentNavigationItem().setFragmentClass(EventsFragment.class).setTag(EventsFragment.TAG)
                .setTitle(R.string.events).setId(R.id.navEvents));
        mItems.add(new FragmentNavigationItem().setFragmentClass(UserMediaFragment.class).setTag(UserMediaFragment.TAG)
                .setTitle(R.string.nav_media).setId(R.id.navMedia));
        mItems.add(new FragmentNavigationItem().setFragmentClass(SettingsFragment.class).setTag(SettingsFragment.TAG)
                .setTitle(R.string.settings).setId(R.id.navSettings));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        mUserImage = view.findViewById(R.id.navUserImage);
        mUserName = view.findViewById(R.id.navUserName);
        mMessagesBadge = view.findViewById(R.id.navMessagesBadge);
        mApplicationsBadge = view.findViewById(R.id.navApplicationsBadge);
        view.findViewById(R.id.navHeader).setOnClickListener(this);
        view.findViewById(R.id.navProfile).setOnClickListener(this);
        for (NavigationItem item : mItems) {
            view.findViewById(item.getId()).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mUserInformationManager.subscribeForUserInformationUpdate(this);
        showUser(SylelorSharedPreferences.getUserData("sylelor-user", null));
        loadProfilePhoto();
    }

    /**
     * Hands the chosen items to listener, joins the drawer to the activity's toolbar and takes over the badges
     * (passing the counts on to the activity when it shows them too). selectedPosition is the item to open at once;
     * with -1 a fresh home screen (nothing in its container yet) opens the first item.
     */
    public void setOnNavigationItemSelectionListener(NavigationSelectionListener listener, int selectedPosition) {
        mNavigationSelectionListener = listener;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            if (drawerLayout != null && toolbar != null) {
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar,
                        R.string.nav_open_drawer, R.string.nav_close_drawer);
                drawerLayout.addDrawerListener(toggle);
                toggle.syncState();
            }
        }
        mMessagesCountUpdateManager.setBadgesUpdateListener(this);
        mMessagesCountUpdateManager.getUnSeenMessagesCount();
        mMessagesCountUpdateManager.getUnseenJobsCount();
        if (selectedPosition >= 0 && selectedPosition < mItems.size()) {
            selectItem(mItems.get(selectedPosition));
        } else if (activity != null && activity.getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            // a fresh start: the home screen opens on the first item, browse jobs
            selectItem(mItems.get(0));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.navHeader || v.getId() == R.id.navProfile) {
            openUserProfile();
            return;
        }
        for (NavigationItem item : mItems) {
            if (item.getId() == v.getId()) {
                selectItem(item);
                return;
            }
        }
    }

    @Override
    public void update(int messagesBadge, int jobsBadge) {
        showBadge(mMessagesBadge, messagesBadge);
        showBadge(mApplicationsBadge, jobsBadge);
        if (getActivity() instanceof UpdateBadgesListener) {
            ((UpdateBadgesListener) getActivity()).update(messagesBadge, jobsBadge);
        }
    }

    @Override
    public void onUserInformationChanged(User info) {
        showUser(info);
        loadProfilePhoto();
    }

    private void selectItem(NavigationItem item) {
        if (mNavigationSelectionListener != null) {
            mNavigationSelectionListener.onNavigationItemSelected(item);
        }
    }

    private void openUserProfile() {
        if (getActivity() == null) return;
        closeDrawer();
        String tag = UserProfileDetailsFragmentDialog.class.toString();
        if (!getActivity().getSupportFragmentManager().popBackStackImmediate(tag, 0)) {
            new UserProfileDetailsFragmentDialog().show(getActivity().getSupportFragmentManager(), tag);
            AnalyticsTracker.trackView(getActivity(), "Profile_view");
        }
    }

    private void closeDrawer() {
        DrawerLayout drawerLayout = getActivity() != null ? getActivity().findViewById(R.id.drawer_layout) : null;
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    private void showBadge(TextView badge, int count) {
        if (badge == null) return;
        if (count > 0) {
            badge.setText(count > 99 ? "99+" : String.format(Locale.ENGLISH, "%d", count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    private void showUser(User user) {
        if (user == null || mUserName == null) return;
        mUser = user;
        String first = user.getFirstName() != null ? user.getFirstName() : "";
        String last = user.getLastName() != null ? user.getLastName() : "";
        mUserName.setText(String.format("%s %s", first, last).trim());
        if (!TextUtils.isEmpty(user.getProfileImageUrl())) {
            mPhotosManager.loadUserProfile(user, mUserImage, R.dimen.user_profile_image, R.dimen.profile_initials_text_size, R.color.gray_f2);
        }
    }

    private void loadProfilePhoto() {
        mCoreApisExecutor.getBasicMedia(new ApiCallback<BasicMedia, ApiError>() {
            @Override
            public void onSuccess(BasicMedia media) {
                if (mUser == null || media == null || media.getUserProfile() == null
                        || TextUtils.isEmpty(media.getUserProfile().getUuid()) || !isAdded()) {
                    return;
                }
                mUser.setProfileImageUrl(media.getUserProfile().getUuid());
                mPhotosManager.loadUserProfile(mUser, mUserImage, R.dimen.user_profile_image, R.dimen.profile_initials_text_size, R.color.gray_f2);
            }

            @Override
            public void onError(ApiError error) {
                // the initials placeholder stays
            }
        });
    }
}
