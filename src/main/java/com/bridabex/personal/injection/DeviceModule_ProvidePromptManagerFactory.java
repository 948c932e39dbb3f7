/*
 * Supplies a BeepManager for Dagger: get() reads the Application from its provider and passes it
 * with the stored module to providePromptManager, which calls the module method of that name and
 * rejects a null result.
 */
package com.bridabex.personal.injection;

import android.app.Application;

import com.bridabex.personal.ui.common.BeepManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvidePromptManagerFactory implements Factory<BeepManager> {
  private final DeviceModule module;

  private final Provider<Application> applicationProvider;

  public DeviceModule_ProvidePromptManagerFactory(DeviceModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BeepManager get() {
    return providePromptManager(module, applicationProvider.get());
  }

  public static DeviceModule_ProvidePromptManagerFactory create(DeviceModule module,
      Provider<Application> applicationProvider) {
    return new DeviceModule_ProvidePromptManagerFactory(module, applicationProvider);
  }

  public static BeepManager providePromptManager(DeviceModule instance, Application application) {
    // The module's providePromptManager returns the BeepManager; a null there becomes a
    // NullPointerException with the quoted message.
    return Preconditions.checkNotNull(instance.providePromptManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
