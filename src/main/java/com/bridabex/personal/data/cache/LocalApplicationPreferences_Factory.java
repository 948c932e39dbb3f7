/*
 * Builds LocalApplicationPreferences for Dagger: the factory holds a SharedPreferences provider
 * and, on each get(), resolves it and passes the result to the constructor through newInstance().
 */
package com.bridabex.personal.data.cache;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalApplicationPreferences_Factory implements Factory<LocalApplicationPreferences> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocalApplicationPreferences_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocalApplicationPreferences get() {
    // Asks the provider afresh on every call, so each get() yields a new instance unless the
    // provider itself caches its value.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static LocalApplicationPreferences_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocalApplicationPreferences_Factory(sharedPreferencesProvider);
  }

  public static LocalApplicationPreferences newInstance(SharedPreferences sharedPreferences) {
    return new LocalApplicationPreferences(sharedPreferences);
  }
}
