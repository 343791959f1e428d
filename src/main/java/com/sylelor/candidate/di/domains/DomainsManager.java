/*
 * Contract for holding the current service Urls and notifying observers when updateDomains
 * replaces them.
 */
package com.sylelor.candidate.di.domains;

import androidx.lifecycle.LiveData;

import com.sylelor.candidate.models.Urls;

public interface DomainsManager {

    void updateDomains(Urls urls);

    Urls getUrls();

    LiveData<Urls> onDomainsChanged();
}
