/*
 * Sends tracking events through the inherited enqueueCall on the TRACKER_DOMAIN build-config URL.
 * That URL is read when each instance is constructed, and domain updates do not move it, so the
 * tracker stays there.
 */
package com.sylelor.candidate.di.net.harritracker;

import android.content.Context;

import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.ApisExecutor;
import com.sylelor.candidate.di.net.harritracker.model.TrackRequest;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.Urls;

public class SylelorTrackerApisExecutorImpl extends ApisExecutor<SylelorTrackerApis> implements SylelorTrackerApisExecutor{


    public SylelorTrackerApisExecutorImpl(Context context) {
        super(context, SylelorBuildConfig.INSTANCE.getValue("TRACKER_DOMAIN"), SylelorTrackerApis.class, false);
    }

    @Override
    public void track(TrackRequest trackRequest, ApiCallback<Object, ApiError> callback) {
        enqueueCall(mApiService.track(trackRequest), callback);
    }

    /**
     * Left empty, so server-supplied domains never move the tracker service.
     */
    @Override
    protected void onDomainsChanged(Urls domains) {

    }
}
