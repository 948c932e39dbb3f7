/*
 * Creates a new PermissionViewModel on every get, with no dependencies; create always returns one
 * shared factory held in InstanceHolder, which the JVM initializes on first use.
 */
package com.bridabex.personal.presentation;

import dagger.internal.Factory;

public final class PermissionViewModel_Factory implements Factory<PermissionViewModel> {
  @Override
  public PermissionViewModel get() {
    return newInstance();
  }

  public static PermissionViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PermissionViewModel newInstance() {
    return new PermissionViewModel();
  }

  private static final class InstanceHolder {
    private static final PermissionViewModel_Factory INSTANCE = new PermissionViewModel_Factory();
  }
}
