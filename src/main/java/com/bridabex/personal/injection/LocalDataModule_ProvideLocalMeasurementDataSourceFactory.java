/*
 * Builds a LocalMeasurementDataSource from four inputs: a PendingMeasurementDao, a
 * QuestionnaireAnswerDao, FileLocations and a CoroutineDispatchProvider. get() resolves each
 * provider and hands the results to LocalDataModule.provideLocalMeasurementDataSource. The static
 * helper rejects a null data source. Among these factories, it is the only one that combines DAOs
 * with FileLocations in a single object.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.common.CoroutineDispatchProvider;
import com.bridabex.personal.data.cache.FileLocations;
import com.bridabex.personal.data.cache.LocalMeasurementDataSource;
import com.bridabex.personal.data.cache.room.PendingMeasurementDao;
import com.bridabex.personal.data.cache.room.QuestionnaireAnswerDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideLocalMeasurementDataSourceFactory implements Factory<LocalMeasurementDataSource> {
  private final LocalDataModule module;

  private final Provider<PendingMeasurementDao> pendingMeasurementDaoProvider;

  private final Provider<QuestionnaireAnswerDao> questionnaireAnswerDaoProvider;

  /**
   * Resolved on each get(). In this package's own factory, FileLocations is built from the Android
   * Application.
   */
  private final Provider<FileLocations> fileLocationsProvider;

  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  public LocalDataModule_ProvideLocalMeasurementDataSourceFactory(LocalDataModule module,
      Provider<PendingMeasurementDao> pendingMeasurementDaoProvider,
      Provider<QuestionnaireAnswerDao> questionnaireAnswerDaoProvider,
      Provider<FileLocations> fileLocationsProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    this.module = module;
    this.pendingMeasurementDaoProvider = pendingMeasurementDaoProvider;
    this.questionnaireAnswerDaoProvider = questionnaireAnswerDaoProvider;
    this.fileLocationsProvider = fileLocationsProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public LocalMeasurementDataSource get() {
    // Providers are resolved in argument order: pending measurement DAO, questionnaire answer DAO,
    // FileLocations, then the dispatcher. An exception in an earlier provider stops the later
    // ones, and no data source is built.
    return provideLocalMeasurementDataSource(module, pendingMeasurementDaoProvider.get(), questionnaireAnswerDaoProvider.get(), fileLocationsProvider.get(), dispatchProvider.get());
  }

  public static LocalDataModule_ProvideLocalMeasurementDataSourceFactory create(
      LocalDataModule module, Provider<PendingMeasurementDao> pendingMeasurementDaoProvider,
      Provider<QuestionnaireAnswerDao> questionnaireAnswerDaoProvider,
      Provider<FileLocations> fileLocationsProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    return new LocalDataModule_ProvideLocalMeasurementDataSourceFactory(module, pendingMeasurementDaoProvider, questionnaireAnswerDaoProvider, fileLocationsProvider, dispatchProvider);
  }

  /**
   * Usable with dependencies already in hand. Each argument passes unchanged to the module method,
   * and only the returned object is null-checked, not the inputs.
   */
  public static LocalMeasurementDataSource provideLocalMeasurementDataSource(LocalDataModule module,
      PendingMeasurementDao pendingMeasurementDao,
      QuestionnaireAnswerDao questionnaireAnswerDao, FileLocations fileLocations,
      CoroutineDispatchProvider dispatchProvider) {
    return Preconditions.checkNotNull(module.provideLocalMeasurementDataSource(pendingMeasurementDao, questionnaireAnswerDao, fileLocations, dispatchProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
