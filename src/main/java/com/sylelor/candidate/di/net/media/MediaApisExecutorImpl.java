/*
 * Turns ProfilePhoto objects into multipart requests on the Retrofit service inherited from
 * ApisExecutor, then hands each call to enqueueCall, which delivers the outcome to the caller's
 * callback. The service starts on the CORE_DOMAIN base URL. When the shared domain list changes,
 * onDomainsChanged can move the service to a separate media host.
 */
package com.sylelor.candidate.di.net.media;

import android.content.Context;
import android.text.TextUtils;

import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.ApisExecutor;
import com.sylelor.candidate.di.net.model.LegacyApiResponse;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.ProfilePhoto;
import com.sylelor.candidate.models.Urls;
import com.sylelor.candidate.models.VideoMedia;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class MediaApisExecutorImpl extends ApisExecutor<MediaApis> implements MediaApisExecutor {

    /**
     * Read once at class load, and also used as the comparison value in onDomainsChanged.
     */
    private static final String BASE_URL = SylelorBuildConfig.INSTANCE.getValue("CORE_DOMAIN");

    public MediaApisExecutorImpl(Context context) {
        super(context, BASE_URL, MediaApis.class, true);
    }

    @Override
    public void uploadFile(final ProfilePhoto profilePhoto, final ApiCallback<String, ApiError> callback) {
        // create RequestBody instances for the rotation, degrees and file parts
        RequestBody rotation = RequestBody.create(MediaType.parse("multipart/form-data"), profilePhoto.getRotation());
        RequestBody degrees = RequestBody.create(MediaType.parse("multipart/form-data"), profilePhoto.getDegrees());
        // The same file object also supplies the part's file name below, so getImage() must return
        // a file here or getName() fails.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), profilePhoto.getImage());
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", profilePhoto.getImage().getName(), requestFile);

        Call<LegacyApiResponse<String>> call = mApiService.uploadFile(degrees, rotation, body);
        enqueueCall(call, callback);
    }

    @Override
    public void uploadQuestionVideo(Long questionId, ProfilePhoto profilePhoto, ApiCallback<VideoMedia, ApiError> callback) {
        // create RequestBody instances for the rotation, degrees and file parts
        RequestBody rotation = RequestBody.create(MediaType.parse("multipart/form-data"), profilePhoto.getRotation());
        RequestBody degrees = RequestBody.create(MediaType.parse("multipart/form-data"), profilePhoto.getDegrees());
        RequestBody requestFile = RequestBody.create(MediaType.parse("video/*"), profilePhoto.getImage());
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("video_file", profilePhoto.getImage().getName(), requestFile);

        // Parts are passed as degrees then rotation, matching the parameter order declared in
        // MediaApis.
        Call<LegacyApiResponse<VideoMedia>> call = mApiService.uploadQuestionVideo(questionId, degrees, rotation, body);
        enqueueCall(call, callback);
    }

    @Override
    protected void onDomainsChanged(Urls domains) {
        if (domains != null) {
            // A media URL that is empty or equal to CORE_DOMAIN leaves the service as it is, and
            // any other value rebuilds it against that host. A null Urls is ignored.
            if (!(TextUtils.isEmpty(domains.getMediaUrl()) || domains.getMediaUrl().equals(SylelorBuildConfig.INSTANCE.getValue("CORE_DOMAIN")))) {
                invalidateServiceDomain(domains.getMediaUrl(), MediaApis.class);
            }
        }
    }
}
