/*
 * Supplies two auto-flushing PrintStreams, one for output and one for errors, each writing through
 * a LineWriter into a NullOutputStream. When FeatureFlags.isEnabled() is true, a shutdown-hook
 * thread running ShutdownFlushTask is also registered.
 */
package com.aspose.email.internal.console;

import com.aspose.email.internal.config.FeatureFlags;

import java.io.PrintStream;

final public class StandardStreams {
    public final static PrintStream outputStream;
    public final static PrintStream errorStream;

    static {
        outputStream = new PrintStream(new LineWriter(new NullOutputStream()),true);
        errorStream = new PrintStream(new LineWriter(new NullOutputStream()),true);

        if (FeatureFlags.isEnabled()) {
            try {
                Runtime runtime = Runtime.getRuntime();
                Thread thread = new Thread(new ShutdownFlushTask(), ThreadNames.get(""));
                // If registration throws, for example because shutdown has already begun, the
                // exception is ignored so that class initialization still completes.
                runtime.addShutdownHook(thread);
            }
            catch (Exception e) {}
        }
    }
}
