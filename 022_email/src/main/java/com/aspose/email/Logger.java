package com.aspose.email;

import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;

/**
 Base logger that allows the simple configuration.
 <p></p>
 Configuration is performed through the LogAppender properties.
*/
public final class Logger implements IDisposable {

	private static final Logger debugLogger = null;

	public static Logger getDebug() {
		return debugLogger;
	}

    /**
     Initializes a new instance of the {@link Logger} with default settings:
     message severity is Debug, appended to DebugAppender.
    */
	Logger() {
		this(StringDecoder.decode(new byte[]{}), LogLevel.Debug, new DebugAppender());
	}

    /**
     Initializes a new instance of the {@link Logger} with the given appenders.
    
     @param name Logger name.
     @param severity Initial value for the {@link #getSeverity()} property.
     @param appenders The log appenders.
    */
    Logger(String name, LogLevel severity, IAppender... appenders)
    {
        if (appenders == null)
        {
            appenders = new IAppender[0];
        }
        this.appenders.addRange(Array.toGenericList(appenders));
        this.name = name;
        this.severity = severity;

		for (IAppender appender : this.appenders) {
			try {
				appender.appendHeader();
			}
			catch (RuntimeException ignored) {
			}
        }
    }

    /**
     Property used to determine the logging level used for displaying log messages.
     <p></p>
     Message with higher severity level (higher ordinal) will not be recorded.
    */
    public final LogLevel getSeverity() {
		return this.severity;
	}

	public final void setSeverity(LogLevel value) {
		this.severity = value;
	}

	private LogLevel severity;

    /**
     The name of the logger
    */
	public final String getName() {
		return this.name;
	}

	private final String name;

    /**
    The log appenders.
    */
	public final AppenderCollection getAppenders() {
		return this.appenders;
	}

	public final void setAppenders(AppenderCollection value) {
		this.appenders = value;
	}

	private AppenderCollection appenders = new AppenderCollection();

    /**
     Checks if the severity is below the threshold determined by the {@link #getSeverity()} property.
    
     @param severity The severity of the log entry.
    
     @return
     <c>true</c> if the log entry would be recorded,
     <c>false</c> otherwise.
    */
    public final boolean isEnabled(LogLevel severity)
    {
        return LogLevel.op_LessThanOrEqual(severity, this.severity);
    }

    /**
     Terminate the current line without a message.
    */
    public final void writeLine()
    {
        this.writeLine("");
    }

    /**
     Writes a log message ending with line terminator
    
     @param message The log message.
    */
    public final void writeLine(String message)
    {
        this.write(StringUtil.concat(new String[]{message, StringDecoder.decode(new byte[]{})}), null,
            this.severity);
    }

    /**
     Writes the text representation of the specified object, followed by the current line terminator
     
     @param message Log message or LogEntry object.
    */
    public final void writeLine(Object message)
    {
        if (message == null)
            return;
        LogEntry entry = TypeCaster.cast(message, LogEntry.class);
        if (entry != null)
        {
            if (this.appenders != null)
            {
                for (IAppender appender : this.appenders)
                {
                    try
                    {
                        appender.append(entry);
                    }
                    catch (RuntimeException ex)
                    {
                    }
                }
            }
            this.writeLine();
        }
        else
        {
            this.write(StringUtil.concat(new String[]{message.toString(), StringDecoder.decode(new byte[]{})}),
                null, this.severity);
        }
    }

    /**
     Writes a log message by applying formatting to string and arguments.
    
     @param format Composite format string.
     @param arguments Array object that contains zero or more objects to format.
    */
    public final void writeFormat(String format, Object... arguments)
    {
        try
        {
            this.write(StringUtil.format(format, arguments));
        }
        catch (RuntimeException ex)
        {
        }
    }

    /**
     Writes a log message.
    
     @param message The log message.
    */
    public final void write(String message)
    {
        this.write(message, null, this.severity);
    }

    /**
     Writes a log message with exception data. All appenders are attempted to write even if first write fails.
    
     @param message The log message.
     @param exception Exception data.
    */
    public final void write(String message, Exception exception)
    {
        this.write(message, exception, this.severity);
    }

    /**
     Writes a log message with exception data and severity level.
    
     @param message The log message.
     @param ex Exception data.
     @param severity The severity of the log message.
    */
    public final void write(String message, Exception ex, LogLevel severity)
    {
        if (StringUtil.isNullOrEmpty(message))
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
                        appender.append(new LogEntry(message, ex, severity));
                    }
                    catch (RuntimeException ae)
                    {
                    }
                }
            }
        }
        catch (RuntimeException ae)
        {
        }
    }

    /**
     Writes the text representation of the specified object.
    
     @param message Object containing the different implementation for message content.
    */
    public final void write(Object message)
    {
        this.write(message.toString(), null, this.severity);
    }

    /**
     Writes a message if the condition is satisfied.
    
     @param condition The condition.
     @param message The log message.
    */
    public final void writeIf(boolean condition, String message)
    {
        if (condition)
            this.write(message, null, this.severity);
    }

    /**
     Writes a message if the condition is satisfied.
    
     @param condition The condition.
     @param message The object containing message attribute.
    */
    public final void writeIf(boolean condition, Object message)
    {
        this.writeIf(condition, message, null);
    }

    /**
     Writes a message with exception if the condition is satisfied.
    
     @param condition The condition.
     @param message The object containing message attribute.
     @param exception The exception data.
    */
    public final void writeIf(boolean condition, Object message, Exception exception)
    {
        if (condition && message != null)
            this.write(message.toString(), exception, this.severity);
    }

    /**
     Writes a message if the condition severity is equal or below the threshold.
    
     @param condition The condition severity.
     @param message The log message.
    */
    public final void writeIf(LogLevel condition, String message)
    {
        this.writeIf(condition, message, null);
    }

    /**
     Writes a message with exception if the condition severity is equal or below the threshold.
    
     @param condition The condition severity.
     @param message The log message.
     @param exception The exception data.
    */
    public final void writeIf(LogLevel condition, String message, Exception exception)
    {
        if (this.isEnabled(condition))
            this.write(message, exception, condition);
    }

    /**
     Closes and disposes the log related journals
    */
    @Override
    public final void dispose()
    {
        if (this.appenders != null)
        {
            for (IAppender appender : this.appenders)
            {
                ((Appender) appender).dispose();
            }
            this.appenders.clear();
            this.appenders = null;
        }
    }
}
