/*
 * Creates CheckForUpdateHelper objects whose only dependency is a Context. get takes it from the
 * stored provider on each call, newInstance takes it directly, and create is a static way to build
 * the factory.
 */
package com.sylelor.candidate.di.appconfig.checkforupdate;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckForUpdateHelper_Factory implements Factory<CheckForUpdateHelper> {
  private final Provider<Context> contextProvider;

  public CheckForUpdateHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckForUpdateHelper get() {
    return new CheckForUpdateHelper(contextProvider.get());
  }

  public static CheckForUpdateHelper_Factory create(Provider<Context> contextProvider) {
    return new CheckForUpdateHelper_Factory(contextProvider);
  }

  public static CheckForUpdateHelper newInstance(Context context) {
    return new CheckForUpdateHelper(context);
  }
}
