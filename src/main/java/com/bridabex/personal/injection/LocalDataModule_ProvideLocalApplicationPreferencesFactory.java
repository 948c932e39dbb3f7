/*
 * Turns Android SharedPreferences into a LocalApplicationPreferences through
 * LocalDataModule.provideLocalApplicationPreferences. The device, resource location and settings
 * data source factories in this package all take LocalApplicationPreferences as their input, so
 * this type feeds all three of them.
 */
package com.bridabex.personal.injection;

import android.content.SharedPreferences;

import com.bridabex.personal.data.cache.LocalApplicationPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideLocalApplicationPreferencesFactory implements Factory<LocalApplicationPreferences> {
  private final LocalDataModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocalDataModule_ProvideLocalApplicationPreferencesFactory(LocalDataModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocalApplicationPreferences get() {
    // The SharedPreferences comes from whatever provider was passed in. This factory does not pick
    // the preferences file name or mode.
    return provideLocalApplicationPreferences(module, sharedPreferencesProvider.get());
  }

  public static LocalDataModule_ProvideLocalApplicationPreferencesFactory create(
      LocalDataModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocalDataModule_ProvideLocalApplicationPreferencesFactory(module, sharedPreferencesProvider);
  }

  public static LocalApplicationPreferences provideLocalApplicationPreferences(
      LocalDataModule module, SharedPreferences sharedPreferences) {
    // Rejects a null result from the module.
    return Preconditions.checkNotNull(module.provideLocalApplicationPreferences(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
