package com.sylelor.candidate.home.navigation;

import com.sylelor.candidate.home.navigation.model.NavigationItem;

public interface NavigationSelectionListener {
    void onNavigationItemSelected(NavigationItem item);
}
