/*
 * Declares the server endpoints the candidate app calls, as a Retrofit service interface that
 * Retrofit implements at runtime. Each annotation gives the HTTP verb and a path relative to the
 * base URL the Retrofit instance was built with. Every method returns a Call wrapping a
 * LegacyApiResponse of its payload type, and nothing is sent until the caller executes or enqueues
 * that Call. @Path values fill the braces, @Query values are appended to the URL, @Body objects go
 * through the Retrofit instance's converter, and @Multipart methods send form parts. Several
 * methods share one path but differ in body or result type.
 */
package com.sylelor.candidate.di.net.core;

import com.sylelor.candidate.di.net.core.model.FederatedResponse;
import com.sylelor.candidate.di.net.core.model.FirstJob;
import com.sylelor.candidate.di.net.core.model.Job;
import com.sylelor.candidate.di.net.core.model.JobsListResponse;
import com.sylelor.candidate.di.net.core.model.Location;
import com.sylelor.candidate.di.net.core.model.LogoutBody;
import com.sylelor.candidate.di.net.core.model.QuestionsAnswers;
import com.sylelor.candidate.di.net.core.model.Resume;
import com.sylelor.candidate.di.net.core.model.UserResume;
import com.sylelor.candidate.di.net.model.LegacyApiResponse;
import com.sylelor.candidate.models.AccountDeletionValidationResponse;
import com.sylelor.candidate.models.ApplicationReadWrapper;
import com.sylelor.candidate.models.Availability;
import com.sylelor.candidate.models.AvailabilityMatrix;
import com.sylelor.candidate.models.BasicMedia;
import com.sylelor.candidate.models.Category;
import com.sylelor.candidate.models.CurrentPositionWrapper;
import com.sylelor.candidate.models.DegreeLookup;
import com.sylelor.candidate.models.Education;
import com.sylelor.candidate.models.Employer;
import com.sylelor.candidate.models.Event;
import com.sylelor.candidate.models.EventApply;
import com.sylelor.candidate.models.Experience;
import com.sylelor.candidate.models.FullEducation;
import com.sylelor.candidate.models.FullExperience;
import com.sylelor.candidate.models.Gallary;
import com.sylelor.candidate.models.JobApplication;
import com.sylelor.candidate.models.JobApplicationForm;
import com.sylelor.candidate.models.JobApplyStatus;
import com.sylelor.candidate.models.JobInfoDetails;
import com.sylelor.candidate.models.JobLetter;
import com.sylelor.candidate.models.JobSearchFilter;
import com.sylelor.candidate.models.JobsList;
import com.sylelor.candidate.models.JobsSearchWrapper;
import com.sylelor.candidate.models.MessageApllication;
import com.sylelor.candidate.models.MessageBody;
import com.sylelor.candidate.models.MessagesInfo;
import com.sylelor.candidate.models.PasswordChange;
import com.sylelor.candidate.models.Position;
import com.sylelor.candidate.models.PositionType;
import com.sylelor.candidate.models.ReadMessage;
import com.sylelor.candidate.models.Reference;
import com.sylelor.candidate.models.ResetPassword;
import com.sylelor.candidate.models.Skill;
import com.sylelor.candidate.models.UnseenCountWrapper;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserAccessToken;
import com.sylelor.candidate.models.UserAddress;
import com.sylelor.candidate.models.UserBasicInfo;
import com.sylelor.candidate.models.UserGallary;
import com.sylelor.candidate.models.UserLocation;
import com.sylelor.candidate.models.UserProfile;
import com.sylelor.candidate.models.UserSkills;
import com.sylelor.candidate.models.UserWrapper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CoreApis {

    /**
     * Sends the User body with PUT, not POST, and gets a User back as the response payload.
     */
    @PUT("api/v2/login")
    Call<LegacyApiResponse<User>> login(@Body User user);

    /**
     * Carries no body, path or query values, so the request is just the verb, the URL and whatever
     * headers the HTTP client adds.
     */
    @POST("api/v2//users/federated_registration")
    Call<LegacyApiResponse<FederatedResponse>> federatedRegistration();

    /**
     * Takes the same User type as login, but its payload is wrapped in UserWrapper.
     */
    @POST("api/v1/users/registration")
    Call<LegacyApiResponse<UserWrapper>> registerNewUser(@Body User user);

    /**
     * The payload type is Void, so the caller can use only the LegacyApiResponse envelope.
     */
    @POST("api/v1/logout")
    Call<LegacyApiResponse<Void>> logout(@Body LogoutBody logoutBody);

    /**
     * This login and the three register endpoints below each send only a UserAccessToken with PUT
     * and differ only in path.
     */
    @PUT("api/v1/linkedinLogin")
    Call<LegacyApiResponse<User>> loginLinkedInUser(@Body UserAccessToken token);

    @PUT("api/v1/googleRegister")
    Call<LegacyApiResponse<User>> registerGoogleUser(@Body UserAccessToken token);

    @PUT("api/v1/linkedinRegister")
    Call<LegacyApiResponse<User>> registerLinkedInUser(@Body UserAccessToken token);

    @PUT("api/v1/facebookRegister")
    Call<LegacyApiResponse<User>> registerFacebookUser(@Body UserAccessToken token);

    @GET("api/v1/position_type_lookup")
    Call<LegacyApiResponse<List<Position>>> getPositionsLookups();

    /**
     * brand_id is a primitive long, so it cannot be null, and Retrofit writes its decimal form
     * into the path.
     */
    @GET("api/v2/profile/brand/{brand_id}")
    Call<LegacyApiResponse<Employer>> getEmployerProfile(@Path("brand_id") long brandId);

    @GET("api/v2/profile/job/{job_id}")
    Call<LegacyApiResponse<JobInfoDetails>> jobDetails(@Path("job_id") long jobId);

    @GET("api/v1/position_by_type/{position_id}")
    Call<LegacyApiResponse<List<PositionType>>> getPositionsLookupSkills(@Path("position_id") long positionId);

    @GET("api/v1/degree_lookup")
    Call<LegacyApiResponse<List<DegreeLookup>>> getDegreeLookup();

    /**
     * Uses the same path and body type as editProfileDetails; only the verb differs, PUT here and
     * POST there.
     */
    @PUT("api/v1/profile_details")
    Call<LegacyApiResponse<String>> createProfileDetails(@Body UserProfile userProfile);

    @POST("api/v1/profile_details")
    Call<LegacyApiResponse<String>> editProfileDetails(@Body UserProfile userProfile);

    /**
     * Sends the User class from di.net.core.model rather than the models.User that login sends, so
     * this body is serialized from a different type.
     */
    @POST("api/v1/registration/validateUsername")
    Call<LegacyApiResponse<String>> validateUserName(@Body com.sylelor.candidate.di.net.core.model.User user);

    /**
     * The body list holds the imported models.FullEducation, while the fully qualified name makes
     * the response list hold di.net.core.model.FullEducation.
     */
    @PUT("api/v1/user/education")
    Call<LegacyApiResponse<List<com.sylelor.candidate.di.net.core.model.FullEducation>>> setEducationDetails(@Body List<FullEducation> userEducation);

    @PUT("api/v1/user/work_history")
    Call<LegacyApiResponse<List<com.sylelor.candidate.di.net.core.model.FullExperience>>> setUserExperienceDetails(@Body List<FullExperience> userExperience);

    /**
     * Uses the same PUT path as setUserExperienceDetails but sends FirstJob items and expects a
     * String payload instead of a list.
     */
    @PUT("api/v1/user/work_history")
    Call<LegacyApiResponse<String>> setFirstJob(@Body List<FirstJob> userFirstJob);

    /**
     * Sends a list of references with PUT, while editUserReferenceDetails POSTs a single Reference
     * to the same path.
     */
    @PUT("api/v1/reference")
    Call<LegacyApiResponse<String>> setUserReferenceDetails(@Body List<Reference> userReference);

    @POST("api/v2/job_apply/apply")
    Call<LegacyApiResponse<Job>> jobApply(@Body JobLetter candidate);

    @POST("api/v1/jobs/jobs_details")
    Call<LegacyApiResponse<JobsListResponse>> getJobsDetails(@Body JobsList jobsList);

    /**
     * Posts the same JobsList body as getJobsDetails but gets back only a list of Long values.
     */
    @POST("api/v1/jobs/active_jobs_filter")
    Call<LegacyApiResponse<List<Long>>> filterActiveJobs(@Body JobsList jobsList);

    /**
     * Both sort values are plain strings, and the caller picks the field and direction that go
     * into the query string.
     */
    @GET("api/v1/job_application/mobile_drafts")
    Call<LegacyApiResponse<List<JobApplication>>> getJobsApplications(@Query("sortBy") String sortBy, @Query("direction") String direction);

    /**
     * application_id is a boxed Long, and Retrofit rejects a null path value with an
     * IllegalArgumentException instead of sending a request.
     */
    @GET("api/v3/applications/{application_id}")
    Call<LegacyApiResponse<JobApplicationForm>> loadJobApplicationDetails(@Path("application_id") Long id);

    /**
     * The parse flag travels as its own named text part. The resume part carries no name in the
     * annotation, so its part name and file name come from the MultipartBody.Part the caller
     * builds.
     */
    @Multipart
    @POST("api/v2/applications/{application_id}/resume")
    Call<LegacyApiResponse<Resume>> uploadResume(@Path("application_id") Long id,
                                                 @Part("parse") RequestBody parse,
                                                 @Part MultipartBody.Part resume);

    /**
     * Links a resume through a JSON body instead of a file upload, and still returns the same
     * Resume payload as uploadResume.
     */
    @PUT("api/v1/applications/{application_id}/resume/assign")
    Call<LegacyApiResponse<Resume>> assignUserResume(@Path("application_id") Long id,
                                               @Body UserResume resume);

    @PUT("api/v1/screening_forms/{application_id}/questions/answers")
    Call<LegacyApiResponse<String>> answerQuestions(@Path("application_id") Long id,
                                                    @Body QuestionsAnswers answers);

    @POST("api/v1/user_media_details")
    Call<LegacyApiResponse<String>> setUserMediaDetails(@Body Gallary gallery);

    /**
     * The request body is a Job object even though the Java parameter is named user.
     */
    @POST("api/v1/applications/{application_id}/work_eligibility")
    Call<LegacyApiResponse<String>> updateEligibility(@Path("application_id") Long job_application_id, @Body Job user);

    @PUT("api/v1/applications/{application_id}/availability_matrix")
    Call<LegacyApiResponse<String>> updateAvailabilityMatrix(@Path("application_id") Long job_application_id, @Body AvailabilityMatrix availabilityMatrix);

    @PUT("api/v1/applications/{application_id}/locations")
    Call<LegacyApiResponse<String>> updatePreferredLocations(@Path("application_id") Long job_application_id, @Body Location user);

    /**
     * Unlike getSkills, the declared payload is ArrayList, so the converter must produce that
     * concrete class.
     */
    @GET("api/v1/public_job/getActiveFilters/HECS")
    Call<LegacyApiResponse<ArrayList<Skill>>> getHecs();

    @GET("api/v1/skills")
    Call<LegacyApiResponse<List<Skill>>> getSkills();

    @GET("api/v1/user_skills")
    Call<LegacyApiResponse<List<Skill>>> getUserSkills();

    @PUT("api/v1/user_skills")
    Call<LegacyApiResponse<String>> updateUserSkills(@Body UserSkills userSkills);

    @GET("api/v1/work_history")
    Call<LegacyApiResponse<List<Experience>>> getUserExperience();

    @GET("api/v1/user/current_position/{user_id}")
    Call<LegacyApiResponse<CurrentPositionWrapper>> getUserCurrentPosition(@Path("user_id") long userId);

    @GET("api/v1/user_education")
    Call<LegacyApiResponse<List<Education>>> getUserEducation();

    /**
     * The payload is a list of lists, so references come back grouped rather than as one flat
     * list.
     */
    @GET("api/v1/reference")
    Call<LegacyApiResponse<List<List<Reference>>>> getUserReferences();

    @GET("api/v1/user/time_geography")
    Call<LegacyApiResponse<UserLocation>> getUserLocation();

    /**
     * Sends exactly the same request as getUserLocation, with the same verb, path and result type.
     */
    @GET("api/v1/user/time_geography")
    Call<LegacyApiResponse<UserLocation>> getUserLocations();

    @GET("api/v1/user/basic_media")
    Call<LegacyApiResponse<BasicMedia>> getBasicMedia();

    @GET("api/v1/user")
    Call<LegacyApiResponse<UserBasicInfo>> getUserBasicInfo();

    /**
     * updatePhoneNumber POSTs to this same path with a User body instead of UserBasicInfo.
     */
    @POST("api/v1/user")
    Call<LegacyApiResponse<String>> updateUserBasicInfo(@Body UserBasicInfo userBasicInfo);

    /**
     * Each rotation and crop value is a separate named text part, and the image is the last part.
     * The caller builds every RequestBody, so the format of those values is decided outside this
     * interface.
     */
    @Multipart
    @PUT("api/v1/profile_photo")
    Call<LegacyApiResponse<String>> updateProfilePhoto(@Part("degrees") RequestBody degrees,
                                                       @Part("rotation") RequestBody rotation,
                                                       @Part("x1") RequestBody x1,
                                                       @Part("x2") RequestBody x2,
                                                       @Part("y1") RequestBody y1,
                                                       @Part("y2") RequestBody y2,
                                                       @Part MultipartBody.Part updatedImage);

    /**
     * Sends only degrees and rotation with the image, with no crop coordinates, unlike
     * updateProfilePhoto.
     */
    @Multipart
    @PUT("api/v1/background_photo")
    Call<LegacyApiResponse<String>> updateBackgroundPhoto(@Part("degrees") RequestBody degrees,
                                                          @Part("rotation") RequestBody rotation,
                                                          @Part MultipartBody.Part updatedImage);

    @GET("api/v1/user_lat_long")
    Call<LegacyApiResponse<UserAddress>> getUserAddress();

    /**
     * verifyUserLocation POSTs the same UserLocation body to this same path. Only the declared
     * payload differs, Object here and String there, so the response is parsed differently.
     */
    @POST("api/v1/user/time_geography")
    Call<LegacyApiResponse<Object>> updateUserLocation(@Body UserLocation userLocation);

    /**
     * Sends the same three parts as updateBackgroundPhoto, but to the gallery path.
     */
    @Multipart
    @PUT("api/v1/gallery_photo")
    Call<LegacyApiResponse<String>> uploadImages(@Part("degrees") RequestBody degrees,
                                                 @Part("rotation") RequestBody rotation,
                                                 @Part MultipartBody.Part updatedImage);

    @GET("api/v1/user_gallery/{userId}")
    Call<LegacyApiResponse<UserGallary>> getUserGalleryInfo(@Path("userId") Long userId);

    @POST("api/v1/user/time_geography")
    Call<LegacyApiResponse<String>> verifyUserLocation(@Body UserLocation userLocation);

    /**
     * The placeholder is educationId while the parameter is named degreeId. Retrofit matches on
     * the annotation value, so the Java name has no effect.
     */
    @DELETE("api/v1/user_education/{educationId}")
    Call<LegacyApiResponse<String>> deleteEducation(@Path("educationId") Long degreeId);

    @DELETE("api/v1/work_history/{experienceId}")
    Call<LegacyApiResponse<String>> deleteExperience(@Path("experienceId") Long experienceId);

    @DELETE("api/v1/reference/{referenceId}")
    Call<LegacyApiResponse<String>> deleteReference(@Path("referenceId") Long referenceId);

    @POST("api/v1/user/education")
    Call<LegacyApiResponse<String>> editEducationDetails(@Body List<FullEducation> userEducation);

    @POST("api/v1/user/work_history")
    Call<LegacyApiResponse<String>> editUserExperienceDetails(@Body List<FullExperience> userExperience);

    /**
     * Sends one Reference, while setUserReferenceDetails sends a list to the same path.
     */
    @POST("api/v1/reference")
    Call<LegacyApiResponse<String>> editUserReferenceDetails(@Body Reference userReference);

    @POST("api/v1/availability")
    Call<LegacyApiResponse<String>> updateUserAvailability(@Body Availability availability);

    @GET("api/v1/availability")
    Call<LegacyApiResponse<Availability>> getUserAvailability();

    @POST("api/v1/user")
    Call<LegacyApiResponse<String>> updatePhoneNumber(@Body User user);

    @POST("api/v1/users/changePassword")
    Call<LegacyApiResponse<String>> changePassword(@Body PasswordChange password);

    @GET("api/v1/category_positions")
    Call<LegacyApiResponse<List<Category>>> getCategoryPositions();

    @POST("api/v2/resetPasswordEmail")
    Call<LegacyApiResponse<String>> resetPassword(@Body ResetPassword email);

    /**
     * applicationId is a primitive long and is always written into the path.
     */
    @GET("api/v1/application_messages/{application_id}")
    Call<LegacyApiResponse<MessagesInfo>> getChatMessages(@Path("application_id") long applicationId);

    @POST("api/v1/message_is_read")
    Call<LegacyApiResponse<String>> setMessageRead(@Body List<ReadMessage> readMessages);

    @GET("api/v1/unread_message_count_candidate")
    Call<LegacyApiResponse<Integer>> updateUnreadMessageCount();

    /**
     * Sends with PUT and expects no payload, so success can be read only from the envelope.
     */
    @PUT("api/v1/application_messages")
    Call<LegacyApiResponse<Void>> sendApplicationMessages(@Body MessageBody messageBody);

    /**
     * Both paging values are primitive ints, so they are always sent. For example, offset 20 with
     * limit 10 requests candidate_applications?offset=20&limit=10.
     */
    @GET("api/v1/candidate_applications")
    Call<LegacyApiResponse<List<MessageApllication>>> getApplicationMessages(@Query("offset") int offset,
                                                                             @Query("limit") int limit);

    @GET("api/v1/unseen_drafted_count")
    Call<LegacyApiResponse<UnseenCountWrapper>> unseenDraftsCount();

    /**
     * The body is an ApplicationReadWrapper and the payload is Void, so the caller learns only
     * whether the envelope reports success.
     */
    @POST("api/v1/draft_seen_by_candidate")
    Call<LegacyApiResponse<Void>> setApplicationDraftSeen(@Body ApplicationReadWrapper readMessages);

    /**
     * The code string is percent-encoded into the path as part of one segment.
     */
    @GET("api/v1/event_by_code/{code}")
    Call<LegacyApiResponse<Event>> verifyEventCode(@Path("code") String code);

    @POST("api/v1/event_apply/apply")
    Call<LegacyApiResponse<Boolean>> eventApply(@Body EventApply event);

    /**
     * Uses GET for this call even though its payload is a JobApplyStatus result.
     */
    @GET("api/v2/job_apply/create_draft/{job_id}")
    Call<LegacyApiResponse<JobApplyStatus>> createDraft(@Path("job_id") long jobId);

    @POST("api/v1/sylelor_search/search_jobs")
    Call<LegacyApiResponse<JobsSearchWrapper>> jobsSearch(@Body JobSearchFilter filter);

    /**
     * Both delete methods POST to the same path. This one adds an HAuthorization header carrying
     * the given token, while deleteUserSocialAccount adds no such header.
     */
    @POST("api/v1/users/me/delete")
    Call<LegacyApiResponse<Void>> deleteUserAccount(@Header("HAuthorization") String token);

    @POST("api/v1/users/me/delete")
    Call<LegacyApiResponse<Void>> deleteUserSocialAccount();

    /**
     * Posts with no body to a check sub-path of the delete endpoint and returns an
     * AccountDeletionValidationResponse.
     */
    @POST("api/v1/users/me/delete/check")
    Call<LegacyApiResponse<AccountDeletionValidationResponse>> validateUserDeletion();

    /**
     * Uses DELETE with the application id in the path and expects no payload.
     */
    @DELETE("api/v1/job_apply/cancel_application/{application_id}")
    Call<LegacyApiResponse<Void>> deleteJobDraft(@Path("application_id") long applicationId);

    /**
     * The id in the path names a question under screening_forms, and the response carries no
     * payload.
     */
    @DELETE("api/v1/screening_forms/questions/answers/{question_id}")
    Call<LegacyApiResponse<Void>> deleteVideo(@Path("question_id") long question_id);

}
