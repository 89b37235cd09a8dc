package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;

///<description>Provides an object for writing logs to various outputs.</description>
public final class Logger implements IDisposable {
    ///<description>Gets the shared debug logger.</description>
    public static Logger getDebug() {
        return debugLogger;
    }

    private static final Logger debugLogger = null;
    private AppenderCollection appenders;
    private LogLevel severity;
    private final String name;

    ///<name>Initializes a new instance of the Logger class writing to a DebugAppender.</name>
    Logger() {
        this(zbfi.a(new byte[]{}),
                LogLevel.Debug,
                new DebugAppender());
    }

    ///<name>Initializes a new instance of the Logger class.</name>
    ///<param name="name">The name of the logger.</param>
    ///<param name="severity">The maximum severity a log entry must have to be written.</param>
    ///<param name="appender">The appenders to write to; each gets its header appended.</param>
    Logger(String name, LogLevel severity, IAppender... appender) {
        this.appenders = new AppenderCollection();
        IAppender appenderArray[];

        if (appender == null) {
            appenderArray = new IAppender[0];
        } else {
            appenderArray = new IAppender[appender.length];

            for (int i = 0; i < appender.length; i++) {
                appenderArray[i] = appender[i];
            }
        }

        this.appenders.addRange(Array.toGenericList(appenderArray));
        this.name = name;
        this.severity = severity;

        for (IAppender i : appenders) {
            try {
                i.appendHeader();
            } catch (java.lang.RuntimeException ex) {
            }
        }
    }

    ///<description>Gets and sets what the maximum (lowest severity) allowed severity of a log entry will be written.</description>
    public final LogLevel getSeverity() {
        return severity;
    }

    ///<description>Gets and sets what the maximum (lowest severity) allowed severity of a log entry will be written.</description>
    public final void setSeverity(LogLevel value) {
        severity = value;
    }

    ///<description>Gets the name of this logger instance.</description>
    public final String getName() {
        return name;
    }

    ///<description>Gets and sets the appender collection that this logger writes to.</description>
    public final AppenderCollection getAppenders() {
        return appenders;
    }

    ///<description>Gets and sets the appender collection that this logger writes to.</description>
    public final void setAppenders(AppenderCollection value) {
        appenders = value;
    }

    public final boolean isEnabled(LogLevel level) {
        return LogLevel.op_LessThanOrEqual(level, severity);
    }

    ///<name>Writes an empty string followed by a line ending.</name>
    ///<seealso cref="M:Aspose.Email.Logger.Write(System.Object)"/>
    ///<seealso cref="M:Aspose.Email.Logger.WriteLine(System.Object)"/>
    public final void writeLine() {
        writeLine("");
    }

    ///<name>Write a string to the log and then adds a new line.</name>
    ///<param name="s">The message to write.</param>
    ///<seealso cref="M:Aspose.Email.Logger.WriteLine(System.Object)"/>
    public final void writeLine(String s) {
        write(StringHelper.concat(new String[]{s, zbfi.a(new byte[]{})}), null, severity);
    }

    public final void writeLine(Object message) {
        if (message == null) {
            return;
        }

        LogEntry entry = TypeCast.tryCast(message, LogEntry.class);
        if (entry != null) {
            if (appenders != null) {
                for (IAppender appender : appenders) {
                    try {
                        appender.append(entry);
                    }

                    catch (java.lang.RuntimeException ex) {
                    }
                }
            }

            writeLine();
        } else {
            write(StringHelper.concat(new String[]{message.toString(), zbfi.a(new byte[]{})}), null, severity);
        }
    }

    public final void writeFormat(String format, java.lang.Object... arguments) {
        try {
            write(StringHelper.format(format, arguments));
        }

        catch (java.lang.RuntimeException ex) {
        }
    }

    ///<name>Writes a string to the log with the logger's severity.</name>
    ///<param name="s">The message to write.</param>
    public final void write(String s) {
        write(s, null, severity);
    }

    ///<name>Writes a string and an exception to the log with the logger's severity.</name>
    ///<param name="s">The message to write.</param>
    ///<param name="ex">An optional exception to log with the message.</param>
    public final void write(String s, Exception ex) {
        write(s, ex, severity);
    }

    ///<name>Write a string to the log along with a message severity value.</name>
    ///<remarks>Null or empty messages are ignored; appender failures are swallowed.</remarks>
    ///<param name="s">The message to write.</param>
    ///<param name="ex">An optional exception that should be written to our read if possible.</param>
    ///<param name="logLevel">The severity of the message.</param>
    public final void write(String s, Exception ex, LogLevel logLevel) {
        if (StringHelper.isNullOrEmpty(s)) {
            return;
        }

        try {
            if (appenders != null) {
                for (IAppender appender : appenders) {
                    try {
                        appender.append(new LogEntry(s, ex, logLevel));
                    }

                    catch (java.lang.RuntimeException ex2) {
                    }
                }
            }


        }

        catch (java.lang.RuntimeException e) {
        }
    }

    public final void write(Object o) {
        write(o.toString(), null, severity);
    }

    ///<name>Writes a string to this logger if the passed in conditional value is true.</name>
    ///<param name="condition">The condition that must be met before we attempt to write out the string message.</param>
    ///<param name="message">The LogEntry that should be written to our read if possible.</param>
    public final void writeIf(boolean condition, String message) {
        if (condition) {
            write(message, null, severity);
        }
    }

    ///<name>Writes a string to this logger if the passed in conditional value is true.</name>
    ///<param name="condition">The condition that must be met before we attempt to write out the string message.</param>
    ///<param name="message">The LogEntry that should be written to our read if possible.</param>
    public final void writeIf(boolean condition, Object message) {
        writeIf(condition, message, null);
    }

    ///<name>Writes a string to this logger if the passed in conditional value is true.</name>
    ///<param name="condition">The condition that must be met before we attempt to write out the string message.</param>
    ///<param name="message">The LogEntry that should be written to our read if possible.</param>
    ///<param name="e">An optional exception that should be written to our read if possible.</param>
    public final void writeIf(boolean condition, Object message, Exception e) {
        if (condition && (message != null)) {
            write(message.toString(), e, severity);
        }
    }

    ///<name>Writes a string to this logger if the given level is enabled.</name>
    ///<param name="condition">The level that must be enabled before we attempt to write out the string message.</param>
    ///<param name="message">The LogEntry that should be written to our read if possible.</param>
    public final void writeIf(LogLevel condition, String message) {
        writeIf(condition, message, null);
    }

    ///<name>Writes a string to this logger if the given level is enabled.</name>
    ///<param name="condition">The level that must be enabled before we attempt to write out the string message.</param>
    ///<param name="message">The LogEntry that should be written to our read if possible.</param>
    ///<param name="e">An optional exception that should be written to our read if possible.</param>
    public final void writeIf(LogLevel condition, String message, Exception e) {
        if (isEnabled(condition)) {
            write(message, e, condition);
        }
    }

    ///<name>Disposes all appenders and releases the appender collection.</name>
    @Override
    public final void dispose() {
        if (appenders != null) {
            for (IAppender appender : appenders) {
                ((Appender) appender).dispose();
            }
            appenders.clear();
            appenders = null;
        }
    }
}
