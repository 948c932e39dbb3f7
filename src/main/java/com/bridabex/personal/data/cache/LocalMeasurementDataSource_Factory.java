/*
 * Builds LocalMeasurementDataSource for Dagger from four providers: the pending-measurement and
 * questionnaire-answer DAOs, FileLocations and the coroutine dispatch provider. The constructor or
 * create() captures the providers unresolved. Only get() resolves them, in that fixed order, and
 * passes the values to newInstance(), which alone invokes the data source constructor.
 */
package com.bridabex.personal.data.cache;

import com.bridabex.personal.common.CoroutineDispatchProvider;
import com.bridabex.personal.data.cache.room.PendingMeasurementDao;
import com.bridabex.personal.data.cache.room.QuestionnaireAnswerDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalMeasurementDataSource_Factory implements Factory<LocalMeasurementDataSource> {
  private final Provider<PendingMeasurementDao> pendingMeasurementDaoProvider;

  private final Provider<QuestionnaireAnswerDao> questionnaireAnswerDaoProvider;

  private final Provider<FileLocations> fileLocationsProvider;

  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  public LocalMeasurementDataSource_Factory(
      Provider<PendingMeasurementDao> pendingMeasurementDaoProvider,
      Provider<QuestionnaireAnswerDao> questionnaireAnswerDaoProvider,
      Provider<FileLocations> fileLocationsProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    this.pendingMeasurementDaoProvider = pendingMeasurementDaoProvider;
    this.questionnaireAnswerDaoProvider = questionnaireAnswerDaoProvider;
    this.fileLocationsProvider = fileLocationsProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public LocalMeasurementDataSource get() {
    // A new data source is built on every call, and each of the four providers is queried each
    // time; a provider that throws ends the call before the constructor runs.
    return newInstance(pendingMeasurementDaoProvider.get(), questionnaireAnswerDaoProvider.get(), fileLocationsProvider.get(), dispatchProvider.get());
  }

  public static LocalMeasurementDataSource_Factory create(
      Provider<PendingMeasurementDao> pendingMeasurementDaoProvider,
      Provider<QuestionnaireAnswerDao> questionnaireAnswerDaoProvider,
      Provider<FileLocations> fileLocationsProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    return new LocalMeasurementDataSource_Factory(pendingMeasurementDaoProvider, questionnaireAnswerDaoProvider, fileLocationsProvider, dispatchProvider);
  }

  /**
   * Static, so other wiring can build the data source from ready dependencies without wrapping
   * them in providers.
   */
  public static LocalMeasurementDataSource newInstance(
      PendingMeasurementDao pendingMeasurementDao, QuestionnaireAnswerDao questionnaireAnswerDao,
      FileLocations fileLocations, CoroutineDispatchProvider dispatchProvider) {
    return new LocalMeasurementDataSource(pendingMeasurementDao, questionnaireAnswerDao, fileLocations, dispatchProvider);
  }
}
