package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.core.Charsets;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
* Represents a log entry.
* 
*/

public class LogEntry
{
	/**
	* The binary data message.
	*/
	private byte[] binaryMessage;

	/**
	* The charset of the binary data message.
	*/
	private EncodingHelper messageCharset;

	/**
	* The default charset
	*/
	private final EncodingHelper defaultCharset = EncodingHelper.getDefault();

	/**
	* The message.
	*/
	private String message;

	/**
	* The title.
	*/
	private String title;

	/**
	* The category.
	*/
	private String category;

	/**
	* The event id.
	*/
	private int eventId;

	/**
	* The level.
	*/
	private LogLevel severity;

	/**
	* The machine name.
	*/
	private String machineName;

	/**
	* The timestamp.
	*/
	private DateTime timeStamp = (DateTime)com.aspose.email.system.DateTime.MinValue.Clone();

	/**
	* Sequence id
	*/
	private int sequenceId;

	private MessageBuilder errorMessages;

	/**
	* The contextual properties.
	*/
	private IGenericDictionary contextualProperties;

	/**
	* The thread name.
	*/
	private String threadName;

	/**
	* The AppDomain name.
	*/
	private String appDomainName;

	/**
	* Sequence counter
	*/
	AtomicInteger sequenceCounter = new AtomicInteger(0);

	final Dictionary properties = new Dictionary();


	private Throwable innerException;


	public Throwable getInnerException()
	{
		return this.innerException;
	}

	public void setInnerException(Throwable value)
	{
		this.innerException = value;
	}

	/**
	* Initializes a new instance of the <see cref="LogEntry" /> class.
	*/
	public LogEntry()
	{
		this(null, LogLevel.Information, null, 0, null, null);
	}

	/**
	* Initializes a new instance of the <see cref="LogEntry" /> class.
	*/
	public LogEntry(final String message)
	{
		this(message, LogLevel.Information, null, 0, null, null);
	}

	/**
	* Initializes a new instance of the <see cref="LogEntry" /> class.
	*/
	public LogEntry(final String message, final java.util.Date timestamp)
	{

		this(message, DateTime.fromJava(timestamp));
	}

	LogEntry(final String message, final DateTime timestamp)
	{

		this(message, LogLevel.Information, null, 0, null, null);
		timestamp.CloneTo(this.timeStamp);
	}

	/**
	* Initializes a new instance of the <see cref="LogEntry" /> class.
	*/
	public LogEntry(final String message, final Throwable errorInfo)
	{
		this(message, errorInfo, LogLevel.Information, null, 0, null, null);
	}

	/**
	* Initializes a new instance of the <see cref="LogEntry" /> class.
	*/
	public LogEntry(final String message, final LogLevel severity)
	{
		this(message, severity, null, 0, null, null);
	}

	/**
	* Initializes a new instance of the <see cref="LogEntry" /> class.
	*/
	public LogEntry(final String message, final Throwable errorInfo, final LogLevel severity)
	{
		this(message, errorInfo, severity, null, 0, null, null);
	}

	/**
	* Initializes a new instance of the <see cref="LogEntry" /> class.
	*/
	public LogEntry(final String message, final IGenericDictionary contextProperties)
	{
		this(message, null, LogLevel.Information, null, 0, null, contextProperties);
	}

	/**
	* Initializes a new instance of the <see cref="LogEntry" /> class.
	*/
	public LogEntry(final byte[] binaryMessage)
	{

		this(binaryMessage, (EncodingHelper)null, null);
	}

	/**
	* Initializes a new instance of the <see cref="LogEntry" /> class.
	*/
	public LogEntry(final byte[] binaryMessage, final Charset messageCharset)
	{
		this(binaryMessage, EncodingHelper.fromCharset(messageCharset));
	}

	/**
	* Initializes a new instance of the <see cref="LogEntry" /> class.
	*/
	LogEntry(final byte[] binaryMessage, EncodingHelper messageCharset)
	{
		this(binaryMessage, messageCharset, null);
	}

	/**
	* Initializes a new instance of the <see cref="LogEntry" /> class.
	*/
	public LogEntry(final byte[] binaryMessage, final IGenericDictionary contextProperties)
	{

		this(binaryMessage, (EncodingHelper)null, contextProperties);
	}

	/**
	* Initializes a new instance of the <see cref="LogEntry" /> class.
	*/
	public LogEntry(final byte[] binaryMessage, final Charset messageCharset, final IGenericDictionary contextProperties)
	{
		this(binaryMessage, EncodingHelper.fromCharset(messageCharset), contextProperties);
	}

	/**
	* Initializes a new instance of the <see cref="LogEntry" /> class.
	*/
	LogEntry(final byte[] binaryMessage, EncodingHelper messageCharset, final IGenericDictionary contextProperties)
	{
		this(null, null, LogLevel.Information, null, 0, null, contextProperties);
		this.binaryMessage = binaryMessage;
		this.messageCharset = messageCharset;
	}

	/**
	* Initializes a new instance of the <see cref="LogEntry" /> class.
	*/
	public LogEntry(final String message, final LogLevel severity, final String category, final int eventId, final String title,
		final IGenericDictionary contextProperties)
	{
		this(message, null, severity, category, eventId, title, contextProperties);
	}

	/**
	* Initializes a new instance of the <see cref="LogEntry" /> class.
	*/
	public LogEntry(final String message, final Throwable errorInfo, final LogLevel severity, final String category, final int eventId,
		final String title, final IGenericDictionary contextProperties)
	{
		this.message = message;
		this.innerException = errorInfo;
		DateTime.getNow().CloneTo(timeStamp);
		this.category = category;
		this.eventId = eventId;
		this.severity = severity;
		this.title = title;
		this.contextualProperties = contextProperties;
		this.sequenceId = this.sequenceCounter.incrementAndGet();
	}

	/**
	* Gets the message.
	*/
	public final String getMessage()
	{
		if (this.message != null)
		{
			return this.message;
		}
		else if (this.binaryMessage != null)
		{
			EncodingHelper charset = this.messageCharset;
			if (charset == null)
			{
				charset = this.defaultCharset;
			}
			return charset.decode(this.binaryMessage);
		}
		else
		{
			return null;
		}
	}
	/**
	* Sets the message.
	*/
	public final void setMessage(String value)
	{
		this.message = value;
	}

	/**
	* Gets the binary data message.
	*/
	public final byte[] getBinaryDataMessage()
	{
		return this.binaryMessage;
	}
	/**
	* Sets the binary data message.
	*/
	public final void setBinaryDataMessage(byte[] value)
	{
		this.binaryMessage = value;
	}

	public final Charset getMessageEncoding()
	{
		return EncodingHelper.toCharset(getMessageCharset());
	}

	/**
	* Gets the charset of the binary data message.
	*/
	EncodingHelper getMessageCharset()
	{
		return this.messageCharset;
	}
	/**
	* Sets the charset of the binary data message.
	*/

	public final void setMessageEncoding(Charset value)
	{
		setMessageCharset(EncodingHelper.fromCharset(value));
	}

	void setMessageCharset(EncodingHelper value)
	{
		this.messageCharset = value;
	}

	/**
	* Gets category.
	*/
	public final String getCategory()
	{
		return this.category;
	}
	/**
	* Sets category.
	*/
	public final void setCategory(String value)
	{
		this.category = value;
	}

	/**
	* Gets event id.
	*/
	public final int getEventId()
	{
		return this.eventId;
	}
	/**
	* Sets event id.
	*/
	public final void setEventId(int value)
	{
		this.eventId = value;
	}

	/**
	* Gets level.
	*/
	public final LogLevel getSeverity()
	{
		return this.severity;
	}
	/**
	* Sets level.
	*/
	public final void setSeverity(LogLevel value)
	{
		this.severity = value;
	}

	/**
	* Gets title.
	*/
	public final String getTitle()
	{
		return this.title;
	}
	/**
	* Sets title.
	*/
	public final void setTitle(String value)
	{
		this.title = value;
	}

	/**
	* Gets timestamp.
	*/
	public final java.util.Date getTimeStamp()
	{
		return DateTime.toJava(getTimeStampValue());
	}

	/**
	* Gets timestamp.
	*/
	DateTime getTimeStampValue()
	{
		return this.timeStamp;
	}
	/**
	* Sets timestamp.
	*/
	public final void setTimeStamp(final java.util.Date value)
	{
		setTimeStampValue(DateTime.fromJava(value));
	}

	/**
	* Sets timestamp.
	*/
	void setTimeStampValue(final DateTime value)
	{
		value.CloneTo(this.timeStamp);
	}

	/**
	* Gets machine name.
	*/
	public final String getMachineName()
	{
		return this.machineName;
	}
	/**
	* Sets machine name.
	*/
	public final void setMachineName(String value)
	{
		this.machineName = value;
	}

	/**
	* Gets the AppDomain's friendly name.
	*/
	public final String getAppDomainName()
	{
		return this.appDomainName;
	}
	/**
	* Sets the AppDomain's friendly name.
	*/
	public final void setAppDomainName(String value)
	{
		this.appDomainName = value;
	}

	/**
	* Gets the thread name.
	*/
	public final String getThreadName()
	{
		return this.threadName;
	}
	/**
	* Sets the thread name.
	*/
	public final void setThreadName(String value)
	{
		this.threadName = value;
	}

	/**
	* Gets contextual properties.
	*/
	public final IGenericDictionary getContextualProperties()
	{
		return this.contextualProperties;
	}
	/**
	* Sets contextual properties.
	*/

	public final void setContextualProperties(IGenericDictionary value)
	{
		this.contextualProperties = value;
	}

	/**
	* Returns a deep copy of the current object.
	*/
	public final LogEntry deepClone()
	{
		LogEntry cloned = new LogEntry();
		cloned.message = this.message;
		cloned.category = this.category;
		cloned.eventId = this.eventId;
		cloned.title = this.title;
		cloned.severity = this.severity;
		this.timeStamp.CloneTo(cloned.timeStamp);
		cloned.machineName = this.machineName;
		cloned.appDomainName = this.appDomainName;
		cloned.sequenceId = this.sequenceId;
		cloned.threadName = this.threadName;
		if (this.contextualProperties != null)
		{
			cloned.setContextualProperties(new Dictionary(this.contextualProperties));
		}
		return cloned;
	}

	public void addErrorMessage(final String value)
	{
		if (this.errorMessages == null)
		{
			this.errorMessages = new MessageBuilder();
		}
		this.errorMessages.insert(0, Charsets.newLine());
		this.errorMessages.insert(0, Charsets.newLine());
		this.errorMessages.insert(0, value);
	}

	public final String getErrorMessages()
	{
		if (this.errorMessages == null)
		{
			return null;
		}
		return this.errorMessages.toString();
	}

	/**
	* Gets the sequence id.
	*/
	public final int getSequenceId()
	{
		return this.sequenceId;
	}

	@Override
	public String toString()
	{
		return this.message;
	}
}
