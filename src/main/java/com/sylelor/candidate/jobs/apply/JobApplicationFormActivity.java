/*
 * Runs a paged job application form for one application id. Pages are built from the form's
 * options, minus the screening form, followed by one page per screening question, and only the
 * buttons move the pager. On send or save as draft, each registered step is applied in turn:
 * apply(index) leads to onDone or onFailure, which starts the next index, and then the question
 * answers are posted. Every outcome is recorded in mRequestsResult and mRequests, and checkResult
 * then submits, finishes or shows an error. requestNum selects what retryRequest reruns, and the
 * apply flag separates a final submit from a draft save.
 */
package com.sylelor.candidate.jobs.apply;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.databinding.ActivityJobApplicationFormBinding;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.core.model.Job;
import com.sylelor.candidate.di.net.core.model.QuestionsAnswers;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;
import com.sylelor.candidate.models.Answers;
import com.sylelor.candidate.models.JobApplication;
import com.sylelor.candidate.models.JobApplicationForm;
import com.sylelor.candidate.models.JobLetter;
import com.sylelor.candidate.models.JobQuestionsForm;
import com.sylelor.candidate.models.Option;
import com.sylelor.candidate.models.Question;
import com.sylelor.candidate.utils.SylelorSnackBar;
import com.sylelor.candidate.utils.KeyboardController;
import com.sylelor.candidate.views.ui.SwipeableViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the click listener for the three navigation buttons, the retry target for
 * ErrorConnectionHandler dialogs, and the ActionCallback that every step fragment reports back to.
 */
public class JobApplicationFormActivity extends AppCompatActivity implements View.OnClickListener, RetryConnection, ActionCallback {

    /**
     * Both launch overloads pass this request code to startActivityForResult, and the activity
     * sets RESULT_OK before it finishes after a submit, a draft save or a delete.
     */
    public static final int JOB_APPLICATION_FORM_ACTIVITY_REQUEST_CODE = 1010;

    /**
     * String.valueOf on a Class gives "class " plus the fully qualified name, so each key is
     * prefixed with this class's name and does not clash with other extras.
     */
    public static final String EXTRA_JOB_APPLICATION_ID = String.valueOf(JobApplicationFormActivity.class) + "_JOB_APPLICATION_ID_EXTRA";
    public static final String EXTRA_JOB_ID = String.valueOf(JobApplicationFormActivity.class) + "_JOB_ID_EXTRA";
    public static final String EXTRA_JOB_APPLICATION_FORM = String.valueOf(JobApplicationFormActivity.class) + "_JOB_APPLICATION_FORM_EXTRA";
    public static final String EXTRA_POSITION = String.valueOf(JobApplicationFormActivity.class) + "_POSITION_EXTRA";

    /**
     * A new dialog is created on every showLoader call, so dismissLoader only acts on the most
     * recently created one.
     */
    private ProgressDialog loader;

    /**
     * Comes from the intent and is replaced after a reload; prepareJobApplicationItems and
     * checkSupported remove entries from its option list in place.
     */
    private JobApplicationForm jobApplicationForm;

    private TextView textProgress;

    private ActivityJobApplicationFormBinding binding;

    @Inject
    CoreApisExecutor mCoreApisExecutor;

    /**
     * Defaults to -1 when the extra is absent; it is sent with every step, load, apply and delete
     * call.
     */
    private long applicationId;
    private SwipeableViewPager jobApplicationViewPager;
    private String positionName;
    /**
     * Holds the ordinal of the Requests stage that last ran or failed; retryRequest uses it to
     * choose what to run again.
     */
    private int requestNum;
    /**
     * Filled in fragment attach order; a step's index here is the requestId it is applied with and
     * reports back with.
     */
    private List<JobApplicationStep> mJobApplicationSteps = new ArrayList<>();
    @Inject
    MessagesCountUpdateManager mMessagesCountUpdateManage;
    /**
     * Set only once the step chain has passed its last step and the question request has settled;
     * setTaskResult evaluates results only while it is true.
     */
    private boolean isDone;
    /**
     * True for a final submit and false for a draft save; retryRequest and checkResult read it
     * again after the chain ends.
     */
    private boolean apply = false;
    /**
     * Maps each request id to its status code, with 200 recorded for success.
     */
    private SparseIntArray mRequestsResult = new SparseIntArray();
    /**
     * Lists every id that reported back; checkResult removes the successful ones, so any ids left
     * over mark failures.
     */
    private List<Integer> mRequests = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_job_application_form);
        ApplicationDependencyInjector.inject(this, this);

        Intent intent = getIntent();
        if (intent != null) {
            // prepareJobApplicationItems reads this form without a null check, so the caller has
            // to supply it.
            jobApplicationForm = (JobApplicationForm) intent.getSerializableExtra(EXTRA_JOB_APPLICATION_FORM);
            applicationId = intent.getLongExtra(EXTRA_JOB_APPLICATION_ID, -1l);
            positionName = intent.getStringExtra(EXTRA_POSITION);
        }
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextPage:
                hideKB();
                // The next button is hidden on the last page, so this never moves past the final
                // step.
                jobApplicationViewPager.setCurrentItem(jobApplicationViewPager.getCurrentItem() + 1);
                break;
            case R.id.previousPage:
                if (jobApplicationViewPager.getCurrentItem() > 0) {
                    hideKB();
                    jobApplicationViewPager.setCurrentItem(jobApplicationViewPager.getCurrentItem() - 1);
                }
                break;
            case R.id.send:
                // Disabling send stops a second tap from starting another chain; the error paths
                // turn it back on.
                binding.send.setEnabled(false);
                executeRequests(true);
                break;
        }
    }

    @Override
    public void retryRequest() {
        if (requestNum == Requests.LOAD_JOB_APPLICATION_DETAILS.ordinal()) {
            requestJobApplicationDetails();
        }
        if (requestNum == Requests.APPLY_TO_JOB.ordinal()) {
            // Passes the stored flag so that a retried draft save stays a draft and a retried
            // submit stays a submit.
            executeRequests(apply);
        }
        if (requestNum == Requests.DELETE_APPLICATION.ordinal()) {
            deleteApplication();
        }
    }


    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof JobApplicationStep) {
            // Registering here is what puts a fragment into the chain, and the callback lets it
            // call onDone, onFailure and the enable methods.
            mJobApplicationSteps.add((JobApplicationStep) fragment);
            ((JobApplicationStep) fragment).setActionCallback(JobApplicationFormActivity.this);
        }
    }


    @Override
    public void onDone(int requestId, boolean success) {
        if (success) {
            mRequests.add(requestId);
            setTaskResult(requestId, 200);
        }
        // isDone is set to true first and cleared again if another step remains, so only the final
        // step's callback reaches the question request.
        isDone = true;
        int nextTask = requestId + 1;
        if (nextTask < mJobApplicationSteps.size()) {
            isDone = false;
            mJobApplicationSteps.get(nextTask).apply(nextTask, applicationId, this);
        }


        if (isDone) {
            // Cleared before the question request, which sets it back to true when it settles;
            // this keeps checkResult from running before the answers are recorded.
            isDone = false;
            executeQuestionsRequest(mJobApplicationSteps.size(), apply);
        }

    }

    @Override
    public void onFailure(int requestId, int errorCode) {
        dismissLoader();
        mRequests.add(requestId);
        setTaskResult(requestId, errorCode);
        onDone(requestId, false);
    }

    @Override
    public void setNextEnable(int position, boolean enable) {
        if (position == jobApplicationViewPager.getCurrentItem()) {
            if (binding.nextPage.getVisibility() == View.VISIBLE) {
                binding.nextPage.setEnabled(enable);
            } else if (binding.send.getVisibility() == View.VISIBLE) {
                binding.send.setEnabled(enable);
            }

        }
    }

    @Override
    public void setPreviousEnable(boolean enable) {
        binding.previousPage.setEnabled(enable);

    }

    @Override
    public void refreshView() {
        requestJobApplicationDetails();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The home button shows a close icon, so pressing it asks whether to delete or save as
            // draft rather than leaving at once.
            checkBeforeDismiss();
        }
        return super.onOptionsItemSelected(item);
    }

    public static void launch(JobApplicationForm jobApplicationForm, long jobId, Long applicationId, String positionName, Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), JobApplicationFormActivity.class);
        intent.putExtra(EXTRA_POSITION, positionName);
        intent.putExtra(EXTRA_JOB_APPLICATION_FORM, jobApplicationForm);
        intent.putExtra(EXTRA_JOB_ID, jobId);
        // applicationId is a boxed Long; onCreate reads it back with getLongExtra, with -1 as the
        // default.
        intent.putExtra(EXTRA_JOB_APPLICATION_ID, applicationId);
        fragment.startActivityForResult(intent, JOB_APPLICATION_FORM_ACTIVITY_REQUEST_CODE);

    }

    public static void launch(JobApplicationForm jobApplicationForm, long jobId, Long applicationId, String positionName, Activity activity) {
        Intent intent = new Intent(activity, JobApplicationFormActivity.class);
        intent.putExtra(EXTRA_POSITION, positionName);
        intent.putExtra(EXTRA_JOB_APPLICATION_FORM, jobApplicationForm);
        intent.putExtra(EXTRA_JOB_ID, jobId);
        intent.putExtra(EXTRA_JOB_APPLICATION_ID, applicationId);
        activity.startActivityForResult(intent, JOB_APPLICATION_FORM_ACTIVITY_REQUEST_CODE);

    }

    private void initView() {

        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // The close icon replaces the usual up arrow; onOptionsItemSelected handles the press.
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close);
        }
        binding.nextPage.setOnClickListener(this);
        binding.previousPage.setOnClickListener(this);
        binding.send.setOnClickListener(this);

        jobApplicationViewPager = binding.jobApplicationViewPager;
        textProgress = binding.progress;
        initViewPager();

    }

    private void initViewPager() {
        JobApplicationPagerAdapter jobApplicationPagerAdapter = new JobApplicationPagerAdapter(getSupportFragmentManager(),
                applicationId, prepareJobApplicationItems(), jobApplicationForm);
        // Keeps up to 50 pages on each side of the current one instantiated, so on forms of that
        // size every step fragment exists from the start and registers through onAttachFragment.
        jobApplicationViewPager.setOffscreenPageLimit(50);
        // Swiping is disabled and every touch on the pager is consumed, so pages change only
        // through the next and previous buttons.
        jobApplicationViewPager.setCanScroll(false);
        jobApplicationViewPager.setOnTouchListener((v, event) -> true);
        jobApplicationViewPager.setAdapter(jobApplicationPagerAdapter);
        jobApplicationViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setViewsProgress();
                if (position == jobApplicationViewPager.getCurrentItem()) {
                    // Passes the newly selected page to every registered step so each can bring
                    // its data up to date.
                    updateJobApplication(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Sets the counter and button visibility for the first page, because onPageSelected does
        // not fire for the initial item.
        setViewsProgress();
    }

    private List<JobApplicationItem> prepareJobApplicationItems() {
        // This is the form's own list, so the screening-form option is removed from
        // jobApplicationForm itself. The loop works on a copy so that removing entries does not
        // break the iteration.
        List<Option> options = jobApplicationForm.getJobApplicationOptions().getJobApplicationOptions();

        for (Option option : new ArrayList<>(options)) {
            if (option.getOption().equals(Options.SCREENING_FORM.name())) {
                options.remove(option);
            }
        }

        // Example: options A, SCREENING_FORM and B with two questions give the pages A, B, Q1 and
        // Q2, which is four pages.
        List<JobApplicationItem> jobApplicationItems = convertOptions(options);
        List<JobQuestionsForm> jobQuestionsFormList = jobApplicationForm.getJobQuestionsForm();
        ArrayList<Question> questions = null;
        if (jobQuestionsFormList != null && !jobQuestionsFormList.isEmpty()) {
            // Only the first questions form is turned into pages; executeQuestionsRequest also
            // posts answers against that first form.
            questions = jobQuestionsFormList.get(0).getQuestions();
        }
        if (questions != null && !questions.isEmpty()) {
            jobApplicationItems.addAll(convertQuestions(questions));
        }
        return jobApplicationItems;
    }

    private List<JobApplicationItem> convertOptions(List<Option> options) {
        List<JobApplicationItem> jobApplicationItemList = new ArrayList<>();
        for (Option option : options) {
            jobApplicationItemList.add(new JobApplicationItem().setOption(option.getOption()).setOptionItem(option));
        }
        return jobApplicationItemList;
    }

    private List<JobApplicationItem> convertQuestions(List<Question> questionList) {
        List<JobApplicationItem> jobApplicationItemList = new ArrayList<>();
        for (Question question : questionList) {
            // Each question page carries the SCREENING_FORM option name together with its
            // Question.
            jobApplicationItemList.add(new JobApplicationItem().setQuestion(question).setOption(Options.SCREENING_FORM.name()));
        }
        return jobApplicationItemList;

    }

    /**
     * set progress values
     */
    private void setViewsProgress() {
        // set progress
        int position = jobApplicationViewPager.getCurrentItem();
        if (jobApplicationViewPager.getAdapter() != null) {
            // On the second of five pages this gives "2", then the R.string.of text, then "5".
            String progressText = (position + 1) + getResources().getString(R.string.of) + jobApplicationViewPager.getAdapter().getCount();
            textProgress.setText(progressText);
        }
        // The last page swaps next for send, which is what makes setNextEnable act on send there.
        if (position == jobApplicationViewPager.getAdapter().getCount() - 1) {
            binding.nextPage.setVisibility(View.GONE);
            binding.send.setVisibility(View.VISIBLE);
        } else {
            binding.send.setVisibility(View.GONE);
            binding.nextPage.setVisibility(View.VISIBLE);
        }

        // Previous is hidden on the first page, matching the lower-bound check in onClick.
        if (position > 0) {
            binding.previousPage.setVisibility(View.VISIBLE);
        } else {
            binding.previousPage.setVisibility(View.GONE);
        }
    }

    /**
     * call web service to load job application details
     */
    private void requestJobApplicationDetails() {
        // Stored first so that a retry from the no-connection dialog reloads the details.
        requestNum = Requests.LOAD_JOB_APPLICATION_DETAILS.ordinal();
        getJobDetails();

    }

    private void hideKB() {
        KeyboardController.initInputManeger(this);
        KeyboardController.closeKB(binding.getRoot());
    }

    /**
     * get job application details web service call
     */
    private void getJobDetails() {
        showLoader();

        mCoreApisExecutor.loadJobApplicationDetails(applicationId, new ApiCallback<JobApplicationForm, ApiError>() {
            @Override
            public void onSuccess(JobApplicationForm response) {
                dismissLoader();
                // Unsupported options are removed from the response in place before the empty
                // check, so a form whose options are all unsupported goes straight to apply().
                checkSupported(response.getJobApplicationOptions().getJobApplicationOptions());
                if (response.getJobApplicationOptions().getJobApplicationOptions().isEmpty()) {
                    apply();
                } else {
                    setJobApplicationFormResult(response);
                }
            }

            @Override
            public void onError(ApiError error) {
                dismissLoader();
                // A null error dismisses the loader and shows nothing else.
                if (error != null) {
                    // Status 4040 opens the no-connection dialog with this activity as the retry
                    // target; requestNum then points back to this load.
                    if (error.getStatusCode() == 4040) {
                        ErrorConnectionHandler.noInternetConnection(JobApplicationFormActivity.this, JobApplicationFormActivity.this);
                    } else if (error.getStatusCode() == 401) {
                        ErrorConnectionHandler.noSessionFound(JobApplicationFormActivity.this);
                    } else {
                        showGeneralError(null);
                    }
                }
            }
        });

    }

    private void showGeneralError(View.OnClickListener onClickListener) {
        if (onClickListener == null) {
            SylelorSnackBar.showErrorNotification(this, getWindow().getDecorView().getRootView(), getString(R.string.something_went_wrong));
        } else {
            SylelorSnackBar.showErrorNotificationWithAction(this, getWindow().getDecorView().getRootView(), onClickListener);
        }
    }

    /**
     * apply to job
     */
    private void apply() {
        // Set so that a retry through retryRequest reruns the whole step chain with the stored
        // apply flag.
        requestNum = Requests.APPLY_TO_JOB.ordinal();
        JobLetter jobLetter = new JobLetter();
        jobLetter.setJobApplicationId(applicationId);
        // The letter marks the application active, which is what turns the draft into a submitted
        // application.
        jobLetter.setApplicationStatus(JobApplication.ApplicationStatus.active.toString());

        mCoreApisExecutor.jobApply(jobLetter, new ApiCallback<Job, ApiError>() {
            @Override
            public void onSuccess(Job response) {
                dismissLoader();
                showSuccessMessage();
            }

            @Override
            public void onError(ApiError error) {
                dismissLoader();
                binding.send.setEnabled(true);
                if (error != null) {
                    if (error.getStatusCode() == 4040) {
                        // Shows a retry dialog with requestNum switched to the details load, so a
                        // retry reloads the form instead of resubmitting.
                        setApplyResult(false);
                    } else if (error.getStatusCode() == 401) {
                        ErrorConnectionHandler.noSessionFound(JobApplicationFormActivity.this);
                    } else if (error.getStatusCode() == 400) {
                        // For status 400 the snackbar action finishes the activity with RESULT_OK
                        // instead of offering a retry.
                        showGeneralError(view -> setApplyResult(true));
                    } else {
                        setApplyResult(false);
                    }
                }
            }
        });

    }

    /**
     * show progress loader
     */
    private void showLoader() {
        loader = new ProgressDialog(this);
        loader.setMessage(getString(R.string.loading));
        loader.setCancelable(false);

        // The dialog is not shown once the activity is finishing.
        if (loader != null && !isFinishing()) {
            loader.show();
        }
    }

    /**
     * dismiss loader
     */
    private void dismissLoader() {
        if (loader != null && !isFinishing()) {
            loader.dismiss();
        }
    }

    /**
     * show success message
     */
    private void showSuccessMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The [POSITION] placeholder is replaced with the bolded position name and the text is
        // parsed as HTML; OK then finishes with RESULT_OK.
        builder.setMessage(android.text.Html.fromHtml(getString(R.string.appply_success_message).replace("[POSITION]", "<B>" + positionName + "</B>")))
                .setTitle(getString(R.string.congratulations)).setCancelable(false)
                .setPositiveButton(getString(R.string.ok), (dialog, id) -> {
                    setApplyResult(true);
                });
        builder.create().show();
    }

    /**
     * @param options in received job form to check it
     */
    private void checkSupported(ArrayList<Option> options) {
        // Iterates over a clone and removes from the original, which is the caller's own list.
        // Example: options X and Y with supported_options holding only X leaves only X.
        List<Option> clone = (ArrayList<Option>) options.clone();
        String[] supportedOptions = getResources().getStringArray(R.array.supported_options);
        for (Option option : clone) {
            boolean found = false;
            for (String supportedOption : supportedOptions) {
                if (supportedOption.equals(option.getOption())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                options.remove(option);
            }
        }

    }

    /**
     * delete application draft web service call
     */
    private void deleteApplication() {
        // Stored so that the error dialog's retry calls deleteApplication again.
        requestNum = Requests.DELETE_APPLICATION.ordinal();

        mCoreApisExecutor.deleteJobDraft(applicationId, new ApiCallback<Void, ApiError>() {
            @Override
            public void onSuccess(Void response) {
                // The result is set and finish is requested first; the unseen messages and jobs
                // counts are refreshed after that.
                setDeleteApplicationResult();
                mMessagesCountUpdateManage.getUnSeenMessagesCount();
                mMessagesCountUpdateManage.getUnseenJobsCount();
            }

            @Override
            public void onError(ApiError error) {
                ErrorConnectionHandler.errorConnection(JobApplicationFormActivity.this, JobApplicationFormActivity.this, getString(R.string.some_thing_went_wrong));

            }
        });


    }

    /**
     * set delete application result
     */
    public void setDeleteApplicationResult() {
        // Deleting also returns RESULT_OK, the same as a submit or a draft save.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * @param success to check if apply request success or not
     */
    public void setApplyResult(boolean success) {
        try {
            dismissLoader();
            if (success) {
                setResult(RESULT_OK);
                finish();
            } else {
                binding.send.setEnabled(true);
                // Points retry at the details load, so retrying fetches the form again instead of
                // resubmitting.
                requestNum = Requests.LOAD_JOB_APPLICATION_DETAILS.ordinal();
                ErrorConnectionHandler.errorConnection(this, this, getString(R.string.update_application));
            }
        } catch (Exception e) {
        }

    }

    /**
     * Returns true while any question page is still uploading a video; a draft save is refused in
     * that case.
     */
    private boolean checkUploads() {
        for (JobApplicationStep jobApplicationStep : mJobApplicationSteps) {
            if (jobApplicationStep instanceof ApplicationQuestionFragment) {
                ApplicationQuestionFragment fragment = (ApplicationQuestionFragment) (jobApplicationStep);
                if (fragment.isUploadingQuestionVideo()) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * initiate the jobApplicationForm after getting the result from getJobDetails
     */
    private void setJobApplicationFormResult(JobApplicationForm response) {
        this.jobApplicationForm = response;
        // Rebuilds the adapter and pages from the reloaded form.
        initViewPager();
    }

    /**
     * Evaluates results only once every id that reported back has a recorded code and the chain
     * has finished. Example: steps 0 and 1 return 200 and the questions, as id 2, return 500; both
     * collections then hold three entries, so checkResult runs. An id of -1 records nothing and
     * only triggers the check.
     */
    public void setTaskResult(int taskId, int statusCode) {
        if (taskId != -1) {
            mRequestsResult.put(taskId, statusCode);
        }
        if (mRequestsResult.size() == mRequests.size() && isDone) {
            checkResult(mRequestsResult);
        }

    }

    /**
     * execute questions request
     */
    private void executeQuestionsRequest(int position, boolean apply) {
        // Built fresh from the current answers, so a retry resends whatever is entered now.
        ArrayList<Question> answers = collectAnswers();
        QuestionsAnswers questionsAnswers = new QuestionsAnswers();
        questionsAnswers.setAnswers(answers);
        this.apply = apply;

        if (answers != null && jobApplicationForm.getJobQuestionsForm() != null && !jobApplicationForm.getJobQuestionsForm().isEmpty()) {
            // Answers are always posted against the first questions form, the same one used to
            // build the question pages.
            JobQuestionsForm jobQuestionsForm = jobApplicationForm.getJobQuestionsForm().get(0);
            mCoreApisExecutor.answerQuestions(jobQuestionsForm.getId(), questionsAnswers, new ApiCallback<String, ApiError>() {
                @Override
                public void onSuccess(String response) {
                    // The question request uses the step count as its id, which keeps it apart
                    // from the step ids 0 to n-1.
                    mRequests.add(position);
                    isDone = true;
                    setTaskResult(position, 200);
                }

                @Override
                public void onError(ApiError error) {
                    dismissLoader();
                    isDone = true;
                    mRequests.add(position);
                    setTaskResult(position, error != null ? error.getStatusCode() : 0);
                }
            });

        } else {
            // With no questions form there is nothing to post, so the check runs on the step
            // results alone.
            isDone = true;
            setTaskResult(-1, -1);
        }

    }

    /**
     * @param mRequestsResult to check request result before apply ,then wait apply to finish before dismiss activity if no errors
     */
    private void checkResult(SparseIntArray mRequestsResult) {
        // Example: results {0:200, 1:200, 2:500} with mRequests [0, 1, 2] leave [2] after the
        // loop, so the generic error is shown.
        for (int position = 0; position < mRequestsResult.size(); position++) {
            int key = mRequestsResult.keyAt(position);
            // Boxing the key makes mRequests.remove take the remove(Object) path and remove the id
            // itself, not the entry at that index.
            Integer value = Integer.valueOf(key);
            if ((mRequestsResult.get(key)) == 200) {
                mRequests.remove(value);

            }
            // Any 4040 stops the check at once and shows the no-connection dialog; its retry
            // reruns the whole chain through APPLY_TO_JOB.
            if ((mRequestsResult.get(key)) == 4040) {
                dismissLoader();
                requestNum = Requests.APPLY_TO_JOB.ordinal();
                ErrorConnectionHandler.noInternetConnection(this, this);
                binding.send.setEnabled(true);
                return;
            }

        }
        if (mRequests.size() > 0) {
            dismissLoader();
            requestNum = Requests.APPLY_TO_JOB.ordinal();
            ErrorConnectionHandler.errorConnection(this, this, getString(R.string.some_thing_went_wrong));
            binding.send.setEnabled(true);
        } else {
            // Only a final submit calls the apply endpoint; a draft save finishes with RESULT_OK
            // directly.
            if (apply) {
                apply();
            } else {
                dismissLoader();
                setResult(RESULT_OK);
                finish();
            }

        }

    }

    /**
     * execute job application checked tasks
     */
    private void executeRequests(boolean apply) {
        // Closes the dialog held in loader before showLoader replaces the reference with a new
        // one.
        dismissLoader();
        this.apply = apply;
        // mRequests is reset for each run and then refilled by the callbacks as each request
        // reports back.
        mRequests.clear();
        mRequestsResult.clear();
        isDone = false;

        showLoader();
        // Starts the chain at step 0; each later step is started from onDone. With no steps, no
        // request is sent.
        if (mJobApplicationSteps != null && !mJobApplicationSteps.isEmpty()) {
            JobApplicationStep pageFragment = mJobApplicationSteps.get(0);
            pageFragment.apply(0, applicationId, JobApplicationFormActivity.this);
        }

    }

    /**
     * collect answers from fragments
     */
    public ArrayList<Question> collectAnswers() {
        // Produces one Question per answered question page, holding only its id and a single
        // Answers with the text and the original question; pages with an empty answer are left
        // out.
        ArrayList<Question> questionsAnswers = new ArrayList<>();
        for (JobApplicationStep jobApplicationStep : mJobApplicationSteps) {
            if (jobApplicationStep instanceof ApplicationQuestionFragment) {
                ApplicationQuestionFragment fragment = (ApplicationQuestionFragment) (jobApplicationStep);
                String answer = fragment.getAnswerByLetter();
                if (!answer.isEmpty()) {
                    Question question = fragment.getQuestion();
                    Question questionAnswer = new Question();
                    questionAnswer.setId(question.getId());
                    ArrayList<Answers> answersList = new ArrayList<>();
                    Answers answers = new Answers();
                    answers.setAnswer(answer);
                    answers.setQuestion(question);
                    answersList.add(answers);
                    questionAnswer.setAnswers(answersList);
                    questionsAnswers.add(questionAnswer);

                }
            }
        }
        return questionsAnswers;
    }

    /**
     * show dialog before closing activity
     */
    private void checkBeforeDismiss() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.close_job_details_message))
                .setNegativeButton(R.string.delete_application, (dialog, id) -> {
                    deleteApplication();
                }).setPositiveButton(R.string.save_as_draft, (dialog, id) -> {
            if (!checkUploads()) {
                executeRequests(false);
                // With no steps executeRequests sends nothing, so the activity finishes here;
                // otherwise checkResult finishes it once the chain has completed.
                if (mJobApplicationSteps.isEmpty()) {
                    setResult(RESULT_OK);
                    finish();
                }
            } else {
                // While a video upload is still running the dialog closes without saving, and the
                // user has to try again later.
                Toast.makeText(JobApplicationFormActivity.this, getString(R.string.uploading_progress), Toast.LENGTH_SHORT).show();
            }

        }).setTitle(getString(R.string.close_job_application));
        builder.create().show();
    }

    /**
     * sync job application
     */
    private void updateJobApplication(int position) {
        for (JobApplicationStep jobApplicationStep : mJobApplicationSteps) {
            // Every step gets the position, not only the one on screen.
            jobApplicationStep.updateJobApplication(position);
        }
    }
}
