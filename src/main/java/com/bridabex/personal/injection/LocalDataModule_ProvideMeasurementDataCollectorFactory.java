/*
 * Supplies a MeasurementDataCollector by calling the module's no-argument provide method and
 * rejecting a null result. Both get() and the static provideMeasurementDataCollector follow this
 * single path.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.MeasurementDataCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalDataModule_ProvideMeasurementDataCollectorFactory implements Factory<MeasurementDataCollector> {
  private final LocalDataModule module;

  public LocalDataModule_ProvideMeasurementDataCollectorFactory(LocalDataModule module) {
    this.module = module;
  }

  @Override
  public MeasurementDataCollector get() {
    // Nothing is cached here, so each get() asks the module again.
    return provideMeasurementDataCollector(module);
  }

  public static LocalDataModule_ProvideMeasurementDataCollectorFactory create(LocalDataModule module) {
    return new LocalDataModule_ProvideMeasurementDataCollectorFactory(module);
  }

  public static MeasurementDataCollector provideMeasurementDataCollector(LocalDataModule instance) {
    // A null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMeasurementDataCollector(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
