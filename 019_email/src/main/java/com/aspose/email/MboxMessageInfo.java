package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 Represents a summary information about single message stored in MBOX file.
*/
public class MboxMessageInfo
{
	private final ParsedMboxMessage message;
	private final String entryId;
	private final String delimiterMark;

	MboxMessageInfo(ParsedMboxMessage message, String entryId, String fromMarker)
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
		return message.syncHeaders();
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
		return message.getFrom();
	}

	/** 
	 Gets message's subject.
	*/
	public final String getSubject()
	{
		return message.getMediaType2();
	}
	
	public final MailAddressCollection getTo()
	{
		return message.getBcc();
	}

	public final MailAddressCollection getCC()
	{
		return message.getReplyTo();
	}

	public final MailAddressCollection getBcc()
	{
		return message.getTo();
	}
}
