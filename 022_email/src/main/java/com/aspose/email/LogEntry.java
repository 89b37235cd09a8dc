/*
 * Holds one log record: text or raw bytes, severity, category, event ID, title, time stamp,
 * context properties, inner exception and accumulated error messages. Each constructor chains down
 * to the seven-argument one, which stamps the current time and sets the remaining fields; the
 * binary and explicit-time constructors then overwrite what that constructor left at its defaults.
 * Text is resolved lazily in getMessage, where a stored string wins over binary data, and
 * deepClone builds a fresh entry and copies fields across.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 Single log entry.
*/
public class LogEntry {

	public LogEntry() {
		// The String cast of null makes the call pick the String-message constructor rather than
		// the byte-array one.
		this((String)null, LogLevel.Information, null, 0, null, null);
	}

	public LogEntry(String message) {
		this(message, LogLevel.Information, null, 0, null, null);
	}
	public LogEntry(String message, Date time) {
		this(message, DateTime.fromJava(time));
	}

	LogEntry(String message, DateTime time) {
		this(message, LogLevel.Information, null, 0, null,null);
		// The chained constructor has already stamped the current time, and CloneTo then writes
		// the given value into the existing timeStamp object, so the field keeps its own object
		// rather than the caller's reference.
		time.CloneTo(this.timeStamp);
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

	public LogEntry(String message, IGenericDictionary<String, String> properties) {
		this(message, null, LogLevel.Information, null, 0, null, properties);
	}

	public LogEntry(byte[] binaryDataMessage) {
		this(binaryDataMessage, (TextEncoding)null, null);
	}

	public LogEntry(byte[] binaryDataMessage, Charset messageEncoding) {
		this(binaryDataMessage, TextEncoding.fromCharset(messageEncoding));
	}

	LogEntry(byte[] binaryDataMessage, TextEncoding messageEncoding) {
		this(binaryDataMessage, messageEncoding, null);
	}

	public LogEntry(byte[] binaryDataMessage, IGenericDictionary<String, String> properties) {
		this(binaryDataMessage, (TextEncoding)null, properties);
	}

	public LogEntry(byte[] binaryDataMessage, Charset messageEncoding, IGenericDictionary<String, String> properties) {
		this(binaryDataMessage, TextEncoding.fromCharset(messageEncoding), properties);
	}

	LogEntry(byte[] binaryDataMessage, TextEncoding messageEncoding, IGenericDictionary<String, String> properties) {
		// Chains with a null text message so getMessage falls through to decoding the bytes stored
		// next; a null encoding here means the default encoding is used at read time.
		this((String)null, null, LogLevel.Information, null, 0, null, properties);
		this.binaryDataMessage = binaryDataMessage;
		this.messageEncoding = messageEncoding;
	}

	public LogEntry(
		String message,
		LogLevel severity,
		String category,
		int eventId,
		String title,
		IGenericDictionary<String, String> properties) {
		this(message, null, severity, category, eventId, title, properties);
	}

	public LogEntry(
		String message,
		Throwable innerException,
		LogLevel severity,
		String category,
		int eventId,
		String title,
		IGenericDictionary<String, String> properties) {
		this.message = message;
        this.innerException = innerException;
		// Overwrites the MinValue placeholder; field initializers run before this body, so
		// timeStamp is non-null when CloneTo writes into it.
		DateTime.getNow().CloneTo(timeStamp);
		this.category = category;
		this.eventId = eventId;
		this.severity = severity;
		this.title = title;
		this.contextualProperties = properties;
		this.sequenceId = this.sequenceCounter.incrementAndGet();
	}

	/**
	 Gets/sets the message string.
	*/
	public final String getMessage() {
		// A text message takes priority, so if both a string and bytes are set the bytes are
		// ignored. Example: setMessage("x") on an entry built from bytes makes this return "x",
		// and setMessage(null) brings back decoding of the bytes.
		if (this.message != null) return this.message;
		if (this.binaryDataMessage != null) {
			TextEncoding encoding = this.messageEncoding;
			// With no explicit encoding the bytes are decoded with the TextEncoding default
			// captured when this entry was created.
			if (encoding == null)
				encoding = this.defaultEncoding;
			return encoding.decode(this.binaryDataMessage);
		}
		return null;
	}
	public final void setMessage(String value) {
		this.message = value;
	}
	private String message;

	/**
	 Gets/sets the message as binary data.
	*/
	public final byte[] getBinaryDataMessage() {
		return this.binaryDataMessage;
	}
	public final void setBinaryDataMessage(byte[] value) {
		this.binaryDataMessage = value;
	}
	private byte[] binaryDataMessage;

	/**
	 Gets/sets the encoding of the message if stored as binary data.
	*/
	public final Charset getMessageEncoding() {
		// Converts the stored TextEncoding to a Charset through CharsetResolver; the package
		// accessors below let internal code skip this conversion.
		return CharsetResolver.resolveCharset(getRawEncoding());
	}

	TextEncoding getRawEncoding() {
		return this.messageEncoding;
	}

	public final void setMessageEncoding(Charset value) {
		setRawEncoding(TextEncoding.fromCharset(value));
	}

	void setRawEncoding(TextEncoding encoding) {
		this.messageEncoding = encoding;
	}

	private TextEncoding messageEncoding;
	private final TextEncoding defaultEncoding = TextEncoding.getDefault();

	/**
	 Gets/sets the category of the message
	*/
	public final String getCategory() {
		return this.category;
	}
	public final void setCategory(String value) {
		this.category = value;
	}
	private String category;

	/**
	 Gets/sets the ID of the message
	*/
	public final int getEventId() {
		return this.eventId;
	}
	public final void setEventId(int value) {
		this.eventId = value;
	}
	private int eventId;

	/**
	 Gets/sets the severity of the message
	*/
	public final LogLevel getSeverity() {
		return this.severity;
	}
	public final void setSeverity(LogLevel value) {
		this.severity = value;
	}
	private LogLevel severity;

    /**
     Gets/sets the title of the message
    */
	public final String getTitle() {
		return this.title;
	}
	public final void setTitle(String value) {
		this.title = value;
	}
	private String title;

	/**
	 Gets/sets the time stamp of the message
	*/
	public final Date getTimeStamp() {
		return DateTime.toJava(getTimeStampRaw());
	}

	DateTime getTimeStampRaw() {
		return this.timeStamp;
	}

	public final void setTimeStamp(Date value) {
		setTimeStampRaw(DateTime.fromJava(value));
	}

	void setTimeStampRaw(DateTime time) {
		time.CloneTo(this.timeStamp);
	}

	/**
	 * Placeholder only; every constructor overwrites it through the seven-argument one.
	 */
	private DateTime timeStamp = DateTime.MinValue.Clone();

	/**
	 Gets/sets the machine name of the message
	*/
	public final String getMachineName() {
		return this.machineName;
	}
	public final void setMachineName(String value) {
		this.machineName = value;
	}
	private String machineName;

	/**
	 Gets/sets the application domain name of the message
	*/
	public final String getAppDomainName() {
		return this.appDomainName;
	}
	public final void setAppDomainName(String value) {
		this.appDomainName = value;
	}
	private String appDomainName;

	/**
	 Gets/sets the thread name of the message
	*/
	public final String getThreadName() {
		return this.threadName;
	}
	public final void setThreadName(String value) {
		this.threadName = value;
	}
	private String threadName;

	/**
	 Gets/sets the properties of the message
	*/
	public final IGenericDictionary<String, String> getContextualProperties() {
		return this.contextualProperties;
	}
	public final void setContextualProperties(IGenericDictionary<String, String> value) {
		this.contextualProperties = value;
	}
	private IGenericDictionary<String, String> contextualProperties;

	/**
	 Creates a deep clone of the log entry.
	*/
	public final LogEntry deepClone() {
		LogEntry result = new LogEntry();
		result.message = this.message;
		result.category = this.category;
		result.eventId = this.eventId;
		result.title = this.title;
		result.severity = this.severity;
		// Copies into the clone's own timeStamp object, so later in-place changes to either time
		// stamp do not reach the other.
		this.timeStamp.CloneTo(result.timeStamp);
		result.machineName = this.machineName;
		result.appDomainName = this.appDomainName;
		// The clone keeps the original's sequence ID instead of the one its no-argument
		// constructor assigned.
		result.sequenceId = this.sequenceId;
		result.threadName = this.threadName;
		// Properties go into a new Dictionary so adding or removing keys on the clone leaves the
		// original's map untouched; a null map stays null.
		if (this.contextualProperties != null)
			result.setContextualProperties(new Dictionary<String, String>(this.contextualProperties));
		return result;
	}

	/**
	 * The three inserts at position 0 run in reverse, leaving the message followed by two line
	 * breaks at the front. Example: adding "A" then "B" gives "B", two newlines, "A", two
	 * newlines, so the newest error comes first.
	 */
	public void addErrorMessage(String message) {
		if (this.errorMessages == null)
			this.errorMessages = new TextBuilder();

		// Add the error message to the beginning of the list of error messages.
		this.errorMessages.insert(0, EnvironmentInfo.getNewLine());
		this.errorMessages.insert(0, EnvironmentInfo.getNewLine());
		this.errorMessages.insert(0, message);
	}

	public final String getErrorMessages() {
		// Returns null, not an empty string, when addErrorMessage was never called.
		return this.errorMessages == null ? null : this.errorMessages.toString();
	}

	private TextBuilder errorMessages;

	/**
	 Gets the ID of the message
	*/
	public final int getSequenceId() {
		return this.sequenceId;
	}

	AtomicInteger sequenceCounter = new AtomicInteger(0);

    final Dictionary<Formatter, String> formatterNames = new Dictionary<Formatter, String>();

	private int sequenceId;

	/**
	 Gets/sets the inner exception of the message
	*/
	public final Throwable getInnerException() {
		return this.innerException;
	}
	public final void setInnerException(Throwable value) {
		this.innerException = value;
	}
	private Throwable innerException;

	@Override
	public String toString() {
		// Returns only the text field, so an entry built from bytes alone yields null here even
		// though getMessage decodes it.
		return this.message;
	}
}
