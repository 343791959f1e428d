/*
 * Signup landing screen that lets the user open a signup form, a login screen or a web page with
 * legal text, by swapping fragments in the activity's landingPageContainer and naming each
 * back-stack entry by class. While its view exists it listens to the user information manager. The
 * first user-info delivery unsubscribes the screen, then sends a user who already has positions to
 * the core screen, keeping at most three positions, and any other user to the position selector.
 * Returning from the position selector also leads to the core screen. Requires
 * mUserInformationManager to be injected before onCreateView runs.
 */
package com.sylelor.candidate.launcher;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.di.user.UserInformationManager;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.models.UserBasicInfo;
import com.sylelor.candidate.positions.PositionActivity;
import com.sylelor.candidate.settings.WebViewFragment;
import com.sylelor.candidate.utils.SylelorSharedPreferences;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * @class : SignupFragment
 *
 * This class belongs to package com.sylelor.candidate.launcher
 *
 * This class provides design to the fragment screen(signupFragment)
 *
 */

public class SignupFragment extends Fragment implements View.OnClickListener,RetryConnection, UserInformationManager.UserInformationListener {

    private Button linkedinSignup,signupFromScratch;
    private TextView termsOfService,privacyAndPolicy,loginNow;
    @Inject
    UserInformationManager mUserInformationManager;
    /**
     * Set only in onCreateView when an activity is attached; the back handler and every open*
     * method use it without a null check.
     */
    private FragmentManager fragmentManager ;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup, container, false);

        // Without this the activity does not route action-bar item clicks, including the home
        // arrow, to onOptionsItemSelected below.
        setHasOptionsMenu(true);

            if (getActivity() != null) {
                fragmentManager = getActivity().getSupportFragmentManager();
                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

                if (actionBar != null) {
                    actionBar.show();
                    actionBar.setDisplayUseLogoEnabled(false);
                    // These three calls together show the up arrow, whose click arrives as
                    // android.R.id.home.
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setHomeButtonEnabled(true);
                    actionBar.setDisplayShowHomeEnabled(true);
                    actionBar.setTitle(getString(R.string.singup));
                }
            }
        // Must run before the next line, which attaches listeners to the views that initView looks
        // up.
        initView(view);
        addClickListnerToViewComponents();
        // Paired with the unsubscribe in onDestroyView so the manager stops calling back once this
        // view is gone.
        mUserInformationManager.subscribeForUserInformation(this);
        return view;

    }


    @Override
    public void onDestroyView() {
        // Unsubscribing before super keeps callbacks from reaching a fragment whose views are
        // being torn down.
        mUserInformationManager.unSubscribeForUserInformation(this);
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow pops the top back-stack entry, returning to whatever screen was shown
        // before this one.
        if (item.getItemId() == android.R.id.home) {
            fragmentManager.popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView(View view) {

        linkedinSignup = view.findViewById(R.id.linkedinSignup);
        // Assumes an attached activity, since getActivity() is dereferenced without a check.
        Drawable img = getActivity().getResources().getDrawable(R.drawable.ic_linkedin);
        img.setBounds(0, 0, 40, 40);
        linkedinSignup.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
        // setTextSize(float) uses scaled pixels, so this is 16sp and follows the user's font-size
        // setting.
        linkedinSignup.setTextSize(16);
        linkedinSignup.setTypeface(Typeface.SERIF);
        // The second call applies the NORMAL style on top of the serif family set on the line
        // above.
        linkedinSignup.setTypeface(Typeface.SERIF, Typeface.NORMAL);

        signupFromScratch = view.findViewById(R.id.signupFromScratch);
        signupFromScratch.setTextSize(16);
        signupFromScratch.setTypeface(Typeface.SERIF);
        signupFromScratch.setTypeface(Typeface.SERIF, Typeface.NORMAL);

        termsOfService = view.findViewById(R.id.termsOfService);
        privacyAndPolicy = view.findViewById(R.id.privacyPolicy);
        loginNow = view.findViewById(R.id.loginNow);
    }

    private void addClickListnerToViewComponents() {
        linkedinSignup.setOnClickListener(this);
        signupFromScratch.setOnClickListener(this);
        termsOfService.setOnClickListener(this);
        privacyAndPolicy.setOnClickListener(this);
        loginNow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any clicked view whose id has no case below does nothing.
        switch (v.getId()){

            case R.id.signupFromScratch:
                openSignupFormFragment();
                break;
            case R.id.termsOfService:
                openWebViewFragment("https://legal.example/terms?mobile_app_redirect=true");
                break;
            case R.id.privacyPolicy:
                openWebViewFragment("https://legal.example/privacy?mobile_app_redirect=true");
                break;
            case R.id.loginNow:
                openLoginFragment();
                break;
        }
    }


    public void openWebViewFragment(String url) {
        // popBackStackImmediate(name, 0) pops the entries above an existing WebViewFragment entry
        // and keeps that entry, returning true if it popped anything; on true no new fragment is
        // made, so the reused page keeps the url it was first given.
        boolean popSignupTab = fragmentManager.popBackStackImmediate(WebViewFragment.class.toString(), 0);
        if (!popSignupTab) {
            WebViewFragment webViewFragment = new WebViewFragment();
            webViewFragment.setData(url);
            fragmentManager.beginTransaction().
                    replace(R.id.landingPageContainer, webViewFragment).addToBackStack(WebViewFragment.class.toString()).commitAllowingStateLoss();
        }
    }


    /**
     * opens signup from form fragment
     */
    public void openSignupFormFragment() {
        boolean popSignupTab = false;
        // popBackStackImmediate can throw, for example after state is saved; the exception is
        // dropped and popSignupTab stays false, so a new form fragment is added instead.
        try {
            popSignupTab = fragmentManager.popBackStackImmediate(SignupFormFragment.class.toString(), 0);
        } catch (Exception e) {
        }
        if (!popSignupTab) {
            SignupFormFragment signupFormFragment = new SignupFormFragment();
            fragmentManager.beginTransaction().
                    replace(R.id.landingPageContainer, signupFormFragment).addToBackStack(SignupFormFragment.class.toString()).commitAllowingStateLoss();
        }
    }

    /**
     *  opens login fragment
     */

    public void openLoginFragment() {
        boolean popLogin = false;
        // Same reuse-or-add pattern as the signup form: a failed pop is ignored and falls through
        // to adding a new LoginFragment.
        try {
            popLogin = fragmentManager.popBackStackImmediate(LoginFragment.class.toString(), 0);
        } catch (Exception e) {
        }
        if (!popLogin) {
            LoginFragment loginFragment = new LoginFragment();
            fragmentManager.beginTransaction().
                    replace(R.id.landingPageContainer, loginFragment).addToBackStack(LoginFragment.class.toString()).commitAllowingStateLoss();
        }
    }

    /**
     * Required by RetryConnection; this screen makes no request of its own, so there is nothing to
     * retry.
     */
    @Override
    public void retryRequest() {

    }

    @Override
    public void onUserBasicInformationRetrieved(UserBasicInfo userBasicInfo) {
        // Unsubscribing first means a later delivery cannot start a second navigation from this
        // screen.
        mUserInformationManager.unSubscribeForUserInformation(this);
        checkUserPositions(userBasicInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the position selection screen
        if (requestCode == PositionActivity.POSITION_SELECTOR_ACTIVITY_REQUEST_CODE) {
            // Any exception while opening the core screen is swallowed, leaving the user on this
            // screen.
            try {
                goToCoreActivity();
            } catch (Exception e) {
            }

        }
    }

    private void goToCoreActivity() {
        SylelorSharedPreferences.getUserPositionSkills("" + SylelorSharedPreferences.getUserData("sylelor-user", null).getEmailAddress(), null);
        // The host activity is finished afterwards so that back does not return to the signup
        // flow.
        startActivity(new Intent(getContext(), CoreActivity.class));

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Checks the user position
     *
     * @param userBasicInfo UserBasicInfo
     */
    public void checkUserPositions(UserBasicInfo userBasicInfo) {
        // A null or empty position list both lead to the position selector in the else branch.
        if (userBasicInfo.getPositions() != null &&
                userBasicInfo.getPositions().size() != 0) {
            // For example, five positions become the first three; subList is a view of the old
            // list, so it is copied into a new ArrayList before being stored.
            if (userBasicInfo.getPositions().size() > 3) {
                userBasicInfo.setPositions(new ArrayList<>(userBasicInfo.getPositions().subList(0, 3)));
            }
            // Stored under the user's email before the core screen starts.
            SylelorSharedPreferences.putUserPositionSkills(userBasicInfo.getEmail(), userBasicInfo);
            startActivity(new Intent(getContext(), CoreActivity.class));
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            // Launching from this fragment means the selector's result comes back to
            // onActivityResult here.
            PositionActivity.launch(SignupFragment.this, false);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Reapplied on every start because other screens, such as the splash screen, change the
        // status-bar color of the same window.
        if (getActivity() != null && getActivity().getWindow() != null) {
                       getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.sylelor_statusbar_bg));

        }
    }

}
