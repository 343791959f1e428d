/*
 * Reads and replaces the stored signed-in user and session cookie; either getter may return null,
 * and null may be passed to either update.
 */
package com.sylelor.candidate.di.preferences;

import com.sylelor.candidate.models.User;

import java.net.HttpCookie;

import javax.annotation.Nullable;

public interface ApplicationPreferences {

    @Nullable
    User getUserDetails();

    void updateUserDetails(@Nullable User user);

    @Nullable
    HttpCookie getUserSession();

    void updateUserSession(@Nullable HttpCookie sessionCookie);
}
