/*
 * Dagger factory for DeviceRepositoryImpl. It combines a device data source, a scanner builder, a
 * service detector and a location access state source. create stores the four providers. get takes
 * one value from each provider and hands them to newInstance, which calls the constructor in
 * declaration order.
 */
package com.bridabex.personal.data;

import com.bridabex.devices.ble.DeviceScanner;
import com.bridabex.devices.ble.ServiceDetector;
import com.bridabex.location.LocationAccessStateDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceRepositoryImpl_Factory implements Factory<DeviceRepositoryImpl> {
  private final Provider<DeviceDataSource> deviceDataSourceProvider;

  /**
   * Supplies a scanner builder rather than a scanner, so the repository decides when a scanner is
   * built.
   */
  private final Provider<DeviceScanner.Builder> deviceScannerBuilderProvider;

  private final Provider<ServiceDetector> serviceDetectorProvider;

  private final Provider<LocationAccessStateDataSource> locationAccessStateDataSourceProvider;

  public DeviceRepositoryImpl_Factory(Provider<DeviceDataSource> deviceDataSourceProvider,
      Provider<DeviceScanner.Builder> deviceScannerBuilderProvider,
      Provider<ServiceDetector> serviceDetectorProvider,
      Provider<LocationAccessStateDataSource> locationAccessStateDataSourceProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.deviceScannerBuilderProvider = deviceScannerBuilderProvider;
    this.serviceDetectorProvider = serviceDetectorProvider;
    this.locationAccessStateDataSourceProvider = locationAccessStateDataSourceProvider;
  }

  @Override
  public DeviceRepositoryImpl get() {
    // Every call asks all four providers again and returns a new repository.
    return newInstance(deviceDataSourceProvider.get(), deviceScannerBuilderProvider.get(), serviceDetectorProvider.get(), locationAccessStateDataSourceProvider.get());
  }

  public static DeviceRepositoryImpl_Factory create(
      Provider<DeviceDataSource> deviceDataSourceProvider,
      Provider<DeviceScanner.Builder> deviceScannerBuilderProvider,
      Provider<ServiceDetector> serviceDetectorProvider,
      Provider<LocationAccessStateDataSource> locationAccessStateDataSourceProvider) {
    return new DeviceRepositoryImpl_Factory(deviceDataSourceProvider, deviceScannerBuilderProvider, serviceDetectorProvider, locationAccessStateDataSourceProvider);
  }

  /**
   * Builds the repository directly from ready instances, without going through providers.
   */
  public static DeviceRepositoryImpl newInstance(DeviceDataSource deviceDataSource,
      DeviceScanner.Builder deviceScannerBuilder, ServiceDetector serviceDetector,
      LocationAccessStateDataSource locationAccessStateDataSource) {
    return new DeviceRepositoryImpl(deviceDataSource, deviceScannerBuilder, serviceDetector, locationAccessStateDataSource);
  }
}
