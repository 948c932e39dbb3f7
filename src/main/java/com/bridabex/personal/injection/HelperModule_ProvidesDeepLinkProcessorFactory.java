/*
 * Builds a DeepLinkProcessor by taking a ResourceLocationUseCases from its provider and passing it
 * to HelperModule.providesDeepLinkProcessor. The get() path and the static helper go through the
 * same null check. If the module returns null, the call fails at once instead of passing null on
 * to whoever asked for the processor.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.domain.usecases.ResourceLocationUseCases;
import com.bridabex.personal.presentation.deeplink.DeepLinkProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_ProvidesDeepLinkProcessorFactory implements Factory<DeepLinkProcessor> {
  private final HelperModule module;

  private final Provider<ResourceLocationUseCases> resourceLocationUseCasesProvider;

  public HelperModule_ProvidesDeepLinkProcessorFactory(HelperModule module,
      Provider<ResourceLocationUseCases> resourceLocationUseCasesProvider) {
    this.module = module;
    this.resourceLocationUseCasesProvider = resourceLocationUseCasesProvider;
  }

  @Override
  public DeepLinkProcessor get() {
    // Each call asks the provider again, so whether the use cases object is reused between calls
    // depends on how that provider is scoped.
    return providesDeepLinkProcessor(module, resourceLocationUseCasesProvider.get());
  }

  public static HelperModule_ProvidesDeepLinkProcessorFactory create(HelperModule module,
      Provider<ResourceLocationUseCases> resourceLocationUseCasesProvider) {
    return new HelperModule_ProvidesDeepLinkProcessorFactory(module, resourceLocationUseCasesProvider);
  }

  public static DeepLinkProcessor providesDeepLinkProcessor(HelperModule module,
      ResourceLocationUseCases resourceLocationUseCases) {
    return Preconditions.checkNotNull(module.providesDeepLinkProcessor(resourceLocationUseCases), "Cannot return null from a non-@Nullable @Provides method");
  }
}
