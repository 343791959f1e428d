/*
 * Gson maps the snake_case keys onto the fields. id and the two flags are primitives, so they read
 * as 0 or false when their keys are missing, while the strings stay null. recaptchaResponse and
 * backgroundImageUrl have setters but no getters in this class. socialLogin and employerUser have
 * getters only, so their values come from parsed JSON. The derived getFullName joins the two name
 * fields.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user as the app keeps it, also the body of sign-up, sign-in and phone number updates. userType is how
 * the user signed in (basic-user, facebook-user, ...); it is set by the app.
 */
public class User implements Serializable {

    @SerializedName("id")
    private long id;
    @SerializedName("username")
    private String username;
    @SerializedName("email_address")
    private String emailAddress;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("phone_number")
    private String phoneNumber;
    /**
     * Filled through setPassword, and serialized with the object like the other annotated fields
     * whenever it holds a value.
     */
    @SerializedName("password")
    private String password;
    @SerializedName("recaptcha_response")
    private String recaptchaResponse;
    @SerializedName("profile_image")
    private String profileImageUrl;
    @SerializedName("background_image")
    private String backgroundImageUrl;
    @SerializedName("user_type")
    private String userType;
    /**
     * Read-only here: no setters, so both flags are false unless the parsed JSON set them.
     */
    @SerializedName("is_social_login")
    private boolean socialLogin;
    @SerializedName("is_employer_user")
    private boolean employerUser;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Each null name part becomes empty and the result is trimmed. For example, "Ann" with a null
     * last name gives "Ann " and then "Ann", null with "Lee" gives "Lee", and two nulls give "".
     */
    public String getFullName() {
        return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRecaptchaResponse(String recaptchaResponse) {
        this.recaptchaResponse = recaptchaResponse;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public boolean isSocialLogin() {
        return socialLogin;
    }

    public boolean isEmployerUser() {
        return employerUser;
    }
}
