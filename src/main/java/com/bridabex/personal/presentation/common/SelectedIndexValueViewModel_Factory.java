/*
 * Supplies SelectedIndexValueViewModel, which takes no dependencies. One shared factory serves all
 * callers, while get() still builds a new view model on every call.
 */
package com.bridabex.personal.presentation.common;

import dagger.internal.Factory;

public final class SelectedIndexValueViewModel_Factory implements Factory<SelectedIndexValueViewModel> {
  @Override
  public SelectedIndexValueViewModel get() {
    return newInstance();
  }

  public static SelectedIndexValueViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectedIndexValueViewModel newInstance() {
    return new SelectedIndexValueViewModel();
  }

  /**
   * The holder defers creating INSTANCE until create() first touches it, and class initialization
   * runs once, so every create() returns the same object.
   */
  private static final class InstanceHolder {
    private static final SelectedIndexValueViewModel_Factory INSTANCE = new SelectedIndexValueViewModel_Factory();
  }
}
