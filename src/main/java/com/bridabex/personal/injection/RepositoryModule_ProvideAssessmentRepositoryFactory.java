/*
 * Supplies an AssessmentRepository by handing a local and a remote assessment data source to
 * RepositoryModule.provideAssessmentRepository. The constructor or create stores the module and
 * two providers; each get() pulls one value from each provider and routes them through the static
 * provideAssessmentRepository, which rejects a null result.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.cache.LocalAssessmentDataSource;
import com.bridabex.personal.data.remote.RemoteAssessmentDataSource;
import com.bridabex.personal.domain.repositories.AssessmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAssessmentRepositoryFactory implements Factory<AssessmentRepository> {
  /**
   * The module whose provideAssessmentRepository builds the result; this one instance serves every
   * get() of this factory.
   */
  private final RepositoryModule module;

  private final Provider<LocalAssessmentDataSource> localAssessmentDataSourceProvider;

  private final Provider<RemoteAssessmentDataSource> remoteAssessmentDataSourceProvider;

  public RepositoryModule_ProvideAssessmentRepositoryFactory(RepositoryModule module,
      Provider<LocalAssessmentDataSource> localAssessmentDataSourceProvider,
      Provider<RemoteAssessmentDataSource> remoteAssessmentDataSourceProvider) {
    this.module = module;
    this.localAssessmentDataSourceProvider = localAssessmentDataSourceProvider;
    this.remoteAssessmentDataSourceProvider = remoteAssessmentDataSourceProvider;
  }

  @Override
  public AssessmentRepository get() {
    // Nothing is cached here, so each call asks both providers again and calls the module again.
    // Java evaluates arguments left to right, so the local source is fetched before the remote
    // one.
    return provideAssessmentRepository(module, localAssessmentDataSourceProvider.get(), remoteAssessmentDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideAssessmentRepositoryFactory create(RepositoryModule module,
      Provider<LocalAssessmentDataSource> localAssessmentDataSourceProvider,
      Provider<RemoteAssessmentDataSource> remoteAssessmentDataSourceProvider) {
    return new RepositoryModule_ProvideAssessmentRepositoryFactory(module, localAssessmentDataSourceProvider, remoteAssessmentDataSourceProvider);
  }

  public static AssessmentRepository provideAssessmentRepository(RepositoryModule module,
      LocalAssessmentDataSource localAssessmentDataSource,
      RemoteAssessmentDataSource remoteAssessmentDataSource) {
    // If the module returns null, this throws a NullPointerException with the given message
    // instead of passing null to callers.
    return Preconditions.checkNotNull(module.provideAssessmentRepository(localAssessmentDataSource, remoteAssessmentDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
