/*
 * Keeps a static registry of named Logger instances and builds new loggers. addLogger and
 * removeLogger check the name, then change the registry while holding a shared lock. getLogger,
 * containsLogger and createLogger read or write the registry directly. Each createLogger overload
 * ends in the one taking a level and an appender array, which defaults the level to Debug and the
 * appender to a DebugAppender.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class LoggerManager
{
	private static final StringKeyDictionary loggers = new StringKeyDictionary();
	private static final Object lock = new Object();
	
	public static Logger getLogger(String name)
	{
		return (Logger) loggers.get_Item(name);
	}
	
	public static void addLogger(String name, Logger logger)
	{
		if (name == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		else if (name.length() == 0)
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));		
		
		if (logger == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		
		synchronized (lock)
		{
			// The first logger added under a name is kept, and a later addLogger with the same
			// name is ignored.
			if(!loggers.hasKey(name))
	            loggers.addItem(name, logger);
		}
	}
	
	public static void removeLogger(String name)
	{
		if (name == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		else if (name.length() == 0)
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		
		synchronized (lock)
		{
			if(loggers.hasKey(name))
	            loggers.removeItemByKey(name);
		}
	}
	
	public static boolean containsLogger(String name)
	{
		return loggers.hasKey(name);
	}
	
	public static Logger createLogger(String loggerName, Appender nullableAppender)
	{	
		return createLogger(loggerName, LogLevel.Debug, nullableAppender);
	}
	
	public static Logger createLogger(String loggerName, Appender... nullableAppenders)
	{	
		return createLogger(loggerName, LogLevel.Debug, nullableAppenders);
	}
	
	public static Logger createLogger(String loggerName, LogLevel logLevel, Appender nullableAppender)
	{	
		if (nullableAppender == null)
		{
			// A null array is passed on, so the varargs overload takes its DebugAppender default
			// rather than getting a one-element array that holds null.
			return createLogger(loggerName, logLevel, (Appender[])TypeCast.cast(null, Appender[].class));
		}
		else
		{
			return createLogger(loggerName, logLevel, new Appender[] { nullableAppender });
		}
	}
	
	public static Logger createLogger(String loggerName, LogLevel logLevel, Appender... nullableAppenders)
	{
		Logger logger = null;
		if (loggerName == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		else if (loggerName.length() == 0)
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		else
		{
			// A null array and an empty array both fall back to a single DebugAppender.
			if (nullableAppenders != null && nullableAppenders.length != 0)
			{				
				logger = new Logger(loggerName, logLevel, nullableAppenders);
			}
			else
			{
				logger = new Logger(loggerName, logLevel, new DebugAppender());
			}
		}
		
		// set_Item replaces any logger already stored under this name, so createLogger always
		// registers the logger it returns.
		loggers.set_Item(loggerName, logger);
		return logger;
	}
}
