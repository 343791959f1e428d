package com.sylelor.candidate.di.slack;

/**
 * Reports crashes to the team's Slack channel when the flavor has Slack enabled.
 */
public interface SlackLogger {

    void logException(Throwable throwable);
}
