/*
 * A navigation entry that opens a fragment. It stores the fragment class to create, an optional
 * argument bundle and a tag, on top of the base entry's id, title and patch count. Every setter
 * returns this so calls can be chained. setTitle is overridden to return this as
 * FragmentNavigationItem, so a chain can go on to setFragmentClass or setTag after it; setId and
 * setPatchCount are not overridden and return the base type.
 */
package com.sylelor.candidate.home.navigation.model;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class FragmentNavigationItem extends NavigationItem {
    private Class<? extends Fragment> mFragmentClass;
    private Bundle mArguments;
    private String mTag;

    public Class<? extends Fragment> getFragmentClass() {
        return mFragmentClass;
    }

    public FragmentNavigationItem setFragmentClass(Class<? extends Fragment> mFragmentClass) {
        this.mFragmentClass = mFragmentClass;
        return this;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public FragmentNavigationItem setArguments(Bundle arguments) {
        this.mArguments = arguments;
        return this;
    }

    public String getTag() {
        return mTag;
    }

    public FragmentNavigationItem setTag(String tag) {
        this.mTag = tag;
        return this;
    }

    @Override
    public FragmentNavigationItem setTitle(int title) {
        super.setTitle(title);
        return this;
    }

}
