package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.CultureInfos;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/// <name>A single entry written to a log: its message, severity, category and related data.</name>
///
public class LogEntry {
    private byte[] binaryDataMessage;
    private AsciiEncoder messageEncoding;
    private final AsciiEncoder DEFAULT_ENCODING = AsciiEncoder.getDefault();
    private String message;
    private String title;
    private String category;
    private int eventId;
    private LogLevel severity;
    private String machineName;
    private DateTime timeStamp = DateTime.MinValue.Clone();
    private int sequenceId;
    private HtmlStringBuilder errorMessageList;
    private IGenericDictionary<String, String> contextualProperties;
    private String threadName;
    private String appDomainName;
    AtomicInteger sequenceCounter = new AtomicInteger(0);

    ///<name>Initializes a new instance of the
    /// <see cref="P:Aspose.Email.LogEntry"/> class with default cpropertues.</name>
    public LogEntry() {
        this((String) null, LogLevel.Information, null, 0, null, null);
    }

    ///<name>Initializes a new instance of the
    /// <see cref="P:Aspose.Email.LogEntry"/> class.</name>
    ///<param name="message">The message to log.</param>
    public LogEntry(String message) {
        this(message, LogLevel.Information, null, 0, null, null);
    }

    ///<name>Initializes a new instance of the
    /// <see cref="P:Aspose.Email.LogEntry"/> class.</name>
    ///<param name="message">The message to log.</param>
    ///<param name="time">The time the entry was created.</param>
    public LogEntry(String message, java.util.Date time) {
        this(message, DateTime.fromJava(time));
    }

    LogEntry(String message, DateTime time) {
        this(message, LogLevel.Information, null, 0, null, null);
        time.CloneTo(timeStamp);
    }

    ///<name>Initializes a new instance of the
    /// <see cref="P:Aspose.Email.LogEntry"/> class.</name>
    ///<param name="message">The message to log.</param>
    ///<param name="innerException">The exception that initiated the error convert.</param>
    public LogEntry(String message, Throwable innerException) {
        this(message, innerException, LogLevel.Information, null, 0, null, null);
    }

    ///<name>Initializes a new instance of the
    /// <see cref="P:Aspose.Email.LogEntry"/> class.</name>
    ///<param name="message">The message to log.</param>
    ///<param name="severity">The severity of the entry.</param>
    public LogEntry(String message, LogLevel severity) {
        this(message, severity, null, 0, null, null);
    }

    ///<name>Initializes a new instance of the
    /// <see cref="P:Aspose.Email.LogEntry"/> class.</name>
    ///<param name="message">The message to log.</param>
    ///<param name="innerException">The exception that initiated the error convert.</param>
    ///<param name="severity">The severity of the entry.</param>
    public LogEntry(String message, Throwable innerException, LogLevel severity) {
        this(message, innerException, severity, null, 0, null, null);
    }

    ///<name>Initializes a new instance of the
    /// <see cref="P:Aspose.Email.LogEntry"/> class.</name>
    ///<param name="message">The message to log.</param>
    ///<param name="properties">A list of contextual properties to write to the log entry.</param>
    public LogEntry(String message, IGenericDictionary<String, String> properties) {
        this(message, null, LogLevel.Information, null, 0, null, properties);
    }

    ///<name>Initializes a new instance of the
    /// <see cref="P:Aspose.Email.LogEntry"/> class.</name>
    ///<param name="binaryDataMessage">The binary data.</param>
    public LogEntry(byte[] binaryDataMessage) {
        this(binaryDataMessage, (AsciiEncoder) null, null);
    }

    ///<name>Initializes a new instance of the
    /// <see cref="P:Aspose.Email.LogEntry"/> class.</name>
    ///<param name="binaryDataMessage">The binary data.</param>
    ///<param name="messageEncoding">The encoding to use to convert<paramref name="binaryDataMessage" /> to a string if needed.</param>
    public LogEntry(byte[] binaryDataMessage, Charset messageEncoding) {
        this(binaryDataMessage, AsciiEncoder.fromCharset(messageEncoding));
    }

    LogEntry(byte[] binaryDataMessage, AsciiEncoder messageEncoding) {
        this(binaryDataMessage, messageEncoding, null);
    }

    ///<name>Initializes a new instance of the
    /// <see cref="P:Aspose.Email.LogEntry"/> class.</name>
    ///<param name="binaryDataMessage">The binary data.</param>
    ///<param name="properties">A list of contextual properties to write to the log entry.</param>
    public LogEntry(byte[] binaryDataMessage, IGenericDictionary<String, String> properties) {
        this(binaryDataMessage, (AsciiEncoder) null, properties);
    }

    ///<name>Initializes a new instance of the
    /// <see cref="P:Aspose.Email.LogEntry"/> class.</name>
    ///<param name="binaryDataMessage">The binary data.</param>
    ///<param name="messageEncoding">The encoding to use to convert<paramref name="binaryDataMessage" /> to a string if needed.</param>
    ///<param name="properties">A list of contextual properties to write to the log entry.</param>
    public LogEntry(byte[] binaryDataMessage, Charset messageEncoding, IGenericDictionary<String, String> properties) {
        this(binaryDataMessage, AsciiEncoder.fromCharset(messageEncoding), properties);
    }

    LogEntry(byte[] binaryDataMessage, AsciiEncoder messageEncoding, IGenericDictionary<String, String> properties) {
        this(null, null, LogLevel.Information, null, 0, null, properties);
        this.binaryDataMessage = binaryDataMessage;
        this.messageEncoding = messageEncoding;
    }

    ///<name>Initializes a new instance of the
    /// <see cref="P:Aspose.Email.LogEntry"/> class.</name>
    ///<param name="message">The message to log.</param>
    ///<param name="severity">The severity of the entry.</param>
    ///<param name="category">The category of the entry.</param>
    ///<param name="eventId">The ID of the event to write.</param>
    ///<param name="title">A title for the entry.</param>
    ///<param name="properties">A list of contextual properties associated with the log entry.</param>
    public LogEntry(String message, LogLevel severity, String category, int eventId, String title, IGenericDictionary<String, String> properties) {
        this(message, null, severity, category, eventId, title, properties);
    }

    ///<name>Initializes a new instance of the
    /// <see cref="P:Aspose.Email.LogEntry"/> class.</name>
    ///<param name="message">The message to log.</param>
    ///<param name="innerException">The exception that initiated the error convert.</param>
    ///<param name="severity">The severity of the entry.</param>
    ///<param name="category">The category of the entry.</param>
    ///<param name="eventId">The ID of the event to write.</param>
    ///<param name="title">A title for the entry.</param>
    ///<param name="properties">A list of contextual properties associated with the log entry.</param>
    public LogEntry(String message, Throwable innerException, LogLevel severity, String category, int eventId, String title, IGenericDictionary<String, String> properties) {
        this.message = message;
        this.innerException = innerException;
        DateTime.getNow().CloneTo(timeStamp);
        this.category = category;
        this.eventId = eventId;
        this.severity = severity;
        this.title = title;
        this.contextualProperties = properties;
        this.sequenceId = sequenceCounter.incrementAndGet();
    }

    ///<description>Gets the message to write to the log; falls back to decoding the binary message.</description>
    public final String getMessage() {
        if (message != null) {
            return message;
        }
        else if (binaryDataMessage != null) {
            AsciiEncoder enc = this.messageEncoding;
            if (enc == null) {
                enc = DEFAULT_ENCODING;
            }
            return enc.decodeBytes(binaryDataMessage);
        }
        else {
            return null;
        }
    }

    ///<description>Sets the message to write to the log.</description>
    public final void setMessage(String value) {
        message = value;
    }
    ///<description>Gets the binary data to write to the log.</description>
    public final byte[] getBinaryDataMessage() {
        return binaryDataMessage;
    }

    ///<description>Sets the binary data to write to the log.</description>
    public final void setBinaryDataMessage(byte[] value) {
        binaryDataMessage = value;
    }
    ///<description>Gets the character encoding used to decode the binary message.</description>
    public final Charset getMessageEncoding() {
        return AsciiEncoder.toCharset(getEncodingInternal());
    }

    AsciiEncoder getEncodingInternal() {
        return this.messageEncoding;
    }

    ///<description>Sets the character encoding used to decode the binary message.</description>
    public final void setMessageEncoding(Charset value) {
        setEncodingInternal(AsciiEncoder.fromCharset(value));
    }

    void setEncodingInternal(AsciiEncoder messageEncoding) {
        this.messageEncoding = messageEncoding;
    }
    ///<description>Gets the category of the LogEntry.</description>
    public final String getCategory() {
        return category;
    }

    ///<description>Sets the category of the LogEntry.</description>
    public final void setCategory(String value) {
        category = value;
    }
    ///<description>Gets the ID of the event to be logged.</description>
    public final int getEventId() {
        return eventId;
    }

    ///<description>Sets the ID of the event to be logged.</description>
    public final void setEventId(int value) {
        eventId = value;
    }
    ///<description>Gets the severity of the message.</description>
    public final LogLevel getSeverity() {
        return severity;
    }

    ///<description>Sets the severity of the message.</description>
    public final void setSeverity(LogLevel value) {
        severity = value;
    }
    ///<description>Gets the title string of this message if any.</description>
    public final String getTitle() {
        return title;
    }

    ///<description>Sets the title string of this message.</description>
    public final void setTitle(String value) {
        title = value;
    }
    ///<description>Gets when this entry was created.</description>
    public final Date getTimeStamp() {
        return DateTime.toJava(getTimeStampInternal());
    }

    DateTime getTimeStampInternal() {
        return this.timeStamp;
    }

    ///<description>Sets when this entry was created.</description>
    public final void setTimeStamp(Date value) {
        setTimeStampInternal(DateTime.fromJava(value));
    }

    void setTimeStampInternal(DateTime time) {
        time.CloneTo(timeStamp);
    }
    ///<description>Gets the name of the machine that generated the error.</description>
    public final String getMachineName() {
        return machineName;
    }

    ///<description>Sets the name of the machine that generated the error.</description>
    public final void setMachineName(String value) {
        machineName = value;
    }
    ///<description>Gets the AppDomain which generated the error.</description>
    public final String getAppDomainName() {
        return appDomainName;
    }

    ///<description>Sets the AppDomain which generated the error.</description>
    public final void setAppDomainName(String value) {
        appDomainName = value;
    }
    ///<description>Gets the friendly name of the thread that generated the LogEntry.</description>
    public final String getThreadName() {
        return threadName;
    }

    ///<description>Sets the friendly name of the thread that generated the LogEntry.</description>
    public final void setThreadName(String value) {
        threadName = value;
    }
    ///<description>Gets the contextual properties associated with the LogEntry.</description>
    public final IGenericDictionary<String, String> getContextualProperties() {
        return contextualProperties;
    }

    ///<description>Sets the contextual properties associated with the LogEntry.</description>
    public final void setContextualProperties(IGenericDictionary<String, String> value) {
        contextualProperties = value;
    }

    ///<name>Creates a copy of the current instance; the binary message, its encoding,
    /// the error messages and the inner exception are not copied.</name>
    ///<returns>A LogEntry containing hte same data as the original.</returns>
    public final LogEntry deepClone() {
        LogEntry entry = new LogEntry();
        entry.message = message;
        entry.category = category;
        entry.eventId = eventId;
        entry.title = title;
        entry.severity = severity;
        timeStamp.CloneTo(entry.timeStamp);
        entry.machineName = machineName;
        entry.appDomainName = appDomainName;
        entry.sequenceId = sequenceId;
        entry.threadName = threadName;
        if (contextualProperties != null) {
            entry.setContextualProperties(new Dictionary<String, String>(contextualProperties));
        }
        return entry;
    }

    /**
     * Prepends a message, followed by two line separators, to the error message list
     */
    public void addErrorMessage(String message) {
        if (errorMessageList == null) {
            errorMessageList = new HtmlStringBuilder();
        }
        errorMessageList.insert(0, CultureInfos.getLineSeparator());
        errorMessageList.insert(0, CultureInfos.getLineSeparator());
        errorMessageList.insert(0, message);
    }

    /**
     * Returns the collected error messages, or null if none were added
     */
    public final String getErrorMessages() {
        return this.errorMessageList == null ? null : this.errorMessageList.toString();
    }

    public final int getSequenceId() {
        return this.sequenceId;
    }

    ///<description>Gets the exception that initiated the error convert if available.</description>
    public final Throwable getInnerException() {
        return this.innerException;
    }

    ///<description>Sets the exception that initiated the error convert.</description>
    public final void setInnerException(Throwable value) {
        this.innerException = value;
    }
    final Dictionary<Formatter, String> formatNames = new Dictionary<Formatter, String>();

    @Override
    public String toString() {
        return message;
    }

    private Throwable innerException;
}
