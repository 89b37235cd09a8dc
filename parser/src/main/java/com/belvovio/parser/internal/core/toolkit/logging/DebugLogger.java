/*
 * Debug logging through log4j, located by reflection so the library need not be present. The
 * static block turns logging on only when the debug system property or environment variable equals
 * enabled, ignoring case, and a log4j Logger is obtained. Each logging call then invokes the
 * cached debug method and swallows any failure.
 */
package com.belvovio.parser.internal.core.toolkit.logging;

/// < summary >
/// Helper class for debug logging using log4j.
/// </summary >
public final class DebugLogger {

    private static boolean enabled;

    private static Object logger;
    private static java.lang.reflect.Method getLoggerMethod;
    private static java.lang.reflect.Method debugMethod;
    private static java.lang.reflect.Method debugThrowableMethod;

    static {
        try {
            String systemProperty = System.getProperty("aspose.debug");
            if (systemProperty == null) {
                // The environment is consulted only when the system property is unset.
                systemProperty = System.getenv("aspose.debug");
            }

            enabled = "enabled".equalsIgnoreCase(systemProperty);
        } catch (Exception ex) {
        }

        if (enabled) {
            try {
                final Class loggerClz = Class.forName("org.apache.log4j.Logger");
                getLoggerMethod = loggerClz.getMethod("getLogger", String.class);
                debugMethod = loggerClz.getMethod("debug", Object.class);
                debugThrowableMethod = loggerClz.getMethod("debug", Object.class, Throwable.class);
                logger = getLoggerMethod.invoke(null, "Aspose");
            } catch (Exception ex) {
            }
        }
        // The logger is assigned last, so a non-null logger means all three methods were found;
        // otherwise logging stays off.
        enabled &= (logger != null);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void logDebug(final String message) {
        if (isEnabled()) {
            try {
                debugMethod.invoke(logger, message);
            } catch (Exception ex) {
            }
        }
    }

    public static void logDebugError(final String message, final Throwable exception) {
        if (isEnabled()) {
            try {
                debugThrowableMethod.invoke(logger, message, exception);
            } catch (Exception ex) {

            }
        }
    }

    public static abstract class LogPlaceholder {
    }
}
