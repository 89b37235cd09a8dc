package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Provides a mechanism to retrieve the registered loggers from the application
*/
public class LoggerManager
{
    private static final LoggerRegistry loggers = new LoggerRegistry();
    private static final Object lock = new Object();

    /** 
     Gets the logger instance registered with the agiven <paramref name="name" />.
     
     @param name The name of the logger.
     @return The logger instance.
    */
    public static Logger getLogger(String name)
    {

        return loggers.get_Item(name);
    }

    /** 
     Adds a new logger under the given <paramref name="name" />.
     * <p>
     If the logger is already added, it will have no effect.
     
     @param name The logger name.
     @param logger The logger instance.
    */
    public static void addLogger(String name, Logger logger)
    {
        if (name == null)
            throw new ArgumentNullException(zbfb.a(new byte[]{}));

        if (name.length() == 0)
            throw new ArgumentException(zbfb.a(new byte[]{}));

        if (logger == null)
            throw new ArgumentNullException(zbfb.a(new byte[]{}));

        synchronized (lock)
        {
            if (!loggers.containsLogger(name))
                loggers.addItem(name, logger);

        }
    }

    /** 
     Removes the logger associated with the given <paramref name="name" />.
     
     @param name The logger name.
    */
    public static void removeLogger(String name)
    {
        if (name == null)
            throw new ArgumentNullException(zbfb.a(new byte[]{}));

        if (name.length() == 0)
            throw new ArgumentException(zbfb.a(new byte[]{}));

        synchronized (lock)
        {
            if (loggers.containsLogger(name))
                loggers.removeItemByKey(name);

        }
    }

    /** 
     Determines if a logger is registered with the given <paramref name="name" />.
     
     @param name The logger name.
     @return True if a logger with the given name is registered.
    */
    public static boolean containsLogger(String name)
    {
        return loggers.containsLogger(name);
    }

    /** 
     Creates or updates a new logger using the given <paramref name="name" /> and <paramref name="appender" />.
     
     @param name The name of the logger.
     @param appender The logger appender.
     @return A newly created logger with the given <paramref name="name" /> and <paramref name="appender" /> values.
    */
    public static Logger createLogger(String name, Appender appender)
    {

        return createLogger(name, LogLevel.Debug, appender);
    }

    /** 
     Creates or updates a new logging with the given <paramref name="name" /> and <paramref name="appenders" /> values.
     
     @param name The name of the logger.
     @param appenders  A collection of appenders to associate the logger with.
     @return A newly created logger with the given <paramref name="name" /> and <paramref name="appenders" /> values.
    */
    public static Logger createLogger(String name, Appender... appenders)
    {
        return createLogger(name, LogLevel.Debug, appenders);
    }

    /** 
     Creates or updates a new logger using the given <paramref name="name" />, <paramref name="severity" /> and <paramref name="appender" />.
     
     @param name The name of the logger.
     @param severity The logging severity level.
     @param appender The logger appender.
     @return A newly created logger with the given <paramref name="name" /> and <paramref name="appender" /> values.
    */
    public static Logger createLogger(String name, LogLevel severity, Appender appender)
    {
        if (appender == null)
        {
            Appender[] nullArray = ResponseCodeFormatter.castTo(null, Appender[].class);
            return createLogger(name, severity, nullArray);
        }

        return createLogger(name, severity, new Appender[]{appender});
    }

    /** 
     Creates or updates a new logging with the given <paramref name="name" />, <paramref name="severity" /> and <paramref name="appenders" /> values.
     
     @param name The name of the logger.
     @param severity The logging severity level.
     @param appenders  A collection of appenders to associate the logger with.
     @return A newly created logger with the given <paramref name="name" /> and <paramref name="appenders" /> values.
    */
    public static Logger createLogger(String name, LogLevel severity, Appender... appenders)
    {
        if (name == null)
            throw new ArgumentNullException(zbfb.a(new byte[]{}));

        if (name.length() == 0)
            throw new ArgumentException(zbfb.a(new byte[]{}));

        Logger logger;
        if (appenders == null || appenders.length == 0)
            logger = new Logger(name, severity, new DebugAppender());
        else
            logger = new Logger(name, severity, appenders);

        loggers.set_Item(name, logger);
        return logger;
    }
}
