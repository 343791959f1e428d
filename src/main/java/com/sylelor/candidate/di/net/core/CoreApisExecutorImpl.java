/*
 * Sends the app's core API requests. Each public method builds a request through the CoreApis
 * service held by the ApisExecutor base as mApiService and hands it to enqueueCall with a callback
 * whose onSuccess takes the response data and whose onError takes an ApiError. Most methods pass
 * their arguments and callback straight through. A few wrap arguments in a request body first,
 * build multipart uploads through formPart and filePart, or reshape the response through mapped
 * before the caller sees it. The base URL starts as the built-in CORE_DOMAIN value, and
 * onDomainsChanged can move it.
 */
package com.sylelor.candidate.di.net.core;

import android.content.Context;
import android.text.TextUtils;

import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.ApisExecutor;
import com.sylelor.candidate.di.net.core.model.FederatedResponse;
import com.sylelor.candidate.di.net.core.model.FirstJob;
import com.sylelor.candidate.di.net.core.model.Location;
import com.sylelor.candidate.di.net.core.model.LogoutBody;
import com.sylelor.candidate.di.net.core.model.QuestionsAnswers;
import com.sylelor.candidate.di.net.core.model.Resume;
import com.sylelor.candidate.di.net.core.model.UserResume;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.AccountDeletionValidationResponse;
import com.sylelor.candidate.models.ApplicationReadWrapper;
import com.sylelor.candidate.models.Availability;
import com.sylelor.candidate.models.AvailabilityMatrix;
import com.sylelor.candidate.models.BasicMedia;
import com.sylelor.candidate.models.Category;
import com.sylelor.candidate.models.CurrentPositionWrapper;
import com.sylelor.candidate.models.DegreeLookup;
import com.sylelor.candidate.models.Education;
import com.sylelor.candidate.models.Event;
import com.sylelor.candidate.models.EventApply;
import com.sylelor.candidate.models.Experience;
import com.sylelor.candidate.models.FullEducation;
import com.sylelor.candidate.models.FullExperience;
import com.sylelor.candidate.models.Gallary;
import com.sylelor.candidate.models.Job;
import com.sylelor.candidate.models.JobApplication;
import com.sylelor.candidate.models.JobApplicationForm;
import com.sylelor.candidate.models.JobApplyStatus;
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
import com.sylelor.candidate.models.ProfilePhoto;
import com.sylelor.candidate.models.ReadMessage;
import com.sylelor.candidate.models.Reference;
import com.sylelor.candidate.models.ResetPassword;
import com.sylelor.candidate.models.Skill;
import com.sylelor.candidate.models.UnseenCountWrapper;
import com.sylelor.candidate.models.Urls;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserAccessToken;
import com.sylelor.candidate.models.UserAddress;
import com.sylelor.candidate.models.UserBasicInfo;
import com.sylelor.candidate.models.UserGallary;
import com.sylelor.candidate.models.UserLocation;
import com.sylelor.candidate.models.UserProfile;
import com.sylelor.candidate.models.UserSkills;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CoreApisExecutorImpl extends ApisExecutor<CoreApis> implements CoreApisExecutor {

    /**
     * Read once when the class loads; the constructor passes it to ApisExecutor as the starting
     * base URL.
     */
    private static final String BASE_URL = SylelorBuildConfig.INSTANCE.getValue("CORE_DOMAIN");

    public CoreApisExecutorImpl(Context context) {
        super(context, BASE_URL, CoreApis.class, true);
    }

    @Override
    protected void onDomainsChanged(Urls urls) {
        // Only a non-empty core URL that differs from the built-in CORE_DOMAIN value moves the
        // service; null urls, an empty URL or the built-in value itself change nothing.
        if (urls != null && !TextUtils.isEmpty(urls.getCoreUrl()) && !urls.getCoreUrl().equals(SylelorBuildConfig.INSTANCE.getValue("CORE_DOMAIN")))
            invalidateServiceDomain(urls.getCoreUrl(), CoreApis.class);
    }

    @Override
    public void login(User userParam, ApiCallback<User, ApiError> callback) {
        // Request and response use the same models.User type, and the callback gets the body
        // unchanged.
        enqueueCall(mApiService.login(userParam), callback);
    }

    @Override
    public void registerNewUser(User userParam, ApiCallback<User, ApiError> callback) {
        // The service answers with a wrapper, and mapped hands the callback only the wrapper's
        // user.
        enqueueCall(mApiService.registerNewUser(userParam), mapped(callback, wrapper -> wrapper.getUser()));
    }

    @Override
    public void resetPassword(String email, ApiCallback<String, ApiError> callback) {
        // The service takes the email inside a ResetPassword body rather than as a bare string.
        ResetPassword resetPassword = new ResetPassword();
        resetPassword.setEmail(email);
        enqueueCall(mApiService.resetPassword(resetPassword), callback);
    }

    @Override
    public void updatePhoneNumber(User userParam, ApiCallback<String, ApiError> callback) {
        enqueueCall(mApiService.updatePhoneNumber(userParam), callback);
    }

    @Override
    public void getCategoryPositions(ApiCallback<List<Category>, ApiError> callback) {
        enqueueCall(mApiService.getCategoryPositions(), callback);
    }

    @Override
    public void registerGoogleUser(UserAccessToken accessToken, ApiCallback<User, ApiError> callback) {
        // Google, LinkedIn and Facebook registration differ only in the endpoint, and each sends
        // the same UserAccessToken body.
        enqueueCall(mApiService.registerGoogleUser(accessToken), callback);
    }

    @Override
    public void registerLinkedInUser(UserAccessToken accessToken, ApiCallback<User, ApiError> callback) {
        enqueueCall(mApiService.registerLinkedInUser(accessToken), callback);
    }

    @Override
    public void registerFacebookUser(UserAccessToken accessToken, ApiCallback<User, ApiError> callback) {
        enqueueCall(mApiService.registerFacebookUser(accessToken), callback);
    }

    @Override
    public void federatedRegistration(ApiCallback<FederatedResponse, ApiError> callback) {
        enqueueCall(mApiService.federatedRegistration(), callback);
    }

    @Override
    public void loginLinkedInUser(UserAccessToken accessToken, ApiCallback<User, ApiError> callback) {
        // LinkedIn is the only provider with a login call in this class; the other providers only
        // have registration.
        enqueueCall(mApiService.loginLinkedInUser(accessToken), callback);
    }

    @Override
    public void changePassword(String oldPassword, String newPassword, ApiCallback<String, ApiError> callback) {
        // Both passwords go in one PasswordChange body, old password first.
        enqueueCall(mApiService.changePassword(new PasswordChange(oldPassword, newPassword)), callback);
    }

    @Override
    public void getUserExperience(ApiCallback<List<Experience>, ApiError> callback) {
        enqueueCall(mApiService.getUserExperience(), callback);
    }

    @Override
    public void getUserCurrentPosition(long id, ApiCallback<CurrentPositionWrapper, ApiError> callback) {
        // id is a primitive long, so it can never be null here.
        enqueueCall(mApiService.getUserCurrentPosition(id), callback);
    }

    @Override
    public void updateUnreadMessageCount(ApiCallback<Integer, ApiError> callback) {
        enqueueCall(mApiService.updateUnreadMessageCount(), callback);
    }

    @Override
    public void getApplicationMessages(int index, int pageSize, ApiCallback<List<MessageApllication>, ApiError> callback) {
        // index and pageSize go out unchecked, so zero or negative values reach the server as
        // given.
        enqueueCall(mApiService.getApplicationMessages(index, pageSize), callback);
    }

    @Override
    public void getChatMessages(long createId, ApiCallback<MessagesInfo, ApiError> callback) {
        enqueueCall(mApiService.getChatMessages(createId), callback);
    }

    @Override
    public void sendApplicationMessages(MessageBody messageBody, ApiCallback<Void, ApiError> callback) {
        // A Void callback gets null on success; only the outcome counts.
        enqueueCall(mApiService.sendApplicationMessages(messageBody), callback);
    }

    @Override
    public void setApplicationDraftSeen(ApplicationReadWrapper readWrapper, ApiCallback<Void, ApiError> callback) {
        enqueueCall(mApiService.setApplicationDraftSeen(readWrapper), callback);
    }

    @Override
    public void unseenDraftsCount(ApiCallback<UnseenCountWrapper, ApiError> callback) {
        enqueueCall(mApiService.unseenDraftsCount(), callback);
    }

    @Override
    public void setMessagesAsRead(List<ReadMessage> readMessages, ApiCallback<String, ApiError> callback) {
        // The whole list goes out in one request through the service's setMessageRead.
        enqueueCall(mApiService.setMessageRead(readMessages), callback);
    }

    @Override
    public void setUserExperienceDetails(List<FullExperience> fullExperiences, ApiCallback<List<com.sylelor.candidate.di.net.core.model.FullExperience>, ApiError> apiCallback) {
        // The request uses models.FullExperience, while the answer uses the core model
        // FullExperience of the same simple name.
        enqueueCall(mApiService.setUserExperienceDetails(fullExperiences), apiCallback);
    }

    @Override
    public void editUserExperienceDetails(List<FullExperience> fullExperiences, ApiCallback<String, ApiError> apiCallback) {
        // The edit call returns only a String, unlike the set call above, which returns the saved
        // entries.
        enqueueCall(mApiService.editUserExperienceDetails(fullExperiences), apiCallback);
    }

    @Override
    public void setEducationDetails(List<FullEducation> fullEducations, ApiCallback<List<com.sylelor.candidate.di.net.core.model.FullEducation>, ApiError> apiCallback) {
        // As with experiences, the models type goes out and a list of the core model FullEducation
        // comes back.
        enqueueCall(mApiService.setEducationDetails(fullEducations), apiCallback);
    }

    @Override
    public void editEducationDetails(List<FullEducation> fullEducations, ApiCallback<String, ApiError> apiCallback) {
        enqueueCall(mApiService.editEducationDetails(fullEducations), apiCallback);
    }

    @Override
    public void setFirstJob(List<FirstJob> firstJobList, ApiCallback<String, ApiError> apiCallback) {
        enqueueCall(mApiService.setFirstJob(firstJobList), apiCallback);
    }

    @Override
    public void getUserEducation(ApiCallback<List<Education>, ApiError> callback) {
        enqueueCall(mApiService.getUserEducation(), callback);
    }

    @Override
    public void setUserMediaDetails(Gallary gallary, ApiCallback<String, ApiError> callback) {
        enqueueCall(mApiService.setUserMediaDetails(gallary), callback);
    }

    @Override
    public void getUserGalleryInfo(Long id, ApiCallback<UserGallary, ApiError> callback) {
        // id is a boxed Long passed on without unboxing, so a null goes to the service as it is.
        enqueueCall(mApiService.getUserGalleryInfo(id), callback);
    }

    @Override
    public void uploadBackgroundPhoto(ProfilePhoto profilePhoto, ApiCallback<String, ApiError> callback) {
        // Calls the service's updateBackgroundPhoto with three parts: degrees, rotation, then the
        // image under the form field name file.
        enqueueCall(mApiService.updateBackgroundPhoto(formPart(profilePhoto.getDegrees()),
                formPart(profilePhoto.getRotation()), filePart(profilePhoto, "image/*")), callback);
    }

    @Override
    public void uploadImages(ProfilePhoto profilePhoto, ApiCallback<String, ApiError> callback) {
        // Same three parts as the background photo, sent to uploadImages.
        enqueueCall(mApiService.uploadImages(formPart(profilePhoto.getDegrees()),
                formPart(profilePhoto.getRotation()), filePart(profilePhoto, "image/*")), callback);
    }

    @Override
    public void uploadProfilePhoto(ProfilePhoto profilePhoto, ApiCallback<String, ApiError> callback) {
        // Adds four crop coordinates in the order x1, x2, y1, y2 between the rotation and the
        // file; a null coordinate becomes an empty part.
        enqueueCall(mApiService.updateProfilePhoto(formPart(profilePhoto.getDegrees()),
                formPart(profilePhoto.getRotation()),
                formPart(profilePhoto.getX1Coordinate()), formPart(profilePhoto.getX2Coordinate()),
                formPart(profilePhoto.getY1Coordinate()), formPart(profilePhoto.getY2Coordinate()),
                filePart(profilePhoto, "image/*")), callback);
    }

    @Override
    public void uploadResume(Long id, ProfilePhoto profilePhoto, ApiCallback<Resume, ApiError> callback) {
        enqueueCall(mApiService.uploadResume(id, formPart(profilePhoto.getParse()),
                filePart(profilePhoto, "application/octet-stream")), callback);
    }

    @Override
    public void assignUserResume(Long id, UserResume resume, ApiCallback<Resume, ApiError> callback) {
        enqueueCall(mApiService.assignUserResume(id, resume), callback);
    }

    @Override
    public void getUserBasicInfo(ApiCallback<UserBasicInfo, ApiError> callback) {
        enqueueCall(mApiService.getUserBasicInfo(), callback);
    }

    @Override
    public void updatePreferredLocations(Long userId, Location location, ApiCallback<String, ApiError> callback) {
        // userId is a boxed Long passed on as is, like the other boxed ids in this class.
        enqueueCall(mApiService.updatePreferredLocations(userId, location), callback);
    }

    @Override
    public void updateUserLocation(UserLocation userLocation, ApiCallback<Object, ApiError> callback) {
        enqueueCall(mApiService.updateUserLocation(userLocation), callback);
    }

    @Override
    public void getUserAddress(ApiCallback<UserAddress, ApiError> callback) {
        enqueueCall(mApiService.getUserAddress(), callback);
    }

    @Override
    public void getUserSkills(ApiCallback<List<Skill>, ApiError> callback) {
        enqueueCall(mApiService.getUserSkills(), callback);
    }

    @Override
    public void updateUserSkills(UserSkills userSkills, ApiCallback<String, ApiError> callback) {
        enqueueCall(mApiService.updateUserSkills(userSkills), callback);
    }

    @Override
    public void validateUserName(com.sylelor.candidate.di.net.core.model.User user, ApiCallback<String, ApiError> callback) {
        // Uses the core model User, not the models.User that login and registration send.
        enqueueCall(mApiService.validateUserName(user), callback);
    }

    @Override
    public void updateUserBasicInfo(UserBasicInfo userBasicInfo, ApiCallback<String, ApiError> callback) {
        enqueueCall(mApiService.updateUserBasicInfo(userBasicInfo), callback);
    }

    @Override
    public void createProfileDetails(UserProfile userProfile, ApiCallback<String, ApiError> callback) {
        // The create and edit calls send the same UserProfile type to different endpoints.
        enqueueCall(mApiService.createProfileDetails(userProfile), callback);
    }

    @Override
    public void editProfileDetails(UserProfile userProfile, ApiCallback<String, ApiError> callback) {
        enqueueCall(mApiService.editProfileDetails(userProfile), callback);
    }

    @Override
    public void getUserReference(ApiCallback<List<Reference>, ApiError> callback) {
        // The service returns a list of groups, and the mapper flattens them in order and skips
        // null groups: [[a, b], null, [c]] becomes [a, b, c], and an empty list stays empty.
        enqueueCall(mApiService.getUserReferences(), mapped(callback, groups -> {
            List<Reference> references = new ArrayList<>();
            for (List<Reference> group : groups) {
                if (group != null) references.addAll(group);
            }
            return references;
        }));
    }

    @Override
    public void setUserReferenceDetails(List<Reference> references, ApiCallback<String, ApiError> callback) {
        enqueueCall(mApiService.setUserReferenceDetails(references), callback);
    }

    @Override
    public void editUserReferenceDetails(Reference reference, ApiCallback<String, ApiError> callback) {
        // Edits one reference at a time, while setUserReferenceDetails sends a list.
        enqueueCall(mApiService.editUserReferenceDetails(reference), callback);
    }

    @Override
    public void getUserLocation(ApiCallback<UserLocation, ApiError> callback) {
        enqueueCall(mApiService.getUserLocation(), callback);
    }

    @Override
    public void verifyUserLocation(UserLocation userLocation, ApiCallback<String, ApiError> callback) {
        enqueueCall(mApiService.verifyUserLocation(userLocation), callback);
    }

    @Override
    public void getUserAvailability(ApiCallback<Availability, ApiError> callback) {
        enqueueCall(mApiService.getUserAvailability(), callback);
    }

    @Override
    public void getUserLocations(ApiCallback<UserLocation, ApiError> callback) {
        // Like getUserLocation, this yields one UserLocation, but from a different endpoint.
        enqueueCall(mApiService.getUserLocations(), callback);
    }

    @Override
    public void updateUserAvailability(Availability availability, ApiCallback<String, ApiError> callback) {
        // Availability as a whole goes here; the matrix has its own call below.
        enqueueCall(mApiService.updateUserAvailability(availability), callback);
    }

    @Override
    public void updateAvailabilityMatrix(Long id, AvailabilityMatrix availabilityMatrix, ApiCallback<String, ApiError> callback) {
        // id is boxed and passed on as is, alongside the matrix body.
        enqueueCall(mApiService.updateAvailabilityMatrix(id, availabilityMatrix), callback);
    }

    @Override
    public void answerQuestions(Long createId, QuestionsAnswers questionsAnswers, ApiCallback<String, ApiError> callback) {
        // createId and the answers go out as separate arguments.
        enqueueCall(mApiService.answerQuestions(createId, questionsAnswers), callback);
    }

    @Override
    public void getDegreeLookup(ApiCallback<List<DegreeLookup>, ApiError> callback) {
        enqueueCall(mApiService.getDegreeLookup(), callback);
    }

    @Override
    public void updateEligibility(Long id, com.sylelor.candidate.di.net.core.model.Job job, ApiCallback<String, ApiError> callback) {
        // The request uses the core model Job; models.Job appears only in the result of
        // getJobsDetails.
        enqueueCall(mApiService.updateEligibility(id, job), callback);
    }

    @Override
    public void deleteEducation(Long id, ApiCallback<String, ApiError> callback) {
        enqueueCall(mApiService.deleteEducation(id), callback);
    }

    @Override
    public void deleteExperience(long id, ApiCallback<String, ApiError> callback) {
        // deleteEducation and deleteReference take a boxed Long, while this one takes a primitive
        // long, so only this one cannot pass null.
        enqueueCall(mApiService.deleteExperience(id), callback);
    }

    @Override
    public void deleteReference(Long referenceId, ApiCallback<String, ApiError> callback) {
        enqueueCall(mApiService.deleteReference(referenceId), callback);
    }

    @Override
    public void getJobsApplications(String applicationsToFetch, String orderByMatchingScore, ApiCallback<List<JobApplication>, ApiError> callback) {
        // Both filters are Strings passed on unchanged; orderByMatchingScore is not parsed as a
        // boolean here.
        enqueueCall(mApiService.getJobsApplications(applicationsToFetch, orderByMatchingScore), callback);
    }

    @Override
    public void getBasicMedia(ApiCallback<BasicMedia, ApiError> callback) {
        enqueueCall(mApiService.getBasicMedia(), callback);
    }

    @Override
    public void getJobsDetails(JobsList aliases, ApiCallback<List<Job>, ApiError> callback) {
        // The request is a JobsList, the same type filterActiveJobs builds; mapped passes the
        // callback only getJobList() from the answer.
        enqueueCall(mApiService.getJobsDetails(aliases), mapped(callback, response -> response.getJobList()));
    }

    @Override
    public void jobsSearch(JobSearchFilter searchFilter, ApiCallback<JobsSearchWrapper, ApiError> callback) {
        enqueueCall(mApiService.jobsSearch(searchFilter), callback);
    }

    @Override
    public void getPositionsLookups(ApiCallback<List<Position>, ApiError> callback) {
        enqueueCall(mApiService.getPositionsLookups(), callback);
    }

    @Override
    public void getPositionsLookupSkills(long id, ApiCallback<List<PositionType>, ApiError> callback) {
        enqueueCall(mApiService.getPositionsLookupSkills(id), callback);
    }

    @Override
    public void getSkills(ApiCallback<List<Skill>, ApiError> callback) {
        enqueueCall(mApiService.getSkills(), callback);
    }

    @Override
    public void getHecs(ApiCallback<ArrayList<Skill>, ApiError> callback) {
        // Unlike the other lookups, the callback type is ArrayList rather than List.
        enqueueCall(mApiService.getHecs(), callback);
    }

    @Override
    public void filterActiveJobs(LinkedHashSet<Long> jobsSet, ApiCallback<List<Long>, ApiError> callback) {
        // Wraps the ids in a JobsList; the LinkedHashSet keeps the caller's order and holds no
        // duplicates, so adding 7, 3, 7 sends 7 then 3.
        JobsList jobsList = new JobsList();
        jobsList.setJobIds(jobsSet);
        enqueueCall(mApiService.filterActiveJobs(jobsList), callback);
    }

    @Override
    public void loadJobApplicationDetails(Long jobId, ApiCallback<JobApplicationForm, ApiError> callback) {
        // jobId is boxed and passed on as is.
        enqueueCall(mApiService.loadJobApplicationDetails(jobId), callback);
    }

    @Override
    public void jobApply(JobLetter jobLetter, ApiCallback<com.sylelor.candidate.di.net.core.model.Job, ApiError> callback) {
        // The request is a JobLetter, and the answer is the core model Job.
        enqueueCall(mApiService.jobApply(jobLetter), callback);
    }

    @Override
    public void verifyEventCode(String code, ApiCallback<Event, ApiError> callback) {
        // The code string is passed on unchanged; a null or empty code is not checked here.
        enqueueCall(mApiService.verifyEventCode(code), callback);
    }

    @Override
    public void eventApply(EventApply eventApply, ApiCallback<Boolean, ApiError> callback) {
        enqueueCall(mApiService.eventApply(eventApply), callback);
    }

    @Override
    public void deleteJobDraft(long id, ApiCallback<Void, ApiError> callback) {
        enqueueCall(mApiService.deleteJobDraft(id), callback);
    }

    @Override
    public void createDraft(long jobId, ApiCallback<JobApplyStatus, ApiError> callback) {
        // createDraft and deleteJobDraft both take primitive long ids, so neither can pass null.
        enqueueCall(mApiService.createDraft(jobId), callback);
    }

    @Override
    public void logout(String user, ApiCallback<Void, Void> callback) {
        // The caller's callback has a Void error type, so any ApiError is dropped and onError
        // always gets null.
        enqueueCall(mApiService.logout(new LogoutBody(user)), new ApiCallback<Void, ApiError>() {
            @Override
            public void onSuccess(Void response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(ApiError error) {
                callback.onError(null);
            }
        });
    }

    @Override
    public void deleteUserSocialAccount(ApiCallback<Void, ApiError> callback) {
        // Takes no password, unlike deleteUserAccount below.
        enqueueCall(mApiService.deleteUserSocialAccount(), callback);
    }

    @Override
    public void deleteUserAccount(String password, ApiCallback<Void, ApiError> callback) {
        // The password goes to the service as a plain argument, not inside a body object built
        // here.
        enqueueCall(mApiService.deleteUserAccount(password), callback);
    }

    @Override
    public void deleteVideo(long videoId, ApiCallback<Void, ApiError> callback) {
        enqueueCall(mApiService.deleteVideo(videoId), callback);
    }

    @Override
    public void loadAccountDeletionStatus(ApiCallback<AccountDeletionValidationResponse, ApiError> apiCallback) {
        // Calls the service's validateUserDeletion; the callback receives its
        // AccountDeletionValidationResponse unchanged.
        enqueueCall(mApiService.validateUserDeletion(), apiCallback);
    }

    //*************************
    // Private implementation
    //*************************

    private interface Mapper<D, R> {
        /**
         * Called only with non-null data, because mapped checks for null before calling it.
         */
        R map(D data);
    }

    // Hands the callback the part of the response that it expects; no data gives null.
    private static <D, R> ApiCallback<D, ApiError> mapped(ApiCallback<R, ApiError> callback, Mapper<D, R> mapper) {
        return new ApiCallback<D, ApiError>() {
            @Override
            public void onSuccess(D data) {
                callback.onSuccess(data != null ? mapper.map(data) : null);
            }

            @Override
            public void onError(ApiError error) {
                // Errors skip the mapper and reach the caller unchanged.
                callback.onError(error);
            }
        };
    }

    private static RequestBody formPart(String value) {
        // Every text part carries the multipart/form-data media type, and a null value becomes an
        // empty string, so the part is still sent.
        return RequestBody.create(MediaType.parse("multipart/form-data"), value != null ? value : "");
    }

    private static MultipartBody.Part filePart(ProfilePhoto profilePhoto, String mediaType) {
        // The whole image file is the body, typed by mediaType; getImage() must not return null,
        // or both this line and the next fail.
        RequestBody requestFile = RequestBody.create(MediaType.parse(mediaType), profilePhoto.getImage());
        // The form field name is always file, and the filename is the image file's own name, so
        // photo.jpg is sent as photo.jpg.
        return MultipartBody.Part.createFormData("file", profilePhoto.getImage().getName(), requestFile);
    }
}
