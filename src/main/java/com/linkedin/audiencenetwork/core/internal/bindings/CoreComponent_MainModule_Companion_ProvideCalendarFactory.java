/*
 * Supplies the Calendar binding by delegating to
 * CoreComponent.MainModule.Companion.provideCalendar. The factory needs no inputs and holds no
 * state, so create() hands out one shared instance kept in InstanceHolder.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import com.bumptech.glide.d;

import binding.Factory;

import java.util.Calendar;

/**
 * Factory class used to produce objects.
 */
public final class CoreComponent_MainModule_Companion_ProvideCalendarFactory implements Factory<Calendar> {
    @Override
    public Calendar get() {
        // The module is called on every get(); the factory keeps no Calendar between calls.
        return provideCalendar();
    }

    public static CoreComponent_MainModule_Companion_ProvideCalendarFactory create() {
        return InstanceHolder.instance();
    }

    public static Calendar provideCalendar() {
        Calendar calendar = CoreComponent.MainModule.Companion.provideCalendar();
        d.e(calendar);
        return calendar;
    }

    public static final class InstanceHolder {
        /**
         * The JVM initializes this field once, when InstanceHolder is first used on the first
         * instance() call.
         */
        private static final CoreComponent_MainModule_Companion_ProvideCalendarFactory INSTANCE = new CoreComponent_MainModule_Companion_ProvideCalendarFactory();

        public static CoreComponent_MainModule_Companion_ProvideCalendarFactory instance() {
            return INSTANCE;
        }

        private InstanceHolder() {}
    }
}
