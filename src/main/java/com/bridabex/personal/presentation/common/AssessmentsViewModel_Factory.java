/*
 * Builds AssessmentsViewModel from two dependencies, AuthorizationUseCases and AssessmentUseCases,
 * each held behind its own provider. get() asks the authorization provider first and the
 * assessment provider second. It then passes both to newInstance in that order, which matches the
 * constructor's parameters. Each call produces a new view model, and the providers decide whether
 * the use cases themselves are shared.
 */
package com.bridabex.personal.presentation.common;

import com.bridabex.personal.domain.usecases.AssessmentUseCases;
import com.bridabex.personal.domain.usecases.AuthorizationUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssessmentsViewModel_Factory implements Factory<AssessmentsViewModel> {
  private final Provider<AuthorizationUseCases> authorizationUseCasesProvider;

  private final Provider<AssessmentUseCases> assessmentUseCasesProvider;

  public AssessmentsViewModel_Factory(
      Provider<AuthorizationUseCases> authorizationUseCasesProvider,
      Provider<AssessmentUseCases> assessmentUseCasesProvider) {
    this.authorizationUseCasesProvider = authorizationUseCasesProvider;
    this.assessmentUseCasesProvider = assessmentUseCasesProvider;
  }

  @Override
  public AssessmentsViewModel get() {
    // The two providers are evaluated left to right, so any side effects of resolving
    // authorization use cases happen before assessment ones.
    return newInstance(authorizationUseCasesProvider.get(), assessmentUseCasesProvider.get());
  }

  public static AssessmentsViewModel_Factory create(
      Provider<AuthorizationUseCases> authorizationUseCasesProvider,
      Provider<AssessmentUseCases> assessmentUseCasesProvider) {
    return new AssessmentsViewModel_Factory(authorizationUseCasesProvider, assessmentUseCasesProvider);
  }

  /**
   * Takes already-resolved use cases, letting callers outside the provider path construct the view
   * model directly.
   */
  public static AssessmentsViewModel newInstance(AuthorizationUseCases authorizationUseCases,
      AssessmentUseCases assessmentUseCases) {
    return new AssessmentsViewModel(authorizationUseCases, assessmentUseCases);
  }
}
