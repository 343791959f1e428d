/*
 * Fills the four injected fields of a MessagingChatFragmentDialog from Dagger providers. The
 * constructor or create stores one Provider per field. injectMembers fetches a value from each
 * provider and passes it to the matching static setter, in the order executor, count manager,
 * photos manager, lifecycle listener. The dialog uses the executor for its requests, the count
 * manager after a send or a read update, the photos manager for the brand logo, and the lifecycle
 * listener to decide whether to keep polling.
 */
package com.sylelor.candidate.messages;

import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagingChatFragmentDialog_MembersInjector implements MembersInjector<MessagingChatFragmentDialog> {
  /**
   * Providers are held instead of values, so each injection asks every provider again through
   * get().
   */
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider;

  private final Provider<PhotosManager> mPhotosManagerProvider;

  private final Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider;

  public MessagingChatFragmentDialog_MembersInjector(Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
      Provider<PhotosManager> mPhotosManagerProvider,
      Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mMessagesCountUpdateManagerProvider = mMessagesCountUpdateManagerProvider;
    this.mPhotosManagerProvider = mPhotosManagerProvider;
    this.mApplicationLifeCycleListenerProvider = mApplicationLifeCycleListenerProvider;
  }

  /**
   * Returns the same thing as calling the constructor with these four providers.
   */
  public static MembersInjector<MessagingChatFragmentDialog> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
      Provider<PhotosManager> mPhotosManagerProvider,
      Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider) {
    return new MessagingChatFragmentDialog_MembersInjector(mCoreApisExecutorProvider, mMessagesCountUpdateManagerProvider, mPhotosManagerProvider, mApplicationLifeCycleListenerProvider);
  }

  @Override
  public void injectMembers(MessagingChatFragmentDialog instance) {
    // If a provider throws, the fields after it in this order stay unassigned.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMMessagesCountUpdateManager(instance, mMessagesCountUpdateManagerProvider.get());
    injectMPhotosManager(instance, mPhotosManagerProvider.get());
    injectMApplicationLifeCycleListener(instance, mApplicationLifeCycleListenerProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay visible to this package. The static form allows
   * setting one field without a full injector.
   */
  public static void injectMCoreApisExecutor(MessagingChatFragmentDialog instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMMessagesCountUpdateManager(MessagingChatFragmentDialog instance,
      MessagesCountUpdateManager mMessagesCountUpdateManager) {
    instance.mMessagesCountUpdateManager = mMessagesCountUpdateManager;
  }

  public static void injectMPhotosManager(MessagingChatFragmentDialog instance,
      PhotosManager mPhotosManager) {
    // The dialog reads this field only after a response arrives, when it loads the brand logo.
    instance.mPhotosManager = mPhotosManager;
  }

  public static void injectMApplicationLifeCycleListener(MessagingChatFragmentDialog instance,
      ApplicationLifeCycleListener mApplicationLifeCycleListener) {
    // The dialog's polling loop checks this listener before each reschedule.
    instance.mApplicationLifeCycleListener = mApplicationLifeCycleListener;
  }
}
