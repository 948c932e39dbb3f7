/*
 * Supplies SplashScreenListViewModel objects through Dagger's Factory interface: get() takes a
 * SplashDataProvider from the stored provider and passes it to newInstance, which calls the view
 * model constructor.
 */
package com.bridabex.personal.presentation.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashScreenListViewModel_Factory implements Factory<SplashScreenListViewModel> {
  private final Provider<SplashDataProvider> dataProvider;

  public SplashScreenListViewModel_Factory(Provider<SplashDataProvider> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public SplashScreenListViewModel get() {
    // Every call builds a new view model around whatever the provider returns.
    return newInstance(dataProvider.get());
  }

  public static SplashScreenListViewModel_Factory create(
      Provider<SplashDataProvider> dataProvider) {
    return new SplashScreenListViewModel_Factory(dataProvider);
  }

  public static SplashScreenListViewModel newInstance(SplashDataProvider dataProvider) {
    return new SplashScreenListViewModel(dataProvider);
  }
}
