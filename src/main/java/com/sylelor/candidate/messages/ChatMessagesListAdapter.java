/*
 * Renders chat messages as bubbles. Employer messages use one layout and all other senders use
 * another. Every bind cancels the system notification whose id matches the message id. It also
 * shows a relative send time. Employer messages holding the view-job placeholder get a button that
 * opens job details for this adapter's job and brand. The message body is turned into line-broken
 * HTML with clickable links.
 */
package com.sylelor.candidate.messages;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sylelor.candidate.R;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.jobs.details.JobDetailsFragmentDialog;
import com.sylelor.candidate.models.Message;
import com.sylelor.candidate.shortlist.PassedJobsListAdapter;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.TimeAgo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ChatMessagesListAdapter extends BaseAdapter {

    private final Activity activity;
    private final NotificationManager notificationManager;
    private ArrayList<Message> applicationMessages;
    private long mLastClickTime = 0;
    /**
     * Job and brand passed to the job details dialog opened from the placeholder button. They are
     * fixed for the adapter's lifetime.
     */
    private final Long jobID;
    private final long brandId;

    ChatMessagesListAdapter(Activity activity, ArrayList<Message> data, Long jobID, long brandId) {
        this.activity = activity;
        notificationManager = (NotificationManager)
                activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        applicationMessages = data;
        this.jobID = jobID;
        this.brandId = brandId;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        final Message data = applicationMessages.get(position);
        // The message id is converted to an int through its decimal text. An id outside the int
        // range makes parseInt throw.
        notificationManager.cancel(Integer.parseInt(data.getId() + ""));

        LayoutInflater layoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View mView;
        // Compared case-insensitively with "employer". A new bubble is inflated on every call, so
        // no recycled view or holder is used.
        if (data.getSender_type().equalsIgnoreCase("employer")) {
            mView = layoutInflater.inflate(R.layout.bubble_employer,
                    arg2, false);
        } else {
            mView = layoutInflater.inflate(R.layout.bubble_applicant,
                    arg2, false);
        }

        TextView mMessageText = mView.findViewById(R.id.message);
        TextView mSendTime = mView.findViewById(R.id.timeAgo);
        Date mDate = null;
        SimpleDateFormat s = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);

        s.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            // On a parse failure mDate stays null and the time label keeps the freshly inflated
            // layout's text.
            mDate = s.parse(data.getCreated());
        } catch (ParseException e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
        }
        if (mDate != null) {
            String timeAgo = TimeAgo.getTimeAgo(mDate.getTime());
            if (timeAgo.isEmpty()) {
                mSendTime.setText(data.getCreated());
            } else {
                mSendTime.setText(timeAgo);
            }
        }
        String text = data.getBody() != null ? data.getBody() : "";
        if (data.getSender_type().equalsIgnoreCase("employer")) {
            Button action = mView.findViewById(R.id.click_to_apply_button);
            // Visibility is set in both directions. An employer message without the placeholder
            // always hides the button.
            if (text.contains("{view_job_place_holder}")) {
                action.setVisibility(View.VISIBLE);
            } else {
                action.setVisibility(View.GONE);
            }

            if (text.contains("{view_job_place_holder}")) {
                // Example: "See this {view_job_place_holder}" becomes "See this <br/><br/><br/>",
                // which leaves room below the text for the button.
                text = data.getBody().replace("{view_job_place_holder}", "") + "<br/><br/><br/>";


                action.setOnClickListener((View v) -> {
                    // Preventing multiple clicks, using threshold of 1 second
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    JobDetailsFragmentDialog jobDetailsFragmentDialog = new JobDetailsFragmentDialog();
                    // The null is cast so the call resolves to the overload that takes a
                    // PassedJobsListAdapter.
                    jobDetailsFragmentDialog.setData((PassedJobsListAdapter) null, jobID, brandId);

                    jobDetailsFragmentDialog.show(((AppCompatActivity) activity)
                                    .getSupportFragmentManager(),
                            JobDetailsFragmentDialog.class.toString()
                    );
                    AnalyticsTracker.trackView(activity, "Details_from_Invite_message");

                });
            }
        }
        // Newlines are replaced before carriage returns. So "a\r\nb" becomes "a\r<br/>b" and then
        // "a<br/><br/><br/>b" before HTML parsing. LinkMovementMethod makes the parsed links
        // tappable.
        mMessageText.setText(Html.fromHtml(text.replaceAll("\n", "<br/>").replaceAll("\r", "<br/><br/>")));
        mMessageText.setMovementMethod(LinkMovementMethod.getInstance());

        return mView;
    }

    @Override
    public int getCount() {
        return applicationMessages.size();
    }

    @Override
    public Message getItem(int position) {
        return applicationMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return applicationMessages.get(position).getId();
    }

    public void update(ArrayList<Message> data) {
        this.applicationMessages = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the list the adapter currently displays, not a copy.
     */
    public ArrayList<Message> getApplicationMessages() {
        return applicationMessages;
    }
}
