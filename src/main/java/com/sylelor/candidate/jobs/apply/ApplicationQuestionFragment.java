/*
 * Shows one job-application question as a page and lets the candidate answer by typing or, for any
 * type other than TEXT, by recording a video of up to 60 seconds that is uploaded through the
 * media executor. onCreate fills the question, page position and application id from saved state
 * or from the newInstance arguments. onCreateView then builds the views, and loadView picks a
 * layout from the question type and its first stored answer. A recording comes back through
 * onActivityResult, which checks its length and starts the upload; a successful upload replaces
 * the question's answer list, and a delete empties it, and both redraw the page. After each change
 * setNextButtonEnable tells the ActionCallback whether the page may advance, so setActionCallback
 * must be called before the view is created.
 */
package com.sylelor.candidate.jobs.apply;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.data.ServiceApis;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.media.MediaApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.media.VideoPlayActivity;
import com.sylelor.candidate.models.Answers;
import com.sylelor.candidate.models.ProfilePhoto;
import com.sylelor.candidate.models.Question;
import com.sylelor.candidate.models.VideoMedia;
import com.sylelor.candidate.utils.FilesUtils;
import com.sylelor.candidate.utils.MediaManager;
import com.sylelor.candidate.views.ui.AsyncProgressBar;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ApplicationQuestionFragment extends Fragment implements View.OnClickListener, RetryConnection, JobApplicationStep {

    /**
     * String.valueOf of a Class yields "class " plus the full class name, so each key is that text
     * plus a suffix; the same keys are used for the newInstance arguments and for saved state.
     */
    public static final String EXTRA_APPLICATION_ID = String.valueOf(ApplicationQuestionFragment.class) + "_APPLICATION_ID_EXTRA";
    public static final String EXTRA_POSITION = String.valueOf(ApplicationQuestionFragment.class) + "__POSITION_EXTRA";
    public static final String EXTRA_QUESTION = String.valueOf(ApplicationQuestionFragment.class) + "_" + "USER_QUESTION";
    /**
     * Holds the latest confirmation dialog, so showing a new one first dismisses the old one and
     * the Cancel button can close it.
     */
    AlertDialog alert;
    /**
     * filePath and fileUri describe the clip recorded in this instance; an empty filePath makes
     * Play fall back to the server URL.
     */
    String filePath = "";
    Uri fileUri = null;
    /**
     * Selects what retryRequest repeats: true after a recording (upload again), false after
     * deleteVideo (delete again).
     */
    private boolean fromUpload = false;
    /**
     * When true, buildVideoUrl points at the original file instead of the transcoded one.
     */
    private boolean isFallback = false;
    /**
     * True from the start of an upload until its callback runs; exposed through
     * isUploadingQuestionVideo.
     */
    private boolean isUploading = false;
    private Question question;
    private int pagePosition;
    private TextView questionTxtView;
    private EditText answerByLetter;
    private LinearLayout answerByVideoLayout, answeredVideo, answeredVideoOptions, answerByLayout;
    private RelativeLayout uploadLayout;
    private ImageButton retryUpload, cancelUpload;
    private ImageView videoThumbnail;
    private ProgressDialog load;
    private ActionCallback mActionCallback;
    private AsyncProgressBar loader, processingLoader;
    private long mApplicationId;
    /**
     * Static, so it is shared by all instances of this fragment; it keeps the target URI of the
     * last camera launch for when the camera returns no data intent.
     */
    private static Uri outputFileUri;

    @Inject
    PhotosManager mPhotosManager;

    @Inject
    CoreApisExecutor mCoreApisExecutor;

    @Inject
    MediaApisExecutor mMediaApisExecutor;

    /**
     * Finishes the step at once by calling onDone with false; nothing is sent from here.
     */
    @Override
    public void apply(int pagePosition, Long applicationId, ActionCallback actionCallback) {
        actionCallback.onDone(pagePosition, false);
    }

    /**
     * Only re-evaluates whether Next is enabled for this page.
     */
    @Override
    public void updateJobApplication(int pagePosition) {
        setNextButtonEnable();
    }

    @Override
    public void setActionCallback(ActionCallback actionCallback) {
        mActionCallback = actionCallback;
    }

    public ApplicationQuestionFragment() {

    }

    /**
     * The Question travels in the Bundle through putSerializable, so it must be Serializable.
     */
    public static ApplicationQuestionFragment newInstance(long applicationId, int pagePosition, Question question) {
        ApplicationQuestionFragment instance = new ApplicationQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_APPLICATION_ID, applicationId);
        bundle.putInt(EXTRA_POSITION, pagePosition);
        bundle.putSerializable(EXTRA_QUESTION, question);
        instance.setArguments(bundle);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_application_question, container, false);
        initView(root);
        return root;
    }

    /**
     * Injection runs first so the executors and photo manager exist before any view work. Saved
     * state is preferred over arguments; onSaveInstanceState writes the same three keys, so a
     * recreated fragment keeps the question and any answers as they were saved.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationDependencyInjector.inject(getContext(), this);
        if (savedInstanceState != null) {
            initVariables(savedInstanceState);
        } else if (getArguments() != null) {
            initVariables(getArguments());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_POSITION, pagePosition);
        outState.putSerializable(EXTRA_QUESTION, question);
        outState.putLong(EXTRA_APPLICATION_ID, mApplicationId);
    }

    private void initVariables(Bundle bundle) {
        pagePosition = bundle.getInt(EXTRA_POSITION);
        question = (Question) bundle.getSerializable(EXTRA_QUESTION);
        mApplicationId = bundle.getLong(EXTRA_APPLICATION_ID);
    }

    /**
     * Every view is looked up before loadView runs, because loadView touches most of them. The
     * text watcher is added before loadView, so the setText inside buildQuestions already fires
     * setNextButtonEnable, which needs mActionCallback to be set.
     */
    private void initView(View view) {
        answerByVideoLayout = view.findViewById(R.id.answerByVideoLayout);
        answeredVideo = view.findViewById(R.id.answeredVideo);
        answeredVideoOptions = view.findViewById(R.id.answeredVideoOptions);
        answerByLayout = view.findViewById(R.id.answerByLayout);

        LinearLayout answerByCamera = view.findViewById(R.id.answerWithVideo);
        answerByCamera.setOnClickListener(this);
        uploadLayout = view.findViewById(R.id.uploadLayout);

        answerByLetter = view.findViewById(R.id.answerByLetter);

        LinearLayout uploadNewVideo = view.findViewById(R.id.uploadNewVideo);
        uploadNewVideo.setOnClickListener(this);

        LinearLayout deleteVideo = view.findViewById(R.id.deleteVideo);
        deleteVideo.setOnClickListener(this);

        ImageButton playVideo = view.findViewById(R.id.playVideo);
        playVideo.setOnClickListener(this);

        retryUpload = view.findViewById(R.id.retry);
        retryUpload.setOnClickListener(this);

        cancelUpload = view.findViewById(R.id.cancel);
        cancelUpload.setOnClickListener(this);

        videoThumbnail = view.findViewById(R.id.videoThumbnail);
        questionTxtView = view.findViewById(R.id.question);
        loader = view.findViewById(R.id.loader);
        processingLoader = view.findViewById(R.id.processingLoader);
        answerByLetter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit recomputes whether Next is enabled, e.g. clearing the text of a mandatory
            // TEXT question disables it.
            @Override
            public void afterTextChanged(Editable s) {
                setNextButtonEnable();
            }
        });
        loadView();
    }

    /**
     * Both branches show the text field and hide the video options; the only difference is that an
     * existing first answer prefills the field.
     */
    private void showTextQuestion() {
        if (question.getAnswers() != null && !question.getAnswers().isEmpty()) {
            answerByLetter.setText(question.getAnswers().get(0).getAnswer());
            answerByLayout.setVisibility(View.VISIBLE);
            answerByLetter.setVisibility(View.VISIBLE);
            answerByVideoLayout.setVisibility(View.GONE);
        } else {
            answerByLayout.setVisibility(View.VISIBLE);
            answerByVideoLayout.setVisibility(View.GONE);
            answerByLetter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Three cases: a first answer with a uuid shows the uploaded-video card and its options; a
     * first answer with only text shows the text field plus the video option; no answers shows
     * both. The thumbnail is fetched from the server only when none is set, so a thumbnail made
     * locally from a fresh recording is kept. If answers exist but both the uuid and the text are
     * empty, no visibility is changed.
     */
    private void showVideoTextQuestion() {
        if (question.getAnswers() != null && !question.getAnswers().isEmpty()) {
            if (question.getAnswers().get(0).getUuid() != null && !question.getAnswers().get(0).getUuid().isEmpty()) {
                answerByLayout.setVisibility(View.GONE);
                answeredVideoOptions.setVisibility(View.VISIBLE);
                answeredVideo.setVisibility(View.VISIBLE);
                uploadLayout.setVisibility(View.GONE);
                if (videoThumbnail.getDrawable() == null)
                    setThumbnail();
            } else if (question.getAnswers().get(0).getAnswer() != null && !question.getAnswers().get(0).getAnswer().isEmpty()) {
                answerByLayout.setVisibility(View.VISIBLE);
                answerByVideoLayout.setVisibility(View.VISIBLE);
                answerByLetter.setVisibility(View.VISIBLE);
                answerByLetter.setText(question.getAnswers().get(0).getAnswer());
            }
        } else {
            answerByLayout.setVisibility(View.VISIBLE);
            answerByVideoLayout.setVisibility(View.VISIBLE);
            answerByLetter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The type is compared case-insensitively, so anything other than TEXT takes the video-capable
     * layout. buildQuestions runs last and always overwrites the text field.
     */
    private void loadView() {
        if (!question.getType().equalsIgnoreCase("TEXT")) {
            showVideoTextQuestion();
        } else {
            showTextQuestion();
        }
        buildQuestions();
    }

    /**
     * enableAll(false) is used while uploading: it disables Next and shows Cancel. enableAll(true)
     * re-enables Next and shows Retry in its place.
     */
    private void enableAll(boolean enable) {
        mActionCallback.setNextEnable(pagePosition, enable);
        if (enable) {
            cancelUpload.setVisibility(View.GONE);
            retryUpload.setVisibility(View.VISIBLE);
        } else {
            retryUpload.setVisibility(View.GONE);
            cancelUpload.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The suffix (asterisk or the optional label) is appended to the question, and its spans cover
     * only the range from the question's length to the end. Example: "Why?" plus "*" gives spans
     * over [4,5), coloured red. The optional label is shrunk to 80% and greyed only while a
     * context is attached.
     */
    private void buildQuestions() {

        String star = getResources().getString(R.string.asterisk);
        String optional = getResources().getString(R.string.optional);
        String mandatory = question.isMandatory() ? star : optional;
        String questionTxt = question.getQuestion() + mandatory;
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(questionTxt);
        if (question.isMandatory())
            spanTxt.setSpan(new ForegroundColorSpan(Color.RED), question.getQuestion().length(), questionTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else {
            if (getContext() != null) {
                spanTxt.setSpan(new RelativeSizeSpan((float) 0.8), question.getQuestion().length(), questionTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanTxt.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gray_aa)), question.getQuestion().length(), questionTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        questionTxtView.setText(spanTxt);
        if (question.getAnswers() != null && !question.getAnswers().isEmpty()) {
            if (question.getAnswers().get(0).getAnswer() != null && !question.getAnswers().get(0).getAnswer().equals(""))
                answerByLetter.setText(question.getAnswers().get(0).getAnswer());
            else answerByLetter.setText("");
        } else answerByLetter.setText("");

    }

    /**
     * The target URI is stored before launch so onActivityResult can use it when the camera
     * returns no data. 60 is passed as the duration limit, and request code 1414 is matched in
     * onActivityResult. If no capture intent is built, nothing happens.
     */
    private void openVideoRecorder() {
        outputFileUri = MediaManager.prepareCapturedVideoFileUri(getActivity());
        Intent createVideo = MediaManager.createVideoCaptureIntent(getActivity(), outputFileUri, 60);
        if (createVideo != null) {
            startActivityForResult(createVideo, 1414);
        }
    }

    /**
     * Only RESULT_OK for request 1414 is handled. The path comes from the returned data when
     * present, otherwise from the prepared URI. The thumbnail is set before the length check, so a
     * rejected clip still leaves its thumbnail in the view. Any exception only shows a toast, and
     * super is called in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == android.app.Activity.RESULT_OK) {
            if (requestCode == 1414) {

                try {
                    if (data != null) {
                        fileUri = data.getData();
                        filePath = FilesUtils.getPathFromUri(getActivity(), fileUri);
                    } else {
                        filePath = outputFileUri.getPath();
                        fileUri = outputFileUri;
                    }
                    Bitmap thumb = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), thumb);
                    videoThumbnail.setImageDrawable(bitmapDrawable);
                    if (checkVideoTime(fileUri)) {
                        answeredVideo.setVisibility(View.VISIBLE);
                        answerByLayout.setVisibility(View.GONE);
                        answeredVideoOptions.setVisibility(View.GONE);
                        fromUpload = true;
                        loader.setProgress(0);
                        applyByVideo();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.video_time_limit), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Error in capturing video!", Toast.LENGTH_SHORT).show();
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The query result is read and then discarded; the duration comes from a MediaPlayer opened on
     * filePath. Seconds use integer division, so 60,999 ms gives 60 and passes, while 61,000 ms
     * gives 61 and fails. Any exception returns true, so the clip is accepted.
     */
    private boolean checkVideoTime(Uri uri) {
        try {
            boolean result = true;
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;

            if (getActivity() != null) {
                cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
                if (cursor != null) {
                    try {
                        int column_index = cursor.getColumnIndex(proj[0]);
                        cursor.moveToFirst();
                        cursor.getString(column_index);
                    } finally {
                        cursor.close();
                    }
                }
            }
            if (filePath != null) {
                MediaPlayer mp = MediaPlayer.create(getActivity(), Uri.parse(filePath));
                int duration = mp.getDuration();
                mp.release();
                int cal = duration / 1000;
                if (cal > 60) {
                    result = false;
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

    }

    /**
     * Loads the server thumbnail with a 15-pixel rounding on the top corners only, and uses
     * default_card_image as the placeholder.
     */
    private void setThumbnail() {
        mPhotosManager.loadPhoto(getThumbUrl(), videoThumbnail, R.drawable.default_card_image, new RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.TOP));
    }

    /**
     * Requires at least one answer whose uuid is non-null; the application id and that uuid
     * replace the template placeholders.
     */
    private String getThumbUrl() {
        return ServiceApis.videoThum.replace("[application_id]", "" + mApplicationId).replace("[UUID]", question.getAnswers().get(0).getUuid());
    }

    /**
     * Clearing fromUpload makes a retryRequest repeat this delete. The id of the first answer is
     * deleted. On success the answers are cleared through setDeleteResult; on error only a toast
     * appears and the view stays unchanged.
     */
    private void deleteVideo() {
        fromUpload = false;
        showLoader();
        mCoreApisExecutor.deleteVideo(question.getAnswers().get(0).getId(), new ApiCallback<Void, ApiError>() {
            @Override
            public void onSuccess(Void result) {
                load.dismiss();
                setDeleteResult();
            }

            @Override
            public void onError(ApiError error) {
                load.dismiss();
                Toast.makeText(getActivity(), getString(R.string.some_thing_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each call creates a new non-cancelable dialog and overwrites load, so callbacks dismiss the
     * most recently shown one.
     */
    private void showLoader() {
        load = new ProgressDialog(getActivity());
        load.setMessage(getString(R.string.loading));
        load.setCancelable(false);
        load.show();
    }

    /**
     * Record asks before discarding non-blank text. Play prefers this instance's local recording,
     * else builds the server URL. Retry re-uploads filePath. Cancel hides the video card, redraws,
     * re-enables Previous, recomputes Next and reloads the thumbnail when answers remain.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deleteVideo:
                showConfirmationMessage(ConfirmationMessages.DELETE_UPLOADED_VIDEO.ordinal());
                break;
            case R.id.answerWithVideo:
                if (!answerByLetter.getText().toString().trim().isEmpty()) {
                    showConfirmationMessage(ConfirmationMessages.DELETE_TEXT_UPLOAD_VIDEO.ordinal());
                } else openVideoRecorder();
                break;
            case R.id.uploadNewVideo:
                showConfirmationMessage(ConfirmationMessages.UPLOAD_NEW_VIDEO.ordinal());
                break;
            case R.id.playVideo:
                if (filePath != null && !filePath.isEmpty()) {
                    openVideo(filePath);
                } else openVideo(buildVideoUrl());
                break;
            case R.id.retry:
                applyByVideo();
                break;
            case R.id.cancel:
                answeredVideo.setVisibility(View.GONE);
                loadView();
                mActionCallback.setPreviousEnable(true);
                setNextButtonEnable();
                if (!question.getAnswers().isEmpty()) setThumbnail();
                break;
            default:
                break;
        }

    }

    /**
     * Passed to showConfirmationMessage by ordinal, so reordering these constants changes only the
     * int values, not the pairing of message and action.
     */
    enum ConfirmationMessages {
        DELETE_TEXT_UPLOAD_VIDEO,
        DELETE_UPLOADED_VIDEO,
        UPLOAD_NEW_VIDEO,
    }

    /**
     * The same ordinal chooses both the message and the action on Yes. The dialog is not
     * cancelable, so only its buttons close it, and an earlier dialog is dismissed before the new
     * one is shown.
     */
    private void showConfirmationMessage(int confirmationMessage) {
        String confirmationPromtMSG = "";
        if (confirmationMessage == ConfirmationMessages.DELETE_TEXT_UPLOAD_VIDEO.ordinal())
            confirmationPromtMSG = getString(R.string.discared_text_and_upload_video_message);
        if (confirmationMessage == ConfirmationMessages.DELETE_UPLOADED_VIDEO.ordinal())
            confirmationPromtMSG = getString(R.string.delete_uploaded_video_message);
        if (confirmationMessage == ConfirmationMessages.UPLOAD_NEW_VIDEO.ordinal())
            confirmationPromtMSG = getString(R.string.upload_new_video_message);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setMessage(confirmationPromtMSG).setPositiveButton(R.string.yes, (dialog, id) -> {
            if (confirmationMessage == ConfirmationMessages.DELETE_TEXT_UPLOAD_VIDEO.ordinal()) {
                answerByLetter.setText("");
                openVideoRecorder();
            }
            if (confirmationMessage == ConfirmationMessages.DELETE_UPLOADED_VIDEO.ordinal()) {
                deleteVideo();
            }
            if (confirmationMessage == ConfirmationMessages.UPLOAD_NEW_VIDEO.ordinal())
                openVideoRecorder();
        }).setNegativeButton(R.string.cancel, (dialog, id) -> alert.dismiss()).setTitle(getString(R.string.confirmation)).setCancelable(false);
        if (alert != null) {
            alert.dismiss();
        }
        alert = dialogBuilder.show();
    }

    /**
     * Both URLs need a first answer with a uuid; the file name is the original or the transcoded
     * one, depending on isFallback.
     */
    private String buildVideoUrl() {
        String videoName = "";
        if (isFallback) {
            videoName = ServiceApis.orignalApplicationVideo.replace("[application_id]", "" + mApplicationId).replace("[UUID]", question.getAnswers().get(0).getUuid()).replace("[NAME]", question.getAnswers().get(0).getOriginalFile());
        } else {
            videoName = ServiceApis.applicationVideo.replace("[application_id]", "" + mApplicationId).replace("[UUID]", question.getAnswers().get(0).getUuid()).replace("[NAME]", question.getAnswers().get(0).getTranscodedFile());
        }
        if (Constants.DEBUG_MODE_ENABLED) {
            Log.d(Constants.APPLICATION_LOG_TAG, "videoName = " + videoName);
        }
        return videoName;
    }

    /**
     * The URL goes to VideoPlayActivity under the "url-to-load" key; nothing starts while the
     * fragment is detached.
     */
    private void openVideo(String url) {
        Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
        Bundle bundle = new Bundle();
        if (Constants.DEBUG_MODE_ENABLED) {
            Log.d(Constants.APPLICATION_LOG_TAG, url);
        }
        bundle.putString("url-to-load", url);
        intent.putExtras(bundle);
        if (getActivity() != null) getActivity().startActivity(intent);
    }

    /**
     * Next is disabled and the upload area shown before the file check, so a missing file leaves
     * Next disabled with Retry and Cancel visible. The clip is wrapped in a ProfilePhoto with
     * degrees and rotation "0". On error, 401 goes to the session handler, 9090 shows a generic
     * message, and any other non-null error shows the no-connection message; a null error only
     * resets the flag and dismisses the dialog.
     */
    private void applyByVideo() {
        enableAll(false);
        uploadLayout.setVisibility(View.VISIBLE);
        File file = new File(filePath);
        if (!file.exists()) {
            setVideoUploadingError();
            Toast.makeText(getActivity(), getString(R.string.some_thing_went_wrong), Toast.LENGTH_SHORT).show();
            return;
        }
        ProfilePhoto profilePhoto = new ProfilePhoto();
        profilePhoto.setImage(file);
        profilePhoto.setDegrees("0");
        profilePhoto.setRotation("0");
        isUploading = true;
        showLoader();
        mMediaApisExecutor.uploadQuestionVideo(question.getId(), profilePhoto, new ApiCallback<VideoMedia, ApiError>() {
            @Override
            public void onSuccess(VideoMedia result) {
                setVideoResult(result);
                load.dismiss();
                isUploading = false;
            }

            @Override
            public void onError(ApiError error) {
                isUploading = false;
                load.dismiss();
                if (error != null) {
                    if (error.getStatusCode() == 401) {
                        ErrorConnectionHandler.noSessionFound(getActivity());
                    } else if (error.getStatusCode() == 9090) {
                        setVideoUploadingError();
                        Toast.makeText(getActivity(), getString(R.string.some_thing_went_wrong), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        setVideoUploadingError();
                    }
                }
            }
        });
    }

    public boolean isUploadingQuestionVideo() {
        return isUploading;
    }

    /**
     * Repeats whichever operation last set fromUpload.
     */
    @Override
    public void retryRequest() {
        if (fromUpload) applyByVideo();
        else deleteVideo();
    }

    /**
     * A new empty list replaces the answers, so loadView shows the no-answer layout.
     */
    public void setDeleteResult() {
        hideAll();
        question.setAnswers(new ArrayList<>());
        loadView();
    }

    private void hideAll() {
        answeredVideo.setVisibility(View.GONE);
        answerByLayout.setVisibility(View.GONE);
        answeredVideoOptions.setVisibility(View.GONE);
        processingLoader.setVisibility(View.GONE);
    }

    public String getAnswerByLetter() {
        if (answerByLetter != null)
            return answerByLetter.getText().toString();
        else return "";

    }

    public Question getQuestion() {
        return question;
    }

    /**
     * For TEXT, a mandatory question needs trimmed non-empty text, so "  " keeps Next disabled,
     * while an optional one always enables it. For TEXT_VIDEO, a mandatory question passes with
     * either text or a first answer with a uuid. These checks are case-sensitive, and other types
     * leave the Next state untouched.
     */
    public void setNextButtonEnable() {
        if (question.getType().equals("TEXT")) {
            if (question.isMandatory() && !answerByLetter.getText().toString().trim().isEmpty())
                mActionCallback.setNextEnable(pagePosition, true);
            else if (!question.isMandatory()) mActionCallback.setNextEnable(pagePosition, true);
            else mActionCallback.setNextEnable(pagePosition, false);
        }
        if (question.getType().equals("TEXT_VIDEO")) {
            if (question.isMandatory() && (!answerByLetter.getText().toString().trim().isEmpty() || (!question.getAnswers().isEmpty() && question.getAnswers().get(0).getUuid() != null && !question.getAnswers().get(0).getUuid().isEmpty())))
                mActionCallback.setNextEnable(pagePosition, true);
            else if (!question.isMandatory()) mActionCallback.setNextEnable(pagePosition, true);
            else mActionCallback.setNextEnable(pagePosition, false);
        }
    }

    /**
     * A null result puts the page into the error state. Otherwise the answer list is replaced by
     * one Answers built from the upload, so loadView then shows the video card; the thumbnail set
     * from the recording is kept, because the server one loads only when none is set.
     */
    public void setVideoResult(VideoMedia videoMedia) {
        if (videoMedia == null) {
            isUploading = false;
            load.dismiss();
            setVideoUploadingError();
            Toast.makeText(getActivity(), getString(R.string.some_thing_went_wrong), Toast.LENGTH_SHORT).show();
        } else {
            Answers answers = new Answers();
            answers.setId(videoMedia.getId());
            answers.setMediaExtension(videoMedia.getMediaExtension());
            answers.setOriginalFile(videoMedia.getOriginalFile());
            answers.setTranscodedFile(videoMedia.getTranscodedFile());
            answers.setUuid(videoMedia.getMediaUuid());
            question.getAnswers().clear();
            question.getAnswers().add(answers);
            enableAll(true);
            hideAll();
            loadView();
            setNextButtonEnable();
        }

    }

    /**
     * Shows both Retry and Cancel and resets the progress, so the user can either upload again or
     * abandon the clip.
     */
    public void setVideoUploadingError() {
        retryUpload.setVisibility(View.VISIBLE);
        cancelUpload.setVisibility(View.VISIBLE);
        loader.setProgress(0);
        processingLoader.setVisibility(View.GONE);
    }

    public void disable() {
        cancelUpload.setVisibility(View.GONE);
        processingLoader.setVisibility(View.VISIBLE);
    }
}
