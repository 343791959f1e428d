package com.sylelor.candidate.home.navigation;

/**
 * Loads the unread message and unseen draft counts and hands both to the badges listener.
 */
public interface MessagesCountUpdateManager {

    void getUnSeenMessagesCount();

    void getUnseenJobsCount();

    void setBadgesUpdateListener(UpdateBadgesListener listener);
}
