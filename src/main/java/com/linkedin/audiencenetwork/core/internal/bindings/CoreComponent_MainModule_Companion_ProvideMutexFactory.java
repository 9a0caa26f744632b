/*
 * Supplies a coroutine Mutex by delegating to CoreComponent.MainModule.Companion.provideMutex. The
 * factory is stateless, so create() returns one shared instance held in InstanceHolder.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import com.bumptech.glide.d;

import binding.Factory;

import kotlinx.coroutines.sync.Mutex;

/**
 * Factory class used to produce objects.
 */
public final class CoreComponent_MainModule_Companion_ProvideMutexFactory implements Factory<Mutex> {
    @Override
    public Mutex get() {
        // Each get() calls the module again; whether that yields a fresh Mutex or a shared one is
        // decided there, not in this factory.
        return provideMutex();
    }

    public static CoreComponent_MainModule_Companion_ProvideMutexFactory create() {
        return InstanceHolder.instance();
    }

    public static Mutex provideMutex() {
        Mutex mutex = CoreComponent.MainModule.Companion.provideMutex();
        d.e(mutex);
        return mutex;
    }

    public static final class InstanceHolder {
        /**
         * Created once, when InstanceHolder is initialized on the first instance() call.
         */
        private static final CoreComponent_MainModule_Companion_ProvideMutexFactory INSTANCE = new CoreComponent_MainModule_Companion_ProvideMutexFactory();

        public static CoreComponent_MainModule_Companion_ProvideMutexFactory instance() {
            return INSTANCE;
        }

        private InstanceHolder() {}
    }
}
