/*
 * Lets a signed-in user pick a position from a spinner, tick up to three of its skills, and store
 * the choice both locally and on the server. onCreate injects the executor, reads the stored user
 * and the redirect flag, and then starts the position-list load. Choosing a spinner row loads that
 * position's skills into a checkbox list backed by PositionLookupSkillsListAdapter. The continue
 * button needs at least one checked skill; it then saves and finishes, and it returns RESULT_OK
 * only in redirect mode. A failed lookup clears the session and opens the landing page, and
 * retryRequest repeats the current load based on mPosition.
 */
package com.sylelor.candidate.positions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.launcher.LandingPageActivity;
import com.sylelor.candidate.models.Position;
import com.sylelor.candidate.models.PositionType;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserBasicInfo;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.SylelorSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PositionActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, RetryConnection {

    /**
     * The key is built from String.valueOf of the class, which gives "class " followed by the full
     * class name, plus a suffix. Both launch methods and onCreate must use this same constant, or
     * the flag reads as false.
     */
    private static final String EXTRA_REDIRECT = String.valueOf(PositionActivity.class) + "_REDIRECT_EXTRA";
    /**
     * Both launch methods pass this request code to startActivityForResult, so the caller can tell
     * this screen's result apart from others.
     */
    public static final int POSITION_SELECTOR_ACTIVITY_REQUEST_CODE = 1010;

    private TextView whatPosition;
    private Spinner mPositionsLookupSpinner;
    private ListView mPositionsSkillsList;
    private RelativeLayout emptyLookups;

    private ArrayList<Position> mPositions;
    private PositionLookupSkillsListAdapter mPositionLookupSkillsListAdapter;

    /**
     * Index of the last spinner row chosen. -1 means no row has been chosen yet, and retryRequest
     * uses that to decide whether to reload the position list or the skills.
     */
    private int mPosition = -1;
    /**
     * True when the screen is launched to update existing positions. It shows the Up arrow,
     * relabels the button to save, clears the stored skills before saving and returns RESULT_OK.
     */
    private boolean redirect = false;
    private User user;

    @Inject
    CoreApisExecutor mCoreApisExecutor;

    /**
     * Because this starts from the fragment, the result is delivered to that fragment's
     * onActivityResult rather than to its host activity.
     */
    public static void launch(Fragment fragment, boolean redirect) {
        Intent intent = new Intent(fragment.getContext(), PositionActivity.class);
        intent.putExtra(EXTRA_REDIRECT, redirect);
        fragment.startActivityForResult(intent, POSITION_SELECTOR_ACTIVITY_REQUEST_CODE);
    }

    public static void launch(Activity activity, boolean redirect) {
        Intent intent = new Intent(activity, PositionActivity.class);
        intent.putExtra(EXTRA_REDIRECT, redirect);
        activity.startActivityForResult(intent, POSITION_SELECTOR_ACTIVITY_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before loadPositionsLookup at the end of onCreate, because that call
        // uses mCoreApisExecutor.
        ApplicationDependencyInjector.inject(this, this);
        setContentView(R.layout.activity_position_selector);

        // The stored user may be null; the save and clear steps then do nothing, though the screen
        // still finishes.
        user = SylelorSharedPreferences.getUserData("sylelor-user", null);

        Intent intent = getIntent();
        if (intent != null) {
            redirect = intent.getBooleanExtra(EXTRA_REDIRECT, false);
        }

        // Order matters here. redirect must already be read because setUpActionBar and initView
        // both branch on it, and initView must run before the load so the spinner exists when the
        // result arrives.
        setUpActionBar();
        initView();
        loadPositionsLookup();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.continueToDashboard) {

            // The adapter stays null until a skill list has loaded, and retryRequest resets it, so
            // this check also covers the case where no position was chosen.
            if (mPositionLookupSkillsListAdapter == null || mPositionLookupSkillsListAdapter.getSelectedPositionsTypes().size() == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.please_select_position))
                        .setTitle(getString(R.string.error))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                        });

                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                if (!redirect) {
                    AnalyticsTracker.trackView(getApplicationContext(), "Position_selection");
                    saveSelectedPositionSkills();
                    finish();
                } else {
                    AnalyticsTracker.trackView(getApplicationContext(), "Position_update");
                    // The update path clears the skills stored under the user's id before saving
                    // the new selection.
                    emptySelectedPositionSkills();
                    saveSelectedPositionSkills();
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the prompt placeholder; loadPositionSkills treats it as "nothing chosen" and
        // clears the list.
        mPosition = position;
        loadPositionSkills(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void retryRequest() {
        // When no row has been chosen, the failure came from the position-list load. The list is
        // reloaded and any old skill list is dropped, so onClick sees a null adapter.
        if (mPosition == -1) {
            loadPositionsLookup();

            mPositionLookupSkillsListAdapter = null;
            mPositionsSkillsList.setAdapter(null);
        } else {
            loadPositionSkills(mPosition);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The Up arrow finishes without setResult, so the caller receives the default cancelled
     * result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setUpActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (redirect) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            } else {
                actionBar.setDisplayHomeAsUpEnabled(false);
            }
            actionBar.setDisplayUseLogoEnabled(false);
        }
    }

    private void initView() {

        mPositionsLookupSpinner = (Spinner) findViewById(R.id.positionsLookupSpinner);
        mPositionsSkillsList = (ListView) findViewById(R.id.positionsSkillsList);
        whatPosition = (TextView) findViewById(R.id.whatPosition);
        // This is the continue button; in redirect mode its label becomes save.
        Button englishProficiency = (Button) findViewById(R.id.continueToDashboard);

        if (redirect) {
            englishProficiency.setText(getString(R.string.save));
        }
        englishProficiency.setOnClickListener(this);

        emptyLookups = (RelativeLayout) findViewById(R.id.emptyLookups);
    }

    /**
     * Fetches every position asynchronously. Any failure signs the user out through goToLanding
     * and never offers a retry.
     */
    private void loadPositionsLookup() {
        mCoreApisExecutor.getPositionsLookups(new ApiCallback<List<Position>, ApiError>() {
            @Override
            public void onSuccess(List<Position> response) {
                setPositionsLookupResult(new ArrayList<>(response));
            }

            @Override
            public void onError(ApiError error) {
                goToLanding();
            }
        });

    }

    /**
     * Clears the stored session, opens the landing page with a logout flag, and finishes this
     * screen so Back does not return to it.
     */
    private void goToLanding() {
        SylelorSharedPreferences.clearSession();
        Intent intent = new Intent(getApplicationContext(), LandingPageActivity.class);
        intent.putExtra("logout", true);
        startActivity(intent);
        finish();
    }

    /**
     * Shows a non-cancelable dialog with the given message; its OK button only dismisses it.
     */
    private void showErrorDialog(String error) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(error)
                .setTitle(getString(R.string.oops))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * A null list leaves the spinner as it was. For example, a response of [A, B] becomes [prompt,
     * A, B], so spinner index 1 maps to A.
     */
    public void setPositionsLookupResult(ArrayList<Position> positions) {
        if (positions != null) {
            mPositions = positions;

            // set first default value
            Position position = new Position();
            position.setName(getString(R.string.select_position_message));
            // The placeholder has only a name set. It must stay at index 0 because
            // loadPositionSkills treats index 0 as no selection.
            mPositions.add(0, position);

            PositionLookupSpinnerAdapter adapter = new PositionLookupSpinnerAdapter(this, mPositions);

            mPositionsLookupSpinner.setOnItemSelectedListener(this);
            mPositionsLookupSpinner.setAdapter(adapter);
        }
    }


    /**
     * Index 0 clears the list and hides the question. Any other index fetches skills for that
     * Position's id, and the question is shown at once, before the response arrives.
     */
    private void loadPositionSkills(int position) {
        if (position != 0) {
            mCoreApisExecutor.getPositionsLookupSkills(mPositions.get(position).getId(), new ApiCallback<List<PositionType>, ApiError>() {
                @Override
                public void onSuccess(List<PositionType> response) {
                    setPositionsLookupSkillsResult(new ArrayList<>(response));
                }

                @Override
                public void onError(ApiError error) {
                    goToLanding();
                }
            });
            whatPosition.setVisibility(View.VISIBLE);
        } else {
            mPositionLookupSkillsListAdapter = null;
            mPositionsSkillsList.setAdapter(null);
            whatPosition.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null or empty result shows the empty placeholder. Otherwise a new adapter replaces the old
     * one, so checks made under a previously chosen position are not carried over.
     */
    public void setPositionsLookupSkillsResult(ArrayList<PositionType> positionsTypes) {
        if (positionsTypes == null || positionsTypes.size() == 0) {
            emptyLookups.setVisibility(View.VISIBLE);
            mPositionLookupSkillsListAdapter = null;
            mPositionsSkillsList.setAdapter(null);
            whatPosition.setVisibility(View.INVISIBLE);
        } else {
            emptyLookups.setVisibility(View.GONE);
            whatPosition.setVisibility(View.VISIBLE);
            prepareAdapter(positionsTypes);
        }
    }

    private void prepareAdapter(List<PositionType> list) {
        mPositionLookupSkillsListAdapter = new PositionLookupSkillsListAdapter(PositionActivity.this, list);
        mPositionsSkillsList.setAdapter(mPositionLookupSkillsListAdapter);
    }

    private void emptySelectedPositionSkills() {
        if (user != null) {
            // The key is the user's numeric id, turned into a string by concatenation.
            SylelorSharedPreferences.putUserPositionSkills(("" + user.getId()), null);
        }

    }

    /**
     * Loads the UserBasicInfo stored under the user's email, or creates one if none exists, and
     * sets its positions to the checked skills. It stores the result locally and then sends it to
     * the server. Only a 401 error gets a response, through the lost-session handler; success and
     * other errors are ignored. onClick guarantees the adapter is non-null here.
     */
    private void saveSelectedPositionSkills() {

        if (user != null) {
            UserBasicInfo userBasicInfo = SylelorSharedPreferences.getUserPositionSkills(user.getEmailAddress(), null);

            if (userBasicInfo != null) {
                userBasicInfo.setPositions(mPositionLookupSkillsListAdapter.getSelectedPositionsTypes());
            } else {
                userBasicInfo = new UserBasicInfo();
                userBasicInfo.setPositions(mPositionLookupSkillsListAdapter.getSelectedPositionsTypes());
            }

            SylelorSharedPreferences.putUserPositionSkills(user.getEmailAddress(), userBasicInfo);
            mCoreApisExecutor.updateUserBasicInfo(userBasicInfo, new ApiCallback<String, ApiError>() {
                @Override
                public void onSuccess(String response) {

                }

                @Override
                public void onError(ApiError error) {
                    if (error != null && error.getStatusCode() == 401)
                        ErrorConnectionHandler.noSessionFound(PositionActivity.this);

                }
            });
        }
    }
}
