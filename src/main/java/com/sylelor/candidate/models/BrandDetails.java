/*
 * Serializable Gson model of full brand details: links, cuisines, hecs, media, locations, settings
 * and two optional flags. The profile and background image UUIDs are not stored fields.
 * getProfile_image and getBackgroundImage derive them by scanning brandMedia for the first entry
 * of the matching BrandMediaType.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BrandDetails implements Serializable {
    @SerializedName(value = "id")
    private long id;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "url")
    private String url;
    @SerializedName(value = "facebook_url")
    private String facebook_url;

    /**
     * Key, field and accessors all use the spelling "inkedin_url".
     */
    @SerializedName(value = "inkedin_url")
    private String inkedin_url;

    @SerializedName(value = "slug")
    private String slug;

    @SerializedName(value = "twitter_url")
    private String twitter_url;

    /**
     * The JSON key is "Cusine" with a capital C, and the element type is BrandCusinie.
     */
    @SerializedName(value = "Cusine")
    private BrandCusinie[] Cusine;
    @SerializedName(value = "hecs")
    private BrandHecs[] hecs;

    @SerializedName(value = "BrandMedia")
    private BrandMedia[] brandMedia;

    /**
     * An array of locations under "Location", whereas Brand holds a single BrandLocation under the
     * same key.
     */
    @SerializedName(value = "Location")
    private BrandLocation[] Location;

    @SerializedName(value = "settings")
    private BrandSetting mBrandSetting;

    /**
     * Boxed Booleans, so a missing key leaves null rather than false; callers of getEverifyEnabled
     * and getPrivacyShield must handle null.
     */
    @SerializedName(value = "is_everify_enabled")
    private Boolean isEverifyEnabled;

    @SerializedName(value = "is_privacy_shield")
    private Boolean isPrivacyShield;

    public BrandDetails() {
    }

    public void setCusine(BrandCusinie[] cusine) {
        Cusine = cusine;
    }

    public void setHecs(BrandHecs[] hecs) {
        this.hecs = hecs;
    }

    public void setFacebook_url(String facebook_url) {
        this.facebook_url = facebook_url;
    }

    public void setInkedin_url(String inkedin_url) {
        this.inkedin_url = inkedin_url;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTwitter_url(String twitter_url) {
        this.twitter_url = twitter_url;
    }

    public BrandSetting getBrandSetting() {
        return mBrandSetting;
    }

    public void setBrandSetting(BrandSetting brandSetting) {
        mBrandSetting = brandSetting;
    }

    public Boolean getEverifyEnabled() {
        return isEverifyEnabled;
    }

    public void setEverifyEnabled(Boolean enabled) {
        isEverifyEnabled = enabled;
    }

    public Boolean getPrivacyShield() {
        return isPrivacyShield;
    }

    public void setPrivacyShield(Boolean privacyShield) {
        isPrivacyShield = privacyShield;
    }

    public BrandCusinie[] getCusine() {
        return Cusine;
    }

    public void setBrandMedia(BrandMedia[] brandMedia) {
        this.brandMedia = brandMedia;
    }

    /**
     * Returns the UUID of the first backgroundImage entry in brandMedia, or an empty string when
     * the array is null, empty or has no such entry. For media [profileImage "a", backgroundImage
     * "b", backgroundImage "c"] it returns "b". An entry whose type is null is skipped, because
     * equals on the enum constant returns false.
     */
    public String getBackgroundImage() {
        if (brandMedia != null && brandMedia.length != 0) {
            for (BrandMedia media : brandMedia) {
                if (BrandMedia.BrandMediaType.backgroundImage.equals(media.getType())) {
                    return media.getUuid();
                }
            }
        }
        return "";
    }

    public BrandHecs[] getHecs() {
        return hecs;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFacebook_url() {
        return facebook_url;
    }

    public String getInkedin_url() {
        return inkedin_url;
    }

    /**
     * Same first-match scan as getBackgroundImage, but for profileImage; for the media above it
     * returns "a".
     */
    public String getProfile_image() {
        if (brandMedia != null && brandMedia.length != 0) {
            for (BrandMedia media : brandMedia) {
                if (BrandMedia.BrandMediaType.profileImage.equals(media.getType())) {
                    return media.getUuid();
                }
            }
        }
        return "";
    }

    public String getSlug() {
        return slug;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTwitter_url() {
        return twitter_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the field's own array, so changes to its elements also change what the two image
     * lookups return.
     */
    public BrandMedia[] getBrandMedia() {
        return brandMedia;
    }

    public BrandLocation[] getLocation() {
        return Location;
    }

    public void setLocation(BrandLocation[] location) {
        Location = location;
    }
}
