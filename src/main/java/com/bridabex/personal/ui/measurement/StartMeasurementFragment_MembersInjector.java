/*
 * Injects a view-model factory and a TextToSpeechManager into a StartMeasurementFragment, taking
 * each from a Dagger provider kept since construction. injectMembers reads the factory provider
 * first, then the speech provider, and passes the values to two static setters that assign the
 * fragment's fields directly.
 */
package com.bridabex.personal.ui.measurement;

import androidx.lifecycle.ViewModelProvider;

import com.bridabex.personal.ui.tts.TextToSpeechManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartMeasurementFragment_MembersInjector implements MembersInjector<StartMeasurementFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<TextToSpeechManager> textToSpeechManagerProvider;

  public StartMeasurementFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TextToSpeechManager> textToSpeechManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.textToSpeechManagerProvider = textToSpeechManagerProvider;
  }

  public static MembersInjector<StartMeasurementFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TextToSpeechManager> textToSpeechManagerProvider) {
    return new StartMeasurementFragment_MembersInjector(viewModelFactoryProvider, textToSpeechManagerProvider);
  }

  @Override
  public void injectMembers(StartMeasurementFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // A new get is made on every injectMembers call; whether it returns a shared or fresh manager
    // is set by the provider, not here.
    injectTextToSpeechManager(instance, textToSpeechManagerProvider.get());
  }

  public static void injectViewModelFactory(StartMeasurementFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTextToSpeechManager(StartMeasurementFragment instance,
      TextToSpeechManager textToSpeechManager) {
    // Stored without checks; a null argument leaves the fragment with no speech manager.
    instance.textToSpeechManager = textToSpeechManager;
  }
}
