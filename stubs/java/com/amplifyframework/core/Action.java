// Stand-in for Amplify's core Action (Amplify Android, not served): callback with no result.
package com.amplifyframework.core;

public interface Action {
    void call();
}
