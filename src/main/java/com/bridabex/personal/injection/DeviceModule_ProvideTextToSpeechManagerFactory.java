/*
 * Supplies a TextToSpeechManager for Dagger: get() reads the Application from its provider and
 * passes it with the stored module to provideTextToSpeechManager, which calls the module method
 * and rejects a null result.
 */
package com.bridabex.personal.injection;

import android.app.Application;

import com.bridabex.personal.ui.tts.TextToSpeechManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideTextToSpeechManagerFactory implements Factory<TextToSpeechManager> {
  private final DeviceModule module;

  /**
   * The only input besides the module is the Application, read fresh from its provider on each
   * get().
   */
  private final Provider<Application> applicationProvider;

  public DeviceModule_ProvideTextToSpeechManagerFactory(DeviceModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TextToSpeechManager get() {
    return provideTextToSpeechManager(module, applicationProvider.get());
  }

  public static DeviceModule_ProvideTextToSpeechManagerFactory create(DeviceModule module,
      Provider<Application> applicationProvider) {
    return new DeviceModule_ProvideTextToSpeechManagerFactory(module, applicationProvider);
  }

  public static TextToSpeechManager provideTextToSpeechManager(DeviceModule instance,
      Application application) {
    // A null from the module raises NullPointerException with the quoted message.
    return Preconditions.checkNotNull(instance.provideTextToSpeechManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
