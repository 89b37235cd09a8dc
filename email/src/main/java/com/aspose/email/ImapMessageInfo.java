package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

import java.util.Date;

/**
 Contains information about IMAP message.
 */
public final class ImapMessageInfo extends MessageInfoBase
{
	private ImapMessageFlags flags;
	private final int sequenceNumber;
	String uniqueId;
	private String parentFolder;
	private long modificationSequence;
	private final Dictionary<String, String> extraParameters = new Dictionary<String, String>();

	ImapMessageInfo(int sequenceNumber)
	{
		this.sequenceNumber = sequenceNumber;
		flags = ImapMessageFlags.getEmpty();
	}

	/**
	 Gets the name of folder in which message resides.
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
	 Gets the internal date of message.
	 */
	public final Date getInternalDate()
	{
		return DateTime.toJava(parseTransportHeaders());
	}

	// Reads the internal date property, or the minimal date if it is absent.
	DateTime parseTransportHeaders()
	{
		MapiProperty dateProp = getProperties().get_Item(KnownPropertyList.IMAP_INTERNAL_DATE);
		return (dateProp != null) ? DateTime.fromJava(dateProp.getDateTime()) : DateTime.MinValue.Clone();
	}

	final void setInternalDate(DateTime value)
	{
		MapiProperty dateProp = getProperties().get_Item(KnownPropertyList.IMAP_INTERNAL_DATE);
		if (dateProp != null)
		{
			dateProp.applyValue((Object) value.Clone());
		}
		else
		{
			getProperties().add(KnownPropertyList.IMAP_INTERNAL_DATE.getTag(), new MapiProperty(KnownPropertyList.IMAP_INTERNAL_DATE, value.Clone()));
		}
	}

	/**
	 Gets the modification sequence of this message.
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
	 Gets the flags (attributes) of message.
	 */
	public final ImapMessageFlags getFlags()
	{
		return flags;
	}

	final void setFlags(ImapMessageFlags value)
	{
		flags = value;
		setRead(ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.isRead()), ImapMessageFlags.getEmpty()));
	}

	/**
	 Checks whether defined custom flag (keyword) is set for this message.
	 @param flag The keyword.
	 @return if mail contains the keyword <c>true</c>; otherwise, <c>false</c>.
	 */
	public final boolean containsKeyword(String flag)
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.keyword(flag)), ImapMessageFlags.getEmpty());
	}

	/**
	 Checks whether 'Answered' flag is set for this message.
	 @return If answered then <c>true</c>, otherwise, <c>false</c>.
	 */
	public final boolean getAnswered()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getAnswered()), ImapMessageFlags.getEmpty());
	}

	/**
	 Checks whether 'Deleted' flag is set for this message.
	 @return If deleted then <c>true</c>, otherwise, <c>false</c>.
	 */
	public final boolean getDeleted()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getDeleted()), ImapMessageFlags.getEmpty());
	}

	/**
	 Checks whether 'Draft' flag is set for this message.
	 @return If draft then <c>true</c>, otherwise, <c>false</c>.
	 */
	public final boolean getDraft()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getDraft()), ImapMessageFlags.getEmpty());
	}

	/**
	 Checks whether 'Flagged' flag is set for this message.
	 @return If flagged then <c>true</c>, otherwise, <c>false</c>.
	 */
	public final boolean getFlagged()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getFlagged()), ImapMessageFlags.getEmpty());
	}

	/**
	 Checks whether 'Recent' flag is set for this message.
	 @return If recent then <c>true</c>, otherwise, <c>false</c>.
	 */
	public final boolean getRecent()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getRecent()), ImapMessageFlags.getEmpty());
	}

	/**
	 Checks whether 'Seen' flag is set for this message.
	 @return If read then <c>true</c>, otherwise, <c>false</c>.
	 */
	public final boolean isRead()
	{
		MapiProperty dateProp = getProperties().get_Item(KnownPropertyList.READ);
		return (dateProp != null) ? dateProp.getBoolean() : false;
	}

	final void setRead(boolean value)
	{
		MapiProperty dateProp = getProperties().get_Item(KnownPropertyList.READ);
		if (dateProp != null)
		{
			dateProp.applyValue(value);
		}
		else
		{
			getProperties().add(KnownPropertyList.READ.getTag(), new MapiProperty(KnownPropertyList.READ, value));
		}
	}

	/**
	 Gets the conversation id.
	 */
	public final String getConversationId()
	{
		MapiProperty conversationIdProp = getProperties().get_Item(KnownPropertyList.CONVERSATION_ID);
		try
		{
			return (conversationIdProp != null) ? TextEncoding.getStrictEncoding().getString(conversationIdProp.getData()) : null;
		}
		catch (RuntimeException e)
		{
			return Base64Util.toBase64(conversationIdProp.getData());
		}
	}

	final void setConversationId(String value)
	{
		byte[] data = null;
		try
		{
			data = TextEncoding.getStrictEncoding().getBytes(value);
		}
		catch (RuntimeException e)
		{
			data = Base64Util.fromBase64(value);
		}

		MapiProperty conversationIdProp = getProperties().get_Item(KnownPropertyList.CONVERSATION_ID);
		if (conversationIdProp != null)
			conversationIdProp.applyValue((Object) data);
		else
		{
			getProperties().add(KnownPropertyList.CONVERSATION_ID.getTag(), new MapiProperty(KnownPropertyList.CONVERSATION_ID, data));
		}
	}

	/**
	 Gets the sequence number of message.
	 */
	public final int getSequenceNumber()
	{
		return sequenceNumber;
	}

	/**
	 Gets unique identifier of this message if it is available. <em>null reference</em> otherwise.
	 */
	public final String getUniqueId()
	{
		return uniqueId;
	}

	/**
	 Gets the extra parameters of this message.
	 */
	public final IGenericDictionary<String, String> getExtraParameters()
	{
		return extraParameters;
	}

	@Override
	public String toString()
	{
		return StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] {getSequenceNumber(), getUniqueId(), getSubject()});
	}
}
