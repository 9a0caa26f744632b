/*
 * File-name filter for directory listings whose rule is fixed by the mode at construction: mode 0
 * defers to FileStorage.acceptsFile with the prefix, directory and name, and other modes match on
 * the name's start.
 */
package com.linkedin.audiencenetwork.core.internal.persistence;

import java.io.File;
import java.io.FilenameFilter;

public final class FilenameMatchFilter implements FilenameFilter {

    public final String prefix;
    // 0 delegates to FileStorage, anything else matches by filename prefix
    public final int mode;

    public FilenameMatchFilter(String prefix, int mode) {
        this.mode = mode;
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File dir, String filename) {
        switch (mode) {
            case 0:
                return FileStorage.acceptsFile(prefix, dir, filename);
            default:
                // Case-sensitive and ignores dir, e.g. prefix "log_" accepts "log_1" but not
                // "Log_1".
                return filename.startsWith(prefix);
        }
    }
}
