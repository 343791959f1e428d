package com.sylelor.candidate.home;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.data.PushNotificationCodes;
import com.sylelor.candidate.data.ServiceApis;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.appconfig.maintenance.MaintenanceHelper;
import com.sylelor.candidate.di.fcm.FCMTokenManager;
import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig;
import com.sylelor.candidate.di.jobs.PassedJobsManager;
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.core.model.Job;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.net.notificationcenter.NotificationCenterApisExecutor;
import com.sylelor.candidate.di.user.UserInformationManager;
import com.sylelor.candidate.events.EventBrowseJobsFragment;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;
import com.sylelor.candidate.home.navigation.NavigationFragment;
import com.sylelor.candidate.home.navigation.NavigationSelectionListener;
import com.sylelor.candidate.home.navigation.UpdateBadgesListener;
import com.sylelor.candidate.home.navigation.model.FragmentNavigationItem;
import com.sylelor.candidate.home.navigation.model.NavigationItem;
import com.sylelor.candidate.jobs.BrowseJobsFragment;
import com.sylelor.candidate.jobs.BrowseJobsRecyclerListFragment;
import com.sylelor.candidate.jobs.apply.JobApplicationFormActivity;
import com.sylelor.candidate.messages.MessagesFragment;
import com.sylelor.candidate.messages.MessagingChatFragmentDialog;
import com.sylelor.candidate.models.ApplicationReadWrapper;
import com.sylelor.candidate.models.Event;
import com.sylelor.candidate.models.JobApplication;
import com.sylelor.candidate.models.JobApplicationForm;
import com.sylelor.candidate.models.JobApplyStatus;
import com.sylelor.candidate.models.JobLetter;
import com.sylelor.candidate.models.Option;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserLocation;
import com.sylelor.candidate.models.UserLocationDetails;
import com.sylelor.candidate.profile.EditUserProfileDetailsFragmentDialog;
import com.sylelor.candidate.services.SylelorFirebaseMessagingService;
import com.sylelor.candidate.services.LocalNotificationService;
import com.sylelor.candidate.shortlist.ManageJobsApplicationsFragment;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.DeviceUtils;
import com.sylelor.candidate.utils.SylelorLog;
import com.sylelor.candidate.utils.SylelorSharedPreferences;
import com.sylelor.candidate.utils.SylelorSnackBar;
import com.sylelor.candidate.utils.NotificationsUtil;
import com.segment.analytics.Properties;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

public class CoreActivity extends AppCompatActivity implements NavigationSelectionListener, UpdateBadgesListener, UserInformationManager.UserLocationsListener, UserInformationManager.NavigationLListener {


    public static final String EXTRA_SHOW_MAINTENANCE_MESSAGE = "LandingPageActivity" + "SHOW_MAINTENANCE_MESSAGE_EXTRA";

    @Inject
    UserInformationManager mUserInformationManager;
    @Inject
    MessagesCountUpdateManager mMessagesCountUpdateManage;
    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    NotificationCenterApisExecutor mNotificationCenterApisExecutor;
    @Inject
    FCMTokenManager mFCMTokenManager;
    @Inject
    ApplicationLifeCycleListener mApplicationLifeCycleListener;
    @Inject
    PassedJobsManager mPassedJobsManager;
    @Inject
    MaintenanceHelper mMaintenanceHelper;

    private FragmentManager fragmentManager = null;
    private static long backPressed;
    private String mSelectedFragmentTag;
    private TextView applicationsBadge;
    private boolean isActive = true;
    private final Handler messagesHandler = new Handler();
    private User user;
    private ProgressDialog loader;
    private boolean toApply = false;
    private int applicationId = 0;
    private long jobId = 0;
    private long jobApplication_id = 0;
    private String position;

    private final BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final Bundle extras = intent.getExtras();
            final String code = extras != null ? extras.getString("code") : null;
            if (code == null) return;
            boolean isNewApplication = code.equals(PushNotificationCodes.NC_JS_002.getCodeName());
            if (isNewApplication) {
                mMessagesCountUpdateManage.getUnSeenMessagesCount();
                mMessagesCountUpdateManage.getUnseenJobsCount();
                return;
            }

        }
    };

    private static boolean isStartEventMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_core);
        fragmentManager = getSupportFragmentManager();
        ApplicationDependencyInjector.inject(this, this);
        mMessagesCountUpdateManage.setBadgesUpdateListener(this);
        mUserInformationManager.subscribeForUserLocations(this);
        mUserInformationManager.subscribeForEventUpdate(this);
        setupActionBar();
        SylelorSharedPreferences.setContext(getApplicationContext());
        applicationsBadge = findViewById(R.id.applicationsBadge);
        if (SylelorSharedPreferences.getSharedPrefsInstance() != null) {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.d(Constants.APPLICATION_LOG_TAG, "####### NOT NULL #######");
            if (user == null)
                user = SylelorSharedPreferences.getUserData("sylelor-user", null);
            if (user == null)
                mPassedJobsManager.setPassedJobs(null);
            filterActiveJobs();

        } else {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.d(Constants.APPLICATION_LOG_TAG, "@@@@@@@@@ NULL @@@@@@@@@");
            if (getApplicationContext() != null)
                SylelorSharedPreferences.setContext(getApplicationContext());
            else if (Constants.DEBUG_MODE_ENABLED)
                Log.d(Constants.APPLICATION_LOG_TAG, "@@@@@@@@@ CONTEXT NULL @@@@@@@@@");

        }

        if (savedInstanceState != null && Constants.event == null)
            navigateToFragment(new FragmentNavigationItem().setFragmentClass(BrowseJobsFragment.class).setTag(BrowseJobsFragment.TAG).setTitle(R.string.browse_jobs));
        updateMessages();
        setupNavigationDrawer();
        requestNotificationsPermission();
        checkGooglePlayServices();
        showMaintenanceMessage();
        if (savedInstanceState == null)
            onNewIntent(getIntent());
    }

    @Override
    public void onBackPressed() {
        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (!BrowseJobsFragment.TAG.equals(mSelectedFragmentTag)) {
            navigateToFragment(new FragmentNavigationItem().setFragmentClass(BrowseJobsFragment.class).setTag(BrowseJobsFragment.TAG).setTitle(R.string.browse_jobs));
        } else {
            if (backPressed + 2000 > System.currentTimeMillis())
                super.onBackPressed();
            else {
                Toast.makeText(getBaseContext(), getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT).show();
                backPressed = System.currentTimeMillis();
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BrowseJobsFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SylelorLog.d("########********** onNewIntent called");
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle extras = intent.getExtras();
        int messageId = 0;
        if (extras == null) return;
        try {
            messageId = extras.getInt(SylelorFirebaseMessagingService.EXTRA_MESSAGE_ID);
            if (notificationManager != null) {
                notificationManager.cancel(messageId);
            }
        } catch (Exception e) {
            return;
        }

        final PushNotificationCodes code = PushNotificationCodes.getPushNotificationCodeByName(extras.getString(SylelorFirebaseMessagingService.EXTRA_NOTIFICATION_CODE, extras.getString("code")));
        if (code == null) return;
        applicationId = (int) extras.getLong(SylelorFirebaseMessagingService.EXTRA_JOB_APPLICATION_ID);
        jobId = (long) extras.getDouble(SylelorFirebaseMessagingService.EXTRA_JOB_ID);
        switch (code) {
            case NC_JS_001:
            case NC_JS_006:
            case NC_JS_007:
                navigateToFragment(new FragmentNavigationItem().setFragmentClass(MessagesFragment.class).setTag(MessagesFragment.TAG).setTitle(R.string.messages));
                break;
            case NC_JS_002:
                toApply = extras.getBoolean(SylelorFirebaseMessagingService.EXTRA_INVITE_TO_APPLY, false);
                position = extras.getString(SylelorFirebaseMessagingService.EXTRA_POSITION_NAME);
                if (toApply) {
                    SylelorLog.d("apply clicked");
                    navigateToFragment(new FragmentNavigationItem().setFragmentClass(BrowseJobsFragment.class).setTag(BrowseJobsFragment.TAG).setTitle(R.string.browse_jobs));
                } else
                    navigateToFragment(new FragmentNavigationItem().setFragmentClass(MessagesFragment.class).setTag(MessagesFragment.TAG).setTitle(R.string.messages));
                break;
            case NC_JS_003:
                applicationId = 0;
                if (jobId == 0)
                    Constants.JOBS_EXPIRATION_SORT = true;
                navigateToFragment(new FragmentNavigationItem().setFragmentClass(BrowseJobsFragment.class).setTag(BrowseJobsFragment.TAG).setTitle(R.string.browse_jobs));
                break;
            case NC_JS_004:
                openEditProfileView();
                break;
            default:
                int application_id = extras.getInt("application_id", 0);
                if (application_id != 0) applicationId = application_id;
                navigateToFragment(new FragmentNavigationItem().setFragmentClass(MessagesFragment.class).setTag(MessagesFragment.TAG).setTitle(R.string.messages));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            user = (User) savedInstanceState.getSerializable("sylelor-user");
            if (user != null) {
                Constants.browseJobsShowType = savedInstanceState.getInt("browse-jobs-settings" + user.getId());
            }
            Event event = (Event) savedInstanceState.getSerializable("EVENT");
            if (event != null) {
                if (Constants.DEBUG_MODE_ENABLED)
                    Log.d(Constants.APPLICATION_LOG_TAG, "EVENT NOT NULL");
                onStartEventMode(event);
                applicationsBadge.setVisibility(View.INVISIBLE);
            } else {
                if (Constants.DEBUG_MODE_ENABLED)
                    Log.d(Constants.APPLICATION_LOG_TAG, "EVENT NULL");
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (user == null) {
            super.onSaveInstanceState(outState);
            return;
        }
        Constants.browseJobsShowType = SylelorSharedPreferences.getUserBrowseJobsViewSettings("browse-jobs-settings" + user.getId(), 1);
        outState.putInt("browse-jobs-settings" + user.getId(), Constants.browseJobsShowType);
        outState.putSerializable("sylelor-user", user);
        if (Constants.event != null)
            outState.putSerializable("EVENT", Constants.event);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(getResources().getColor(R.color.transparent30));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Constants.DEBUG_MODE_ENABLED)
            Log.d(Constants.APPLICATION_LOG_TAG, "Calling CoreActivity onResume");
        removeSevenDaysNotification();
        createSevenDaysNotification();
        boolean wasActive = isActive;
        isActive = true;
        if (!wasActive)
            updateMessages();
        supportInvalidateOptionsMenu();
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.show();
        }
        if (toApply) {
            if (applicationId == 0) {
                final long draftJobId = jobId;
                toApply = false;
                mCoreApisExecutor.createDraft(jobId, new ApiCallback<JobApplyStatus, ApiError>() {
                    @Override
                    public void onSuccess(JobApplyStatus response) {
                        jobApplication_id = response.getJobApplication();
                        jobId = draftJobId;
                        getJobDetails();
                        setApplicationDraftSeen(response.getJobApplication());
                    }

                    @Override
                    public void onError(ApiError error) {
                        Toast.makeText(getApplicationContext(), getString(R.string.no_longer_available), Toast.LENGTH_SHORT).show();

                    }
                });
                jobId = 0;
            } else {
                jobApplication_id = applicationId;
                getJobDetails();
                applicationId = 0;
                toApply = false;
                position = "";
            }
        } else if (applicationId != 0) {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.d(Constants.APPLICATION_LOG_TAG, "open messages for application_id " + applicationId);
            if (fragmentManager != null && !fragmentManager.popBackStackImmediate(MessagingChatFragmentDialog.class.toString(), 0) && mApplicationLifeCycleListener.isAppInForeground()) {
                MessagingChatFragmentDialog messagingChatFragmentDialog = new MessagingChatFragmentDialog();
                messagingChatFragmentDialog.setData(applicationId);
                messagingChatFragmentDialog.show(getSupportFragmentManager(), MessagingChatFragmentDialog.class.toString());
            }
            applicationId = 0;
        }
        prepareImagesApis();
        if (user == null)
            user = SylelorSharedPreferences.getUserData("sylelor-user", null);
        checkNotifications();
        setupNotificationsReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
        if(!NotificationsUtil.areAppNotificationsSettingsEnabled(this))
            removeDevice();
        removeSevenDaysNotification();
        createSevenDaysNotification();
        unregisterReceiver(mNotificationReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
        removeSevenDaysNotification();
        createSevenDaysNotification();
    }

    private void requestNotificationsPermission(){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
    }

    private void checkGooglePlayServices() {
        if (Constants.GOOGLE_PLAY_SERVICES_DISABLED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.google_play_services_required)).setTitle(getString(R.string.oops)).setCancelable(true).setPositiveButton(getString(R.string.ok), (dialog, id) -> {
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public void onStartEventMode(Event event) {
        isStartEventMode = true;
        if(event != null) {
            navigateToFragment(new FragmentNavigationItem().setFragmentClass(BrowseJobsFragment.class).setTag(BrowseJobsFragment.TAG).setTitle(R.string.browse_jobs));
            Constants.event = event;
        }
    }

    @Override
    public void onApplyJob() {
        navigateToFragment(new FragmentNavigationItem().setFragmentClass(ManageJobsApplicationsFragment.class).setTag(ManageJobsApplicationsFragment.TAG).setTitle(R.string.manage_job_shortlist));
    }

    @Override
    public void update(int messagesBadge, int jobsBadge) {
        updateNotification(messagesBadge, jobsBadge);
    }

    @Override
    public void onUserLocationsRetrieved(UserLocation userLocation) {
        setUserLocation(userLocation);
    }

    @Override
    public void onNavigationItemSelected(NavigationItem item) {
        if (Constants.event == null) {
            mMessagesCountUpdateManage.getUnSeenMessagesCount();
            mMessagesCountUpdateManage.getUnseenJobsCount();
            if (item instanceof FragmentNavigationItem) navigateToFragment((FragmentNavigationItem) item);
        } else {
            showEventModeExitDialog(item);
        }
        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawers();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String message;
        Gson gson = new Gson();
        Log.d(Constants.APPLICATION_LOG_TAG, requestCode + " / " + gson.toJson(permissions) + " / " + gson.toJson(grantResults));
        ArrayList<String> permissionsNeeded = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                message = "";
                if (permissions[i].contains("CAMERA"))
                    message = "Camera";
                if (permissions[i].contains("STORAGE"))
                    message = "Storage";
                if (permissions[i].contains("MEDIA"))
                    message = "Media";
                if (permissions[i].contains("LOCATION"))
                    message = "Location";
                if (!permissionsNeeded.contains(message) && !message.isEmpty())
                    permissionsNeeded.add(message);
            }
        }
        message = "";
        for (int i = 0; i < permissionsNeeded.size(); i++) {
            if (message.isEmpty())
                message = permissionsNeeded.get(i);
            else {
                if (i == (permissionsNeeded.size() - 1))

                    message = String.format("%s and %s", message, permissionsNeeded.get(i));
                else
                    message = String.format("%s ,%s", message, permissionsNeeded.get(i));
            }
        }
        if (!permissionsNeeded.isEmpty())
            showSettingsAlert(message);
    }

    public void checkPermission() {
        // Needed permissions list
        ArrayList<String> permissionsList = new ArrayList<>();

        if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(android.Manifest.permission.CAMERA);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(android.Manifest.permission.READ_MEDIA_VIDEO);
            }
        }else{
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.GET_ACCOUNTS);
        }

        if (permissionsList.size() > 0) {
            Gson g = new Gson();
            String[] permissions = new String[permissionsList.size()];
            ActivityCompat.requestPermissions(this, permissionsList.toArray(permissions), 100);
        }
    }

    private void openEditProfileView() {
        if (Constants.DEBUG_MODE_ENABLED)
            Log.d(Constants.APPLICATION_LOG_TAG, "OPENED USER PROFILE");
        if (getSupportFragmentManager().findFragmentByTag(EditUserProfileDetailsFragmentDialog.class.toString()) != null)
            return;
        final FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.add(new EditUserProfileDetailsFragmentDialog(), EditUserProfileDetailsFragmentDialog.class.toString());
        tx.commitAllowingStateLoss();
        Properties prop = new Properties();
        prop.put("trigger", "Notification");
        AnalyticsTracker.trackView("Edit_profile_view", prop);
    }

    private void removeDevice() {
        mNotificationCenterApisExecutor.removeDevice(DeviceUtils.getDeviceId(this), new ApiCallback<Void, ApiError>() {
            @Override
            public void onSuccess(Void response) {

            }

            @Override
            public void onError(ApiError error) {
                // TODO : handle error
            }
        });
    }

    private void addDevice() {
        mFCMTokenManager.getFCMToken(token -> {
            mNotificationCenterApisExecutor.registerDevice(DeviceUtils.getDeviceId(this), token, new ApiCallback<Void, ApiError>() {
                @Override
                public void onSuccess(Void response) {

                }

                @Override
                public void onError(ApiError error) {
                    // TODO : handle error
                }
            });
        });
    }

    private void getJobDetails() {
        showLoader();
        mCoreApisExecutor.loadJobApplicationDetails(jobApplication_id, new ApiCallback<JobApplicationForm, ApiError>() {
            @Override
            public void onSuccess(JobApplicationForm response) {
                loader.dismiss();
                checkSupported(response.getJobApplicationOptions().getJobApplicationOptions());
                if (response.getJobApplicationOptions().getJobApplicationOptions().isEmpty()) {
                    apply();
                }
                openJobApplicationFormActivity(response, jobApplication_id, jobId);
            }

            @Override
            public void onError(ApiError error) {
                loader.dismiss();
                if (error != null) {
                    if (error.getStatusCode() == 401)
                        ErrorConnectionHandler.noSessionFound(CoreActivity.this);
                    else
                        showGeneralError();
                }
            }
        });
    }

    private void showGeneralError() {
        SylelorSnackBar.showErrorNotification(this, getWindow().getDecorView().getRootView(), getString(R.string.something_went_wrong));
    }

    private void filterActiveJobs() {
        mPassedJobsManager.getFilteredActiveJobs((ids) -> {
            SylelorLog.d("filter");
        });
    }

    private void openJobApplicationFormActivity(final JobApplicationForm jobApplicationForm, final Long jobApplicationId, final long jobId) {
        JobApplicationFormActivity.launch(jobApplicationForm, jobId, jobApplicationId, position, this);

    }

    private void apply() {
        JobLetter jobLetter = new JobLetter();
        jobLetter.setJobApplicationId(jobApplication_id);
        jobLetter.setApplicationStatus(JobApplication.ApplicationStatus.active.toString());
        showLoader();
        mCoreApisExecutor.jobApply(jobLetter, new ApiCallback<Job, ApiError>() {
            @Override
            public void onSuccess(final Job job) {
                loader.dismiss();
                showSuccessMessage();
            }

            @Override
            public void onError(ApiError error) {
                loader.dismiss();
                if (error != null) {
                    if (error.getStatusCode() == 4040)
                        ErrorConnectionHandler.noInternetConnection(CoreActivity.this, () -> {
                            apply();
                        });
                    else if (error.getStatusCode() == 401)
                        ErrorConnectionHandler.noSessionFound(CoreActivity.this);
                    else showGeneralError();
                }
            }
        });
    }

    private void showSuccessMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(Html.fromHtml(getString(R.string.appply_success_message).replace("[POSITION]", "<B>" + position + "</B>"))).setTitle(getString(R.string.congratulations)).setCancelable(false)
                .setPositiveButton(getString(R.string.ok), (dialog, id) -> {
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showLoader() {
        this.loader = new ProgressDialog(this);
        this.loader.setMessage(getString(R.string.loading));
        this.loader.setCancelable(false);
        this.loader.show();
    }

    private void checkNotifications() {
        if (NotificationsUtil.areAppNotificationsSettingsEnabled(this)) {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.d(Constants.APPLICATION_LOG_TAG, "------ Device updating");
            addDevice();
        } else {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.d(Constants.APPLICATION_LOG_TAG, "------ Device removing");
            removeDevice();
        }
    }


    private void prepareImagesApis() {
        final String CORE_MEDIA_DOMAIN = SylelorBuildConfig.INSTANCE.getValue("CORE_MEDIA_DOMAIN");
        final String TRANSCODE_MEDIA_DOMAIN = SylelorBuildConfig.INSTANCE.getValue("TRANSCODE_MEDIA_DOMAIN");
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        Constants.round = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        ServiceApis.userGallaryOriginal = CORE_MEDIA_DOMAIN + "/users/[user_id]/user_gallery/[UUID]/original.jpeg";
        ServiceApis.userResume = CORE_MEDIA_DOMAIN + "/users/[user_id]/resume/[UUID]/[NAME]";
        ServiceApis.applicationResume = CORE_MEDIA_DOMAIN + "/applications/[application_id]/resume/[UUID]/[NAME]";
        ServiceApis.orignalApplicationVideo = CORE_MEDIA_DOMAIN + "/applications/[application_id]/videos/[UUID]/[NAME]";
        ServiceApis.applicationVideo = TRANSCODE_MEDIA_DOMAIN + "/applications/[application_id]/videos/[UUID]/[NAME]";
        ServiceApis.videoThum = TRANSCODE_MEDIA_DOMAIN + "/applications/[application_id]/videos/[UUID]/480P-00001.png";

        if (width <= 750) {
            ServiceApis.userProfile = CORE_MEDIA_DOMAIN + "/users/[user_id]/user_profile/[UUID]/120_120.jpeg";
            ServiceApis.userCover = CORE_MEDIA_DOMAIN + "/users/[user_id]/user_background/[UUID]/240_240.jpeg";
            ServiceApis.userCover_blurred = CORE_MEDIA_DOMAIN + "/users/[user_id]/user_background/[UUID]/blurred_240_240.jpeg";
            ServiceApis.brandProfile = CORE_MEDIA_DOMAIN + "/brands/[brand_id]/brand_profile/[UUID]/120_120.jpeg";
            ServiceApis.brandCover = CORE_MEDIA_DOMAIN + "/brands/[brand_id]/brand_background/[UUID]/240_240.jpeg";
            ServiceApis.profileSize = "120_120";
            ServiceApis.coverSize = "240_240";
        } else {
            ServiceApis.userProfile = CORE_MEDIA_DOMAIN + "/users/[user_id]/user_profile/[UUID]/240_240.jpeg";
            ServiceApis.userCover = CORE_MEDIA_DOMAIN + "/users/[user_id]/user_background/[UUID]/800_450.jpeg";
            ServiceApis.userCover_blurred = CORE_MEDIA_DOMAIN + "/users/[user_id]/user_background/[UUID]/blurred_800_450.jpeg";
            ServiceApis.brandProfile = CORE_MEDIA_DOMAIN + "/brands/[brand_id]/brand_profile/[UUID]/240_240.jpeg";
            ServiceApis.brandCover = CORE_MEDIA_DOMAIN + "/brands/[brand_id]/brand_background/[UUID]/480_320.jpeg";
            ServiceApis.profileSize = "240_240";
            ServiceApis.coverSize = "480_320";
        }
    }

    private void setupNavigationDrawer() {
        final NavigationFragment navigationFragment = (NavigationFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        navigationFragment.setOnNavigationItemSelectionListener(this, -1);
    }

    private void setupActionBar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    private void updateMessages() {
        if (isActive) { //if right now the activity items are closed, we don't try and get new messages numbers
            messagesHandler.removeCallbacksAndMessages(null);
            messagesHandler.postDelayed(() -> {
                mMessagesCountUpdateManage.getUnSeenMessagesCount();
                updateMessages();
            }, Constants.REFRESHMENT * 1000L);
        }
    }

    private void setApplicationDraftSeen(long applicationId) {
        ApplicationReadWrapper readWrapper = new ApplicationReadWrapper(applicationId);
        mCoreApisExecutor.setApplicationDraftSeen(readWrapper, new ApiCallback<Void, ApiError>() {
            @Override
            public void onSuccess(final Void response) {
                mMessagesCountUpdateManage.getUnseenJobsCount();
            }

            @Override
            public void onError(ApiError error) {
            }

        });
    }

    private void navigateToFragment(FragmentNavigationItem navigationItem) {
        try {
            Fragment fragment = navigationItem.getFragmentClass().newInstance();

            if (fragment instanceof BrowseJobsFragment) {
                if (isStartEventMode) {
                    applicationsBadge.setVisibility(View.INVISIBLE);
                    isStartEventMode = false;
                    navigationItem = new FragmentNavigationItem().setFragmentClass(EventBrowseJobsFragment.class).setTag(EventBrowseJobsFragment.TAG).setTitle(R.string.browse_jobs);
                    fragment = navigationItem.getFragmentClass().newInstance();
                } else {
                    if (Constants.browseJobsShowType != 1) {
                        navigationItem = new FragmentNavigationItem().setFragmentClass(BrowseJobsRecyclerListFragment.class).setTag(BrowseJobsRecyclerListFragment.TAG).setTitle(R.string.browse_jobs);
                        fragment = navigationItem.getFragmentClass().newInstance();
                    }
                }
            }
            fragment.setArguments(navigationItem.getArguments());

            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();

            mSelectedFragmentTag = navigationItem.getTag();
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(navigationItem.getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateNotification(int messages, int jobs) {
        if (Constants.event != null) return;
        int count = messages + jobs;
        if (count > 0) {
            applicationsBadge.setVisibility(View.VISIBLE);
            if (count > 99) {
                applicationsBadge.setText("99+");
            } else {
                applicationsBadge.setText(String.format(Locale.ENGLISH, "%d", count));
            }
        } else {
            applicationsBadge.setVisibility(View.INVISIBLE);
        }
    }

    private void setUserLocation(UserLocation userLocations) {
        SylelorSharedPreferences.putUserLocation(SylelorSharedPreferences.getUserData("sylelor-user", null).getEmailAddress() + "_LOCATION", userLocations);
        if (userLocations != null && userLocations.getUser_location() != null) {
            for (UserLocationDetails location : userLocations.getUser_location()) {
                if (location.isPrimary())
                    Constants.LOCATION = new Double[]{location.getLatitude(), location.getLongitude()};
            }
        }
    }

    public void showSettingsAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.needed_permissions_message).replace("[NAME]", message)).setTitle(getString(R.string.needed_permissions)).setCancelable(true).setNegativeButton(getString(R.string.cancel), (dialog, id) -> {
        })
                .setPositiveButton(getString(R.string.get_permission), (dialog, id) -> {
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getApplicationInfo().packageName, null)));
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void createSevenDaysNotification() {
        for (int i = 1; i <= 4; i++) {
            Calendar alarmStartTime = Calendar.getInstance();
            alarmStartTime.add(Calendar.DATE, 7 * i);
            Intent i1 = new Intent(this, LocalNotificationService.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 192837 + i, i1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            if (am != null)
                am.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), 1000 * 60 * 60 * 24 * 0, pendingIntent);
        }
    }

    private void removeSevenDaysNotification() {
        for (int i = 1; i <= 4; i++) {
            Intent intent = new Intent(this, LocalNotificationService.class);
            intent.putExtra("alarm_message", "O'Doyle Rules!");
            PendingIntent sender = PendingIntent.getBroadcast(this, 192837 + i, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            sender.cancel();
            AlarmManager alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
            if (alarmManager != null)
                alarmManager.cancel(sender);
        }
    }

    private void setupNotificationsReceiver() {
        final IntentFilter intentFilter = new IntentFilter(PushNotificationCodes.JS_FCM_SERVICE.getCodeName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mNotificationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mNotificationReceiver, intentFilter);
        }
    }

    private void checkSupported(ArrayList<Option> options) {
        ArrayList<Option> tempOptionList = (ArrayList<Option>) options.clone();
        String supportedOptionsArray[] = getResources().getStringArray(R.array.supported_options);
        boolean found = false;

        for (Option o : tempOptionList) {
            for (String s : supportedOptionsArray) {
                if (s.equalsIgnoreCase(o.getOption())) {
                    found = true;
                    break;
                }
            }
            if (!found)
                options.remove(o);
            found = false;

        }
    }

    private void showEventModeExitDialog(NavigationItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.exsit_event_mode)).setCancelable(false).setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
        }).setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            Properties eventProps = new Properties();
            eventProps.put("event_code", Constants.event.getEventCode());
            eventProps.put("promo_code", Constants.event.getPromoCode());
            AnalyticsTracker.trackView("Event_exit", eventProps);
            Constants.event = null;
            onNavigationItemSelected(item);
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void showSettingsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.gps_message)).setTitle(getString(R.string.gps_location)).setCancelable(true).setNegativeButton(getString(R.string.cancel), (dialog, id) -> dialog.dismiss())
                .setPositiveButton(getString(R.string.settings), (dialog, id) -> {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showMaintenanceMessage() {
        if (shouldShowMaintenanceMessage()) {
            SylelorSnackBar.showNotification(this, getWindow().getDecorView(), getString(R.string.maintenance_mode_success_message), Toast.LENGTH_SHORT, SylelorSnackBar.Action.SUCCESS.name());
            mMaintenanceHelper.onMaintenanceMessageShown();
        }
    }

    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private boolean shouldShowMaintenanceMessage() {
        return getIntent() != null && getIntent().getBooleanExtra(EXTRA_SHOW_MAINTENANCE_MESSAGE, false);
    }
}
