package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Date;

abstract public class ExchangeMessageInfo extends MessageInfoBase
{
	private int messageInfoType = 0;
	
	private String uniqueUri;
	private boolean read;
	private boolean hasAttachments;
	private DateTime internalDate = new DateTime();
	
	private final ExchangeAttachmentInfoCollection attachments = new ExchangeAttachmentInfoCollection();
	
	private final Dictionary properties = new Dictionary();
	
	protected ExchangeMessageInfo()
	{
	}
	
	// / <summary>
	// / Gets send date of the message.
	// / </summary>
	public Date getDate()
	{
		return DateTime.toJava(getDateTime());
	}
	
	/*package*/ DateTime getDateTime()
	{
		return messageData.getDate();
	}
	
	// / <summary>
	// / Gets date when the message had been received by server.
	// / </summary>
	public Date getInternalDate()
	{
		return DateTime.toJava(getInternalDateTime());
	}
	
	/*package*/ DateTime getInternalDateTime()
	{
		return this.internalDate;
	}
	/*package*/ final void setInternalDateTime(DateTime value)
	{
		value.CloneTo(this.internalDate);
	}
	
	// / <summary>
	// / Gets message id.
	// / </summary>
	public String getMessageId()
	{
		return messageData.getMessageId();
	}
	
	// / <summary>
	// / The set of attachments that are attached to the entity.
	// / </summary>
	public ExchangeAttachmentInfoCollection getAttachments()
	{
		return this.attachments;
	}
	
	/*package*/ final Dictionary getProperties()
	{
		return this.properties;
	}
	
	// / <summary>
	// / A unique identifier that is used to identify the entity.
	// / </summary>
	public String getUniqueUri()
	{
		return this.uniqueUri;
	}
	
	/*package*/ final void setUniqueUri(String value)
	{
		this.uniqueUri = value;
	}
	
	// / <summary>
	// / This property indicates the item was read.
	// / </summary>
	public boolean isRead()
	{
		return this.read;
	}
	
	/*package*/ final void setRead(boolean value)
	{
		this.read = value;
	}
	
	// / <summary>
	// / Defines whether item has attachments.
	// / </summary>
	public boolean hasAttachments()
	{
		return this.hasAttachments;
	}
	
	/*package*/ final void setHasAttachments(boolean value)
	{
		this.hasAttachments = value;
	}
	
	// / <summary>
	// / Defines type of the message info instantiated
	// / </summary>
	public int getMessageInfoType()
	{
		return this.messageInfoType;
	}
	/*package*/ final void setMessageInfoType(int value)
	{
		this.messageInfoType = value;
	}
}
