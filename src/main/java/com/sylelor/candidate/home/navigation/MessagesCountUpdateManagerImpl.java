package com.sylelor.candidate.home.navigation;

import android.content.Context;

import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.auth.AuthStatus;
import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.UnseenCountWrapper;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class MessagesCountUpdateManagerImpl implements MessagesCountUpdateManager {

    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    ApplicationLifeCycleListener mApplicationLifeCycleListener;
    @Inject
    AuthorizationHandler mAuthorizationHandler;

    private int mUnseenMessagesCount;
    private int mUnseenJobsCount;
    // Weak, so that the manager does not keep a closed screen alive.
    private WeakReference<UpdateBadgesListener> mBadgesListener = new WeakReference<>(null);

    public MessagesCountUpdateManagerImpl(Context context) {
        ApplicationDependencyInjector.inject(context, this);
        mAuthorizationHandler.registerForAuthStatus(authStatus -> {
            if (authStatus == AuthStatus.UNAUTHORIZED) {
                mUnseenMessagesCount = 0;
                mUnseenJobsCount = 0;
                notifyBadgesListener();
            }
        });
        mApplicationLifeCycleListener.registerForLifeCycleChange(status -> {
            if (status == ApplicationLifeCycleListener.LifeCycleStatus.IN_FOREGROUND && mBadgesListener.get() != null) {
                getUnSeenMessagesCount();
                getUnseenJobsCount();
            }
        });
    }

    @Override
    public void getUnSeenMessagesCount() {
        mCoreApisExecutor.updateUnreadMessageCount(new ApiCallback<Integer, ApiError>() {
            @Override
            public void onSuccess(Integer count) {
                mUnseenMessagesCount = count != null ? count : 0;
                notifyBadgesListener();
            }

            @Override
            public void onError(ApiError apiError) {
                // The last known count stays.
            }
        });
    }

    @Override
    public void getUnseenJobsCount() {
        mCoreApisExecutor.unseenDraftsCount(new ApiCallback<UnseenCountWrapper, ApiError>() {
            @Override
            public void onSuccess(UnseenCountWrapper unseenCount) {
                mUnseenJobsCount = unseenCount != null ? unseenCount.getCount() : 0;
                notifyBadgesListener();
            }

            @Override
            public void onError(ApiError apiError) {
                // The last known count stays.
            }
        });
    }

    @Override
    public void setBadgesUpdateListener(UpdateBadgesListener listener) {
        mBadgesListener = new WeakReference<>(listener);
    }

    private void notifyBadgesListener() {
        UpdateBadgesListener listener = mBadgesListener.get();
        if (listener != null) {
            listener.update(mUnseenMessagesCount, mUnseenJobsCount);
        }
    }
}
