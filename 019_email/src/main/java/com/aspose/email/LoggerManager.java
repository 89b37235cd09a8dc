package com.aspose.email;

import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Class that allows to create and get instances of loggers.
 * 
 */
public class LoggerManager {
    private static final LoggerDictionary loggers = new LoggerDictionary();
    private static final Object lock = new Object();

    /**
     * Gets Logger instance. Logger should be registered first.
     * 
     * @param name Name of the logger.
     * @return Logger with specified name or null.
     */
    public static Logger getLogger(String name) {
        return loggers.get_Item(name);
    }

    /**
     * Registers a new logger.
     * 
     * @param name Logger name. Length of this parameter should be greater than zero.
     * @param logger Logger instance.
     */
    public static void addLogger(String name, Logger logger) {
        if (name == null) 
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        if (name.length() == 0) 
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
        if (logger == null) 
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        synchronized (lock) {
            if (!loggers.containsName(name)) {
                loggers.addItem(name, logger);
            }
        }
    }

    /**
     * Removes a logger from the manager.
     * 
     * @param name Name of the Logger to be removed.
     */
    public static void removeLogger(String name) {
        if (name == null) 
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        if (name.length() == 0) 
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
        synchronized (lock) {
            if (loggers.containsName(name)) {
                loggers.removeItemByKey(name);
            }
        }
    }

    /**
     * Determines whether specified logger is registered.
     * 
     * @param name Name of the Logger to search.
     */
    public static boolean containsLogger(String name) {
        return loggers.containsName(name);
    }

    /**
     * <p>Creates a new logger with <b>Debug</b> severity that writes to the given
     * appender. A debug appender is used if none is given.</p>
     * 
     * @param name Logger name. Length of this parameter should be greater than zero.
     * @param defaultAppender Default appender to be used the logger.
     * @return Instance of the new logger.
     */
    public static Logger createLogger(String name, Appender defaultAppender) {
        return createLogger(name, LogLevel.Debug, defaultAppender);
    }

    public static Logger createLogger(String name, Appender... defaultAppenders) {
        return createLogger(name, LogLevel.Debug, defaultAppenders);
    }

    public static Logger createLogger(String name, LogLevel severity, Appender defaultAppender) {
        if (defaultAppender == null) return createLogger(name, severity, TypeHelper.cast((Appender)null, Appender[].class));
        return createLogger(name, severity, new Appender[] { defaultAppender });
    }

    public static Logger createLogger(String name, LogLevel severity, Appender... defaultAppenders) {
        if (name == null) 
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        if (name.length() == 0) 
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
        Logger logger = null;
        if ((defaultAppenders == null) || (defaultAppenders.length == 0)) {
            logger = new Logger(name, severity, new DebugAppender());
        } else {
            logger = new Logger(name, severity, defaultAppenders);
        }
        loggers.set_Item(name, logger);
        return logger;
    }
}
