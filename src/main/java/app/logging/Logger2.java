/*
 * Gates formatted log messages and the flush and reset calls behind an enabled flag, forwarding
 * them to one shared Helper. The Logger2 singleton and its Helper are both created lazily under
 * class locks, so every Logger2 writes through the same delegate. enabled starts false, so nothing
 * is formatted or forwarded until a caller sets it.
 */
package app.logging;

import java.util.Locale;

public final class Logger2 {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object.
     */
    public static volatile Logger2 instance;
    public boolean enabled = false;
    public final Helper delegate;

    /**
     * Reuses Helper.instance, or creates it with kind 0 under the Helper.class lock, so concurrent
     * constructions share one delegate.
     */
    public Logger2() {
        Helper helper;
        synchronized (Helper.class) {
            if (Helper.instance == null) {
                Helper.instance = new Helper(0);
            }
            helper = Helper.instance;
        }
        this.delegate = helper;
    }

    public static Logger2 getInstance() {
        if (instance == null) {
            synchronized (Logger2.class) {
                if (instance == null) {
                    instance = new Logger2();
                }
            }
        }

        return instance;
    }

    public final void flush() {
        if (enabled) {
            delegate.closeLogFile();
        }
    }

    /**
     * Formats only when enabled, using Locale.ENGLISH so numbers don't depend on the device
     * locale; a format that doesn't match its arguments throws. Each level passes its own number
     * to writeToLog: 3 here, 4 for info, 5 for warn, 6 for error.
     */
    public final void debug(String s, Object... objects) {
        if (enabled) {
            String s1 = String.format(Locale.ENGLISH, s, objects);
            delegate.writeToLog(3, s1);
        }
    }

    public final void info(String s, Object... objects) {
        if (enabled) {
            String s1 = String.format(Locale.ENGLISH, s, objects);
            delegate.writeToLog(4, s1);
        }
    }

    public final void warn(String s, Object... objects) {
        if (enabled) {
            String s1 = String.format(Locale.ENGLISH, s, objects);
            delegate.writeToLog(5, s1);
        }
    }

    public final void reset() {
        if (enabled) {
            delegate.clearMemory();
        }
    }

    public final void error(String s, Object... objects) {
        if (enabled) {
            String s1 = String.format(Locale.ENGLISH, s, objects);
            delegate.writeToLog(6, s1);
        }
    }
}
