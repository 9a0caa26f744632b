/*
 * Creates ClockImpl objects through a no-argument constructor, and shares one factory instance
 * because the factory keeps no state.
 */
package com.linkedin.audiencenetwork.core.internal;

import factories.Factory;

public final class ClockImpl_Factory implements Factory<ClockImpl> {
  @Override
  public ClockImpl get() {
    return newInstance();
  }

  /**
   * Returns the holder's single instance rather than allocating a factory per call.
   */
  public static ClockImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ClockImpl newInstance() {
    return new ClockImpl();
  }

  // Holds the single shared factory instance.
  public static final class InstanceHolder {
    private static final ClockImpl_Factory INSTANCE = new ClockImpl_Factory();

    public static ClockImpl_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
