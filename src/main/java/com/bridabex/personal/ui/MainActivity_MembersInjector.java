/*
 * Fills a MainActivity's view-model factory and deep-link processor fields from two Dagger
 * providers after the activity object already exists. The constructor or create only stores the
 * providers. injectMembers then asks each provider for a value and hands it to the matching static
 * setter, factory first, then processor.
 */
package com.bridabex.personal.ui;

import androidx.lifecycle.ViewModelProvider;

import com.bridabex.personal.presentation.deeplink.DeepLinkProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DeepLinkProcessor> deepLinkProcessorProvider;

  public MainActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DeepLinkProcessor> deepLinkProcessorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.deepLinkProcessorProvider = deepLinkProcessorProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DeepLinkProcessor> deepLinkProcessorProvider) {
    return new MainActivity_MembersInjector(viewModelFactoryProvider, deepLinkProcessorProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Provider.get is called on every injectMembers call, so each injection takes whatever the
    // provider yields at that moment; if it throws, the processor line below never runs and that
    // field stays unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDeepLinkProcessor(instance, deepLinkProcessorProvider.get());
  }

  public static void injectViewModelFactory(MainActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDeepLinkProcessor(MainActivity instance,
      DeepLinkProcessor deepLinkProcessor) {
    instance.deepLinkProcessor = deepLinkProcessor;
  }
}
