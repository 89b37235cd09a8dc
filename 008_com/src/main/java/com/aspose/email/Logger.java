package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;

/** 
 Provides means to log events and write messages using a configurable set of taraget <see cref="T:Aspose.Email.Logger.IAppender" /> objects.
*/
public final class Logger implements IDisposable
{
    private static final Logger debug = null;

    public static Logger getDebug()
    {
        return Logger.debug;
    }

    Logger()
    {
        this(zbfb.a(new byte[]{}), LogLevel.Debug, new DebugAppender());
    }

    Logger(String name, LogLevel level, IAppender... appenders)
    {
        IAppender[] localAppenders = appenders;
        if (appenders == null)
            localAppenders = new IAppender[0];

        _appenders.addRange(Array.toGenericList(localAppenders));

        this.name = name;
        this.severity = level;
        for (IAppender appender : _appenders)
        {
            try
            {
                appender.appendHeader();
            }
            catch (RuntimeException __dummyScrutVar0)
            {
                // Suppress any exception thrown by the appender.
            }

        }

    }

    private LogLevel severity;

    /** 
     Get or sets a <see cref="T:Aspose.Email.Logger.LogLevel" /> value indicating the threshold for this <see cref="T:Aspose.Email.Logger.Logger" /> instance.   A log entry will be registered only if its logging level is equal or superior than this value, otherwise, the entry will be ignored.
    */
    public final LogLevel getSeverity()
    {
        return severity;
    }

    public final void setSeverity(LogLevel value)
    {
        severity = value;
    }

    private final String name;

    /** 
     Returns the name of the logger.
    */
    public final String getName()
    {
        return name;
    }

    private AppenderCollection _appenders = new AppenderCollection();

    /** 
     Gets a collection of currently registered <see cref="T:Aspose.Email.Logger.IAppender" /> objects.   Any log entries will be written to all the <see cref="T:Aspose.Email.Logger.IAppender" /> objects in this collection.
    */
    public final AppenderCollection getAppenders()
    {
        return _appenders;
    }

    public final void setAppenders(AppenderCollection value)
    {
        _appenders = value;
    }

    /** 
     Checks if the current logger is going to create log entries for the given <see cref="T:Aspose.Email.Logger.LogLevel" />.
     
     @param level The logging level to check.
     @return True if the logger will process entries using the given level.
    */
    public final boolean isEnabled(LogLevel level)
    {
        return LogLevel.op_LessThanOrEqual(level, this.severity);
    }

    /** 
     Writes an empty line to the log.
    */
    public final void writeLine()
    {
        writeLine("");
    }

    /** 
     Writes a text line into the log.
     
     @param text The text to write.
    */
    public final void writeLine(String text)
    {
        write(StringHelper.concat(new String[]{text, zbfb.a(new byte[]{})}), null, this.severity);
    }

    /** 
     Writes an object to the log. A <see cref="T:Aspose.Email.Logger.LogEntry" /> is passed to the appenders as is.
    */
    public final void writeLine(Object value)
    {
        if (value == null)
            return;

        LogEntry entry = ResponseCodeFormatter.tryCast(value, LogEntry.class);
        if (entry != null)
        {
            if (_appenders != null)
            {
                for (IAppender appender : _appenders)
                    try
                    {
                        appender.append(entry);
                    }
                    catch (RuntimeException __dummyScrutVar0)
                    {
                        // Suppress any exception thrown by the appender.
                    }

            }

            writeLine();
        }
        else
        {
            write(StringHelper.concat(new String[]{value.toString(), zbfb.a(new byte[]{})}), null, this.severity);
        }

    }

    /** 
     Writes a formatted log entry.
     
     @param format The format message to write.
     @param args The format arguments.
    */
    public final void writeFormat(String format, java.lang.Object... args)
    {
        try
        {
            write(StringHelper.format(format, args));
        }
        catch (RuntimeException __dummyScrutVar0)
        {
            // Suppress failure.
        }

    }

    /** 
     Writes a log entry using the specified <see cref="T:Aspose.Email.Logger.LogLevel" />.
     
     @param text The text to write.
    */
    public final void write(String text)
    {
        write(text, null, this.severity);
    }

    /** 
     Writes a log entry using the specified <see cref="T:Aspose.Email.Logger.LogLevel" />.
     
     @param text The text to write.
     @param exception The exception to log.
    */
    public final void write(String text, Exception exception)
    {
        write(text, exception, this.severity);
    }

    /** 
     Writes a log entry using the specified <see cref="T:Aspose.Email.Logger.LogLevel" />.
     
     @param text The text to write.
     @param exception The exception to log.
     @param level The logging level for the message.
    */
    public final void write(String text, Exception exception, LogLevel level)
    {
        if (StringHelper.isNullOrEmpty(text))
            return;

        try
        {
            if (_appenders != null)
            {
                for (IAppender appender : _appenders)
                    try
                    {
                        appender.append(new LogEntry(text, exception, level));
                    }
                    catch (RuntimeException __dummyScrutVar0)
                    {
                        // Suppress any exception thrown by the appender.
                    }

            }

        }
        catch (RuntimeException __dummyScrutVar1)
        {
            // Suppress failure.
        }

    }

    /** 
     Writes the text representation of an object to the log.
     
     @param value The object to log.
    */
    public final void write(Object value)
    {
        write(value.toString(), null, this.severity);
    }

    /** 
     Writes a text log entry if the specified condition is true.
     
     @param condition The condition to check.
     @param text The text to write.
    */
    public final void writeIf(boolean condition, String text)
    {
        if (condition)
            write(text, null, this.severity);

    }

    /** 
     Writes a the text representatio of an object to the log if a specified condition is met.
     
     @param condition The conditiont to check.
     @param value The value of the object to write if the condition is met.
    */
    public final void writeIf(boolean condition, Object value)
    {
        writeIf(condition, value, null);
    }

    /** 
     Writes a the text representatio of an object to the log if a specified condition is met.
     
     @param condition The conditiont to check.
     @param value The value of the object to write if the condition is met.
    */
    public final void writeIf(boolean condition, Object value, Exception exception)
    {
        if (condition && value != null)
            write(value.toString(), exception, this.severity);

    }

    /** 
     Writes a text log entry if the specified condition is true.
     
     @param condition The condition to check.
     @param text The text to write.
    */
    public final void writeIf(LogLevel condition, String text)
    {
        writeIf(condition, text, null);
    }

    /** 
     Writes a text log entry if the specified condition is true.
     
     @param condition The condition to check.
     @param text The text to write.
     @param exception An optional exception to log.
    */
    public final void writeIf(LogLevel condition, String text, Exception exception)
    {
        if (isEnabled(condition))
            write(text, exception, condition);

    }

    /** 
     Releases all the resources consumed by the current <see cref="T:Aspose.Email.Logger.Logger" /> instance and the associated appenders.
    */
    @Override
    public final void dispose()
    {
        if (_appenders != null)
        {
            for (IAppender appender : _appenders)
                ((Appender)appender).dispose();

            _appenders.clear();
            _appenders = null;
        }

    }

}
