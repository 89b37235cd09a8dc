/*
 * Static logging facade that forwards debug and error calls to one shared Logger. It falls back to
 * NullLogger, so messages are dropped until setLogger installs another logger.
 */
package com.belvovio.parser;

class Log {

    private static Logger logger;

    /**
     * Logs debug message
     */
    public static void debug(String message, Object... args) {
        getLogger().debug(message, args);
    }

    /**
     * Logs error message
     */
    public static void logError(Throwable throwable, String message, Object... args) {
        getLogger().logError(throwable, message, args);
    }

    /**
     * Synchronized together with setLogger so the lazy default and a replacement are never
     * assigned at the same time.
     */
    private static synchronized Logger getLogger() {
        if (logger == null) {
            setLogger(NullLogger.NULL_LOGGER);
        }
        return logger;
    }

    /**
     * Sets an instance of Logger implementation
     */
    public static synchronized void setLogger(Logger logger) {
        // Rejecting null keeps getLogger from ever returning null.
        if (logger == null) {
            throw new IllegalArgumentException("logger is null, use NullLogger.NULL_LOGGER instead");
        }
        Log.logger = logger;
    }
}
