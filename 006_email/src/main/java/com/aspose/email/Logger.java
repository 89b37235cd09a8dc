package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;

/**
* Represents a logger object for appender.
* 
*/
public final class Logger implements IDisposable
{
	/**
	* The debug instance.
	*/
	private final static Logger debugInstance = null;

	/**
	* Gets the appenders.
	*/
	private AppenderCollection appenders = new AppenderCollection();

	/**
	* Gets the severity.
	*/
	private LogLevel severity;

	/**
	* The logger name.
	*/
	private final String name;

	/// <summary>
	/// Gets the debug logger instance.
	/// </summary>
	public static Logger getDebug()
	{
		return debugInstance;
	}

	//*
	// Default parameterless constructor.

	/// <summary>
	/// Creates an instance of <see cref="Logger"/>.
	/// </summary>
	Logger()
	{
		this(zbfa.a(new byte[]{}), LogLevel.Debug, new DebugAppender());
	}

	//*
	// Logger default constructor.

	Logger(String name, LogLevel severity, IAppender... appenders)
	{
		appenders = (appenders != null) ? appenders : new IAppender[0];
		this.appenders.addRange(Array.toGenericList(appenders));
		this.name = name;
		this.severity = severity;
		for (IAppender appender : (Iterable<IAppender>) this.appenders)
		{
			try
			{
				appender.appendHeader();
			}
			catch (RuntimeException ex)
			{
				// appender errors are ignored
			}
		}
	}

	//*
	// Logger severity.

	/// <summary>
	/// Gets the logger severity.
	/// </summary>
	public final LogLevel getSeverity()
	{
		return this.severity;
	}

	/// <summary>
	/// Sets the logger severity.
	/// </summary>
	public final void setSeverity(LogLevel value)
	{
		this.severity = value;
	}

	//*
	// Logger name.

	/// <summary>
	/// Gets the logger name.
	/// </summary>
	public final String getName()
	{
		return this.name;
	}

	//*
	// Logger appenders.

	/// <summary>
	/// Gets the logger appenders.
	/// </summary>
	public final AppenderCollection getAppenders()
	{
		return this.appenders;
	}

	/// <summary>
	/// Sets the logger appenders.
	/// </summary>
	public final void setAppenders(AppenderCollection value)
	{
		this.appenders = value;
	}

	//*
	// Logger enabled.

	/// <summary>
	/// Gets whether the logger is enabled.
	/// </summary>
	/// <param name="level">Threshold level.</param>
	public final boolean isEnabled(LogLevel level)
	{
		return LogLevel.op_LessThanOrEqual(level, this.severity);
	}

	public final void writeLine()
	{
		writeLine("");
	}
	//*
	// Write a line.

	/// <summary>
	/// Writes a string to the log.
	/// </summary>
	/// <param name="value">A <see cref="string"/> to be written to the log.</param>
	public final void writeLine(String value)
	{
		write(StringUtils.concat(new String[]{value, zbfa.a(new byte[]{})}), null, this.severity);
	}

	//*
	// Write a line.

	public final void writeLine(Object value)
	{
		if (value == null)
		{
			return;
		}
		LogEntry entry = (LogEntry) TypeCast.tryCast(value, LogEntry.class);
		if (entry != null)
		{
			if (this.appenders != null)
			{
				for (IAppender appender : (Iterable<IAppender>) this.appenders)
				{
					try
					{
						appender.append(entry);
					}
					catch (RuntimeException ex)
					{
						// appender errors are ignored
					}
				}
			}
			writeLine();
		}
		else
		{
			write(StringUtils.concat(new String[]{value.toString(), zbfa.a(new byte[]{})}), null, this.severity);
		}
	}

	//*
	// Write formatted text to the log.

	/// <summary>
	/// Writes using the specified format string and arguments.
	/// </summary>
	/// <param name="format">Format string.</param>
	/// <param name="args">Array of objects.</param>
	public final void writeFormat(String format, Object... args)
	{
		try
		{
			write(StringUtils.format(format, args));
		}
		catch (RuntimeException ex)
		{
			// formatting errors are ignored
		}
	}

	/// <summary>
	/// Writes a message to the log.
	/// </summary>
	/// <param name="value">A <see cref="string"/> to be written to the log.</param>
	public final void write(String value)
	{
		this.write(value, null, this.severity);
	}

	public final void write(String value, Exception ex)
	{
		this.write(value, ex, this.severity);
	}

	public final void write(String value, Exception ex, LogLevel severity)
	{
		if (StringUtils.isNullOrEmpty(value))
		{
			return;
		}
		try
		{
			if (this.appenders != null)
			{
				for (IAppender appender : (Iterable<IAppender>) this.appenders)
				{
					try
					{
						appender.append(new LogEntry(value, ex, severity));
					}
					catch (RuntimeException e)
					{
						// appender errors are ignored
					}
				}

			}
		}
		catch (RuntimeException ex0)
		{
			// errors are ignored
		}
	}

	/// <summary>
	/// Writes a message to the log.
	/// </summary>
	/// <param name="message">A <see cref="object"/> to be written to the log.</param>
	public final void write(Object message)
	{
		this.write(message.toString(), null, this.severity);
	}

	//*
	// Write a message. 

	/// <summary>
	/// Writes a message if a certain condition is satisfied.
	/// </summary>
	/// <param name="condition">Condition.</param>
	/// <param name="message">Message.</param>
	public final void writeIf(boolean condition, String message)
	{
		if (condition)
		{
			this.write(message, null, this.severity);
		}
	}

	//*
	// Write a message. 

	/// <summary>
	/// Writes a message if a certain condition is satisfied.
	/// </summary>
	/// <param name="condition">Condition.</param>
	/// <param name="message">Message.</param>
	public final void writeIf(boolean condition, Object message)
	{
		this.writeIf(condition, message, null);
	}

	public final void writeIf(boolean condition, Object message, Exception ex)
	{
		if (condition && message != null)
		{
			this.write(message.toString(), ex, this.severity);
		}
	}

	//*
	// Write a log entry. 

	/// <summary>
	/// Writes a log entry.
	/// </summary>
	/// <param name="level">Log level.</param>
	/// <param name="message">Message.</param>
	public final void writeIf(LogLevel level, String message)
	{
		this.writeIf(level, message, null);
	}

	//*
	// Write a log entry. 

	/// <summary>
	/// Writes a log entry.
	/// </summary>
	/// <param name="level">Log level.</param>
	/// <param name="message">Message.</param>
	/// <param name="ex">Exception.</param>
	public final void writeIf(LogLevel level, String message, Exception ex)
	{
		if (this.isEnabled(level))
		{
			this.write(message, ex, level);
		}
	}

	@Override
	public final void dispose()
	{
		if (this.appenders != null)
		{
			for (IAppender appender : (Iterable<IAppender>) this.appenders)
			{
				((Appender)appender).dispose();
			}
			this.appenders.clear();
			this.appenders = null;
		}
	}
}
