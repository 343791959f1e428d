/*
 * A base menu entry holding an int id, an int title and a patch count. Each field stays 0 until
 * its setter runs, and each setter returns this so calls can be chained.
 */
package com.sylelor.candidate.home.navigation.model;

public abstract class NavigationItem {
    private int mId;
    private int mTitle;
    private int mPatchCount;

    public int getId() {
        return mId;
    }

    public NavigationItem setId(int id) {
        this.mId = id;
        return this;
    }

    public int getTitle() {
        return mTitle;
    }

    public NavigationItem setTitle(int title) {
        this.mTitle = title;
        return this;
    }

    public int getPatchCount() {
        return mPatchCount;
    }

    public NavigationItem setPatchCount(int patchCount) {
        this.mPatchCount = patchCount;
        return this;
    }

}
