/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.logging;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * Writes messages whose level is at or below the threshold to System.err and drops the others.
 * Levels: 3 errors, 4 warnings, 6 information, 7 debug.
 */
public class LogChannel {
    private final int threshold;
    private final PrintWriter err = new PrintWriter(System.err, true);
    private final PrintWriter none = new PrintWriter(Writer.nullWriter());

    public LogChannel(int threshold) {
        this.threshold = threshold;
    }

    public boolean isEnabled(int level) {
        return level <= threshold;
    }

    public void write(int level, String msg) {
        write(level, msg, null);
    }

    public void write(int level, String msg, Throwable t) {
        if (isEnabled(level)) {
            err.println("[DODS " + level + "] " + msg);
            if (t != null) {
                t.printStackTrace(err);
            }
        }
    }

    /** A writer for that level: System.err when the level is enabled, otherwise a discarding one. */
    public PrintWriter getLogWriter(int level) {
        return isEnabled(level) ? err : none;
    }
}
