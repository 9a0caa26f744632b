/*
 * Holds seven providers and, on each get, pulls one value from each, casts it to the type
 * PerfService expects, and builds a new PerfService from them. Nothing is cached, so every get
 * call yields a fresh PerfService and asks each provider again.
 */
package app.perf.di;

import binding.BoundProvider;
import com.google.firebase.g;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import deferred.DeferredProvider;
import factory.Factory;
import identity.IdentityService;
import inject.Provider2;
import settings.SettingsResolver;

public final class PerfComponentFactory implements Factory {
    public final Provider2 appProvider;
    public final Provider2 configProvider;
    public final Provider2 primaryLoggerProvider;
    public final Provider2 remoteConfigProvider;
    public final Provider2 secondaryLoggerProvider;
    public final Provider2 sessionManagerProvider;
    public final Provider2 settingsProvider;

    /**
     * The parameters come in a different order from the field declarations, so callers must pass
     * providers in this parameter order, not the field order.
     */
    public PerfComponentFactory(BoundProvider appProvider, BoundProvider primaryLoggerProvider, BoundProvider configProvider,
                                BoundProvider secondaryLoggerProvider, BoundProvider remoteConfigProvider, BoundProvider settingsProvider,
                                BoundProvider sessionManagerProvider) {
        this.appProvider = appProvider;
        this.primaryLoggerProvider = primaryLoggerProvider;
        this.configProvider = configProvider;
        this.secondaryLoggerProvider = secondaryLoggerProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.settingsProvider = settingsProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }
    @Override
    public Object get() {
        // Each cast throws ClassCastException if a provider returns an object of another type.
        g app = (g) appProvider.get();
        DeferredProvider primaryLogger = (DeferredProvider) primaryLoggerProvider.get();
        IdentityService configManager = (IdentityService) configProvider.get();
        DeferredProvider secondaryLogger = (DeferredProvider) secondaryLoggerProvider.get();
        RemoteConfigManager remoteConfigManager = (RemoteConfigManager) remoteConfigProvider.get();
        SettingsResolver settingsService = (SettingsResolver) settingsProvider.get();
        SessionManager sessionManager = (SessionManager) sessionManagerProvider.get();
        // The argument order here must match the PerfService constructor, which differs again from
        // both the field and parameter order.
        return new PerfService(app, primaryLogger, configManager, secondaryLogger, remoteConfigManager, settingsService, sessionManager);
    }}
