/*
 * Sets the photoManager field of a CandidateOptInOutViewHolder. injectMembers fetches one value
 * from the stored provider on each call and passes it to the static injectPhotoManager, which
 * assigns the field directly. That static method can also be used alone with a ready
 * PhotosManager, and it writes null as given.
 */
package com.sylelor.candidate.settings.candidateoptout.adapter;

import com.sylelor.candidate.di.photos.PhotosManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CandidateOptInOutViewHolder_MembersInjector implements MembersInjector<CandidateOptInOutViewHolder> {
  private final Provider<PhotosManager> photoManagerProvider;

  public CandidateOptInOutViewHolder_MembersInjector(Provider<PhotosManager> photoManagerProvider) {
    this.photoManagerProvider = photoManagerProvider;
  }

  public static MembersInjector<CandidateOptInOutViewHolder> create(Provider<PhotosManager> photoManagerProvider) {
    return new CandidateOptInOutViewHolder_MembersInjector(photoManagerProvider);
  }

  @Override
  public void injectMembers(CandidateOptInOutViewHolder instance) {
    injectPhotoManager(instance, photoManagerProvider.get());
  }

  public static void injectPhotoManager(CandidateOptInOutViewHolder instance,
      PhotosManager photoManager) {
    instance.photoManager = photoManager;
  }
}
