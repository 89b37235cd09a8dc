package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;

/** 
 A system for logging information about an application
*/
public final class Logger implements IDisposable
{
	private static final Logger debugLogger = null;
	
	/** 
	 Gets the debug logger for the program.
	 
	*/
	public static Logger getDebug()
	{
		return debugLogger;
	}
	
	/** 
	 Initializes a new instance of the {@link Logger} class.
	 
	*/
	Logger()
	{
        this(ResourceStringReader.decodeString(new byte[]{}), LogLevel.Debug, new DebugAppender());
	}
	
	/** 
	 Initializes a new instance of the {@link Logger} class.
	 
	 @param name The name.
	 @param severity The severity.
	 @param appender The appenders.
	*/
	Logger(String name, LogLevel severity, IAppender... appender)
	{
		if(appender == null)
		{
			appender = new IAppender[0];
		}
		this.appenders.addRange(Array.toGenericList(appender));
		this.name = name;
		this.severity = severity;

		for (IAppender item : this.appenders)
		{
			try
			{
				item.appendHeader();
			}
			catch (RuntimeException exception)
			{
			}
		}
	}
	
	private AppenderCollection appenders = new AppenderCollection();
	private LogLevel severity;
	private final String name;
	
	/** 
	 
	 The minimum {@link LogLevel} for logging
	*/
	public final LogLevel getSeverity()
	{
		return severity;
	}
	
	/** 
	 
	 The minimum {@link LogLevel} for logging
	*/
	public final void setSeverity(LogLevel value)
	{
		severity = value;
	}
	
	/** 
	 Gets the name of the logger.
	 
	*/
	public final String getName()
	{
		return name;
	}
	
	/** 
	 Gets or sets the appenders.
	 
	*/
	public final AppenderCollection getAppenders()
	{
		return appenders;
	}
	
	/** 
	 Gets or sets the appenders.
	 
	*/
	public final void setAppenders(AppenderCollection value)
	{
		appenders = value;
	}
	
	/** 
	 Gets whether the level is enabled.
	 
	 @param level Level to check
	 @return Is enabled
	*/
	public final boolean isEnabled(LogLevel level)
	{
		return LogLevel.op_LessThanOrEqual(level, severity);
	}

	/** 
	 Writes out a line to all owned appenders.
	 
	*/
	public final void writeLine()
	{
		this.writeLine("");
	}
	
	/** 
	 Writes out a line to all owned appenders.
	 
	*/
	public final void writeLine(String message)
	{
		this.write(StringHelper.concat(new String[]{message, ResourceStringReader.decodeString(new byte[]{})}), (Exception)null, severity);
	}
	
	/** 
	 Writes out a line to all owned appenders.(Special Case for LogEntry)
	 
	*/
	public final void writeLine(Object message)
	{
		if(message == null)
		{
			return;
		}
		
		LogEntry entry = TypeHelper.as(message, LogEntry.class);
		if(entry != null)
		{
			if(this.appenders != null)
			{
				for (IAppender appender : this.appenders)
				{
					try
					{
						appender.append(entry);
					}
					catch (RuntimeException exception)
					{
					}
				}
			}
			this.writeLine();
		}
		else
		{
			this.write(StringHelper.concat(new String[]{message.toString(), ResourceStringReader.decodeString(new byte[]{})}), (Exception)null, severity);
		}
		
	}
	
	/** 
	 Writes out a formatted line to all owned appenders.
	 
	*/
	public final void writeFormat(String format, Object... args)
	{
		try
		{
			this.write(StringHelper.format(format, args));
		}
		catch (RuntimeException exception)
		{
		}
		
	}
	
	/** 
	 Writes out a message to all owned appenders.
	 
	*/
	public final void write(String message)
	{
		this.write(message, (Exception)null, severity);
	}
	
	/** 
	 Writes out a message to all owned appenders with an exception/error.
	 
	*/
	public final void write(String message, Exception errorMessage)
	{
		this.write(message, errorMessage, severity);
	}
	
	public final void write(String message, Exception ex, LogLevel level)
	{
		if (StringHelper.isNullOrEmpty(message))
		{
			return;
		}
		
		try
		{
			if (this.appenders != null)
			{
				for (IAppender appender : this.appenders)
				{
					try
					{
						appender.append(new LogEntry(message, ex, level));
					}
					catch (RuntimeException exception)
					{
					}
				}
			}
		}
		catch (RuntimeException exception)
		{
		}
	}
	
	public final void write(Object message)
	{
		this.write(message.toString(), (Exception)null, severity);
	}
	
	/** 
	 Writes out a line to all owned appenders.
	 
	*/
	public final void writeIf(boolean condition, String message)
	{
		if (condition)
		{
			this.write(message, (Exception)null, severity);
		}
	}
	
	public final void writeIf(boolean condition, Object message)
	{
		this.writeIf(condition, message, (Exception)null);
	}
	
	public final void writeIf(boolean condition, Object message, Exception errorMessage)
	{
		if (condition && message != null)
		{
			this.write(message.toString(), errorMessage, severity);
		}
	}
	
	/** 
	 Writes out a line to all owned appenders if the severity level is enabled.
	 
	 @param condition The severity upon which to check.
	*/
	public final void writeIf(LogLevel condition, String message)
	{
		this.writeIf(condition, message, (Exception)null);
	}
	
	/** 
	 Writes out a line to all owned appenders with an exception/error if the severity level is enabled.
	 
	 @param condition The severity upon which to check.
	*/
	public final void writeIf(LogLevel condition, String message, Exception errorMessage)
	{
		if (this.isEnabled(condition))
		{
			this.write(message, errorMessage, condition);
		}
	}
	
	/** 
	 Disposes.
	 
	*/
	@Override
	public final void dispose()
	{
		if (this.appenders != null)
		{
			for (IAppender appender : this.appenders)
			{
				((Appender)appender).dispose();
			}
			this.appenders.clear();
			this.appenders = null;
		}
	}
}
