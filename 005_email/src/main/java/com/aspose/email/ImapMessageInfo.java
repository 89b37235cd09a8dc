package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

import java.util.Date;

/**
 Provides the metadata information of IMAP mail message.
 */
public final class ImapMessageInfo extends MessageInfoBase
{
	private DateTime internalDate = new DateTime();
	ImapMessageFlags flags;
	private final int sequenceNumber;
	String uniqueId;
	private String parentFolder;
	private long modificationSequence;

	private final Dictionary<String, String> extraParameters = new Dictionary<String, String>();

	ImapMessageInfo(int sequenceNumber)
	{
		this.sequenceNumber = sequenceNumber;
		this.flags = ImapMessageFlags.getEmpty();
		message = new MailMessage(false);
	}

	/**
	 Gets the blind carbon copy recipients of the message.
	*/
	@Deprecated
	public final MailAddressCollection getBCC()
	{
		return super.getBcc();
	}

	/**
	 Get the parent folder name to which current message belongs to.
	*/
	public final String getParentFolder()
	{
		return parentFolder;
	}

	final void setParentFolder(String value)
	{
		parentFolder = value;
	}

	/**
	 Gets the date of the message.
	
	 @return Date of the message.
	*/
	public final Date getDate()
	{
		return DateTime.toJava(getSentDate());
	}

	/**
	 Gets the email date as DateTime structure.
	
	 @return Date as DateTime structure.
	*/
	DateTime getSentDate()
	{
		return this.message.getDateTime();
	}

	/**
	 Get internal server date.
	
	 @return {@link java.util.Date} Object Applied on IMAP Server.
	*/
	public final Date getInternalDate()
	{
		return DateTime.toJava(getInternalDateTime());
	}

	/**
	 Get internal server date DateTime structure.
	
	 @return DateTime structure applied in IMAP Server.
	*/
	DateTime getInternalDateTime()
	{
		return internalDate;
	}

	final void setInternalDate(DateTime value)
	{
		value.CloneTo(internalDate);
	}

	/**
	 Gets the modification sequence value for this message.
	
	@return {@code long}
	*/
	public final long getModificationSequence()
	{
		return modificationSequence;
	}

	final void setModificationSequence(long value)
	{
		modificationSequence = value;
	}

	/**
	 Gets IMAP flags to message.
	
	@return Presents IMAP FLAGS supported for the message.
	*/
	public final ImapMessageFlags getFlags()
	{
		return flags;
	}

	/**
	 Determines whether the message contains specified keyword.
	
	 @param keyword The keyword.
	 @return <c>true</c> if the message contains the keyword; otherwise, <c>false</c>.
	*/
	public final boolean containsKeyword(String keyword)
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.keyword(keyword)),
				ImapMessageFlags.getEmpty());
	}

	/**
	 Checks whether message is answered to.
	 Returns flag value.
	
	@return Boolean value.
	*/
	public final boolean getAnswered()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getAnswered()),
				ImapMessageFlags.getEmpty());
	}

	/**
	 Determines whether the message has delete flag.
	 Returns flag value.
	
	@return Boolean value.
	*/
	public final boolean getDeleted()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getDeleted()),
				ImapMessageFlags.getEmpty());
	}

	/**
	 Gets whether the message has draft flag.
	
	@return Boolean value.
	*/
	public final boolean getDraft()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getDraft()),
				ImapMessageFlags.getEmpty());
	}

	/**
	 Gets whether the message has flagged flag.
	
	@return Boolean value.
	*/
	public final boolean getFlagged()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getFlagged()),
				ImapMessageFlags.getEmpty());
	}

	/**
	 Gets whether the message has Recent flag.
	
	@return Boolean value.
	*/
	public final boolean getRecent()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getRecent()),
				ImapMessageFlags.getEmpty());
	}

	/**
	 Gets whether the message has read flag.
	
	@return Boolean value.
	*/
	public final boolean isRead()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.isRead()),
				ImapMessageFlags.getEmpty());
	}

	/**
	 Gets the size of the message.
	
	@return Message length.
	@deprecated
	*/
	@Deprecated
	public final long getLength()
	{
		return getSize();
	}

	/**
	 Gets the Reply-To address of the message.
	
	@return {@link MailAddress} Object for the Reply-To recipients.
	*/
	public final MailAddress getReplyTo()
	{
		return MailAddress.to_MailAddress(message.getReplyToList());
	}

	/**
	 Message serial order number.
	
	@return Sequence number of message.
	*/
	public final int getSequenceNumber()
	{
		return sequenceNumber;
	}

	/**
	 The Message-ID value.
	
	 @return Message-ID value.
	*/
	public final String getMessageId()
	{
		return message.getMessageId();
	}

	/**
	 Gets unique identifier of current message.
	 @return string containing unique identifier of message.
	*/
	public final String getUniqueId()
	{
		return uniqueId;
	}

	/**
	 Extra parameters and flags.
	*/
	public final IGenericDictionary<String, String> getExtraParameters()
	{
		return extraParameters;
	}

	/**
	 Returns message summary (sequence number, UID and its subject).
	
	@return Unique sequence and subject of message.
	*/
	@Override
	public String toString()
	{
		return StringHelper.format(zbfi.a(new byte[]{}),
				new Object[]{Integer.valueOf(getSequenceNumber()), getUniqueId(), getSubject()});
	}
}
