/*
 * Builds a MeasuringController from a DeviceScanner.Builder, a GattManager, a
 * MeasurementDataCollector and a LocalMeasurementDataSource. The constructor or create stores the
 * module and one provider per dependency. Each get() draws one value from every provider and
 * passes the values, in that order, through the static provideMeasuringController to
 * RepositoryModule.provideMeasuringController. The static method can also be called directly with
 * ready values and turns a null result into an exception.
 */
package com.bridabex.personal.injection;

import com.bridabex.devices.ble.DeviceScanner;
import com.bridabex.devices.ble.gatt.GattManager;
import com.bridabex.personal.data.MeasurementDataCollector;
import com.bridabex.personal.data.cache.LocalMeasurementDataSource;
import com.bridabex.personal.domain.repositories.MeasuringController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideMeasuringControllerFactory implements Factory<MeasuringController> {
  private final RepositoryModule module;

  /**
   * Supplies a builder for a scanner, not a built scanner; the module receives the builder as
   * given.
   */
  private final Provider<DeviceScanner.Builder> deviceScannerBuilderProvider;

  private final Provider<GattManager> gattManagerProvider;

  private final Provider<MeasurementDataCollector> dataCollectorProvider;

  private final Provider<LocalMeasurementDataSource> localMeasurementDataSourceProvider;

  public RepositoryModule_ProvideMeasuringControllerFactory(RepositoryModule module,
      Provider<DeviceScanner.Builder> deviceScannerBuilderProvider,
      Provider<GattManager> gattManagerProvider,
      Provider<MeasurementDataCollector> dataCollectorProvider,
      Provider<LocalMeasurementDataSource> localMeasurementDataSourceProvider) {
    this.module = module;
    this.deviceScannerBuilderProvider = deviceScannerBuilderProvider;
    this.gattManagerProvider = gattManagerProvider;
    this.dataCollectorProvider = dataCollectorProvider;
    this.localMeasurementDataSourceProvider = localMeasurementDataSourceProvider;
  }

  @Override
  public MeasuringController get() {
    // The providers are asked left to right on every call, and the module is invoked anew each
    // time. A provider that throws stops the call before the later providers or the module run.
    return provideMeasuringController(module, deviceScannerBuilderProvider.get(), gattManagerProvider.get(), dataCollectorProvider.get(), localMeasurementDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideMeasuringControllerFactory create(RepositoryModule module,
      Provider<DeviceScanner.Builder> deviceScannerBuilderProvider,
      Provider<GattManager> gattManagerProvider,
      Provider<MeasurementDataCollector> dataCollectorProvider,
      Provider<LocalMeasurementDataSource> localMeasurementDataSourceProvider) {
    // Equivalent to the public constructor with the same argument order.
    return new RepositoryModule_ProvideMeasuringControllerFactory(module, deviceScannerBuilderProvider, gattManagerProvider, dataCollectorProvider, localMeasurementDataSourceProvider);
  }

  public static MeasuringController provideMeasuringController(RepositoryModule module,
      DeviceScanner.Builder deviceScannerBuilder, GattManager gattManager,
      MeasurementDataCollector dataCollector,
      LocalMeasurementDataSource localMeasurementDataSource) {
    // Arguments pass to the module unchanged; a null result raises a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideMeasuringController(deviceScannerBuilder, gattManager, dataCollector, localMeasurementDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
