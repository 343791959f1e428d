// Stand-in for Amplify's core Consumer (Amplify Android, not served): callback that takes one result.
package com.amplifyframework.core;

public interface Consumer<T> {
    void accept(T value);
}
