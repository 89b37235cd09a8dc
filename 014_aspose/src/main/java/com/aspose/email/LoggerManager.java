package com.aspose.email;

import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Class which manages and creates new instances of Logger for use.
*/
public class LoggerManager
{
	private static final LoggerDictionary loggers = new LoggerDictionary();
	private static final Object lock = new Object();
	
	/** 
	 Gets a specific logger from the manager by its name.
	 
	*/
	public static Logger getLogger(String key)
	{
		return loggers.get_Item(key);
	}
	
	/** 
	 Adds a new logger to this manager if the logger is not already present.
	 
	*/
	public static void addLogger(String domain, Logger logger)
	{
		if (domain == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (domain.length() == 0)
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (logger == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		
		synchronized(LoggerManager.lock)
		{
			if (!loggers.hasLogger(domain))
			{
				loggers.addItem(domain, logger);
			}
		}
		
	}
	
	/** 
	 Removes a logger from the manager if present.
	 
	*/
	public static void removeLogger(String domain)
	{
		if (domain == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (domain.length() == 0)
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
				
		synchronized(LoggerManager.lock)
		{
			if (loggers.hasLogger(domain))
			{
				loggers.removeItemByKey(domain);
			}
		}
		
	}
	
	/** 
	 Gets whether a logger is present for a domain name.
	 
	 @param domain Domain to check
	 @return Has logger
	*/
	public static boolean containsLogger(String domain)
	{
		return loggers.hasLogger(domain);
	}
	
	/** 
	 Create a new logger with the specified appenders using the LogLevel setting of Debug.
	 
	*/
	public static Logger createLogger(String domain, Appender appender)
	{
		return createLogger(domain, LogLevel.Debug, appender);
	}
	
	public static Logger createLogger(String domain, Appender... appenders)
	{
		return createLogger(domain, LogLevel.Debug, appenders);
	}
	
	/** 
	 Creates a new logger with the specified LogLevel and appender(s).
	 
	*/
	public static Logger createLogger(String domain, LogLevel severity, Appender appender)
	{
		if(appender == null)
		{
			return createLogger(domain, severity, TypeHelper.cast(null, Appender[].class));
		}
		else
		{
			return createLogger(domain, severity, new Appender[]{appender});
		}
	}
	
	public static Logger createLogger(String domain, LogLevel severity, Appender... appender)
	{
		if (domain == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (domain.length() == 0)
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		
		IAppender[] logAppenders = null;
		Logger logger = null;
		
		if (appender == null || appender.length == 0)
		{
			logAppenders = new IAppender[1];
			logAppenders[0] = new DebugAppender();
		}
		else
		{
			logAppenders = appender;
		}
		
		logger = new Logger(domain, severity, logAppenders);
		loggers.set_Item(domain, logger);
		
		return logger;
	}
}
