package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;

/** Represents a root logger instance.*/
public final class Logger implements IDisposable {
    private final static Logger debugLogger = null;
    private AppenderCollection appenders = new AppenderCollection();
    private final String name;
    private LogLevel severity;

    public static Logger getDebug() {
        return debugLogger;
    }

    Logger() { this(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), LogLevel.Debug, new DebugAppender()); }

    Logger(String name, LogLevel severity, IAppender... appenders) {
        if (appenders == null) {
            appenders = new IAppender[0];
        }

        this.appenders.addRange(Array.toGenericList(appenders));
        this.name = name;
        this.severity = severity;

        for (IAppender appender : this.appenders) {
            try {
                appender.appendHeader();
            } catch (RuntimeException e) {
                // ignored
            }
        }
    }

    /** Gets the severity.
     @return A threshold severity.*/
    public final LogLevel getSeverity() {
        return severity;
    }

    /** Sets the severity.
     @param value A threshold severity.*/
    public final void setSeverity(LogLevel value) {
        severity = value;
    }

    public final String getName() {
        return name;
    }

    /** Gets the appenders.
     @return A appenders.*/
    public final AppenderCollection getAppenders() {
        return appenders;
    }

    /** Sets the appenders.
     @param value A appenders.*/
    public final void setAppenders(AppenderCollection value) {
        appenders = value;
    }

    /** Gets a value indicating whether logging at level is enabled.
     @param level A level.
     @return <i>true</i> if logging at level is enabled; otherwise, <i>false</i>.*/
    public final boolean isEnabled(LogLevel level) {
        return LogLevel.op_LessThanOrEqual(level, this.severity);
    }

    /** Creates an empty log entry.*/
    public final void writeLine() {
        writeLine("");
    }

    /** Creates a log entry with message.
     @param message A message.*/
    public final void writeLine(String message) {
        write(com.aspose.ms.System.StringHelper.concat(new String[] { message, com.aspose.email.ResourceStringDecoder.decode(new byte[]{}) }), null, this.severity);
    }

    /** Creates a log entry with log entry.
     @param message A log entry.*/
    public final void writeLine(Object message) {
        if (message == null) {
            return;
        }

        LogEntry logEntry = TypeConverter.tryCast(message, LogEntry.class);

        if (logEntry != null) {
            if (appenders != null) {
                for (IAppender appender : appenders) {
                    try{
                        appender.append(logEntry);
                    } catch (RuntimeException e) {
                        // ignored
                    }
                }
            }

            writeLine();
        } else {
            write(com.aspose.ms.System.StringHelper.concat(new String[] {message.toString(), com.aspose.email.ResourceStringDecoder.decode(new byte[]{})}), null, this.severity);
        }
    }

    /** Creates a log entry with format string and arguments.
     @param format A composite format string.
     @param args An object array that contains zero or more objects to format.*/
    public final void writeFormat(String format, Object... args) {
        try {
            write(com.aspose.ms.System.StringHelper.format(format, args));
        } catch (RuntimeException e) {
            // ignored
        }
    }

    /** Creates a log entry with a message.
     @param message A message.*/
    public final void write(String message) {
        write(message, null, this.severity);
    }

    /** Creates a log entry with a message and exception.
     @param message A message.
     @param exception Information about exception at logging.*/
    public final void write(String message, Exception exception) {
        write(message, exception, this.severity);
    }

    /** Creates a log entry with a message and exception.
     @param message A message.
     @param exception Information about exception at logging.
     @param severity A severity.*/
    public final void write(String message, Exception exception, LogLevel severity) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(message)) {
            return;
        }

        try {
            if (appenders != null) {
                for (IAppender appender : appenders) {
                    try {
                        appender.append(new LogEntry(message, exception, severity));
                    } catch (RuntimeException e) {
                        //ignored
                    }
                }
            }
        } catch (RuntimeException e) {
            // ignored
        }
    }

    /** Creates a log entry with custom log entry.
     @param logEntry A message.*/
    public final void write(Object logEntry) {
        write(logEntry.toString(), null, this.severity);
    }

    /** Creates a log entry with predicate and object.
     @param predicate A predicate.
     @param message A message.*/
    public final void writeIf(boolean predicate, String message) {
        if (predicate) {
            write(message, null, this.severity);
        }
    }

    /** Creates a log entry with predicate and object.
     @param predicate A predicate.
     @param logEntry A message.*/
    public final void writeIf(boolean predicate, Object logEntry) {
        writeIf(predicate, logEntry, null);
    }

    /** Creates a log entry with predicate, object and exception.
     @param predicate A predicate.
     @param logEntry A message.
     @param exception Information about exception at logging.*/
    public final void writeIf(boolean predicate, Object logEntry, Exception exception) {
        if (predicate && logEntry != null) {
            write(logEntry.toString(), exception, this.severity);
        }
    }

    /** Creates a log entry with predicate and string.
     @param predicate A predicate.
     @param message A message.*/
    public final void writeIf(LogLevel predicate, String message) {
        writeIf(predicate, message, null);
    }

    /** Creates a log entry with predicate, string and exception.
     @param predicate A predicate.
     @param message A message.
     @param exception Information about exception at logging.*/
    public final void writeIf(LogLevel predicate, String message, Exception exception) {
        if (isEnabled(predicate)) {
            write(message, exception, predicate);
        }
    }

    /** Performs application-defined tasks associated with freeing, releasing, or resetting unmanaged resources.*/
    @Override
    public final void dispose() {
        if (appenders != null) {
            for (IAppender appender : appenders) {
                ((Appender)appender).dispose();
            }
            appenders.clear();
            appenders = null;
        }
    }
}
