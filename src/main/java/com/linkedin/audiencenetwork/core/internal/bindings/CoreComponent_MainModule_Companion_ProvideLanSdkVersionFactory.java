/*
 * Supplies the LanSdkVersion String from CoreComponent.MainModule.Companion.provideLanSdkVersion.
 * The factory needs no inputs, so create() returns a single shared instance kept in
 * InstanceHolder.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import com.bumptech.glide.d;

import binding.Factory;

/**
 * Factory class used to produce objects.
 */
public final class CoreComponent_MainModule_Companion_ProvideLanSdkVersionFactory implements Factory<String> {
    @Override
    public String get() {
        // Routes through the static method, so get() and direct static callers run the same module
        // call.
        return provideLanSdkVersion();
    }

    public static CoreComponent_MainModule_Companion_ProvideLanSdkVersionFactory create() {
        return InstanceHolder.instance();
    }

    public static String provideLanSdkVersion() {
        String lanSdkVersion = CoreComponent.MainModule.Companion.provideLanSdkVersion();
        d.e(lanSdkVersion);
        return lanSdkVersion;
    }

    public static final class InstanceHolder {
        /**
         * The JVM creates this once, when InstanceHolder is first initialized on the first
         * instance() call; every later create() returns the same object.
         */
        private static final CoreComponent_MainModule_Companion_ProvideLanSdkVersionFactory INSTANCE = new CoreComponent_MainModule_Companion_ProvideLanSdkVersionFactory();

        public static CoreComponent_MainModule_Companion_ProvideLanSdkVersionFactory instance() {
            return INSTANCE;
        }

        private InstanceHolder() {}
    }
}
