/*
 * Serializable set of service and media base URLs that Gson reads from snake_case JSON keys. Each
 * getter returns the stored string, or null when its key was absent. The six URLs with setters can
 * be replaced in code; mobile_version_url and the four m-prefixed fields come only from parsing.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Urls implements Serializable {

    /**
     * Only the SerializedName value ties each field to its JSON key, so renaming a field or getter
     * keeps the mapping, while changing the string breaks it.
     */
    @SerializedName("core_url")
    private String coreUrl;

    @SerializedName("sylelor_website_url")
    private String sylelorWebsiteUrl;

    @SerializedName("media_cloudfront_url")
    private String mediaCloudfrontUrl;

    @SerializedName("video_cloudfront_url")
    private String videoCloudfrontUrl;

    @SerializedName("media_url")
    private String mediaUrl;

    @SerializedName("mobile_version_url")
    private String mobileVersionUrl;

    @SerializedName("talent_pool_url")
    private String talentPoolUrl;

    /**
     * The m-prefixed fields drop parts of their JSON keys in their names; for example,
     * core_notification_center_url is read by getNotificationCenterUrl.
     */
    @SerializedName("core_notification_center_url")
    private String mNotificationCenterUrl;

    @SerializedName("external_token_generator_url")
    private String mExternalTokenGeneratorUrl;

    @SerializedName("core_reader_url")
    private String mCoreReaderUrl;

    @SerializedName("user_secondary_authentication_lambda_url")
    private String mSecondaryAuthenticationUrl;

    public String getSecondaryAuthenticationUrl() {
        return mSecondaryAuthenticationUrl;
    }

    public String getCoreReaderUrl() {
        return mCoreReaderUrl;
    }

    public String getMobileVersionUrl() {
        return mobileVersionUrl;
    }

    public String getCoreUrl() {
        return coreUrl;
    }

    public void setCoreUrl(String coreUrl) {
        this.coreUrl = coreUrl;
    }

    public String getSylelorWebsiteUrl() {
        return sylelorWebsiteUrl;
    }

    public void setSylelorWebsiteUrl(String sylelorWebsiteUrl) {
        this.sylelorWebsiteUrl = sylelorWebsiteUrl;
    }

    public String getMediaCloudfrontUrl() {
        return mediaCloudfrontUrl;
    }

    public void setMediaCloudfrontUrl(String mediaCloudfrontUrl) {
        this.mediaCloudfrontUrl = mediaCloudfrontUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getVideoCloudfrontUrl() {
        return videoCloudfrontUrl;
    }

    public void setVideoCloudfrontUrl(String videoCloudfrontUrl) {
        this.videoCloudfrontUrl = videoCloudfrontUrl;
    }

    public String getNotificationCenterUrl() {
        return mNotificationCenterUrl;
    }

    public String getExternalTokenGeneratorUrl() {
        return mExternalTokenGeneratorUrl;
    }

    public String getTalentPoolUrl() {
        return talentPoolUrl;
    }

    public void setTalentPoolUrl(String talentPoolUrl) {
        this.talentPoolUrl = talentPoolUrl;
    }
}
