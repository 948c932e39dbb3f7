/*
 * Supplies SettingsViewModel objects through Dagger's Factory interface from three stored
 * providers. The constructor or create captures the providers, and each get() asks them in the
 * order user, device, resource location. newInstance passes the three values to the view model
 * constructor and also serves callers that already hold the dependencies.
 */
package com.bridabex.personal.presentation.settings;

import com.bridabex.personal.domain.usecases.DeviceUseCases;
import com.bridabex.personal.domain.usecases.ResourceLocationUseCases;
import com.bridabex.personal.domain.usecases.UserUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<UserUseCases> userUseCasesProvider;

  private final Provider<DeviceUseCases> deviceUseCasesProvider;

  private final Provider<ResourceLocationUseCases> resourceLocationUseCasesProvider;

  public SettingsViewModel_Factory(Provider<UserUseCases> userUseCasesProvider,
      Provider<DeviceUseCases> deviceUseCasesProvider,
      Provider<ResourceLocationUseCases> resourceLocationUseCasesProvider) {
    // No null check happens here, so a null provider shows up only later, as a
    // NullPointerException inside get().
    this.userUseCasesProvider = userUseCasesProvider;
    this.deviceUseCasesProvider = deviceUseCasesProvider;
    this.resourceLocationUseCasesProvider = resourceLocationUseCasesProvider;
  }

  @Override
  public SettingsViewModel get() {
    // A new view model comes from every call, and an exception from one provider stops the later
    // providers from being asked.
    return newInstance(userUseCasesProvider.get(), deviceUseCasesProvider.get(), resourceLocationUseCasesProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<UserUseCases> userUseCasesProvider,
      Provider<DeviceUseCases> deviceUseCasesProvider,
      Provider<ResourceLocationUseCases> resourceLocationUseCasesProvider) {
    return new SettingsViewModel_Factory(userUseCasesProvider, deviceUseCasesProvider, resourceLocationUseCasesProvider);
  }

  public static SettingsViewModel newInstance(UserUseCases userUseCases,
      DeviceUseCases deviceUseCases, ResourceLocationUseCases resourceLocationUseCases) {
    return new SettingsViewModel(userUseCases, deviceUseCases, resourceLocationUseCases);
  }
}
