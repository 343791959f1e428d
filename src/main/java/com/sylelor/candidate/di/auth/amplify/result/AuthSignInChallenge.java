/*
 * Holds the details of a multi-factor sign-in challenge, built from the string map that Amplify's
 * next sign-in step carries. createFromMap rewrites the comma-separated method list into an array
 * and round-trips the map through Gson JSON. The @SerializedName keys then fill the fields,
 * including enum and boolean values parsed from strings. getAvailableMfaMethods offers the enabled
 * methods other than the one currently challenged.
 */
package com.sylelor.candidate.di.auth.amplify.result;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public final class AuthSignInChallenge implements Serializable {

    @SerializedName("CHALLENGE_NAME")
    private final MFAMethodType challengeName;
    @SerializedName("CHALLENGE_DESCRIPTION")
    @Nullable
    private final String challengeDescription;
    @SerializedName("CODE_DELIVERY_DESTINATION")
    @Nullable
    private final String codeDeliveryDestination;
    @SerializedName("PREFERRED_MFA_METHOD")
    @Nullable
    private final MFAMethodType preferredMfaMethod;
    @SerializedName("ENABLED_MFA_METHODS")
    @Nullable
    private final List<MFAMethodType> enabledMfaMethods;
    /**
     * Parsed from the IS_RETRY string value: Gson reads "true" in any letter case as true and any
     * other text as false.
     */
    @SerializedName("IS_RETRY")
    private boolean isRetry;

    public AuthSignInChallenge(MFAMethodType challengeName,
                               @Nullable String challengeDescription,
                               @Nullable String codeDeliveryDestination,
                               @Nullable MFAMethodType preferredMfaMethod,
                               @Nullable List<MFAMethodType> enabledMfaMethods,
                               boolean isRetry) {
        this.challengeName = challengeName;
        this.challengeDescription = challengeDescription;
        this.codeDeliveryDestination = codeDeliveryDestination;
        this.preferredMfaMethod = preferredMfaMethod;
        this.enabledMfaMethods = enabledMfaMethods;
        this.isRetry = isRetry;
    }

    public MFAMethodType getChallengeName() {
        return challengeName;
    }

    @Nullable
    public String getChallengeDescription() {
        return challengeDescription;
    }

    @Nullable
    public String getCodeDeliveryDestination() {
        return codeDeliveryDestination;
    }

    @Nullable
    public MFAMethodType getPreferredMfaMethod() {
        return preferredMfaMethod;
    }

    @Nullable
    public List<MFAMethodType> getEnabledMfaMethods() {
        return enabledMfaMethods;
    }

    public boolean isRetry() {
        return isRetry;
    }

    /**
     * Returns a new list of the enabled methods without any occurrence of challengeName; for
     * example, enabled [SMS_MFA, TOTP_MFA] with challenge SMS_MFA gives [TOTP_MFA]. A null enabled
     * list gives an immutable empty list.
     */
    public List<MFAMethodType> getAvailableMfaMethods() {
        if (getEnabledMfaMethods() == null) {
            return Collections.emptyList();
        }
        return Lists.newArrayList(Iterables.filter(getEnabledMfaMethods(), input -> input != challengeName));
    }

    public static AuthSignInChallenge createFromMap(Map<String, String> it) {
        // Copied into an Object-valued map so the list entry can be replaced by an array while the
        // other values stay strings.
        final Map<String, Object> map = new HashMap<>(it);
        final String availableMfaMethodsString = it.get("ENABLED_MFA_METHODS");
        // Splits on commas and the whitespace around them: " SMS_MFA , EMAIL_MFA" becomes
        // ["SMS_MFA", "EMAIL_MFA"]; a missing or blank value becomes a single empty element.
        final String[] availableMfaMethodsArray = (availableMfaMethodsString == null ? "" : availableMfaMethodsString).trim().split("\\s*,\\s*");
        map.put("ENABLED_MFA_METHODS", availableMfaMethodsArray);

        final Gson gson = new Gson();
        final String json = gson.toJson(map);
        // Gson matches keys to @SerializedName names and ignores unknown keys; a missing or
        // unrecognized CHALLENGE_NAME leaves challengeName null.
        final AuthSignInChallenge challenge = gson.fromJson(json, AuthSignInChallenge.class);
        // Gson turns enum strings it does not recognize into null elements, including the empty
        // element from a blank list, so they are removed here; a blank list therefore ends up
        // empty rather than holding a null.
        if (challenge.enabledMfaMethods != null) {
            challenge.enabledMfaMethods.removeAll(Collections.singleton(null));
        }
        return challenge;
    }

}
