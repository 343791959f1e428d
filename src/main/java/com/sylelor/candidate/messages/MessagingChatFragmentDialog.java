/*
 * Shows the chat thread for one application id in a full-screen dialog. It polls the server for
 * messages, marks employer messages as read and sends the candidate's replies. The caller sets the
 * id with setData before showing the dialog, and it is kept across recreation under
 * "APPLICATION-ID". onResume fetches once and starts a self-rescheduling poll that runs while
 * isActive is true and the app is in the foreground. Every response goes through
 * setMessagesInfoResult, which refreshes the header, reports unread employer messages and builds
 * or updates the list adapter. Sending adds a local copy of the message to the list at once while
 * the upload runs separately.
 */
package com.sylelor.candidate.messages;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.data.ServiceApis;
import com.sylelor.candidate.data.URLStringBuilder;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.employer.EmployerDetailsFragmentDialog;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;
import com.sylelor.candidate.models.Message;
import com.sylelor.candidate.models.MessageBody;
import com.sylelor.candidate.models.MessagesInfo;
import com.sylelor.candidate.models.ReadMessage;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.views.ui.ClearableEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MessagingChatFragmentDialog extends DialogFragment implements View.OnClickListener, RetryConnection, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Must be called before the dialog is shown. Otherwise requests go out with the default id 0.
     */
    public void setData(long applicationId){
        this.applicationId = applicationId;
    }

    private long applicationId = 0;

    TextView barndName, senderName, positionName;
    ImageView messageImage;
    ImageButton closeDialog, sendMessage;
    ListView chatList;
    ClearableEditText messageField;
    LinearLayout viewEmployerProfile;

    /**
     * Set true in onStart and false in onDismiss. The poll checks it before each reschedule, but a
     * callback already posted still runs requestMessages once more before the chain stops.
     */
    boolean isActive = true;

    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    MessagesCountUpdateManager mMessagesCountUpdateManager;
    @Inject
    PhotosManager mPhotosManager;
    @Inject
    ApplicationLifeCycleListener mApplicationLifeCycleListener;

    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection happens here, so the injected fields are set before onResume first uses them.
        ApplicationDependencyInjector.inject(getActivity(), this);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog's window reach the windows behind
        // it.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        View view = inflater.inflate(R.layout.dialog_fragment_messaging_chat, container, false);

        // Restores the id when the fragment is recreated. The key must match the one written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            applicationId = savedInstanceState.getLong("APPLICATION-ID");
        }

        initView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SylelorActionBarTheme);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("APPLICATION-ID", applicationId);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Reads the same saved value a second time, at the view-state stage of the lifecycle.
            applicationId = savedInstanceState.getLong("APPLICATION-ID");
        }
    }

    @Override
    public void onStart() {
        // Reset before anything else so that a dialog shown again can poll again.
        isActive = true;
        super.onStart();
        try {
            // Makes the window fill the screen, replacing the WRAP_CONTENT size set in
            // onCreateView. Any failure here is only logged, and only in debug mode.
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;

                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes((android.view.WindowManager.LayoutParams) params);
                window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
            }
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Fetches once at once; updateMessages then schedules the next fetch. Each onResume starts
        // its own chain of polls.
        requestMessages();

        updateMessages();
    }

    private void updateMessages() {
        // The delay is in milliseconds, so a REFRESHMENT of 10 gives 10000 ms. The Handler posts
        // to the looper of the calling thread. Each run fetches and then calls this method again,
        // which rechecks the two conditions before scheduling the next run.
        if(isActive && mApplicationLifeCycleListener.isAppInForeground()) {
            new Handler().postDelayed(() -> {
                requestMessages();
                updateMessages();
            }, Constants.REFRESHMENT * 1000);
        }
    }

    public void requestMessages(){
        // A null response is ignored and the screen is left as it is. On error,
        // ErrorConnectionHandler receives a retry action that repeats this same request.
        mCoreApisExecutor.getChatMessages(applicationId, new ApiCallback<MessagesInfo, ApiError>() {

            @Override
            public void onSuccess(MessagesInfo info) {
                if (info != null) {
                    setMessagesInfoResult(info);
                }
            }
            @Override
            public void onError(ApiError apiError) {
                ErrorConnectionHandler.noInternetConnection(getActivity(),
                        () -> requestMessages());
            }
        });
    }

    /**
     * Latest server response, later read by onClick and sendMessage. lastSize is set only when the
     * adapter is first built.
     */
    MessagesInfo info;
    int lastSize = 0;

    public void setMessagesInfoResult(MessagesInfo inf){
        info = inf;

        // A logo is loaded only when the response names one. The URL is built from the path, file
        // name, profile size and extension, and the image gets rounded corners of radius 10 with
        // margin 0.
        if(info.getBrandImage() != null) {
            String url = URLStringBuilder.getUrl(info.getBrandImagePath(), info.getBrandImage(), ServiceApis.profileSize, info.getFileExtension());
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.d(Constants.APPLICATION_LOG_TAG, url);
            }
            mPhotosManager.loadPhoto(url, messageImage, R.drawable.default_brand_image, new RoundedCornersTransformation(10, 0));
        }

        positionName.setText(info.getPositionName());

        // A null or empty brand name leaves whatever senderName already shows.
        if(info.getBrandName() != null && !info.getBrandName().isEmpty()) {
            senderName.setText(info.getBrandName());
        }

        // Collects unread messages whose sender_type is "employer", ignoring case. For example, a
        // thread with two read messages and one unread employer message yields one ReadMessage,
        // flagged read and carrying that message's id.
        ArrayList<ReadMessage> messagesIds = new ArrayList<>();
        if (info.getMessages() != null) {

            for (Message m : info.getMessages()) {
                if (!m.is_read() && m.getSender_type().equalsIgnoreCase("employer")) {
                    ReadMessage readMessage = new ReadMessage();
                    readMessage.setIsRead(true);
                    readMessage.setMessageID(m.getId());
                    messagesIds.add(readMessage);
                }
            }
        }else{
            // Replaces a missing list with an empty one so that the clone, size and adapter calls
            // below still work.
            info.setMessages(new ArrayList<>());
        }

        // The server is called only when at least one message needs marking.
        if(!messagesIds.isEmpty()){
            setMessagesAsRead(messagesIds);
        }

        if (adapter == null) {

            // The loop runs over a copy because removing from the list being iterated would throw
            // ConcurrentModificationException. Messages with a null body are removed from the real
            // list.
            ArrayList<Message> updated = (ArrayList<Message>) info.getMessages().clone();

            for(Message m :updated){
                if(m.getBody() == null){
                    info.getMessages().remove(m);
                }
            }

            // If the fragment is detached, the adapter stays null and the next response tries to
            // build it again.
            if (getActivity() != null) {
                adapter = new ChatMessagesListAdapter(getActivity(), info.getMessages(), info.getJobId(), info.getBrandId());
                chatList.setAdapter(adapter);
                lastSize = info.getMessages().size();
            }

        } else {
            adapter.update(info.getMessages());
            adapter.notifyDataSetChanged();
        }

        // Stops the swipe spinner after every response that reaches this method.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        isActive = false;

        super.onDismiss(dialog);
    }

    /**
     * On success, refreshes the unseen count and fetches again. If the server now reports those
     * messages as read, the next pass finds none and no further call is made. On error, the retry
     * sends the same list again.
     */
    private void setMessagesAsRead(ArrayList<ReadMessage> readMessages) {
        mCoreApisExecutor.setMessagesAsRead(readMessages, new ApiCallback<String, ApiError>() {

            @Override
            public void onSuccess(String s) {
                mMessagesCountUpdateManager.getUnSeenMessagesCount();

                requestMessages();
            }
            @Override
            public void onError(ApiError apiError) {
                ErrorConnectionHandler.noInternetConnection(getActivity(),
                        () -> setMessagesAsRead(readMessages));
            }
        });
    }

    /**
     * Null until the first response arrives while the fragment is attached. onClick's scroll and
     * sendMessage's local append both check for this.
     */
    ChatMessagesListAdapter adapter;

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
    }

    private void initView(View view) {
        closeDialog = (ImageButton) view.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(this);

        barndName = (TextView) view.findViewById(R.id.barndName);
        senderName = (TextView) view.findViewById(R.id.senderName);
        positionName = (TextView) view.findViewById(R.id.positionName);

        messageImage = (ImageView) view.findViewById(R.id.messageImage);

        viewEmployerProfile = (LinearLayout) view.findViewById(R.id.viewEmployerProfile);
        viewEmployerProfile.setOnClickListener(this);

        sendMessage = (ImageButton) view.findViewById(R.id.sendMessage);
        sendMessage.setOnClickListener(this);

        messageField = (ClearableEditText) view.findViewById(R.id.messageField);
        // One second after the input is tapped, selects the last row of the list if an adapter
        // exists.
        messageField.setOnClickListener(v -> new Handler().postDelayed(() -> {
            if (adapter != null) {
                chatList.setSelection(adapter.getCount() - 1);
            }
        }, 1000));

        chatList = (ListView)view.findViewById(R.id.chatList);


        mSwipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue,
                R.color.green,
                R.color.orange,
                R.color.red);
        mSwipeRefreshLayout.setOnRefreshListener(this);

    }

    /**
     * Called through RetryConnection. It stops the spinner and fetches again.
     */
    @Override
    public void retryRequest() {
        mSwipeRefreshLayout.setRefreshing(false);
        requestMessages();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeDialog:
                dismiss();
                break;
            case R.id.viewEmployerProfile:
                // Opens the employer details dialog only once a response with a brand id above 0
                // has arrived.
                if(info != null && info.getBrandId() > 0) {
                    EmployerDetailsFragmentDialog employerDetailsFragmentDialog = new EmployerDetailsFragmentDialog();
                    employerDetailsFragmentDialog.setData(info.getBrandId());

                    if (getActivity() != null)
                        employerDetailsFragmentDialog.show(getActivity().getSupportFragmentManager(), EmployerDetailsFragmentDialog.class.toString());
                }
                break;
            case R.id.sendMessage:
                sendMessage();
                break;
            default:
                break;
        }
    }

    private void sendMessage() {

        String message = messageField.getText().toString();

        if (Constants.DEBUG_MODE_ENABLED) {
            Log.d(Constants.APPLICATION_LOG_TAG, message);
        }

        // Text that is only whitespace, such as "   ", trims to empty and is not sent. Any other
        // text is sent untrimmed.
        if(message.trim().isEmpty()){
            return;
        }

        MessageBody messageBody = new MessageBody();
        // The id is sent as text, so 42 becomes "42".
        messageBody.setApplicationId("" + applicationId);
        messageBody.setMessageBody(message);

        sendApplicationMessages(messageBody);
        // The field is cleared right after the request starts, whatever the outcome. A failed send
        // is retried through ErrorConnectionHandler.
        messageField.setText("");
        AnalyticsTracker.trackView(getActivity(), "Mob_message_sent");

        Message m = new Message();
        m.setApplicationId(applicationId);
        m.setBody(message);
        m.setSender_type("candidate");

        // Stamps the local copy with the current time in GMT, in the form day name, day, month,
        // year, 24-hour time and zone.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        m.setCreated(sdf.format(Calendar.getInstance().getTime()));

        // Without an adapter or a response, the message is still sent but is not shown locally.
        if (adapter == null || info == null) {
            return;
        }

        // Adds the local copy to the adapter's list and redraws, then scrolls toward the end of
        // the thread.
        ArrayList<Message> old = adapter.getApplicationMessages();
        old.add(m);
        adapter.update(old);
        adapter.notifyDataSetChanged();

        chatList.smoothScrollToPosition(info.getMessages().size());
    }

    private void sendApplicationMessages(MessageBody message){
        mCoreApisExecutor.sendApplicationMessages(message, new ApiCallback<Void, ApiError>() {

            @Override
            public void onSuccess(Void response) {
                // On success, only the unseen count is refreshed. The next poll brings the sent
                // message back from the server.
                mMessagesCountUpdateManager.getUnSeenMessagesCount();
            }
            @Override
            public void onError(ApiError apiError) {
                ErrorConnectionHandler.noInternetConnection(getActivity(),
                        () -> sendApplicationMessages(message));
            }
        });
    }


    @Override
    public void onRefresh() {
        // A swipe triggers a fetch, and setMessagesInfoResult stops the spinner when a response
        // arrives.
        requestMessages();
    }
}
