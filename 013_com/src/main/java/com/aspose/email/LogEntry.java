package com.aspose.email;

import com.aspose.email.internal.b.CaseOptions;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/** Represents a message with context for a logger.*/
public class LogEntry {
    private byte[] binaryMessage;
    private com.aspose.email.internal.text.Encodings messageEncoding;
    private final com.aspose.email.internal.text.Encodings defaultEncoding = com.aspose.email.internal.text.Encodings.getDefault();
    private String message;
    private String title;
    private String machineName;
    private String category;
    private int eventId;
    private LogLevel severity;
    private DateTime timeStamp = DateTime.MinValue.Clone();
    private int sequenceId;
    private TextBuffer errorMessages;
    private IGenericDictionary<String, String> contextualProperties;
    private String threadName;
    private String appDomainName;
    private Throwable innerException;
    final Dictionary<Formatter, String> formatters = new Dictionary<Formatter, String>();
    AtomicInteger sequenceCounter = new AtomicInteger(0);

    public LogEntry() {
        this((String)null, LogLevel.Information, null, 0, null, null);
    }

    public LogEntry(String message) {
        this(message, LogLevel.Information, null, 0, null, null);
    }

    /** Instantiate LogEntry with message and timeStamp.

     @param message Message to log.
     @param timeStamp The date and time of this log entry.*/
    public LogEntry(String message, Date timeStamp) {
        this(message, com.aspose.email.system.DateTime.fromJava(timeStamp));
    }

    LogEntry(String message, com.aspose.email.system.DateTime timeStamp) {
        this(message, LogLevel.Information, null, 0, null, null);
        timeStamp.CloneTo(this.timeStamp);
    }

    public LogEntry(String message, Throwable innerException) {
        this(message, innerException, LogLevel.Information, null, 0, null, null);
    }

    public LogEntry(String message, LogLevel severity) {
        this(message, severity, null, 0, null, null);
    }

    public LogEntry(String message, Throwable innerException, LogLevel severity) {
        this(message, innerException, severity, null, 0, null, null);
    }

    public LogEntry(String message, IGenericDictionary<String, String> contextualProperties) {
        this(message, null, LogLevel.Information, null, 0, null, contextualProperties);
    }

    public LogEntry(byte[] binaryMessage) {
        this(binaryMessage, (com.aspose.email.internal.text.Encodings) null, null);
    }

    public LogEntry(byte[] binaryMessage, Charset messageEncoding) { this(binaryMessage, com.aspose.email.internal.text.Encodings.fromCharset(messageEncoding)); }

    LogEntry(byte[] binaryMessage, com.aspose.email.internal.text.Encodings messageEncoding) {
        this(binaryMessage, messageEncoding, null);
    }

    public LogEntry(byte[] binaryMessage, IGenericDictionary<String, String> contextualProperties) {
        this(binaryMessage, (com.aspose.email.internal.text.Encodings) null, contextualProperties);
    }

    public LogEntry(byte[] binaryMessage, Charset messageEncoding, IGenericDictionary<String, String> contextualProperties) {
        this(binaryMessage, com.aspose.email.internal.text.Encodings.fromCharset(messageEncoding), contextualProperties);
    }

    LogEntry(byte[] binaryMessage, com.aspose.email.internal.text.Encodings messageEncoding, IGenericDictionary<String, String> contextualProperties) {
        this(null, null, LogLevel.Information, null, 0, null, contextualProperties);
        this.binaryMessage = binaryMessage;
        this.messageEncoding = messageEncoding;
    }

    public LogEntry(String message, LogLevel severity, String category, int eventId, String title, IGenericDictionary<String, String> contextualProperties) {
        this(message, (Throwable) null, severity, category, eventId, title, contextualProperties);
    }

    public LogEntry(String message, Throwable innerException, LogLevel severity, String category, int eventId, String title, IGenericDictionary<String, String> contextualProperties) {
        this.message = message;
        this.innerException = innerException;
        com.aspose.email.system.DateTime.getNow().CloneTo(this.timeStamp);
        this.category = category;
        this.eventId = eventId;
        this.severity = severity;
        this.title = title;
        this.contextualProperties = contextualProperties;
        this.sequenceId = sequenceCounter.incrementAndGet();
    }

    /** Gets the log message.
     @return A log message.*/
    public final String getMessage() {
        if (message != null) {
            return message;
        } else if (binaryMessage != null) {
            com.aspose.email.internal.text.Encodings encoding = this.messageEncoding != null ? messageEncoding : defaultEncoding;
            return encoding.getString(binaryMessage);
        }
        return null;
    }

    /** Sets the log message.
     @param value A log message.*/
    public final void setMessage(String value) {
        this.message = value;
    }

    /** Gets the log binary data message.
     @return A log binary data message.*/
    public final byte[] getBinaryDataMessage() {
        return binaryMessage;
    }

    /** Sets the log binary data message.
     @param value A log binary data message.*/
    public final void setBinaryDataMessage(byte[] value) {
        binaryMessage = value;
    }

    /** Gets the log binary data message encoding.
     @return A log binary data message encoding.*/
    public final Charset getMessageEncoding() {
        return CharsetResolver.getCharset(getMessageEncodingValue());
    }

    com.aspose.email.internal.text.Encodings getMessageEncodingValue() {
        return messageEncoding;
    }

    /** Sets the log binary data message encoding.
     @param value A log binary data message encoding.*/
    public final void setMessageEncoding(Charset value) {
        setMessageEncodingValue(com.aspose.email.internal.text.Encodings.fromCharset(value));
    }
    void setMessageEncodingValue(com.aspose.email.internal.text.Encodings value){
        this.messageEncoding = value;
    }

    /** Gets the log category.
     @return A log category.*/
    public final String getCategory() {
        return category;
    }

    /** Sets the log category.
     @param value A log category.*/
    public final void setCategory(String value) {
        category = value;
    }

    /** Gets the log event id.
     @return A log event id.*/
    public final int getEventId() {
        return eventId;
    }

    /** Sets the log event id.
     @param value A log event id.*/
    public final void setEventId(int value) {
        eventId = value;
    }

    /** Gets the log severity.
     @return A log severity.*/
    public final LogLevel getSeverity() {
        return severity;
    }

    /** Sets the log severity.
     @param value A log severity.*/
    public final void setSeverity(LogLevel value) {
        severity = value;
    }

    /** Gets the log title.
     @return A log title.*/
    public final String getTitle() {
        return title;
    }

    /** Sets the log title.
     @param value A log title.*/
    public final void setTitle(String value) {
        title = value;
    }

    /** Gets the timeStamp.
     @return A time stamp.*/
    public final Date getTimeStamp() {
        return com.aspose.email.system.DateTime.toJava(getTimeStampValue());
    }

    com.aspose.email.system.DateTime getTimeStampValue() {
        return timeStamp;
    }

    /** Sets the timeStamp.
     @param value A time stamp.*/
    public final void setTimeStamp(Date value) {
        setTimeStampValue(com.aspose.email.system.DateTime.fromJava(value));
    }

    void setTimeStampValue(com.aspose.email.system.DateTime value){
        value.CloneTo(this.timeStamp);
    }

    /** Gets the machine name.
     @return A machine name.*/
    public final String getMachineName() {
        return machineName;
    }

    /** Sets the machine name.
     @param value A machine name.*/
    public final void setMachineName(String value) {
        machineName = value;
    }

    /** Gets the application domain name.
     @return A application domain name.*/
    public final String getAppDomainName() {
        return appDomainName;
    }

    /** Sets the application domain name.
     @param value A application domain name.*/
    public final void setAppDomainName(String value) {
        appDomainName = value;
    }

    /** Gets the thread name.
     @return A thread name.*/
    public final String getThreadName() {
        return threadName;
    }

    /** Sets the thread name.
     @param value A thread name.*/
    public final void setThreadName(String value) {
        threadName = value;
    }

    /** Gets the contextual properties.
     @return A contextual properties.*/
    public final IGenericDictionary<String, String> getContextualProperties() {
        return contextualProperties;
    }

    /** Sets the contextual properties.
     @param value A contextual properties.*/
    public final void setContextualProperties(IGenericDictionary<String, String> value) {
        contextualProperties = value;
    }

    /** Creates a disconnected copy of logging entry.
     @return A disconnected copy of logging entry.*/
    public final LogEntry deepClone() {
        LogEntry item = new LogEntry();

        item.message = message;
        item.category = category;
        item.eventId = eventId;
        item.title = title;
        item.severity = severity;
        timeStamp.CloneTo(item.timeStamp);
        item.machineName = machineName;
        item.appDomainName = appDomainName;

        item.sequenceId = sequenceId;
        item.threadName = threadName;

        if (contextualProperties != null) {
            item.setContextualProperties(new Dictionary<String, String>(contextualProperties));
        }

        return item;
    }

    /** Adds an error message attached to entry.
     @param message A error message.*/
    public void addErrorMessage(String message) {
        if (errorMessages == null) {
            errorMessages = new TextBuffer();
        }

        errorMessages.insert(0, CaseOptions.lineSeparator());
        errorMessages.insert(0, CaseOptions.lineSeparator());
        errorMessages.insert(0, message);
    }

    /** Returns error messages.*/
    public final String getErrorMessages() {
        return errorMessages == null ? null : errorMessages.toString();
    }

    /** Returns log entry sequenceId.*/
    public final int getSequenceId() {
        return sequenceId;
    }

    /** Returns custom message with exception details.*/
    public final Throwable getInnerException() {
        return innerException;
    }

    /** Sets custom message with exception details.*/
    public final void setInnerException(Throwable value) {
        innerException = value;
    }

    /** Returns the log message.
     @return A log message.*/
    @Override
    public String toString() {
        return this.message;
    }
}
