package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;

public class LoggerManager {
    private static final com.aspose.email.LoggerDictionary loggers;
    private static final Object lock;

    static {
        loggers = new com.aspose.email.LoggerDictionary();
        lock = new Object();
    }

    ///<description>Gets the logger registered under the given name.</description>
    public static com.aspose.email.Logger getLogger(String loggerName) {
        return loggers.get_Item(loggerName);
    }

    ///<description>Registers a logger under the given name unless one is already registered.</description>
    public static void addLogger(String loggerName, com.aspose.email.Logger logger) {
        if (loggerName == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException(zbfi.a(new byte[]{}));
        }
        if (loggerName.length() == 0) {
            throw new com.aspose.email.system.exceptions.ArgumentException(zbfi.a(new byte[]{}));
        }
        if (logger == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException(zbfi.a(new byte[]{}));
        }
        java.lang.Object obj = lock;
        synchronized (obj) {
            if (!loggers.hasLogger(loggerName)) {
                loggers.addItem(loggerName, logger);
            }
        }
    }

    public static void removeLogger(String loggerName) {
        if (loggerName == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException(zbfi.a(new byte[]{}));
        }
        if (loggerName.length() == 0) {
            throw new com.aspose.email.system.exceptions.ArgumentException(zbfi.a(new byte[]{}));
        }
        java.lang.Object obj = lock;
        synchronized (obj) {
            if (loggers.hasLogger(loggerName)) {
                loggers.removeItemByKey(loggerName);
            }
        }
    }

    public static boolean containsLogger(String loggerName) {
        return loggers.hasLogger(loggerName);
    }

    ///<description>Creates a logger with Debug severity and registers it under the given name.</description>
    public static com.aspose.email.Logger createLogger(String loggerName, Appender appender) {
        return createLogger(loggerName, com.aspose.email.LogLevel.Debug, appender);
    }

    ///<description>Creates a logger with Debug severity and registers it under the given name.</description>
    public static com.aspose.email.Logger createLogger(String loggerName, Appender... appenders) {
        return createLogger(loggerName, LogLevel.Debug, appenders);
    }

    ///<description>Creates a logger with the given severity and registers it under the given name.</description>
    public static com.aspose.email.Logger createLogger(String loggerName, com.aspose.email.LogLevel logLevel, Appender appender) {
        if (appender == null) {
            return createLogger(loggerName, logLevel, TypeCast.defaultValue(null, Appender[].class));
        }
        return createLogger(loggerName, logLevel, new Appender[]
                {appender});
    }

    ///<description>Creates a logger, replacing any logger registered under the same name;
    /// without appenders a DebugAppender is used.</description>
    public static com.aspose.email.Logger createLogger(String loggerName, com.aspose.email.LogLevel logLevel, Appender... appenders) {
        if (loggerName == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException(zbfi.a(new byte[]{}));
        }
        if (loggerName.length() == 0) {
            throw new com.aspose.email.system.exceptions.ArgumentException(zbfi.a(new byte[]{}));
        }
        Logger logger;
        if (appenders != null && appenders.length != 0) {
            logger = new Logger(loggerName, logLevel, appenders);
        } else {

            logger = new Logger(loggerName, logLevel, new DebugAppender());
        }

        loggers.set_Item(loggerName, logger);
        return logger;
    }

}
