package com.sylelor.candidate.di.net.core;

import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.model.FederatedResponse;
import com.sylelor.candidate.di.net.core.model.FirstJob;
import com.sylelor.candidate.di.net.core.model.Location;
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
import com.sylelor.candidate.models.Position;
import com.sylelor.candidate.models.PositionType;
import com.sylelor.candidate.models.ProfilePhoto;
import com.sylelor.candidate.models.ReadMessage;
import com.sylelor.candidate.models.Reference;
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

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public interface CoreApisExecutor {

    /**
     * Login basic or social user with api
     *
     * @param userParam - api user parameter {@link User}
     * @param callback  - callback response body {@link ApiCallback}
     */
    void login(final User userParam, final ApiCallback<User, ApiError> callback);

    /**
     * register basic user
     *
     * @param userParam - api user parameter {@link User}
     * @param callback  - callback response body {@link ApiCallback}
     */
    void registerNewUser(final User userParam, final ApiCallback<User, ApiError> callback);

    /**
     * Reset user password
     *
     * @param email    - api user email parameter
     * @param callback - callback response body {@link ApiCallback}
     */
    void resetPassword(final String email,
                       final ApiCallback<String, ApiError> callback);

    /**
     * update phone number
     *
     * @param userParam - api user parameter {@link User}
     * @param callback  - callback response body {@link ApiCallback}
     */
    void updatePhoneNumber(final User userParam,
                           final ApiCallback<String, ApiError> callback);


    /**
     * Get category positions
     *
     * @param callback - callback response body {@link ApiCallback}
     */
    void getCategoryPositions(final ApiCallback<List<Category>, ApiError> callback);

    /**
     * Register user with google
     *
     * @param accessToken user details for google registration
     * @param callback    response body {@link ApiCallback}
     */
    void registerGoogleUser(final UserAccessToken accessToken,
                            final ApiCallback<User, ApiError> callback);

    /**
     * Register user with Linkedin
     *
     * @param accessToken user details for linkedin registration
     * @param callback    response body {@link ApiCallback}
     */
    void registerLinkedInUser(final UserAccessToken accessToken,
                              final ApiCallback<User, ApiError> callback);


    /**
     * Register user with facebook
     *
     * @param accessToken user details for facebook registration
     * @param callback    response body {@link ApiCallback}
     */
    void registerFacebookUser(final UserAccessToken accessToken,
                              final ApiCallback<User, ApiError> callback);

    /**
     * Federated user registration
     *
     * @param callback response body {@link ApiCallback}
     */
    void federatedRegistration(final ApiCallback<FederatedResponse, ApiError> callback);


    /**
     * Login User with LinkedIn account
     *
     * @param accessToken user details for social account login
     * @param callback    response body {@link ApiCallback}
     */
    void loginLinkedInUser(final UserAccessToken accessToken, final ApiCallback<User, ApiError> callback);


    /**
     * change user password
     *
     * @param oldPassword - existing password
     * @param newPassword - new password user want to set
     * @param callback    - the response callback body
     */
    void changePassword(final String oldPassword,
                        final String newPassword, final ApiCallback<String, ApiError> callback);

    /**
     * get user job details
     *
     * @param callback - user job details response body {@link ApiCallback}
     */
    void getUserExperience(final ApiCallback<List<Experience>, ApiError> callback);

    void getUserCurrentPosition(long id, final ApiCallback<CurrentPositionWrapper, ApiError> callback);

    /**
     * Update Unread message count
     *
     * @param callback - callback response body {@link ApiCallback}
     */
    void updateUnreadMessageCount(final ApiCallback<Integer, ApiError> callback);


    /**
     * get application messages
     *
     * @param index    - page index
     * @param pageSize - page size
     * @param callback - the response callback body {@link ApiCallback}
     */
    void getApplicationMessages(final int index, final int pageSize,
                                final ApiCallback<List<MessageApllication>, ApiError> callback);

    /**
     * Get chat messages
     *
     * @param callback - callback response body {@link ApiCallback}
     * @param createId the createId
     */
    void getChatMessages(final long createId, final ApiCallback<MessagesInfo, ApiError> callback);

    /**
     * send application message
     *
     * @param messageBody - message implementation {@link MessageBody}
     * @param callback    - the response callback body {@link ApiCallback}
     */
    void sendApplicationMessages(final MessageBody messageBody, final ApiCallback<Void, ApiError> callback);


    /**
     * set the draft message as seen
     *
     * @param readWrapper wrapper object {@link ApplicationReadWrapper}
     * @param callback    - the response callback body {@link ApiCallback}
     */
    void setApplicationDraftSeen(final ApplicationReadWrapper readWrapper, final ApiCallback<Void, ApiError> callback);

    /**
     * get count of unseen messages/drafts
     *
     * @param callback - the response callback body {@link ApiCallback}
     */
    void unseenDraftsCount(final ApiCallback<UnseenCountWrapper, ApiError> callback);


    void setMessagesAsRead(final List<ReadMessage> readMessages,
                           final ApiCallback<String, ApiError> callback);

    /**
     * Set user Experience details
     *
     * @param fullExperiences    - user experience details {@link FullExperience}
     * @param apiCallback - {@link ApiCallback}
     */
    void setUserExperienceDetails(final List<FullExperience> fullExperiences,
                                  final ApiCallback<List<com.sylelor.candidate.di.net.core.model.FullExperience>, ApiError> apiCallback);

    /**
     * Edit Experience details
     *
     * @param fullExperiences    - user experience details {@link FullExperience}
     * @param apiCallback - {@link ApiCallback}
     */
    void editUserExperienceDetails(final List<FullExperience> fullExperiences,
                                  final ApiCallback<String, ApiError> apiCallback);


    /**
     * Set user Education details
     *
     * @param fullEducations - user education details {@link FullEducation}
     * @param apiCallback    {@link ApiCallback}
     */
    void setEducationDetails(final List<FullEducation> fullEducations,
                             final ApiCallback<List<com.sylelor.candidate.di.net.core.model.FullEducation>, ApiError> apiCallback);

    /**
     * Edit Education details
     *
     * @param fullEducations - user education details {@link FullEducation}
     * @param apiCallback    {@link ApiCallback}
     */
    void editEducationDetails(final List<FullEducation> fullEducations,
                             final ApiCallback<String, ApiError> apiCallback);


    /**
     * set user first job
     *
     * @param firstJobList - first job list {@link FirstJob}
     * @param apiCallback  {@link ApiCallback}
     */
    void setFirstJob(final List<FirstJob> firstJobList,
                     final ApiCallback<String, ApiError> apiCallback);


    /**
     * get user education
     *
     * @param callback - response body {@link ApiCallback}
     */
    void getUserEducation(final ApiCallback<List<Education>, ApiError> callback);

    /**
     * set user gallery info
     *
     * @param gallary  - user gallery info {@link Gallary}
     * @param callback - callback response body {@link ApiCallback}
     */
    void setUserMediaDetails(final Gallary gallary,
                             final ApiCallback<String, ApiError> callback);

    /**
     * get user gallary info
     *
     * @param id       - the gallery owner id
     * @param callback - callback response body {@link ApiCallback}
     */
    void getUserGalleryInfo(final Long id, final ApiCallback<UserGallary, ApiError> callback);

    /**
     * update background photo
     *
     * @param profilePhoto - profile photo {@link ProfilePhoto}
     * @param callback     - the response callback body {@link ApiCallback}
     */
    void uploadBackgroundPhoto(final ProfilePhoto profilePhoto, final ApiCallback<String, ApiError> callback);

    /**
     * upload images
     *
     * @param profilePhoto - profile photo {@link ProfilePhoto}
     * @param callback     - the response callback body {@link ApiCallback}
     */
    void uploadImages(final ProfilePhoto profilePhoto, final ApiCallback<String, ApiError> callback);


    void uploadProfilePhoto(final ProfilePhoto profilePhoto, final ApiCallback<String, ApiError> callback);


    void uploadResume(final Long id, final ProfilePhoto profilePhoto,
                      final ApiCallback<Resume, ApiError> callback);

    void assignUserResume(final Long id, final UserResume resume, final ApiCallback<Resume, ApiError> callback);

    /**
     * get user basic info
     *
     * @param callback - the response callback body {@link ApiCallback}
     */
    void getUserBasicInfo(final ApiCallback<UserBasicInfo, ApiError> callback);

    void updatePreferredLocations(final Long userId, final Location location, final ApiCallback<String, ApiError> callback);

    void updateUserLocation(final UserLocation userLocation, final ApiCallback<Object, ApiError> callback);

    /**
     * get users address
     *
     * @param callback - the response callback body {@link ApiCallback}
     */
    void getUserAddress(final ApiCallback<UserAddress, ApiError> callback);

    /**
     * get user skills
     *
     * @param callback - the response callback body {@link ApiCallback}
     */
    void getUserSkills(final ApiCallback<List<Skill>, ApiError> callback);


    /**
     * update user skills
     *
     * @param userSkills - UserSkills {@link UserSkills}
     * @param callback   - the response callback body {@link ApiCallback}
     */
    void updateUserSkills(final UserSkills userSkills, final ApiCallback<String, ApiError> callback);

    void validateUserName(final com.sylelor.candidate.di.net.core.model.User user, final ApiCallback<String, ApiError> callback);

    /**
     * update user basic information
     *
     * @param userBasicInfo - UserBasicInfo {@link UserBasicInfo}
     * @param callback      - the response callback body {@link ApiCallback}
     */
    void updateUserBasicInfo(final UserBasicInfo userBasicInfo, final ApiCallback<String, ApiError> callback);

    void createProfileDetails(final UserProfile userProfile, final ApiCallback<String, ApiError> callback);

    void editProfileDetails(final UserProfile userProfile, final ApiCallback<String, ApiError> callback);

    /**
     * get user references
     *
     * @param callback - the response callback body {@link ApiCallback}
     */
    void getUserReference(final ApiCallback<List<Reference>, ApiError> callback);


    /**
     * set user reference details
     *
     * @param references - user reference {@link Reference}
     * @param callback   - the response callback body {@link ApiCallback}
     */
    void setUserReferenceDetails(final List<Reference> references,
                                 final ApiCallback<String, ApiError> callback);

    /**
     * edit user reference details
     *
     * @param reference - user reference {@link Reference}
     * @param callback  - the response callback body {@link ApiCallback}
     */
    void editUserReferenceDetails(final Reference reference,
                                  final ApiCallback<String, ApiError> callback);

    /**
     * get user location
     *
     * @param callback - the response callback body {@link ApiCallback}
     */
    void getUserLocation(final ApiCallback<UserLocation, ApiError> callback);

    /**
     * Verify user location
     *
     * @param userLocation - the user address {@link UserLocation}
     * @param callback     - the response callback body {@link ApiCallback}
     */
    void verifyUserLocation(final UserLocation userLocation, final ApiCallback<String, ApiError> callback);


    /**
     * Get the user availability
     *
     * @param callback - the response callback body {@link ApiCallback}
     */
    void getUserAvailability(ApiCallback<Availability, ApiError> callback);

    /**
     * Get User location
     *
     * @param callback - the response callback body {@link ApiCallback}
     */
    void getUserLocations(final ApiCallback<UserLocation, ApiError> callback);

    /**
     * Update existing user availability
     *
     * @param availability - the user availability {@link Availability}
     * @param callback     - the response callback body {@link ApiCallback}
     */
    void updateUserAvailability(final Availability availability, final ApiCallback<String, ApiError> callback);

    /**
     * Update the availability matrix
     *
     * @param id                 the id
     * @param availabilityMatrix {@link AvailabilityMatrix}
     * @param callback           - the response callback body {@link ApiCallback}
     */
    void updateAvailabilityMatrix(final Long id, final AvailabilityMatrix availabilityMatrix,
                                  final ApiCallback<String, ApiError> callback);

    /**
     * answer questions from the server
     *
     * @param createId         the id received
     * @param questionsAnswers {@link QuestionsAnswers}
     * @param callback         {@link ApiCallback}
     */
    void answerQuestions(final Long createId, final QuestionsAnswers questionsAnswers, final ApiCallback<String, ApiError> callback);

    /**
     * Gets education degrees
     *
     * @param callback -  the response callback body {@link ApiCallback}
     *                 used in user profile to get the list of degrees
     */
    void getDegreeLookup(final ApiCallback<List<DegreeLookup>, ApiError> callback);

    /**
     * Update eligibility
     *
     * @param id       the id
     * @param job      the job eligibility details
     * @param callback the response callback body {@link ApiCallback}
     */
    void updateEligibility(final Long id, final com.sylelor.candidate.di.net.core.model.Job job,
                           final ApiCallback<String, ApiError> callback);

    /**
     * Delete user education details
     *
     * @param id       the education id
     * @param callback the response callback body {@link ApiCallback}
     */
    void deleteEducation(final Long id, final ApiCallback<String, ApiError> callback);

    /**
     * Delete user experience details
     *
     * @param id       the experience id
     * @param callback the response callback body {@link ApiCallback}
     */
    void deleteExperience(final long id, final ApiCallback<String, ApiError> callback);


    /**
     * Delete user reference
     *
     * @param referenceId the reference id
     * @param callback    the response callback body {@link ApiCallback}
     */
    void deleteReference(final Long referenceId, final ApiCallback<String, ApiError> callback);

    /**
     * Get User Applications Details
     *
     * @param applicationsToFetch  - applications to fetch
     * @param orderByMatchingScore - order by matching score
     * @param callback             - the response callback body {@link ApiCallback}
     */
    void getJobsApplications(final String applicationsToFetch, final String orderByMatchingScore, final ApiCallback<List<JobApplication>, ApiError> callback);

    /**
     * method to return the basic media details
     *
     * @param callback {@link ApiCallback}
     */
    void getBasicMedia(final ApiCallback<BasicMedia, ApiError> callback);

    /**
     * Get jobs details
     *
     * @param aliases  - jobs list {@link JobsList}
     * @param callback - the response callback body {@link ApiCallback}
     */
    void getJobsDetails(final JobsList aliases, final ApiCallback<List<Job>, ApiError> callback);

    /**
     * Search jobs
     *
     * @param searchFilter - search filter {@link JobSearchFilter}
     * @param callback     - the response callback body {@link ApiCallback}
     */
    void jobsSearch(final JobSearchFilter searchFilter, final ApiCallback<JobsSearchWrapper, ApiError> callback);


    /**
     * get positions
     *
     * @param callback the {@link ApiCallback}
     */
    void getPositionsLookups(final ApiCallback<List<Position>, ApiError> callback);

    void getPositionsLookupSkills(final long id, final ApiCallback<List<PositionType>, ApiError> callback);

    void getSkills(final ApiCallback<List<Skill>, ApiError> callback);


    void getHecs(final ApiCallback<ArrayList<Skill>, ApiError> callback);

    /**
     * method to filter active job details
     *
     * @param jobsSet  the job ids to filter
     * @param callback {@link ApiCallback}
     */
    void filterActiveJobs(final LinkedHashSet<Long> jobsSet, final ApiCallback<List<Long>, ApiError> callback);

    /**
     * method to load job application details
     *
     * @param jobId    the job id
     * @param callback {@link ApiCallback}
     */
    void loadJobApplicationDetails(final Long jobId, final ApiCallback<JobApplicationForm, ApiError> callback);

    /**
     * method to apply for a job
     *
     * @param jobLetter {@link JobLetter}
     * @param callback  {@link ApiCallback}
     */
    void jobApply(final JobLetter jobLetter, final ApiCallback<com.sylelor.candidate.di.net.core.model.Job, ApiError> callback);

    /**
     * method to verify event code sent
     *
     * @param code     event code
     * @param callback the  {@link ApiCallback}
     */
    void verifyEventCode(final String code, final ApiCallback<Event, ApiError> callback);

    /**
     * method to apply for an event
     *
     * @param eventApply {@link EventApply}
     * @param callback   {@link ApiCallback}
     */
    void eventApply(final EventApply eventApply, final ApiCallback<Boolean, ApiError> callback);

    /**
     * method to delete a user draft application
     *
     * @param id       the application id
     * @param callback the callback
     */
    void deleteJobDraft(final long id, final ApiCallback<Void, ApiError> callback);

    /**
     * the method to create an application draft
     *
     * @param jobId    the job id
     * @param callback {@link ApiCallback}
     */
    void createDraft(final long jobId, final ApiCallback<JobApplyStatus, ApiError> callback);

    /**
     * logout from the server
     * @param user - the logout user
     * @param callback {@link ApiCallback}
     */
    void logout(final String user, final ApiCallback<Void, Void> callback);

    /**
     * the method to delete the user social account
     *
     * @param callback {@link ApiCallback}
     */
    void deleteUserSocialAccount(final ApiCallback<Void, ApiError> callback);

    /**
     * the method to delete the user account
     *
     * @param password the user password
     * @param callback {@link ApiCallback}
     */
    void deleteUserAccount(final String password, final ApiCallback<Void, ApiError> callback);

    /**
     * method used for deleting the video in Candidate Application
     *
     * @param videoId  - video id
     * @param callback - the response body
     */
    void deleteVideo(final long videoId, final ApiCallback<Void, ApiError> callback);

    /**
     * Api call to load account deletion status
     *
     * @param apiCallback API_CALLBACK   {@link ApiCallback}
     */
    void loadAccountDeletionStatus(final ApiCallback<AccountDeletionValidationResponse, ApiError> apiCallback);
}
