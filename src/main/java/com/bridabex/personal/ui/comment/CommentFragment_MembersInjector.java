/*
 * Sets a CommentFragment's view-model factory field from a Dagger provider. create and the
 * constructor only keep the provider; nothing is fetched until injectMembers passes the provider's
 * value to the static setter.
 */
package com.bridabex.personal.ui.comment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentFragment_MembersInjector implements MembersInjector<CommentFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CommentFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CommentFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CommentFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CommentFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CommentFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct field write with no null check, so the field needs package access and a null argument
    // is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
