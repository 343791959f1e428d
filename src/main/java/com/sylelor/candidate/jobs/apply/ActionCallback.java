/*
 * Callback through which application steps toggle pager navigation buttons, request a refresh, and
 * report whether a submit succeeded or failed.
 */
package com.sylelor.candidate.jobs.apply;

public interface ActionCallback {
    void setPreviousEnable(final boolean enable);

    void setNextEnable(final int pagerPosition, final boolean enable);

    void refreshView();

    void onDone(final int pagerPosition, final boolean isSentInRequest);

    void onFailure(final int pagerPosition, int errorCode);
}
