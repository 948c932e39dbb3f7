/*
 * Exposes the PendingMeasurementDao by asking the module to obtain it from the
 * ApplicationDatabase. get() resolves the database through its provider and forwards it to the
 * static providePendingMeasurementRoomDao. That method calls the module and throws
 * NullPointerException if the result is null.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.cache.room.ApplicationDatabase;
import com.bridabex.personal.data.cache.room.PendingMeasurementDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvidePendingMeasurementRoomDaoFactory implements Factory<PendingMeasurementDao> {
  private final LocalDataModule module;

  /**
   * Looked up on every get(), because this factory never stores the database itself.
   */
  private final Provider<ApplicationDatabase> applicationDatabaseProvider;

  public LocalDataModule_ProvidePendingMeasurementRoomDaoFactory(LocalDataModule module,
      Provider<ApplicationDatabase> applicationDatabaseProvider) {
    this.module = module;
    this.applicationDatabaseProvider = applicationDatabaseProvider;
  }

  @Override
  public PendingMeasurementDao get() {
    return providePendingMeasurementRoomDao(module, applicationDatabaseProvider.get());
  }

  public static LocalDataModule_ProvidePendingMeasurementRoomDaoFactory create(LocalDataModule module,
      Provider<ApplicationDatabase> applicationDatabaseProvider) {
    return new LocalDataModule_ProvidePendingMeasurementRoomDaoFactory(module, applicationDatabaseProvider);
  }

  public static PendingMeasurementDao providePendingMeasurementRoomDao(LocalDataModule instance,
      ApplicationDatabase applicationDatabase) {
    // A DAO that the module returns as null is stopped here with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.providePendingMeasurementRoomDao(applicationDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
