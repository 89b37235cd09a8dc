package com.aspose.email;

import com.aspose.email.internal.core.Locales;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 
 * <p>Contains information for the event logger that can be used to record log
 * entries.</p>
*/
public class LogEntry
{
	private byte[] binaryMessage;
	private TextEncoding messageEncodingValue;
	private final TextEncoding defaultEncoding = TextEncoding.getDefault();
	private String message;
	private String title;
	private String category;
	private int eventId;
	private LogLevel severity;
	private String machineName;
	private DateTime timeStamp = DateTime.MinValue.Clone();
	private int sequenceId;
	private ItemTarget errorMessages;
	private IGenericDictionary contextualProperties;
	private String threadName;
	private String appDomainName;

	/* Shared across entries so that each entry gets its own sequence number. */
	static AtomicInteger sequenceCounter = new AtomicInteger(0);

	final Dictionary properties = new Dictionary();

	private Throwable innerException;

	/** Default parameterless constructor
	*/
	public LogEntry() {
		this(null, LogLevel.Information, null, 0, null, null);
	}

	/** Initializes a message of {@link LogEntry}
	 * with specific message.
	 * 
	 * @param message A message.
	*/
	public LogEntry(String message) {
		this(message, LogLevel.Information, null, 0, null, null);
	}

	/** Intializes a message with specific message and timestamp.
	 * 
	 * @param message A messaege of the log entry.
	 * @param timeStamp A value specifying the timestamp
	*/
	LogEntry(String message, DateTime timeStamp)
	{
		this(message, LogLevel.Information, null, 0, null, null);
		timeStamp.CloneTo(this.timeStamp);
	}

	/** Intializes a message with specific message and timestamp.
	 * 
	 * @param message A messaege of the log entry.
	 * @param timeStamp A value specifying the timestamp
	*/
	public LogEntry(String message, java.util.Date timeStamp)
	{
		this(message, DateTime.fromJava(timeStamp));
	}

	/** Initializes a new instance of the LogEntry
	 * class with specific message and exception.
	 * 
	 * @param message A Message of the log entry.
	 * @param exception An exception to be associated with the log entry.
	*/
	public LogEntry(String message, Throwable exception) {
		this(message, exception, LogLevel.Information, null, 0, null, null);
	}

	/** Initializes a new instance of the LogEntry
	 * class with a message and required severity.
	 * 
	 * @param message A Message of the log entry.
	 * @param severity A value specifying the severity of the log entry
	*/
	public LogEntry(String message, LogLevel severity) {
		this(message, severity, null, 0, null, null);
	}

	/** Initializes a new instance of the LogEntry
	 * class with a message, related exception and required severity.
	 * 
	 * @param message A Message of the log entry.
	 * @param exception An exception to be associated with the log entry.
	 * @param severity A value specifying the severity of the log entry
	*/
	public LogEntry(String message, Throwable exception, LogLevel severity) {
		this(message, exception, severity, null, 0, null, null);
	}

	/** Initializes a new instance of the LogEntry
	 * class with a message and a dictionary of properties that characterize
	 * the event.
	 * 
	 * @param message A Message of the log entry.
	 * @param properties A dictionary of name-value pairs that are contextually pertinent to the message.
	*/
	public LogEntry(String message, IGenericDictionary properties) {
		this(message, null, LogLevel.Information, null, 0, null, properties);
	}

	/** Initializes a new instance of the LogEntry
	 * class with specific binary message.
	 * 
	 * @param message A binary message.
	*/
	public LogEntry(byte[] message)
	{
		this(message, (TextEncoding)null, (IGenericDictionary)null);
	}

	LogEntry(byte[] message, TextEncoding messageEncoding)
	{
		this(message, messageEncoding, null);
	}

	/** Initializes a new instance of the LogEntry
	 * class with binary message and specific encoding.
	 * 
	 * @param message A binary message.
	 * @param messageEncoding A text encoding of the message.
	*/
	public LogEntry(byte[] message, Charset messageEncoding)
	{
		this(message, TextEncoding.fromJava(messageEncoding));
	}

	/** Initializes a new instance of the LogEntry
	 * class with specific binary message and dictionary of properties that characterize
	 * the event.
	 * 
	 * @param message A binary message.
	 * @param contextProperties A dictionary of name-value pairs that are contextually pertinent to the message.
	*/
	public LogEntry(byte[] message, IGenericDictionary contextProperties)
	{
		this(message, (TextEncoding)null, contextProperties);
	}

	LogEntry(byte[] message, TextEncoding messageEncoding, IGenericDictionary contextProperties)
	{
		this(null, null, LogLevel.Information, null, 0, null, contextProperties);
		binaryMessage = message;
		messageEncodingValue = messageEncoding;
	}

	/** Initializes a new instance of the LogEntry
	 * class with specific binary message, dictionary of properties that characterize
	 * the event, and specific encoding.
	 * 
	 * @param message A binary message.
	 * @param messageEncoding A text encoding of the message.
	 * @param contextProperties A dictionary of name-value pairs that are contextually pertinent to the message.
	*/
	public LogEntry(byte[] message, Charset messageEncoding, IGenericDictionary contextProperties)
	{
		this(message, TextEncoding.fromJava(messageEncoding), contextProperties);
	}

	/** Initializes a new instance of the LogEntry
	 * class.
	 * 
	 * @param message A message.
	 * @param severity A value specifying the severity of the log entry.
	 * @param category Category of the event.
	 * @param eventID A value specifying the event identifier.
	 * @param title A title of the event.
	 * @param contextualProperties A dictionary of name-value pairs that are contextually pertinent to the message.
	*/
	public LogEntry(String message, LogLevel severity, String category, int eventID, String title, IGenericDictionary contextualProperties)
	{
		this(message, null, severity, category, eventID, title, contextualProperties);
	}

	/** Initializes a new instance of the LogEntry
	 * class with a message, the details of an exception that led to the log
	 * entry, the severity of the message, the description of the source of the
	 * message, a unique event identifier, a caption, and a generic name-value
	 * collection of properties that is representative of the event.
	 * 
	 * @param message A Message of the log entry.
	 * @param exception An exception to be associated with the log entry.
	 * @param severity A value specifying the severity of the log entry
	 * @param category Category of the event.
	 * @param eventID A value specifying the event identifier.
	 * @param title A title of the event.
	 * @param contextualProperties A dictionary of name-value pairs that are contextually pertinent to the message.
	*/
	public LogEntry(String message, Throwable exception, LogLevel severity, String category, int eventID, String title, IGenericDictionary contextualProperties)
	{
		innerException = exception;
		this.message = message;
		DateTime.getNow().CloneTo(timeStamp);
		this.category = category;
		eventId = eventID;
		this.severity = severity;
		this.title = title;
		this.contextualProperties = contextualProperties;
		sequenceId = sequenceCounter.incrementAndGet();
	}

	/** Gets or sets the message of the log entry.
	 * 
	 * @return The message of the log entry.
	*/
	public String getMessage() {
		if (message != null)
			return message;
		else if (binaryMessage != null)
			return (messageEncodingValue != null ? messageEncodingValue : defaultEncoding).getString(binaryMessage);

		return null;
	}

	public void setMessage(String value) {
		message = value;
	}

	/** Gets the binary message; returns null if the message was set as text.
	 *  
	 * @return The binary message.
	*/
	public byte[] getBinaryDataMessage()
	{
		return binaryMessage;
	}

	/** Sets the binary message.
	 *  
	 * @param value The binary message.
	*/
	public void setBinaryDataMessage(byte[] value)
	{
		binaryMessage = value;
	}

	/** Returns value specifying encoding of the message
	 * 
	 * @return The encoding of the message.
	*/
	TextEncoding getMessageEncodingInternal() {
		return messageEncodingValue;
	}
	
	/** Returns value specifying encoding of the message
	 * 
	 * @return The encoding of the message.
	*/
	public Charset getMessageEncoding() {
		return TextEncoding.toJava(getMessageEncodingInternal());
	}

	void setMessageEncodingInternal(TextEncoding value) {
		messageEncodingValue = value;
	}

	/** Sets value specifying encoding of the message
	 * 
	 * @param value The encoding of the message.
	*/
	public void setMessageEncoding(Charset value) {
		setMessageEncodingInternal(TextEncoding.fromJava(value));
	}

	/** Gets or sets the category of the event
	 * 
	 * @return The category name of the event.
	*/
	public String getCategory() {
		return category;
	}

	public void setCategory(String value) {
		category = value;
	}

	/** Gets or sets the event identifier.
	 * 
	 * @return The identifier of the log entry.
	*/
	public int getEventId() {
		return eventId;
	}

	public void setEventId(int value) {
		eventId = value;
	}

	/** Gets or sets the severity of the log entry.
	 * 
	 * @return The severity of the log entry.
	*/
	public LogLevel getSeverity() {
		return severity;
	}

	public void setSeverity(LogLevel value) {
		severity = value;
	}

	/** Gets or sets the title of the log entry.
	 * 
	 * @return The title of the log entry.
	*/
	public String getTitle() {
		return title;
	}

	public void setTitle(String value) {
		title = value;
	}

	DateTime getTimeStampInternal() {
		return timeStamp;

	}

	/** Gets or sets the time at which the log entry was created.
	 * 
	 * @return The time at which the log entry was created.
	*/
	public java.util.Date getTimeStamp() {
		return DateTime.toJava(getTimeStampInternal());
	}

	void setTimeStampInternal(DateTime value) {
		value.CloneTo(timeStamp);

	}

	/** Sets the time at which the log entry was created.
	 * 
	 * @param value The time stamp.
	*/
	public void setTimeStamp(java.util.Date value) {
		setTimeStampInternal(DateTime.fromJava(value));

	}

	/** Gets or sets the machine name.
	 * 
	 * @return The machine name.
	*/
	public String getMachineName() {
		return machineName;
	}

	public void setMachineName(String value) {
		machineName = value;
	}

	/** Gets or sets the AppDomain name.
	 * 
	 * @return Return AppDomain name.
	*/
	public String getAppDomainName()
	{
		return appDomainName;
	}

	public void setAppDomainName(String value)
	{
		appDomainName = value;
	}

	/** Gets or sets the thread name
	 * 
	 * @return Return the thread name
	*/
	public String getThreadName()
	{
		return threadName;
	}

	public void setThreadName(String value)
	{
		threadName = value;
	}

	/** Gets or sets contextual data
	 * 
	 * @return Return ContextualProperties
	*/
	public IGenericDictionary getContextualProperties()
	{
		return contextualProperties;
	}

	public void setContextualProperties(IGenericDictionary value)
	{
		contextualProperties = value;
	}

	/** Creates a deep copy of this log entry.
	*/
	public LogEntry deepClone() {
		LogEntry entry = new LogEntry();
		entry.message = this.message;
		entry.category = category;
		entry.eventId = eventId;
		entry.title = title;
		entry.severity = this.severity;
		timeStamp.CloneTo(entry.timeStamp);
		entry.machineName = this.machineName;
		entry.appDomainName = this.appDomainName;
		entry.sequenceId = this.sequenceId;
		entry.threadName = threadName;
		if (this.contextualProperties != null) {
			entry.setContextualProperties(new Dictionary(this.contextualProperties));
		}

		return entry;
	}

	/** Adds an error message to the collection.
	 * 
	 * @param errorMessage An error message to log.
	*/
	public void addErrorMessage(String errorMessage)
	{
		if (errorMessages == null)
			errorMessages = new ItemTarget();
		errorMessages.insert(0, Locales.newLine());
		errorMessages.insert(0, Locales.newLine());
		errorMessages.insert(0, errorMessage);
	}

	/** Gets the error messages of the log entry.
	 * 
	 * @return Return ErrorMessages
	*/
	public String getErrorMessages()
	{
		if (errorMessages == null)
			return null;
		return errorMessages.toString();
	}

	/** Gets the log sequence number of this log record.
	 * 
	 * @return The log sequence number of this log record.
	*/
	public int getSequenceId()
	{
		return sequenceId;
	}

	public Throwable getInnerException()
	{
		return innerException;
	}

	public void setInnerException(Throwable value)
	{
		innerException = value;
	}

	/** Returns a string that represents the current object.
	 * 
	 * @return A string that represents the current object.
	*/
	@Override
	public String toString() {
		return message;
	}
}
