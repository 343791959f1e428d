package com.sylelor.candidate.home.navigation;

public interface UpdateBadgesListener {
    void update(int messagesBadge, int jobsBadge);
}
