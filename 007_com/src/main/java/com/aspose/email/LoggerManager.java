/*
 * Keeps one registry of Logger objects keyed by name, held in a static dictionary that every
 * caller shares. addLogger and removeLogger reject a null or empty name, then check and change the
 * map while holding a static lock, so addLogger never replaces a logger already stored under that
 * name. Each createLogger overload fills in Debug as the default level and passes through to the
 * four-argument form. That form builds the Logger and stores it under its name, replacing any
 * earlier entry, without taking the lock.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * 
 * Provides the management for collection of loggers.
 */

public class LoggerManager {
    private static final StringObjectDictionary loggers = new StringObjectDictionary();
    /**
     * Guards the check-then-change steps in addLogger and removeLogger so that two threads cannot
     * interleave between containsKey and the update.
     */
    private static final Object lock = new Object();

    public static Logger getLogger(String name) {
        return (Logger) loggers.get_Item(name);
    }

    public static void addLogger(String name, Logger value) {
        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decode(
                    new byte[] {}));
        }
        if (name.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(
                    new byte[] {}));
        }
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(
                    new byte[] {}));
        }
        // If the name is already registered, the call does nothing and keeps the existing logger
        // instead of replacing it.
        synchronized (lock) {
            if (!loggers.containsKey(name)) {
                loggers.addItem(name, value);
            }
        }
    }

    public static void removeLogger(String name) {
        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decode(
                    new byte[] {}));
        }
        if (name.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(
                    new byte[] {}));
        }
        synchronized (lock) {
            if (loggers.containsKey(name))
            {
                loggers.removeItemByKey(name);
            }
        }
    }

    public static boolean containsLogger(String name) {
        return loggers.containsKey(name);
    }

    public static Logger createLogger(String name, Appender appender){
        return createLogger(name, LogLevel.Debug, appender);
    }

    public static Logger createLogger(String name, Appender... appenders){
        return createLogger(name, LogLevel.Debug, appenders);
    }

    public static Logger createLogger(String name, LogLevel level, Appender appender){
        if (appender == null){
            // A null appender is passed on as a null array rather than wrapped in a one-element
            // array, so the varargs form falls back to its default appender.
            return createLogger(name, level, (Appender[]) com.aspose.email.internal.runtime.Operators.castAs(null, Appender[].class));
        }
        else {
            return createLogger(name, level, new Appender[] { appender });
        }
    }

    public static Logger createLogger(String name, LogLevel level, Appender... appenders) {
        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decode(
                    new byte[] {}));
        }
        if (name.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        Logger logger;
        // Both a null array and createLogger(name) with no appenders give a Logger with a single
        // new DebugAppender.
        if (appenders == null || appenders.length == 0){
            logger = new Logger(name, level, new DebugAppender());
        }
        else{
            logger = new Logger(name, level, appenders);
        }
        // Unlike addLogger, this overwrites any logger already registered under the same name.
        loggers.set_Item(name, logger);
        return logger;
    }
}
