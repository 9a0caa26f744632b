/*
 * Supplies a java.util.concurrent ReentrantLock by delegating to
 * CoreComponent.MainModule.Companion.provideReentrantLock. The factory takes no inputs, so
 * create() hands out one shared factory instance from InstanceHolder.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import com.bumptech.glide.d;

import binding.Factory;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Factory class used to produce objects.
 */
public final class CoreComponent_MainModule_Companion_ProvideReentrantLockFactory implements Factory<ReentrantLock> {
    @Override
    public ReentrantLock get() {
        // Runs the module call on every get(); the factory stores no lock of its own, so sharing
        // of locks is decided by the module or the wiring around this factory.
        return provideReentrantLock();
    }

    public static CoreComponent_MainModule_Companion_ProvideReentrantLockFactory create() {
        return InstanceHolder.instance();
    }

    public static ReentrantLock provideReentrantLock() {
        ReentrantLock lock = CoreComponent.MainModule.Companion.provideReentrantLock();
        d.e(lock);
        return lock;
    }

    public static final class InstanceHolder {
        /**
         * The JVM initializes this once, on the first instance() call, and every create() then
         * returns it.
         */
        private static final CoreComponent_MainModule_Companion_ProvideReentrantLockFactory INSTANCE = new CoreComponent_MainModule_Companion_ProvideReentrantLockFactory();

        public static CoreComponent_MainModule_Companion_ProvideReentrantLockFactory instance() {
            return INSTANCE;
        }

        private InstanceHolder() {}
    }
}
