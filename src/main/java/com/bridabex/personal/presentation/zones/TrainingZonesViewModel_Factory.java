/*
 * Supplies TrainingZonesViewModel objects through Dagger's Factory interface; the view model takes
 * no dependencies, so no providers are stored.
 */
package com.bridabex.personal.presentation.zones;

import dagger.internal.Factory;

public final class TrainingZonesViewModel_Factory implements Factory<TrainingZonesViewModel> {
  @Override
  public TrainingZonesViewModel get() {
    return newInstance();
  }

  public static TrainingZonesViewModel_Factory create() {
    // Every create call returns one shared factory, built when InstanceHolder is first
    // initialized.
    return InstanceHolder.INSTANCE;
  }

  public static TrainingZonesViewModel newInstance() {
    return new TrainingZonesViewModel();
  }

  private static final class InstanceHolder {
    private static final TrainingZonesViewModel_Factory INSTANCE = new TrainingZonesViewModel_Factory();
  }
}
