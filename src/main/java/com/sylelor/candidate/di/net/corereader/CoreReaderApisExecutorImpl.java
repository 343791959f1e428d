/*
 * Implements the core reader executor by building each Retrofit Call from the inherited
 * mApiService. It passes that Call, with the caller's callback, to the inherited enqueueCall. The
 * service starts on the CORE_READER_DOMAIN build-config value, and onDomainsChanged may later
 * point it at a server-supplied URL.
 */
package com.sylelor.candidate.di.net.corereader;

import android.content.Context;
import android.text.TextUtils;

import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.ApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.Employer;
import com.sylelor.candidate.models.JobInfoDetails;
import com.sylelor.candidate.models.Urls;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserProfileDetailsInfo;

public class CoreReaderApisExecutorImpl extends ApisExecutor<CoreReaderApis> implements CoreReaderApisExecutor {

    /**
     * Read once, when the class loads, and used only as the starting base URL.
     */
    private final static String BASE_URL = SylelorBuildConfig.INSTANCE.getValue("CORE_READER_DOMAIN");

    public CoreReaderApisExecutorImpl(Context context) {
        super(context, BASE_URL, CoreReaderApis.class, false);
    }

    @Override
    protected void onDomainsChanged(Urls urls) {
        // Switches only when urls is non-null, its core reader URL is non-empty, and that URL
        // differs from CORE_READER_DOMAIN. The comparison is against the config value, not the
        // domain currently in use, so a URL equal to the config value changes nothing.
        if (urls != null && !TextUtils.isEmpty(urls.getCoreReaderUrl()) && !urls.getCoreReaderUrl().equals(SylelorBuildConfig.INSTANCE.getValue("CORE_READER_DOMAIN")))
            invalidateServiceDomain(urls.getCoreReaderUrl(), CoreReaderApis.class);
    }

    @Override
    public void getSessionUser(ApiCallback<User, ApiError> callback) {
        enqueueCall(mApiService.getSessionUser(), callback);
    }

    @Override
    public void getUserProfileDetails(Long userID, ApiCallback<UserProfileDetailsInfo, ApiError> callback) {
        enqueueCall(mApiService.getUserProfileDetails(userID), callback);
    }

    @Override
    public void jobDetails(long jobId, ApiCallback<JobInfoDetails, ApiError> callback) {
        enqueueCall(mApiService.jobDetails(jobId),callback);
    }

    @Override
    public void getEmployerProfile(long brandId, ApiCallback<Employer, ApiError> callback) {
        enqueueCall(mApiService.getEmployerProfile(brandId),callback);
    }
}
