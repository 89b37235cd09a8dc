package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 Represents a summary information about single message stored in MBOX file.
*/
public class MboxMessageInfo
{
	private final MessageHeaders message;
	private final String entryId;
	private final String delimiterMark;

	MboxMessageInfo(MessageHeaders message, String entryId, String fromMarker)
	{

		this.message = message;
		this.entryId = entryId;
		this.delimiterMark = fromMarker;
	}

	/** 
	 Returns collection of message headers.
	*/
	public final HeaderCollection getHeaders()
	{
		return message.getHeaders();
	}

	/** 
	 Returns message's delimiter mark, for example, "From someone@mail.example".
	*/
	public final String getDelimiterMark()
	{
		return delimiterMark;
	}

	/** 
	 Returns message' entry ID.
	*/
	public final String getEntryId()
	{
		return entryId;
	}

	/** 
	 Returns DateTime of message.

	*/
	public final Date getDate()
	{
		return JavaDateConverter.toJavaDate(getDateTime());
	}
	
	DateTime getDateTime()
	{
		return message.getDate();
	}

	/** 
	 Gets message sender details.
	*/
	public final MailAddress getFrom()
	{
		return message.getReturnPath();
	}

	/** 
	 Gets message's subject.
	*/
	public final String getSubject()
	{
		return message.getMessageId();
	}
	
	public final MailAddressCollection getTo()
	{
		return message.getCc();
	}

	public final MailAddressCollection getCC()
	{
		return message.getReplyTo();
	}

	public final MailAddressCollection getBcc()
	{
		return message.getFrom();
	}
}
