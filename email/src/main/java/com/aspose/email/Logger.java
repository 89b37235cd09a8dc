package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;

/**
 * Implements logging functionality. Supports writing log entries into one or multiple
 * appenders.
 * 
 */
public final class Logger implements IDisposable {
    
    public static Logger getDebug() {
        return debug;
    }
    private static final Logger debug = null;

    Logger() {
        this(XorStringDecoder.decode(new byte[]{}), LogLevel.Debug, new DebugAppender());
    }

    Logger(String name, LogLevel severity, IAppender... appenders) {
        if (appenders == null) {
            appenders = new IAppender[] {};
        }
        this.appenders.addRange(Array.toGenericList(appenders));
        this.name = name;
        this.severity = severity;
        for (IAppender appender : this.appenders) {
            try {
                appender.appendHeader();
            } catch (RuntimeException ex1) {
            }
        }
    }

    /**
     * Gets overall severity of the Logger. Only entries with severity less or equal to
     * this property value can be written.
     * 
     */
    public final LogLevel getSeverity() {
        return severity;
    }

    /**
     * Sets overall severity of the Logger. Only entries with severity less or equal to
     * this property value can be written.
     * 
     */
    public final void setSeverity(LogLevel value) {
        severity = value;
    }
    private LogLevel severity;

    /**
     * Gets name of the logger.
     * 
     */
    public final String getName() {
        return name;
    }

    private final String name;

    /**
     * Gets collection of the Logger appenders.
     * 
     */
    public final AppenderCollection getAppenders() {
        return appenders;
    }

    /**
     * Sets collection of the Logger appenders.
     * 
     */
    public final void setAppenders(AppenderCollection value) {
        appenders = value;
    }
    private AppenderCollection appenders = new AppenderCollection();

    /**
     * Defines whether current logger is enabled for specific severity.
     * 
     * @param severity Specified severity.
     */
    public final boolean isEnabled(LogLevel severity) {
        return LogLevel.op_LessThanOrEqual(severity, this.severity);
    }

    /**
     * <p>Writes an empty log line at the logger's severity.</p><p>Warning: Logger accepts
     * any object and logs the result of its toString() method. Its implementation for
     * String type just returns the string itself, so if you pass string, it will simply
     * be logged. But nothing will be logged if input object is null.</p>
     * 
     */
    public final void writeLine() {
        writeLine("");
    }

    /**
     * Writes a log line at the logger's severity.
     * 
     * @param value The value to write.
     */
    public final void writeLine(String value) {
        write(StringHelper.concat(new String[]{value, XorStringDecoder.decode(new byte[]{})}), null, severity);
    }

    /**
     * Writes a log line at the logger's severity. A LogEntry is passed to the appenders
     * directly. If there is no value to be written but we have to write formatting
     * symbols, please pass an empty string.
     * 
     * @param oValue Object that must support toString() method the result of which must
     * be logged. May be null in which case nothing will be logged.
     */
    public final void writeLine(Object oValue) {
        if (oValue == null) return;
        LogEntry entry = TypeHelper.tryCast(oValue, LogEntry.class);
        if (entry != null) {
            if (appenders != null) {
                for (IAppender appender : appenders) {
                    try {
                        appender.append(entry);
                    } catch (RuntimeException ex) {
                    }
                }
            }
            writeLine();
        } else {
            write(StringHelper.concat(new String[]{oValue.toString(), XorStringDecoder.decode(new byte[]{})}), null, severity);
        }
    }

    /**
     * Writes formatted text.
     * 
     * @param format The format.
     * @param args The arguments.
     */
    public final void writeFormat(String format, Object... args) {
        try {
            write(StringHelper.format(format, args));
        } catch (RuntimeException ex) {
        }
    }

    /**
     * Writes log entry into appenders at the logger's severity.
     * 
     * @param message Log entry message.
     */
    public final void write(String message) {
        this.write(message, null, severity);
    }

    /**
     * Writes log entry into appenders at the logger's severity.
     * 
     * @param message Log entry message.
     * @param ex Exception if needed.
     */
    public final void write(String message, Exception ex) {
        this.write(message, ex, severity);
    }

    /**
     * Writes log entry of specified severity category.
     * 
     * @param message Log entry message.
     * @param ex Exception if needed.
     * @param logSeverity Logger Elements.This parameter allows user to override logger
     * default severity.
     */
    public final void write(String message, Exception ex, LogLevel logSeverity) {
        if (StringHelper.isNullOrEmpty(message)) return;
        try {
            if (appenders != null) {
                for (IAppender appender : appenders) {
                    try {
                        appender.append(new LogEntry(message, ex, logSeverity));
                    } catch (RuntimeException ex1) {
                    }
                }
            }
        } catch (RuntimeException ex1) {
        }
    }

    /**
     * Writes log entry into appenders at the logger's severity.
     * 
     * @param message Object that must support toString() method the result of which
     * must be logged. Must not be null.
     */
    public final void write(Object message) {
        write(message.toString(), null, severity);
    }

    /**
     * Conditionally writes log entry into appenders at the logger's severity.
     * 
     * @param condition Condition to write. If <b>true</b>, do write log.
     * @param message Log entry message.
     */
    public final void writeIf(boolean condition, String message) {
        if (condition == true) write(message, null, severity);
    }

    /**
     * Conditionally writes log entry into appenders at the logger's severity.
     * 
     * @param condition Condition to write. If <b>true</b>, do write log.
     * @param message Object that must support toString() method the result of which
     * must be logged. May be null in which case nothing will be logged.
     */
    public final void writeIf(boolean condition, Object message) {
        writeIf(condition, message, null);
    }

    /**
     * Conditionally writes log entry into appenders at the logger's severity.
     * 
     * @param condition Condition to write. If <b>true</b>, do write log.
     * @param message Object that must support toString() method the result of which
     * must be logged. May be null in which case nothing will be logged.
     * @param ex Exception if needed.
     */
    public final void writeIf(boolean condition, Object message, Exception ex) {
        if (condition == true) {
            if (message != null) write(message.toString(), ex, severity);
        }
    }

    /**
     * Conditionally writes log entry into appenders in the given severity category.
     * 
     * @param severity Condition to write. The log is written if severity parameter is
     * less or equal to the Severity property.
     * @param message Log entry message.
     */
    public final void writeIf(LogLevel severity, String message) {
        writeIf(severity, message, null);
    }

    /**
     * Conditionally writes log entry into appenders in the given severity category.
     * 
     * @param severity Condition to write. The log is written if severity parameter is
     * less or equal to the Severity property.
     * @param message Log entry message.
     * @param ex Exception if needed.
     */
    public final void writeIf(LogLevel severity, String message, Exception ex) {
        if (isEnabled(severity)) {
            write(message,ex,severity);
        }
    }

    /**
     * Dispose logger object.
     */
    @Override
    public final void dispose() {
        if (appenders != null) {
            for (IAppender appender : appenders) {
                Appender myAppender = (Appender) appender;
                myAppender.dispose();
            }
            appenders.clear();
            appenders = null;
        }
    }
}
