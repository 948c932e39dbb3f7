/*
 * Builds the SyncRepository from twelve data sources by delegating to
 * RepositoryModule.provideSyncRepository. The constructor, or create, stores the module and one
 * javax.inject Provider per data source. Each get() call then asks every Provider for its instance
 * in parameter order and passes the results to the static provideSyncRepository, which calls the
 * module and rejects a null result. Nothing is cached here, so every get() resolves all twelve
 * providers again and calls the module again. Whether instances are reused depends entirely on
 * those providers and on the module method.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.AnalysingMeasurementDataSource;
import com.bridabex.personal.data.LoginInfoDataSource;
import com.bridabex.personal.data.cache.LocalAssessmentDataSource;
import com.bridabex.personal.data.cache.LocalMeasurementDataSource;
import com.bridabex.personal.data.cache.LocalResourceLocationDataSource;
import com.bridabex.personal.data.cache.LocalSettingsDataSource;
import com.bridabex.personal.data.cache.LocalSubscriptionDataSource;
import com.bridabex.personal.data.cache.LocalUserDataSource;
import com.bridabex.personal.data.remote.RemoteAssessmentDataSource;
import com.bridabex.personal.data.remote.RemoteStaticConfigDataSource;
import com.bridabex.personal.data.remote.RemoteSubscriptionDataSource;
import com.bridabex.personal.data.remote.RemoteUserDataSource;
import com.bridabex.personal.domain.repositories.SyncRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a Dagger Factory this class is itself a Provider<SyncRepository>, so other factories can take
 * it as a dependency exactly like the Provider fields below.
 */
public final class RepositoryModule_ProvideSyncRepositoryFactory implements Factory<SyncRepository> {
  /**
   * The module whose provideSyncRepository performs the real construction; this factory only holds
   * it and never creates or replaces it.
   */
  private final RepositoryModule module;

  /**
   * Every Provider field is resolved lazily: nothing is fetched from it until get() runs, so
   * building this factory builds no data source.
   */
  private final Provider<LoginInfoDataSource> loginInfoDataSourceProvider;

  private final Provider<LocalUserDataSource> localLocalUserDataSourceProvider;

  private final Provider<RemoteUserDataSource> remoteUserDataSourceProvider;

  private final Provider<LocalSubscriptionDataSource>
      localSubscriptionDataSourceProvider;

  private final Provider<RemoteSubscriptionDataSource>
      remoteSubscriptionDataSourceProvider;

  private final Provider<LocalAssessmentDataSource>
      localAssessmentDataSourceProvider;

  private final Provider<RemoteAssessmentDataSource>
      remoteAssessmentDataSourceProvider;

  private final Provider<LocalMeasurementDataSource>
      localMeasurementDataSourceProvider;

  private final Provider<AnalysingMeasurementDataSource>
      analysingMeasurementDataSourceProvider;

  private final Provider<RemoteStaticConfigDataSource>
      staticConfigDataSourceProvider;

  private final Provider<LocalSettingsDataSource> settingsDataSourceProvider;

  private final Provider<LocalResourceLocationDataSource>
      localResourceLocationDataSourceProvider;

  /**
   * Stores the module and the twelve providers exactly as given, with no null checks. A null
   * argument therefore surfaces as a NullPointerException only when get() dereferences it, not
   * here.
   */
  public RepositoryModule_ProvideSyncRepositoryFactory(RepositoryModule module,
      Provider<LoginInfoDataSource> loginInfoDataSourceProvider,
      Provider<LocalUserDataSource> localLocalUserDataSourceProvider,
      Provider<RemoteUserDataSource> remoteUserDataSourceProvider,
      Provider<LocalSubscriptionDataSource> localSubscriptionDataSourceProvider,
      Provider<RemoteSubscriptionDataSource> remoteSubscriptionDataSourceProvider,
      Provider<LocalAssessmentDataSource> localAssessmentDataSourceProvider,
      Provider<RemoteAssessmentDataSource> remoteAssessmentDataSourceProvider,
      Provider<LocalMeasurementDataSource> localMeasurementDataSourceProvider,
      Provider<AnalysingMeasurementDataSource> analysingMeasurementDataSourceProvider,
      Provider<RemoteStaticConfigDataSource> staticConfigDataSourceProvider,
      Provider<LocalSettingsDataSource> settingsDataSourceProvider,
      Provider<LocalResourceLocationDataSource> localResourceLocationDataSourceProvider) {
    this.module = module;
    this.loginInfoDataSourceProvider = loginInfoDataSourceProvider;
    this.localLocalUserDataSourceProvider = localLocalUserDataSourceProvider;
    this.remoteUserDataSourceProvider = remoteUserDataSourceProvider;
    this.localSubscriptionDataSourceProvider = localSubscriptionDataSourceProvider;
    this.remoteSubscriptionDataSourceProvider = remoteSubscriptionDataSourceProvider;
    this.localAssessmentDataSourceProvider = localAssessmentDataSourceProvider;
    this.remoteAssessmentDataSourceProvider = remoteAssessmentDataSourceProvider;
    this.localMeasurementDataSourceProvider = localMeasurementDataSourceProvider;
    this.analysingMeasurementDataSourceProvider = analysingMeasurementDataSourceProvider;
    this.staticConfigDataSourceProvider = staticConfigDataSourceProvider;
    this.settingsDataSourceProvider = settingsDataSourceProvider;
    this.localResourceLocationDataSourceProvider = localResourceLocationDataSourceProvider;
  }

  /**
   * Resolves one instance from each Provider and hands all twelve to the static
   * provideSyncRepository, so the null check there applies to this path as well.
   */
  @Override
  public SyncRepository get() {
    // Java evaluates these arguments left to right, so the providers are asked in the order
    // written. For example, if remoteUserDataSourceProvider throws, the login-info and
    // localLocalUser providers have already run, the remaining nine are never asked, and the
    // module method is not reached.
    return provideSyncRepository(module, loginInfoDataSourceProvider.get(), localLocalUserDataSourceProvider.get(), remoteUserDataSourceProvider.get(), localSubscriptionDataSourceProvider.get(), remoteSubscriptionDataSourceProvider.get(), localAssessmentDataSourceProvider.get(), remoteAssessmentDataSourceProvider.get(), localMeasurementDataSourceProvider.get(), analysingMeasurementDataSourceProvider.get(), staticConfigDataSourceProvider.get(), settingsDataSourceProvider.get(), localResourceLocationDataSourceProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same argument order; it adds no checks and no
   * caching.
   */
  public static RepositoryModule_ProvideSyncRepositoryFactory create(RepositoryModule module,
      Provider<LoginInfoDataSource> loginInfoDataSourceProvider,
      Provider<LocalUserDataSource> localLocalUserDataSourceProvider,
      Provider<RemoteUserDataSource> remoteUserDataSourceProvider,
      Provider<LocalSubscriptionDataSource> localSubscriptionDataSourceProvider,
      Provider<RemoteSubscriptionDataSource> remoteSubscriptionDataSourceProvider,
      Provider<LocalAssessmentDataSource> localAssessmentDataSourceProvider,
      Provider<RemoteAssessmentDataSource> remoteAssessmentDataSourceProvider,
      Provider<LocalMeasurementDataSource> localMeasurementDataSourceProvider,
      Provider<AnalysingMeasurementDataSource> analysingMeasurementDataSourceProvider,
      Provider<RemoteStaticConfigDataSource> staticConfigDataSourceProvider,
      Provider<LocalSettingsDataSource> settingsDataSourceProvider,
      Provider<LocalResourceLocationDataSource> localResourceLocationDataSourceProvider) {
    return new RepositoryModule_ProvideSyncRepositoryFactory(module, loginInfoDataSourceProvider, localLocalUserDataSourceProvider, remoteUserDataSourceProvider, localSubscriptionDataSourceProvider, remoteSubscriptionDataSourceProvider, localAssessmentDataSourceProvider, remoteAssessmentDataSourceProvider, localMeasurementDataSourceProvider, analysingMeasurementDataSourceProvider, staticConfigDataSourceProvider, settingsDataSourceProvider, localResourceLocationDataSourceProvider);
  }

  /**
   * Lets a caller that already holds the twelve instances build the repository without any
   * Provider. Arguments are forwarded positionally to the module method, so their order must match
   * its parameter list.
   */
  public static SyncRepository provideSyncRepository(RepositoryModule instance,
      LoginInfoDataSource loginInfoDataSource,
      LocalUserDataSource localLocalUserDataSource,
      RemoteUserDataSource remoteUserDataSource,
      LocalSubscriptionDataSource localSubscriptionDataSource,
      RemoteSubscriptionDataSource remoteSubscriptionDataSource,
      LocalAssessmentDataSource localAssessmentDataSource,
      RemoteAssessmentDataSource remoteAssessmentDataSource,
      LocalMeasurementDataSource localMeasurementDataSource,
      AnalysingMeasurementDataSource analysingMeasurementDataSource,
      RemoteStaticConfigDataSource staticConfigDataSource,
      LocalSettingsDataSource settingsDataSource,
      LocalResourceLocationDataSource localResourceLocationDataSource) {
    // Preconditions.checkNotNull throws a NullPointerException carrying the quoted message when
    // the module returns null, so a value returned from here is never null.
    return Preconditions.checkNotNull(instance.provideSyncRepository(loginInfoDataSource, localLocalUserDataSource, remoteUserDataSource, localSubscriptionDataSource, remoteSubscriptionDataSource, localAssessmentDataSource, remoteAssessmentDataSource, localMeasurementDataSource, analysingMeasurementDataSource, staticConfigDataSource, settingsDataSource, localResourceLocationDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
