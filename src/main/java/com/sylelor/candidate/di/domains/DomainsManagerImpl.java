/*
 * Keeps the latest Urls in memory and republishes each update through a LiveData that observers
 * subscribe to.
 */
package com.sylelor.candidate.di.domains;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sylelor.candidate.models.Urls;

public class DomainsManagerImpl implements DomainsManager {

    /**
     * Null until the first updateDomains call; nothing is loaded from the context.
     */
    private Urls mUrls = null;
    private final MutableLiveData<Urls> _onDomainsChangedLiveData = new MutableLiveData<>();

    public DomainsManagerImpl(Context applicationContext) {
    }

    @Override
    public void updateDomains(Urls urls) {
        this.mUrls = urls;
        // LiveData.setValue must be called on the main thread; observers are notified on every
        // call, even when the same Urls is passed again.
        _onDomainsChangedLiveData.setValue(urls);
    }

    @Override
    public Urls getUrls() {
        return mUrls;
    }

    @Override
    public LiveData<Urls> onDomainsChanged() {
        return _onDomainsChangedLiveData;
    }
}
