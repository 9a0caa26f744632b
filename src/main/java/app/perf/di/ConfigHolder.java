/*
 * Exposes one shared Logger2 instance through a static field named config.
 */
package app.perf.di;

import app.logging.Logger2;
import perfconfig.ConfigSource;

public final class ConfigHolder implements ConfigSource {
    public static final Logger2 config = Logger2.getInstance();
}
