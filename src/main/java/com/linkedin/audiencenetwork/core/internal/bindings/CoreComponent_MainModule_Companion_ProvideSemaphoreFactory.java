/*
 * Supplies a coroutine Semaphore by delegating to
 * CoreComponent.MainModule.Companion.provideSemaphore. The factory is stateless, so create()
 * returns the single instance kept in InstanceHolder.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import com.bumptech.glide.d;

import binding.Factory;

import kotlinx.coroutines.sync.Semaphore;

/**
 * Factory class used to produce objects.
 */
public final class CoreComponent_MainModule_Companion_ProvideSemaphoreFactory implements Factory<Semaphore> {
    @Override
    public Semaphore get() {
        // The module is called on each get(); this factory keeps no Semaphore, so any sharing of
        // permits across users depends on the module or the wiring.
        return provideSemaphore();
    }

    public static CoreComponent_MainModule_Companion_ProvideSemaphoreFactory create() {
        return InstanceHolder.instance();
    }

    public static Semaphore provideSemaphore() {
        Semaphore semaphore = CoreComponent.MainModule.Companion.provideSemaphore();
        d.e(semaphore);
        return semaphore;
    }

    public static final class InstanceHolder {
        /**
         * Created once, when InstanceHolder is first initialized by instance().
         */
        private static final CoreComponent_MainModule_Companion_ProvideSemaphoreFactory INSTANCE = new CoreComponent_MainModule_Companion_ProvideSemaphoreFactory();

        public static CoreComponent_MainModule_Companion_ProvideSemaphoreFactory instance() {
            return INSTANCE;
        }

        private InstanceHolder() {}
    }
}
