/*
 * Callback-based contract for media uploads: callers pass a ProfilePhoto holding the file and its
 * orientation values, and receive either the parsed result or an ApiError.
 */
package com.sylelor.candidate.di.net.media;

import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.ProfilePhoto;
import com.sylelor.candidate.models.VideoMedia;

public interface MediaApisExecutor {
    void uploadFile(final ProfilePhoto profilePhoto, final ApiCallback<String, ApiError> callback);
    void uploadQuestionVideo(final Long questionId, final ProfilePhoto profilePhoto, final ApiCallback<VideoMedia, ApiError> callback);
}
