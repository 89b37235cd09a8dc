package com.aspose.email;

import com.aspose.email.internal.common.Environment;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

import java.util.concurrent.atomic.AtomicInteger;

/** 
 
 Represents logging information.
*/
public class LogEntry
{
	/** 
	 
	 Default encoding is UTF-8
	*/
	private final Encoding defaultEncoding = Encoding.getUTF8();
	
	/** 
	 
	 Backing field for Message Encoding
	*/
	private Encoding encoding;
	
	/** 
	 
	 Backing message for Message Property
	*/
	private String message;
	
	/** 
	 
	 Backing field for title property
	*/
	private String title;
	
	/** 
	 
	 Backing field for Category property
	*/
	private String category;
	
	/** 
	 
	 Backing field for EventId property
	*/
	private int eventId;
	
	/** 
	 
	 Backing field for severity
	*/
	private LogLevel severity;
	
	/** 
	 
	 Backing field for MachineName
	*/
	private String machineName;
	
	/** 
	 
	 Backing field for Time Stamp
	*/
	private DateTime timeStamp = DateTime.MinValue.Clone();

	/** 
	 
	 Backing field for Sequence Id
	*/
	private int sequenceId;
	
	/** 
	 
	 Backing field for Error Messages
	*/
	private TextBuilder errorMessages;
	
	/** 
	 
	 Backing field for Contextual Properties
	*/
	private IGenericDictionary<String, String> contextualProperties;
	
	/** 
	 
	 Backing field for Thread Name
	*/
	private String threadName;

	/** 
	 
	 Backing field for Application Domain Name
	*/
	private String appDomainName;

	/** 
	 
	 Used to increment sequence ID and tie to individual log entry
	*/
	static AtomicInteger sequenceCounter = new AtomicInteger(0);
	
	/** 
	 
	 A collection for storing the string formats for various Formatters with their
	 string format.
	*/
	final Dictionary<Formatter, String> formatStrings = new Dictionary<Formatter, String>();
	
	private Throwable innerException;

	/** 
	 Initializes a new instance of the {@link LogEntry} class.
	 
	*/
	public LogEntry()
	{
		this((String)null);
	}
	
	/** 
	 Initializes a new instance of the {@link LogEntry} class.
	 
	 @param message The message.
	*/
	public LogEntry(String message)
	{
		this(message, LogLevel.Information, null, 0, null, (IGenericDictionary<String, String>)null);
	}
	
	public LogEntry(String message, java.util.Date time)
	{
		this(message, DateTime.fromJava(time));
	}
	
	/** 
	 Initializes a new instance of the {@link LogEntry} class.
	 
	 @param message The message.
	 @param time The time stamp.
	*/
	LogEntry(String message, DateTime time)
	{
		this(message, LogLevel.Information, null, 0, null,  (IGenericDictionary<String, String>)null);
		time.CloneTo(timeStamp);
	}
	
	/** 
	 Initializes a new instance of the {@link LogEntry} class.
	 
	 @param message The message.
	 @param innerException The inner exception.
	*/
	public LogEntry(String message, Throwable innerException)
	{
		this(message, innerException, LogLevel.Information, null, 0, null, (IGenericDictionary<String, String>)null);
	}
	
	/** 
	 Initializes a new instance of the {@link LogEntry} class.
	 
	 @param message The message.
	 @param severity The severity.
	*/
	public LogEntry(String message, LogLevel severity)
	{
		this(message, severity, null, 0, null, (IGenericDictionary<String,String>)null);
	}
	
	/** 
	 Initializes a new instance of the {@link LogEntry} class.
	 
	 @param message The message.
	 @param innerException The inner exception.
	 @param severity The severity.
	*/
	public LogEntry(String message, Throwable innerException, LogLevel severity)
	{
		this(message, innerException, severity, null, 0, null, (IGenericDictionary<String, String>)null);
	}
	
	/** 
	 
	 Creates a new instance of LogEntry with the specified properties
	 (e.g. user name, user email, server).
	 
	 @param message The message.
	 @param properties The contextual properties.
	*/
	public LogEntry(String message, IGenericDictionary<String, String> properties)
	{
		this(message, null, LogLevel.Information, null, 0, null, properties);
	}
	
	/** 
	 Initializes a new instance of the {@link LogEntry} class.
	 
	 @param binaryDataMessage The binary data message.
	*/
	public LogEntry(byte[] binaryDataMessage)
	{
		this(binaryDataMessage, (Encoding)null);
	}
	
	/** 
	 Initializes a new instance of the {@link LogEntry} class.
	 
	 @param binaryDataMessage The binary data message.
	 @param messageEncoding The message encoding.
	*/
	public LogEntry(byte[] binaryDataMessage, java.nio.charset.Charset messageEncoding)
	{
		this(binaryDataMessage, Encoding.fromCharset(messageEncoding));
	}
	
	LogEntry(byte[] binaryDataMessage, Encoding messageEncoding)
	{
		this(binaryDataMessage, messageEncoding, (IGenericDictionary<String, String>)null);
	}
	
	/** 
	 
	 Creates a new instance of LogEntry with the specified properties
	 (e.g. user name, user email, server).
	 
	 @param binaryDataMessage The message.
	 @param properties The contextual properties.
	*/
	public LogEntry(byte[] binaryDataMessage, IGenericDictionary<String, String> properties)
	{
		this(binaryDataMessage, (Encoding)null, properties);
	}
	
	/** 
	 
	 Creates a new instance of LogEntry with the specified properties
	 (e.g. user name, user email, server).
	 
	 @param binaryDataMessage The binary data message.
	 @param messageEncoding The message encoding.
	 @param properties The contextual properties.
	*/
	public LogEntry(byte[] binaryDataMessage, java.nio.charset.Charset messageEncoding, IGenericDictionary<String, String> properties)
	{
		this(binaryDataMessage, Encoding.fromCharset(messageEncoding), properties);
	}
	
	LogEntry(byte[] binaryDataMessage, Encoding messageEncoding, IGenericDictionary<String, String> properties)
	{
		this(null, null, LogLevel.Information, null, 0, null, properties);
		this.binaryDataMessage = binaryDataMessage;
		this.encoding = messageEncoding;
	}
	
	/** 
	 Initializes a new instance of the {@link LogEntry} class.
	 
	 @param message The message.
	 @param severity The severity.
	 @param category The category.
	 @param eventId The event id.
	 @param title The title.
	*/
	public LogEntry(String message, LogLevel severity, String category, int eventId, String title, IGenericDictionary<String, String> properties)
	{
		this(message, null, severity, category, eventId, title, properties);
	}
	
	/** 
	 Initializes a new instance of the {@link LogEntry} class.
	 
	 @param message The message.
	 @param innerException The inner exception.
	 @param severity The severity.
	 @param category The category.
	 @param eventId The event id.
	 @param title The title.
	*/
	public LogEntry(String message, Throwable innerException, LogLevel severity, String category, int eventId, String title, IGenericDictionary<String, String> properties)
	{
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
	
	/** 
	 Gets or sets message to write into the log. This property can be a string.
	 
	*/
	public final String getMessage()
	{
		if (message != null)
		{
			return message;
		}
		else if (binaryDataMessage != null)
		{
			Encoding encodingCopy = encoding != null ? encoding : defaultEncoding;
			return encodingCopy.decode(binaryDataMessage);
		}
		else
		{
			return (String)null;
		}
	}
	
	/** 
	 Gets or sets message to write into the log. This property can be a string.
	 
	*/
	public final void setMessage(String value)
	{
		message = value;
	}
	
	/** 
	 Gets or sets message to write into the log in binary format.
	 
	*/
	public final byte[] getBinaryDataMessage()
	{
		return binaryDataMessage;
	}
	
	/** 
	 Gets or sets message to write into the log in binary format.
	 
	*/
	public final void setBinaryDataMessage(byte[] value)
	{
		binaryDataMessage = value;
	}
	
	/** 
	 Gets the encoding being used to read the specified binary data.
	 
	*/
	public final java.nio.charset.Charset getMessageEncoding()
	{
		return CharsetHelper.toCharset(getEncodingInternal());
	}
	
	Encoding getEncodingInternal()
	{
		return encoding;
	}
	
	/** 
	 Sets the encoding being used to read the specified binary data.
	 
	*/
	public final void setMessageEncoding(java.nio.charset.Charset value)
	{
		setEncodingInternal(Encoding.fromCharset(value));
	}
	
	void setEncodingInternal(Encoding value)
	{
		encoding = value;
	}
	
	/** 
	 Gets or sets category to organize log messages in different categories.
	 
	*/
	public final String getCategory()
	{
		return category;
	}
	
	/** 
	 Gets or sets category to organize log messages in different categories.
	 
	*/
	public final void setCategory(String value)
	{
		category = value;
	}
	
	/** 
	 Gets or sets a value to identify the associated message.
	 
	*/
	public final int getEventId()
	{
		return eventId;
	}
	
	/** 
	 Gets or sets a value to identify the associated message.
	 
	*/
	public final void setEventId(int value)
	{
		eventId = value;
	}
	
	/** 
	 Gets or sets priority.
	 
	*/
	public final LogLevel getSeverity()
	{
		return severity;
	}
	
	/** 
	 Gets or sets priority.
	 
	*/
	public final void setSeverity(LogLevel value)
	{
		severity = value;
	}
	
	/** 
	 Allows for logging to multiple topics (or streams). It allows a post-parser
	 application to categorize logs more easily.
	 
	*/
	public final String getTitle()
	{
		return title;
	}
	
	/** 
	 Allows for logging to multiple topics (or streams). It allows a post-parser
	 application to categorize logs more easily.
	 
	*/
	public final void setTitle(String value)
	{
		title = value;
	}
	
	/** 
	 Gets or sets time stamp of when log entry was written.
	 
	*/
	public final java.util.Date getTimeStamp()
	{
		return DateTime.toJava(getTimestampInternal());
	}
	
	DateTime getTimestampInternal()
	{
		return timeStamp;
	}
	
	/** 
	 Gets or sets time stamp of when log entry was written.
	 
	*/
	public final void setTimeStamp(java.util.Date value)
	{
		setTimestampInternal(DateTime.fromJava(value));
	}
	
	void setTimestampInternal(DateTime value)
	{
		value.CloneTo(timeStamp);
	}
	
	/** 
	 
	 Gets or sets a value indicating the machine that the run-time the LogEntry
	 instance was generated on.
	*/
	public final String getMachineName()
	{
		return machineName;
	}
	
	/** 
	 
	 Gets or sets a value indicating the machine that the run-time the LogEntry
	 instance was generated on.
	*/
	public final void setMachineName(String value)
	{
		machineName = value;
	}
	
	/** 
	 
	 Gets or sets the name of the application domain that was active when the log entry was recorded.
	*/
	public final String getAppDomainName()
	{
		return appDomainName;
	}
	
	/** 
	 
	 Gets or sets the name of the application domain that was active when the log entry was recorded.
	*/
	public final void setAppDomainName(String value)
	{
		appDomainName = value;
	}
	
	/** 
	 
	 Gets or sets the name of the thread that was in execution when the log entry was generated.
	*/
	public final String getThreadName()
	{
		return threadName;
	}
	
	/** 
	 
	 Gets or sets the name of the thread that was in execution when the log entry was generated.
	*/
	public final void setThreadName(String value)
	{
		threadName = value;
	}
	
	/** 
	 
	 Gets or sets the contextual(live) properties dictionary for the log.
	*/
	public final IGenericDictionary<String, String> getContextualProperties()
	{
		return contextualProperties;
	}
	
	/** 
	 
	 Gets or sets the contextual(live) properties dictionary for the log.
	*/
	public final void setContextualProperties(IGenericDictionary<String, String> value)
	{
		contextualProperties = value;
	}
	
	/** 
	 Creates a copy of a log entry instance
	 
	 @return a deeply cloned copy of this instance
	*/
	public final LogEntry deepClone()
	{
		LogEntry entry = new LogEntry();
		entry.message = this.message;
		entry.category = this.category;
		entry.eventId = this.eventId;
		entry.title = this.title;
		entry.severity = this.severity;
		this.timeStamp.CloneTo(entry.timeStamp);
		entry.machineName = this.machineName;
		entry.appDomainName = this.appDomainName;
		entry.sequenceId = this.sequenceId;
		entry.threadName = this.threadName;
		
		if (this.contextualProperties != null)
		{
			entry.setContextualProperties(new Dictionary<String, String>(this.contextualProperties));
		}
		return entry;
	}
	
	/** 
	 Adds error message.
	 
	 @param errorMessage The error message.
	*/
	public  void addErrorMessage(String errorMessage)
	{
		if (this.errorMessages == null)
		{
			this.errorMessages = new TextBuilder();
		}
		errorMessages.insert(0, Environment.getNewLine());
		errorMessages.insert(0, Environment.getNewLine());
		errorMessages.insert(0, errorMessage);
	}
	
	/** 
	 Gets the error messages.
	 
	*/
	public final String getErrorMessages()
	{
		return errorMessages == null ? (String)null : errorMessages.toString();
	}
	
	/** 
	 
	 This property contains a non-repeating sequence ID number that is tied to
	 the LogEntry instance to help differentiate it from other log entry instances.
	*/
	public final int getSequenceId()
	{
		return sequenceId;
	}
	
	/** 
	 Gets the inner exception.
	 
	*/
	public final Throwable getInnerException()
	{
		return innerException;
	}
	
	/** 
	 Sets the inner exception.
	 
	*/
	public final void setInnerException(Throwable value)
	{
		innerException = value;
	}
	
	@Override
	public String toString()
	{
		return message;
	}

	/** 
	 
	 Stores the message in binary format
	*/
	private byte[] binaryDataMessage;
}
