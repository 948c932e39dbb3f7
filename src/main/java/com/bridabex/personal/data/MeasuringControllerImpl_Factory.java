/*
 * Dagger factory for MeasuringControllerImpl. It combines a scanner builder, a GATT manager, a
 * data collector and a measurement data source. create stores the four providers. get takes one
 * value from each provider and passes them to newInstance, which calls the constructor in that
 * order.
 */
package com.bridabex.personal.data;

import com.bridabex.devices.ble.DeviceScanner;
import com.bridabex.devices.ble.gatt.GattManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasuringControllerImpl_Factory implements Factory<MeasuringControllerImpl> {
  /**
   * Supplies a scanner builder rather than a scanner, so the controller builds scanners itself.
   */
  private final Provider<DeviceScanner.Builder> deviceScannerBuilderProvider;

  private final Provider<GattManager> gattManagerProvider;

  private final Provider<MeasurementDataCollector> dataCollectorProvider;

  private final Provider<MeasurementDataSource> measurementDataSourceProvider;

  public MeasuringControllerImpl_Factory(
      Provider<DeviceScanner.Builder> deviceScannerBuilderProvider,
      Provider<GattManager> gattManagerProvider,
      Provider<MeasurementDataCollector> dataCollectorProvider,
      Provider<MeasurementDataSource> measurementDataSourceProvider) {
    this.deviceScannerBuilderProvider = deviceScannerBuilderProvider;
    this.gattManagerProvider = gattManagerProvider;
    this.dataCollectorProvider = dataCollectorProvider;
    this.measurementDataSourceProvider = measurementDataSourceProvider;
  }

  @Override
  public MeasuringControllerImpl get() {
    // Every call asks all four providers again and returns a new controller.
    return newInstance(deviceScannerBuilderProvider.get(), gattManagerProvider.get(), dataCollectorProvider.get(), measurementDataSourceProvider.get());
  }

  public static MeasuringControllerImpl_Factory create(
      Provider<DeviceScanner.Builder> deviceScannerBuilderProvider,
      Provider<GattManager> gattManagerProvider,
      Provider<MeasurementDataCollector> dataCollectorProvider,
      Provider<MeasurementDataSource> measurementDataSourceProvider) {
    return new MeasuringControllerImpl_Factory(deviceScannerBuilderProvider, gattManagerProvider, dataCollectorProvider, measurementDataSourceProvider);
  }

  /**
   * Builds the controller straight from ready instances; the argument order matches the
   * constructor's.
   */
  public static MeasuringControllerImpl newInstance(
      DeviceScanner.Builder deviceScannerBuilder, GattManager gattManager,
      MeasurementDataCollector dataCollector, MeasurementDataSource measurementDataSource) {
    return new MeasuringControllerImpl(deviceScannerBuilder, gattManager, dataCollector, measurementDataSource);
  }
}
