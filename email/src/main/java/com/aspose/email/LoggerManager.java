package com.aspose.email;

import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 This class provides interface to get the specified {@link Logger} instance.
*/
public class LoggerManager
{

    /**
     Gets the {@link Logger} having the specified <paramref name="name"></paramref>.
    
     @param name The name of the {@link Logger}.
    
     @return Returns the specified {@link Logger}, or the null if {@link Logger} doesn't exists.
    */
    public static Logger getLogger(String name)
    {
        return loggers.get_Item(name);
    }

    /**
     Adds the {@link Logger} custom instance to the {@link LoggerManager}.
    
     @param name The name of the {@link Logger}.
     @param logger The {@link Logger} instance.
    */
    public static void addLogger(String name, Logger logger)
    {
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (name.length() == 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        if (logger == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        synchronized (lock)
        {
            if (!loggers.containsLogger(name))
                loggers.addItem(name, logger);
        }
    }

    /**
     Removes the {@link Logger} from the {@link LoggerManager}.
    
     @param name The name of the {@link Logger}.
    */
    public static void removeLogger(String name)
    {
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (name.length() == 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        synchronized (lock)
        {
            if (loggers.containsLogger(name))
                loggers.removeItemByKey(name);
        }
    }

    /**
     Checks if the manager contains logger for the given name. 
    
     @param name The logger name.
    
     @return <b>true</b> if the manager contains logger for the given name, otherwise <b>false</b>
    */
    public static boolean containsLogger(String name)
    {
        return loggers.containsLogger(name);
    }

    /**
     Creates the {@link Logger} with the specified <paramref name="name"></paramref> and the specified <paramref name="appender"></paramref> to the {@link LoggerManager}.
     <p></p>
     The initial severity level is Debug upon new log entries.
    
     @param name The name of the {@link Logger}.
     @param appender The {@link Appender} instance.
    
     @return Returns the {@link Logger} instance.
    */
    public static Logger createLogger(String name, Appender appender)
    {
        return createLogger(name, LogLevel.Debug, appender);
    }

    /**
     Creates the {@link Logger} with the specified <paramref name="name"></paramref> and the specified <paramref name="appender"></paramref> to the {@link LoggerManager}.
     <p></p>
     The initial severity level is Debug upon new log entries.
    
     @param name The name of the {@link Logger}.
     @param appenders The {@link Appender} instance.
    
     @return Returns the {@link Logger} instance.
    */
    public static Logger createLogger(String name, Appender... appenders)
    {
        return createLogger(name, LogLevel.Debug, appenders);
    }

    /**
     Creates the {@link Logger} with the specified <paramref name="name"></paramref> and the specified <paramref name="appender"></paramref> to the {@link LoggerManager}.
    
     @param name The name of the {@link Logger}.
     @param severity The initial severity of the logger.
     @param appender The {@link Appender} instance.
    
     @return Returns the {@link Logger} instance.
    */
    public static Logger createLogger(String name, LogLevel severity, Appender appender)
    {
        if (appender == null)
            return createLogger(name, severity,
                    TypeCaster.castTo(null, Appender[].class));
        else
            return createLogger(name, severity, new Appender[]{appender});
    }

    /**
     Creates the {@link Logger} with the specified <paramref name="name"></paramref> and the specified <paramref name="appender"></paramref> to the {@link LoggerManager}.
    
     @param name The name of the {@link Logger}.
     @param severity The initial severity of the logger.
     @param appenders The {@link Appender} instance.
    
     @return Returns the {@link Logger} instance.
    */
    public static Logger createLogger(String name, LogLevel severity, Appender... appenders)
    {
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (name.length() == 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        Logger logger;
        if (appenders == null || appenders.length == 0)
            logger = new Logger(name, severity, new DebugAppender());
        else
            logger = new Logger(name, severity, appenders);
        loggers.set_Item(name, logger);
        return logger;
    }

    /// <summary>
    /// All active loggers
    /// </summary>
    private static final LoggerRegistry loggers = new LoggerRegistry();
    private final static Object lock = new Object();

}
