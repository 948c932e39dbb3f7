/*
 * Supplies AssessmentUseCases by resolving an AssessmentRepository from its Provider and passing
 * it to UseCaseModule.provideAssessmentUseCase. The repository is fetched only inside get(), once
 * per call, so constructing this factory touches nothing else. A null result from the module is
 * rejected.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.domain.repositories.AssessmentRepository;
import com.bridabex.personal.domain.usecases.AssessmentUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideAssessmentUseCaseFactory implements Factory<AssessmentUseCases> {
  private final UseCaseModule module;

  private final Provider<AssessmentRepository> assessmentRepositoryProvider;

  public UseCaseModule_ProvideAssessmentUseCaseFactory(UseCaseModule module,
      Provider<AssessmentRepository> assessmentRepositoryProvider) {
    this.module = module;
    this.assessmentRepositoryProvider = assessmentRepositoryProvider;
  }

  @Override
  public AssessmentUseCases get() {
    // Each call resolves the repository Provider again and calls the module again; whether the
    // same repository comes back depends on that Provider.
    return provideAssessmentUseCase(module, assessmentRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideAssessmentUseCaseFactory create(UseCaseModule module,
      Provider<AssessmentRepository> assessmentRepositoryProvider) {
    return new UseCaseModule_ProvideAssessmentUseCaseFactory(module, assessmentRepositoryProvider);
  }

  public static AssessmentUseCases provideAssessmentUseCase(UseCaseModule instance,
      AssessmentRepository assessmentRepository) {
    // A null from the module becomes a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(instance.provideAssessmentUseCase(assessmentRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
