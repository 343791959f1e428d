/*
 * Shows one row per application message thread. The last row can be a loading footer, marked by an
 * application_id of -1. Binding that footer asks the server for the next page and tells
 * MessagesFragment to grow its refresh size. The reply is inserted in front of the footer, or the
 * footer is removed when the reply is empty. Tapping a normal row opens the chat dialog for that
 * application and clears its unread badge. The list is redrawn three seconds later.
 */
package com.sylelor.candidate.messages;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.data.ServiceApis;
import com.sylelor.candidate.data.URLStringBuilder;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.models.MessageApllication;
import com.sylelor.candidate.utils.TimeAgo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ApplicationsMessagesListAdapter extends BaseAdapter {

    /**
     * Backing rows in display order. When present, the footer row is always the last element,
     * because new pages are inserted just before it. updateApplications replaces the whole list.
     */
    private ArrayList<MessageApllication> applicationMessages;
    private final MessagesFragment messagesFragment;
    private final Activity activity;
    /**
     * Holder of the most recently bound normal row. It is set to null after the footer is bound,
     * so the next normal row is inflated fresh instead of reusing the recycled view.
     */
    private MessageApplicationViewHolder viewHolder = null;
    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    PhotosManager mPhotosManager;

    /**
     * Offset of the next page to request. It starts at 20 because the fragment's first request
     * already covered rows 0 to 19. It moves forward by pageSize each time the footer starts a
     * load.
     */
    private int start = 20;
    private final int pageSize = 20;
    private final FragmentManager fm;
    /**
     * elapsedRealtime, in milliseconds, of the last click that was accepted. Clicks within 1000 ms
     * of it are ignored.
     */
    private long mLastClickTime = 0;
    /**
     * True while a next-page request is in flight, so redrawing the footer does not send a second
     * request. Only a successful reply clears it.
     */
    private boolean loadingPage = false;


    ApplicationsMessagesListAdapter(FragmentManager fm, Activity activity, MessagesFragment messagesFragment, ArrayList<MessageApllication> applications) {
        // Fills mCoreApisExecutor and mPhotosManager. Both are used during binding and paging, so
        // this must run before the adapter is handed to a list.
        ApplicationDependencyInjector.inject(activity, this);
        this.activity = activity;
        this.applicationMessages = applications;
        this.messagesFragment = messagesFragment;
        this.fm = fm;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {

        final MessageApllication data = applicationMessages.get(position);
        // A row whose application_id is -1 is the loading-footer placeholder, not a real thread.
        boolean addLoading = data.getApplication_id() == -1;

        if (addLoading) {
            LayoutInflater layoutInflaterAndroid = (LayoutInflater) activity.getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mView = null;
            if (layoutInflaterAndroid != null) {
                mView = layoutInflaterAndroid.inflate(R.layout.loading_footer, arg2, false);
            }

            if (mView != null) {
                TextView loadMessage = mView.findViewById(R.id.loadMoreMessage);
                loadMessage.setText(activity.getString(R.string.load_more_messages));
            }
            // Example: the first footer bind with start 20 requests rows 20 to 39. start then
            // becomes 40 and the fragment's pageSize grows by 20. The request reads start before
            // it is advanced.
            if (!loadingPage) {
                loadingPage = true;
                getApplicationMessages();
                start += pageSize;
                messagesFragment.updateSize();
            }

            // The footer view carries no holder, so it must never be treated as a recyclable
            // message row.
            viewHolder = null;

            return mView;

        }

        // A recycled view is reused only when it carries a holder tag and the previous bind was
        // not the footer. Otherwise the row layout is inflated and its child views are looked up
        // once.
        if (view == null || viewHolder == null || view.getTag() == null) {
            viewHolder = new MessageApplicationViewHolder();
            LayoutInflater layoutInflaterAndroid = (LayoutInflater) activity.getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflaterAndroid != null) {
                view = layoutInflaterAndroid.inflate(R.layout.application_message_listitem, arg2, false);
            }

            viewHolder.messageImage = view.findViewById(R.id.messageImage);
            viewHolder.senderName = view.findViewById(R.id.senderName);
            viewHolder.applicationMessagesBadge = view.findViewById(R.id.applicationMessagesBadge);
            viewHolder.positionName = view.findViewById(R.id.positionName);
            viewHolder.timeAgo = view.findViewById(R.id.timeAgo);
            viewHolder.messageItem = view.findViewById(R.id.messageItem);
            viewHolder.seenIndicator = view.findViewById(R.id.seenIndicator);
            viewHolder.messageItemLayout = view.findViewById(R.id.messageItemLayout);
            view.setTag(viewHolder);

        } else {
            viewHolder = (MessageApplicationViewHolder) view.getTag();
        }

        if (Constants.DEBUG_MODE_ENABLED) {
            Log.d(Constants.APPLICATION_LOG_TAG, "" + position);
        }

        // A non-empty brand photo name is turned into a profile-size URL and loaded with corners
        // rounded by 10. The default brand image is the placeholder. Without a photo, that default
        // image is set directly.
        if (data.getBrand_photo() != null && !data.getBrand_photo().isEmpty()) {
            String imageUrl = URLStringBuilder
                    .getUrl(data.getBrandPhotoPath(), data.getBrand_photo(), ServiceApis.profileSize, data.getFileExtension());
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.d(Constants.APPLICATION_LOG_TAG, imageUrl);
            }
            mPhotosManager.loadPhoto(imageUrl, viewHolder.messageImage,
                    R.drawable.default_brand_image, new RoundedCornersTransformation(10, 0));
        } else {
            viewHolder.messageImage.setImageResource(R.drawable.default_brand_image);
        }

        viewHolder.senderName.setText(data.getBrand_name());
        viewHolder.positionName.setText(data.getPosition());
        viewHolder.applicationMessagesBadge.setText(data.getUnread_counter() + "");

        // Both branches set the badge, the seen indicator and the background. A recycled row keeps
        // whatever state its previous item left behind.
        if (data.getUnread_counter() > 0) {
            viewHolder.applicationMessagesBadge.setVisibility(View.VISIBLE);
            viewHolder.seenIndicator.setVisibility(View.VISIBLE);
            viewHolder.messageItemLayout.setBackgroundColor(activity.getResources().getColor(R.color.unread));
        } else {
            viewHolder.applicationMessagesBadge.setVisibility(View.GONE);
            viewHolder.seenIndicator.setVisibility(View.GONE);
            viewHolder.messageItemLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));

        }

        Date applicationDate = null;
        // Parses the last-message date as an English day-and-month-name timestamp with a zone,
        // defaulting to GMT. A null or unparsable value leaves applicationDate null, and the time
        // label is cleared.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            applicationDate = data.getLast_message_date() == null ? null : sdf.parse(data.getLast_message_date());
        } catch (ParseException e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
        }

        if (applicationDate != null) {
            String timeAgo = TimeAgo.getTimeAgo(applicationDate.getTime());
            // When TimeAgo yields no relative text, the raw date string is shown instead.
            if (timeAgo.isEmpty()) {
                viewHolder.timeAgo.setText(data.getLast_message_date());
            } else {
                viewHolder.timeAgo.setText(timeAgo);
            }
        } else {
            viewHolder.timeAgo.setText("");
        }

        // The listener is set on every bind, so it captures this position's data rather than a
        // recycled row's data.
        viewHolder.messageItem.setOnClickListener((View v) -> {
            // Preventing multiple clicks, using threshold of 1 second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            MessagingChatFragmentDialog applicationMessagesDetailsFragment = new MessagingChatFragmentDialog();
            applicationMessagesDetailsFragment.setData(data.getApplication_id());

            FragmentTransaction ft = fm.beginTransaction();
            // The chat dialog is added by transaction, tagged with its class name.
            // commitAllowingStateLoss lets the commit go through even after the activity state has
            // been saved.
            ft.add(applicationMessagesDetailsFragment, MessagingChatFragmentDialog.class.toString());
            ft.commitAllowingStateLoss();
            // Only the local copy is marked read. The delayed notifyDataSetChanged redraws the row
            // without its badge after 3000 ms.
            data.setUnread_counter(0);

            new Handler().postDelayed(this::notifyDataSetChanged, 3000);
        });

        return view;
    }

    @Override
    public int getCount() {
        return applicationMessages.size();
    }

    private void getApplicationMessages() {
        // Success with rows inserts them at size - 1, so the footer stays last. Example: 21 rows
        // (20 plus the footer) and 20 new rows gives 41, with the footer at index 40. An empty
        // reply removes the last row, which ends paging. On error, the retry callback repeats the
        // request while loadingPage stays true.
        mCoreApisExecutor.getApplicationMessages(start, pageSize, new ApiCallback<List<MessageApllication>, ApiError>() {
            @Override
            public void onSuccess(List<MessageApllication> applications) {
                if (!applications.isEmpty()) {
                    applicationMessages.addAll(applicationMessages.size() - 1, applications);
                } else {
                    applicationMessages.remove(applicationMessages.size() - 1);
                }
                loadingPage = false;
                notifyDataSetChanged();
            }

            @Override
            public void onError(ApiError error) {
                ErrorConnectionHandler.noInternetConnection(activity, () -> {
                    getApplicationMessages();
                });
            }
        });
    }

    @Override
    public MessageApllication getItem(int position) {
        return applicationMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are application ids, so the footer reports -1.
        return applicationMessages.get(position).getApplication_id();
    }

    public void updateApplications(ArrayList<MessageApllication> applications) {
        this.applicationMessages = applications;
        notifyDataSetChanged();
    }

    private static class MessageApplicationViewHolder {
        TextView applicationMessagesBadge;
        ImageView messageImage;
        TextView senderName;
        TextView positionName;
        TextView timeAgo;
        View messageItem;
        View seenIndicator;
        RelativeLayout messageItemLayout;
    }

}
