/*
 * Supplies a MeasurementFragment with three collaborators, a view-model factory, a
 * TextToSpeechManager and a BeepManager, each from its own Dagger provider. The constructor and
 * create only store the providers. injectMembers fetches the three values in that fixed order and
 * hands each to a static setter that writes the matching field.
 */
package com.bridabex.personal.ui.measurement;

import androidx.lifecycle.ViewModelProvider;

import com.bridabex.personal.ui.common.BeepManager;
import com.bridabex.personal.ui.tts.TextToSpeechManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeasurementFragment_MembersInjector implements MembersInjector<MeasurementFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<TextToSpeechManager> textToSpeechManagerProvider;

  private final Provider<BeepManager> beepManagerProvider;

  public MeasurementFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TextToSpeechManager> textToSpeechManagerProvider,
      Provider<BeepManager> beepManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.textToSpeechManagerProvider = textToSpeechManagerProvider;
    this.beepManagerProvider = beepManagerProvider;
  }

  public static MembersInjector<MeasurementFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TextToSpeechManager> textToSpeechManagerProvider,
      Provider<BeepManager> beepManagerProvider) {
    return new MeasurementFragment_MembersInjector(viewModelFactoryProvider, textToSpeechManagerProvider, beepManagerProvider);
  }

  @Override
  public void injectMembers(MeasurementFragment instance) {
    // Order matters on failure: if an earlier get throws, the later fields are left unset, so a
    // fragment may end up with a factory but no speech or beep manager.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTextToSpeechManager(instance, textToSpeechManagerProvider.get());
    injectBeepManager(instance, beepManagerProvider.get());
  }

  public static void injectViewModelFactory(MeasurementFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTextToSpeechManager(MeasurementFragment instance,
      TextToSpeechManager textToSpeechManager) {
    instance.textToSpeechManager = textToSpeechManager;
  }

  /**
   * Like the other setters, this can be called alone to replace only the beep manager without
   * touching the other two fields.
   */
  public static void injectBeepManager(MeasurementFragment instance, BeepManager beepManager) {
    instance.beepManager = beepManager;
  }
}
