/*
 * Retrofit declarations for two multipart PUT uploads: a gallery file, and a video answer to a
 * screening-form question whose id fills the URL path. Each sends degrees and rotation text parts
 * beside the file part and returns a legacy response wrapper.
 */
package com.sylelor.candidate.di.net.media;

import com.sylelor.candidate.di.net.model.LegacyApiResponse;
import com.sylelor.candidate.models.VideoMedia;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface MediaApis {

    @Multipart
    @PUT("api/v1/gallery_video")
    Call<LegacyApiResponse<String>> uploadFile(@Part("degrees") RequestBody degrees, @Part("rotation") RequestBody rotation, @Part MultipartBody.Part file);

    @Multipart
    @PUT("api/v1/screening_forms/questions/{id}/answers/video")
    Call<LegacyApiResponse<VideoMedia>> uploadQuestionVideo(@Path("id") Long questionId, @Part("degrees") RequestBody degrees, @Part("rotation") RequestBody rotation, @Part MultipartBody.Part file);
}
