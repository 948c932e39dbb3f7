/*
 * Builds AssessmentInteractors for Dagger: the stored repository provider is read on every get(),
 * and newInstance calls the constructor, so each get() yields a new object.
 */
package com.bridabex.personal.domain.interactors;

import com.bridabex.personal.domain.repositories.AssessmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssessmentInteractors_Factory implements Factory<AssessmentInteractors> {
  private final Provider<AssessmentRepository> assessmentRepositoryProvider;

  public AssessmentInteractors_Factory(
      Provider<AssessmentRepository> assessmentRepositoryProvider) {
    this.assessmentRepositoryProvider = assessmentRepositoryProvider;
  }

  @Override
  public AssessmentInteractors get() {
    // The repository is fetched at call time, not when the factory is created, so the provider
    // decides whether repositories are shared.
    return newInstance(assessmentRepositoryProvider.get());
  }

  public static AssessmentInteractors_Factory create(
      Provider<AssessmentRepository> assessmentRepositoryProvider) {
    return new AssessmentInteractors_Factory(assessmentRepositoryProvider);
  }

  public static AssessmentInteractors newInstance(AssessmentRepository assessmentRepository) {
    return new AssessmentInteractors(assessmentRepository);
  }
}
