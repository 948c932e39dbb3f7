/*
 * Builds AssessmentCommentViewModel for Dagger from a provider of AssessmentUseCases. get() draws
 * the use cases from the provider and passes them to newInstance, so every call constructs a
 * separate view model.
 */
package com.bridabex.personal.presentation.comment;

import com.bridabex.personal.domain.usecases.AssessmentUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssessmentCommentViewModel_Factory implements Factory<AssessmentCommentViewModel> {
  private final Provider<AssessmentUseCases> assessmentUseCasesProvider;

  public AssessmentCommentViewModel_Factory(
      Provider<AssessmentUseCases> assessmentUseCasesProvider) {
    this.assessmentUseCasesProvider = assessmentUseCasesProvider;
  }

  @Override
  public AssessmentCommentViewModel get() {
    return newInstance(assessmentUseCasesProvider.get());
  }

  public static AssessmentCommentViewModel_Factory create(
      Provider<AssessmentUseCases> assessmentUseCasesProvider) {
    return new AssessmentCommentViewModel_Factory(assessmentUseCasesProvider);
  }

  /**
   * newInstance bypasses the provider, so a caller that already holds AssessmentUseCases can build
   * the view model directly.
   */
  public static AssessmentCommentViewModel newInstance(AssessmentUseCases assessmentUseCases) {
    return new AssessmentCommentViewModel(assessmentUseCases);
  }
}
