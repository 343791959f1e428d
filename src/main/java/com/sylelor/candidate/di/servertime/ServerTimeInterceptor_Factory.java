/*
 * Creates ServerTimeInterceptor objects, which need no dependencies, so one factory is shared
 * through the holder class, initialised by the JVM on the first create() call; each get() still
 * builds a new interceptor.
 */
package com.sylelor.candidate.di.servertime;

import dagger.internal.Factory;

public final class ServerTimeInterceptor_Factory implements Factory<ServerTimeInterceptor> {
  @Override
  public ServerTimeInterceptor get() {
    return newInstance();
  }

  public static ServerTimeInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ServerTimeInterceptor newInstance() {
    return new ServerTimeInterceptor();
  }

  private static final class InstanceHolder {
    private static final ServerTimeInterceptor_Factory INSTANCE = new ServerTimeInterceptor_Factory();
  }
}
