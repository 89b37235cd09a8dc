package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class LoggerManager {
    private static final LoggerRegistry loggers = new LoggerRegistry();
    private static final Object lock = new Object();

    /**
     Gets a Logger from LoggerManager by its name or null if not exists.
     @param name Name of Logger.
    */
    public static Logger getLogger(String name) {
        return loggers.get_Item(name);
    }

    /**
     Adds a Logger to LoggerManager.
     @param name Name of Logger.
     @param logger The Logger.
    */
    public static void addLogger(String name, Logger logger) {
        if (name == null) {
            throw new ArgumentNullException(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}));
        }
        if (name.length() == 0) {
            throw new ArgumentException(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}));
        }
        if (logger == null) {
            throw new ArgumentNullException(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}));
        }
        synchronized (lock) {
            if (!loggers.hasLogger(name)) {
                loggers.addItem(name, logger);
            }
        }
    }

    /**
     Removes a Logger in LoggerManager by its name.
     @param name Name of Logger.
    */
    public static void removeLogger(String name) {
        if (name == null) {
            throw new ArgumentNullException(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}));
        }
        if (name.length() == 0) {
            throw new ArgumentException(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}));
        }
        synchronized (lock) {
            if (loggers.hasLogger(name)) {
                loggers.removeItemByKey(name);
            }
        }
    }

    /**
     Returns true if LoggerManager contains a Logger with specified name.
     @param name Name of Logger.
    */
    public static boolean containsLogger(String name) {
        return loggers.hasLogger(name);
    }

    /**
     Creates a Logger that contains one specified Appender with specified name
     @param name Name of Logger.
     @param appender The Logger Appender.
    */
    public static Logger createLogger(String name, Appender appender) {
        return createLogger(name, LogLevel.Debug, appender);
    }

    /**
     Creates a Logger that contains specified Appenders with specified name.
     @param name Name of Logger.
     @param appenders The Logger Appenders.
    */
    public static Logger createLogger(String name, Appender... appenders) {
        return createLogger(name, LogLevel.Debug, appenders);
    }

    /**
     Creates a Logger that contains one specified Appender with specified name and LogLevel.
     @param name Name of Logger.
     @param level The logging level.
     @param appender The Logger Appender.
    */
    public static Logger createLogger(String name, LogLevel level, Appender appender) {
        return appender == null ? createLogger(name, level, TypeConverter.cast(null, Appender[].class)) : createLogger(name, level, new Appender[] { appender });
    }

    /**
     Creates a Logger that contains specified Appenders with specified name and LogLevel.
     @param name Name of Logger.
     @param level The logging level.
     @param appenders The Logger Appenders.
    */
    public static Logger createLogger(String name, LogLevel level, Appender... appenders) {
        if (name == null) {
            throw new ArgumentNullException(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}));
        }
        if (name.length() == 0) {
            throw new ArgumentException(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}));
        }
        Logger res;
        if (appenders == null || appenders.length == 0) {
            res = new Logger(name, level, new DebugAppender());
        } else {
            res = new Logger(name, level, appenders);
        }
        loggers.set_Item(name, res);
        return res;
    }
}
