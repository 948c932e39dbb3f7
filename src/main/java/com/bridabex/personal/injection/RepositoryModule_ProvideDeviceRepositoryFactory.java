/*
 * Builds a DeviceRepository from four dependencies: a local device data source, a
 * DeviceScanner.Builder, a ServiceDetector and a LocationAccessStateDataSource. The module and the
 * four providers are stored at construction. Each get() asks every provider once and hands the
 * values, in that order, through the static provideDeviceRepository to
 * RepositoryModule.provideDeviceRepository. The static method can also be called directly with
 * prepared values, and it refuses a null result.
 */
package com.bridabex.personal.injection;

import com.bridabex.devices.ble.DeviceScanner;
import com.bridabex.devices.ble.ServiceDetector;
import com.bridabex.location.LocationAccessStateDataSource;
import com.bridabex.personal.data.cache.LocalDeviceDataSource;
import com.bridabex.personal.domain.repositories.DeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideDeviceRepositoryFactory implements Factory<DeviceRepository> {
  private final RepositoryModule module;

  private final Provider<LocalDeviceDataSource> deviceDataSourceProvider;

  /**
   * Supplies a DeviceScanner.Builder rather than a finished scanner; the builder is handed to the
   * module as it comes from the provider.
   */
  private final Provider<DeviceScanner.Builder> deviceScannerBuilderProvider;

  private final Provider<ServiceDetector> serviceDetectorProvider;

  private final Provider<LocationAccessStateDataSource> locationAccessStateDataSourceProvider;

  public RepositoryModule_ProvideDeviceRepositoryFactory(RepositoryModule module,
      Provider<LocalDeviceDataSource> deviceDataSourceProvider,
      Provider<DeviceScanner.Builder> deviceScannerBuilderProvider,
      Provider<ServiceDetector> serviceDetectorProvider,
      Provider<LocationAccessStateDataSource> locationAccessStateDataSourceProvider) {
    this.module = module;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.deviceScannerBuilderProvider = deviceScannerBuilderProvider;
    this.serviceDetectorProvider = serviceDetectorProvider;
    this.locationAccessStateDataSourceProvider = locationAccessStateDataSourceProvider;
  }

  @Override
  public DeviceRepository get() {
    // All four providers are queried on each call, left to right, and the module runs each time.
    // If an earlier provider throws, the later ones and the module are skipped.
    return provideDeviceRepository(module, deviceDataSourceProvider.get(), deviceScannerBuilderProvider.get(), serviceDetectorProvider.get(), locationAccessStateDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideDeviceRepositoryFactory create(RepositoryModule module,
      Provider<LocalDeviceDataSource> deviceDataSourceProvider,
      Provider<DeviceScanner.Builder> deviceScannerBuilderProvider,
      Provider<ServiceDetector> serviceDetectorProvider,
      Provider<LocationAccessStateDataSource> locationAccessStateDataSourceProvider) {
    // Same effect as the public constructor, with the same argument order.
    return new RepositoryModule_ProvideDeviceRepositoryFactory(module, deviceDataSourceProvider, deviceScannerBuilderProvider, serviceDetectorProvider, locationAccessStateDataSourceProvider);
  }

  public static DeviceRepository provideDeviceRepository(RepositoryModule module,
      LocalDeviceDataSource deviceDataSource, DeviceScanner.Builder deviceScannerBuilder,
      ServiceDetector serviceDetector,
      LocationAccessStateDataSource locationAccessStateDataSource) {
    // Arguments reach the module unchanged; a null return is replaced by a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.provideDeviceRepository(deviceDataSource, deviceScannerBuilder, serviceDetector, locationAccessStateDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
