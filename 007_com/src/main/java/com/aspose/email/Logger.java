package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.ObjectCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;

/**
 * 
 * <p>Log target. Responsible for mailer diagnostics. Use
 * {@link LogEntry#getContextualProperties()}
 * methods to set and get email diagnostics parameters.</p>
*/
public final class Logger implements IDisposable
{
	private static final Logger debugInstance;
	private LogLevel severity;
	private final String name;
	private AppenderCollection appenders = new AppenderCollection();

	static {
		debugInstance = null;
	}

	/** For internal debugging purposes, this property exists.
	 * 
	 * @return null
	*/
	public static Logger getDebug() {
		return (Logger.debugInstance);
	}

	Logger()
	{
		this(StringDecoder.decode(new byte[] {}), LogLevel.Debug, new DebugAppender());
	}

	/** Initializes a new instance of the Logger
	 * class with target appenders.
	 * 
	 * @param name The name of the logger.
	 * @param severity A value specifying minimal log level needed by the Logger instance for actaul logging.
	 * @param appenders An array of appenders, to which logger should send messages.
	*/
	Logger(String name, LogLevel severity, IAppender... appenders)
	{
		IAppender[] appendersList = appenders;
		if (appenders == null)
			appendersList = new IAppender[0];

		this.appenders.addRange(Array.toGenericList(appendersList));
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
				//appender failures are ignored
			}
		}
	}

	/** Gets or sets the severity of the Logger instance
	 * 
	 * @return Return the log level 
	*/
	public final LogLevel getSeverity() {
		return severity;
	}

	public final void setSeverity(LogLevel value) {
		severity = value;
	}

	/** Gets the name of the Logger instance
	 * 
	 * @return Return the name of the log 
	*/
	public final String getName() {
		return name;
	}

	/** Gets or sets a collection of appenders, known by the Logger instance
	 * 
	 * @return Return a collection of appenders
	*/
	public final AppenderCollection getAppenders() {
		return appenders;
	}

	public final void setAppenders(AppenderCollection value) {
		appenders = value;
	}

	/** Method for checking whether the given log level is enabled in the logger.
	 * 
	 * @param severity Specfies log level to check.
	 * @return True if the logger is enabled for given log level, otherwise false.
	*/
	public final boolean isEnabled(LogLevel severity)
	{
		return LogLevel.op_LessThanOrEqual(severity, this.severity);
	}

	/** Emits a new line character to log.
	*/
	public final void writeLine()
	{
		writeLine("");
	}

	/** Log additional information of current, enabled loglevel.
	 * 
	 * @param text Message text to log.
	*/
	public final void writeLine(String text)
	{
		write(StringHelper.concat(new String[] { text, StringDecoder.decode(new byte[] {}) }), null, severity);
	}

	/** Log additional information of current, enabled loglevel.
	 * 
	 * @param value Message object to log. Ignored if null.
	*/
	public final void writeLine(Object value)
	{
		if (value == null)
		{
			return;
		}

		LogEntry entry;
		if ((entry = (LogEntry)ObjectCast.tryCast(value, LogEntry.class)) != null)
		{
			if (appenders != null)
			{
				for (IAppender appender : (Iterable<IAppender>) appenders)
				{
					try
					{
						appender.append(entry); //ignore all exception, because logging is not so important
					}
					catch (RuntimeException ex)
					{
						//appender failures are ignored
					}
				}
			}

			writeLine();
			return;
		}

		write(StringHelper.concat(new String[] { value.toString(), StringDecoder.decode(new byte[] {}) }), null, severity);
	}

	/** Helper formated message method.
	 * 
	 * @param format Composite format string.
	 * @param args Array of objects to write using format.
	*/
	public final void writeFormat(String format, Object...args)
	{
		try
		{
			write(StringHelper.format(format, args));
		}
		catch (RuntimeException ex)
		{
			//ignore errors while formatting information itself
		}
	}

	/** Log additional information of current, enabled loglevel.
	 * 
	 * @param text Message text to log.
	*/
	public final void write(String text)
	{
		write(text, null, severity);
	}

	/** Log additional information of current, enabled loglevel and exception information.
	 * 
	 * @param text Message text to log.
	 * @param exception Exception to be written. Optionaly, can be null if no exception information should be
	*/
	public final void write(String text, Exception exception)
	{
		write(text, exception, severity);
	}

	/** Log additional information of current, enabled loglevel and exception information.
	 * 
	 * @param message Message text to be written to log.
	 * @param exception Exception to be written. Optionaly, can be null if no exception information should be
	 * @param severity Requested severity of the information.
	*/
	public final void write(String message, Exception exception, LogLevel severity)
	{
		if (StringHelper.isNullOrEmpty(message))
			return;
		try
		{
			if (appenders != null)
			{
				for (IAppender appender : (Iterable<IAppender>) appenders)
				{
					try
					{
						appender.append(new LogEntry(message, exception, severity));
					}
					catch (RuntimeException ex)
					{
						//ignore all exception, because logging is not so important
					}
				}
			}
		}
		catch (RuntimeException ex)
		{
			//ignore all exception, because logging is not so important
		}
	}

	/** Log additional information of current, enabled loglevel.
	 * 
	 * @param value Info about the event to be logged.
	*/
	public final void write(Object value)
	{
		write(value.toString(), null, severity);
	}

	/** Log specified message only if given condition is true.
	 * 
	 * @param condition An condition of write message to log; specify true to send
	 * @param text Message text to log.
	*/
	public final void writeIf(boolean condition, String text)
	{
		if (condition)
		{
			write(text, null, severity);
		}
	}

	/** Write a message line to the Logger, if condition is met.
	 * 
	 * @param condition Specifies whether message should be sent.
	 * @param value Information to log. Ignored if null.
	*/
	public final void writeIf(boolean condition, Object value)
	{
		writeIf(condition, value, null);
	}

	/** Log specified message only if given condition is true.
	 * 
	 * @param condition An condition of write message to log; specify true to send
	 * @param value Information to log. Ignored if null.
	 * @param exception Exception which should be logged.
	*/
	public final void writeIf(boolean condition, Object value, Exception exception)
	{
		if (condition)
		{
			if (value != null)
			{
				write(value.toString(), exception, severity);
			}
		}
	}

	/** Log specified message only if the given log level is enabled.
	 * 
	 * @param severity Log level of the message.
	 * @param text Message text to log.
	*/
	public final void writeIf(LogLevel severity, String text)
	{
		writeIf(severity, text, null);
	}

	/** Log specified message and exception only if the given log level is enabled.
	 * 
	 * @param severity Log level of the message.
	 * @param text Message text to log.
	 * @param exception Exception which should be logged.
	*/
	public final void writeIf(LogLevel severity, String text, Exception exception)
	{
		if (isEnabled(severity))
		{
			write(text, exception, severity);
		}
	}

	@Override
	public final void dispose()
	{
		if (appenders != null)
		{
			for (IAppender appender : (Iterable<IAppender>) appenders)
			{
				((Appender) appender).dispose();
			}
			appenders.clear();
			appenders = null;
		}
	}
}
