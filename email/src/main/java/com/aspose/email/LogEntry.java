/*
 * Holds one log record: a text message or raw bytes with an optional encoding, plus severity,
 * category, event id, title, timestamp, contextual properties and collected error messages. Every
 * public constructor funnels into the seven-argument constructor, which stamps the current time
 * and assigns a sequence id. The byte-array constructors pass a null message and then store the
 * bytes, and getMessage decodes those bytes only when no text message is set. deepClone builds a
 * fresh entry and copies fields into it, and addErrorMessage keeps a separate text buffer.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharsetUtils;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class LogEntry {
    public LogEntry() {
        this((String)null);
    }

    public LogEntry(String message) {
        this(message,LogLevel.Information,null,0,null,null);
    }

    public LogEntry(String message, Date timeStamp) {
        this(message, DateTime.fromJava(timeStamp));
    }
    /**
     * The delegated constructor first stamps the current time, and the given timestamp is copied
     * over it afterwards, so this order must stay as it is.
     */
    LogEntry(String message, DateTime timeStamp) {
        this(message,LogLevel.Information,null,0,null,null);
        timeStamp.CloneTo(this.timeStamp);
    }

    public LogEntry(String message, Throwable innerException) {
        this(message,innerException,LogLevel.Information,null,0,null,null);
    }

    public LogEntry(String message, LogLevel severity ) {
        this(message,severity,null,0,null,null);
    }

    public LogEntry(String message, Throwable innerException, LogLevel severity) {
        this(message,innerException,severity,null,0,null,null);
    }

    public LogEntry(String message, IGenericDictionary<String, String> contextualProperties) {
        this(message,null,LogLevel.Information,null,0,null,contextualProperties);
    }

    public LogEntry(byte[] binaryDataMessage) {
        this(binaryDataMessage,(TextEncoding)null,null);
    }

    public LogEntry(byte[] binaryDataMessage, Charset messageEncoding) {
        this(binaryDataMessage, TextEncoding.fromCharset(messageEncoding));
    }
    LogEntry(byte[] binaryDataMessage,TextEncoding messageEncoding) {
        this(binaryDataMessage,messageEncoding,null);
    }

    public LogEntry(byte[] binaryDataMessage, IGenericDictionary<String, String> contextualProperties) {
        this(binaryDataMessage,(TextEncoding)null, contextualProperties);
    }

    public LogEntry(byte[] binaryDataMessage, Charset messageEncoding, IGenericDictionary<String, String> contextualProperties) {
        this(binaryDataMessage,TextEncoding.fromCharset(messageEncoding), contextualProperties);
    }
    /**
     * A null text message is passed on purpose, because getMessage returns any non-null text
     * before it looks at binaryDataMessage. A text message here would hide the bytes.
     */
    LogEntry(byte[] binaryDataMessage,TextEncoding messageEncoding, IGenericDictionary<String, String> contextualProperties) {
        this(null,null,LogLevel.Information,null,0,null, contextualProperties);
        this.binaryDataMessage=binaryDataMessage;
        this.messageEncoding=messageEncoding;
    }

    public LogEntry(String message, LogLevel severity, String category, int eventId, String title, IGenericDictionary<String, String> contextualProperties) {
        this(message,null,severity,category,eventId,title, contextualProperties);
    }
    /**
     * The timestamp is written into the existing timeStamp object with CloneTo, not by assigning a
     * new object. This relies on the field initializer having already created that object.
     */
    public LogEntry(String message, Throwable innerException, LogLevel severity, String category, int eventId, String title, IGenericDictionary<String, String> contextualProperties) {
        this.message=message;
        this.innerException=innerException;
        DateTime.getNow().CloneTo(this.timeStamp);
        this.category=category;
        this.eventId=eventId;
        this.severity=severity;
        this.title=title;
        this.contextualProperties= contextualProperties;
        this.sequenceId= sequenceCounter.incrementAndGet();
    }
    AtomicInteger sequenceCounter = new AtomicInteger(0);
    final Dictionary<Formatter, String> formatCache;

    {
        formatCache = new Dictionary();
    }

    /**
     * Text takes priority over bytes. For example, an entry built from bytes that later gets
     * setMessage("x") returns "x". When no encoding was set, the bytes are decoded with the
     * TextEncoding.getDefault() value captured when the entry was created. The method returns null
     * only if both text and bytes are null.
     */
    public final String getMessage() {
        if(message != null) return message;
        if(binaryDataMessage != null) {
            TextEncoding encoding = (messageEncoding==null) ? defaultEncoding :messageEncoding;
            return encoding.getString(binaryDataMessage);
        }
        return null;
    }

    public final void setMessage(String value) {
        message = value;
    }
    private String message;

    public final byte[] getBinaryDataMessage() {
        return binaryDataMessage;
    }

    public final void setBinaryDataMessage(byte[] value) {
        binaryDataMessage = value;
    }
    private byte[] binaryDataMessage;

    /**
     * This reports only an explicitly set encoding. It does not report the default that getMessage
     * falls back to.
     */
    public final Charset getMessageEncoding() {
        return CharsetResolver.getCharset(getEncoding());
    }

    TextEncoding getEncoding() {
        return messageEncoding;
    }

    public final void setMessageEncoding(Charset value) {
        setEncoding(TextEncoding.fromCharset(value));
    }

    void setEncoding(TextEncoding value) {
        messageEncoding = value;
    }
    private TextEncoding messageEncoding;
    private final TextEncoding defaultEncoding = TextEncoding.getDefault();

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String value) {
        category = value;
    }
    private String category;

    public final int getEventId() {
        return eventId;
    }

    public final void setEventId(int value) {
        eventId = value;
    }
    private int eventId;

    public final LogLevel getSeverity() {
        return severity;
    }

    public final void setSeverity(LogLevel value) {
        severity = value;
    }
    private LogLevel severity;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String value) {
        title = value;
    }
    private String title;

    public final Date getTimeStamp() {
        return DateTime.toJava(getTimeStampValue());
    }
    DateTime getTimeStampValue() {
        return timeStamp;
    }
    public final void setTimeStamp(Date value) {
        setTimeStampValue(DateTime.fromJava(value));
    }
    void setTimeStampValue(DateTime value) {
        value.CloneTo(this.timeStamp);
    }
    /**
     * Each entry needs its own DateTime instance, because the constructors, setTimeStampValue and
     * deepClone write into it with CloneTo rather than replacing it.
     */
    private DateTime timeStamp = DateTime.MinValue.Clone();

    public final String getMachineName() {
        return machineName;
    }

    public final void setMachineName(String value) {
        machineName = value;
    }
    private String machineName;

    public final String getAppDomainName() {
        return appDomainName;
    }

    public final void setAppDomainName(String value) {
        appDomainName = value;
    }
    private String appDomainName;

    public final String getThreadName() {
        return threadName;
    }

    public final void setThreadName(String value) {
        threadName = value;
    }
    private String threadName;

    public final IGenericDictionary<String, String> getContextualProperties() {
        return contextualProperties;
    }

    public final void setContextualProperties(IGenericDictionary<String, String> value) {
        contextualProperties = value;
    }
    private IGenericDictionary<String, String> contextualProperties;

    /**
     * new LogEntry() gives the clone its own current timestamp and sequence id, and both are
     * overwritten below. Only the fields assigned here are copied. The contextual properties are
     * put into a new Dictionary, so adding or removing keys in one entry's map does not change the
     * other's.
     */
    public final LogEntry deepClone() {
        LogEntry clone = new LogEntry();
        clone.message = message;
        clone.category = category;
        clone.eventId = eventId;
        clone.title = title;
        clone.severity = severity;
        timeStamp.CloneTo(clone.timeStamp);
        clone.machineName = machineName;
        clone.appDomainName = appDomainName;
        clone.sequenceId = sequenceId;
        clone.threadName = threadName;
        if (contextualProperties != null) {
            clone.setContextualProperties(new Dictionary<String, String>(contextualProperties));
        }
        return clone;
    }

    /**
     * The buffer is created on the first call. Each message is inserted at the front together with
     * two line breaks, so a separator also follows the oldest message. Tracing "A" and then "B"
     * gives B, newline, newline, A, newline, newline.
     */
    public void addErrorMessage(String errorMessage) {
        if (errorMessages == null)
            errorMessages = new TextBuilder();
        // the newest message goes first, separated from older ones by two line breaks
        errorMessages.insert(0, CharsetUtils.newLine());
        errorMessages.insert(0, CharsetUtils.newLine());
        errorMessages.insert(0, errorMessage);
    }

    /**
     * The result stays null until addErrorMessage has been called at least once.
     */
    public final String getErrorMessages() {
        return errorMessages == null ? null : errorMessages.toString();
    }
    private TextBuilder errorMessages;

    public final int getSequenceId() {
        return sequenceId;
    }
    private int sequenceId;

    public final Throwable getInnerException() {
        return innerException;
    }

    public final void setInnerException(Throwable value) {
        innerException = value;
    }
    private Throwable innerException;

    /**
     * Only the text field is returned, so an entry built from bytes alone prints null even though
     * getMessage would decode its bytes.
     */
    @Override
    public String toString() {
        return message;
    }
}
