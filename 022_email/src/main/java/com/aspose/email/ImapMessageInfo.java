package com.aspose.email;

import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

import java.util.Date;

/** 
 <p>Specifies message information. This type of information is provided by the IMAP server and consists of
 system control parameters and message headers.</p>
 
*/
@ClassMarker
public final class ImapMessageInfo extends MessageInfoBase
{
	private ImapMessageFlags flags;
	private final int sequenceNumber;
	String uniqueId;
	private String parentFolder;
	private long modificationSequence;
	private final Dictionary<String, String> extraParameters = new Dictionary<String, String>();

	/** 
	 Creates an instance of ImapMessageInfo class. 
	 
	*/
	ImapMessageInfo(int sequenceNumber)
	{
		this.sequenceNumber = sequenceNumber;
		flags = ImapMessageFlags.getEmpty();
	}

	/** 
	 <p>Folder where the message is stored.</p>
	 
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
	 <p>Internal date extracted with the <strong>INTERNALDATE</strong> fetch item of the IMAP server.</p>
	 
	*/
	public final Date getInternalDate()
	{
		return DateTime.toJava(parseTransportHeaders());
	}

	DateTime parseTransportHeaders()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.IMAP_INTERNAL_DATE);
		if (property != null)
		{
			return property.getDateTimeValue();
		}
		return DateTime.MinValue.Clone();
	}

	final void setInternalDateValue(DateTime value)
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.IMAP_INTERNAL_DATE);
		if (property != null)
		{
			property.updateValue((Object)value.Clone());
		}
		else
		{
			getProperties().add(new MapiProperty(KnownPropertyList.IMAP_INTERNAL_DATE, value.Clone()));
		}
	}

	/** 
	 <p>Modification sequence of the message. It is provided by the IMAP server and can be used to track the modification of the message.</p>
	 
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
	 <p>Message flags information.</p>
	 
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
	 <p>Returns true if the message is labeled with the specified keyword.</p>
	 
	*/
	public final boolean containsKeyword(String keyword)
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.keyword(keyword)), ImapMessageFlags.getEmpty());
	}

	/** 
	 Returns true if the message has the answered system flag.
	 
	*/
	public final boolean getAnswered()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getAnswered()), ImapMessageFlags.getEmpty());
	}

	/** 
	 Returns true if the message has the deleted system flag.
	 
	*/
	public final boolean getDeleted()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getDeleted()), ImapMessageFlags.getEmpty());
	}

	/** 
	 Returns true if the message has the draft system flag.
	 
	*/
	public final boolean getDraft()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getDraft()), ImapMessageFlags.getEmpty());
	}

	/** 
	 Returns true if the message has the flagged system flag.
	 
	*/
	public final boolean getFlagged()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getFlagged()), ImapMessageFlags.getEmpty());
	}

	/** 
	 Returns true if the message has the recent system flag.
	 
	*/
	public final boolean getRecent()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getRecent()), ImapMessageFlags.getEmpty());
	}

	/** 
	 Returns true if the message is marked as read.
	 
	*/
	public final boolean isRead()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.READ);

		if (property != null)
		{
			return property.getBoolean();
		}
		else
		{
			return false;
		}
	}


	final void setRead(boolean value)
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.READ);
		if (property == null)
		{
			getProperties().add(new MapiProperty(KnownPropertyList.READ, Boolean.valueOf(value)));
		}
		else
		{
			property.updateValue(Boolean.valueOf(value));
		}
	}

	/** 
	 <p>Returns the conversation id of the email message.</p>
	 
	*/
	public final String getConversationId()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.CONVERSATION_ID);
		if (property != null)
		{
			try
			{
				return TextEncoding.getEncoding().decode(property.getData());
			}
			catch (RuntimeException exc)
			{
				return Base64.encode(property.getData());
			}
		}
		else
		{
			return null;
		}
	}


	final void setConversationId(String value)
	{
		byte[] hash;

		try
		{
			hash = TextEncoding.getEncoding().encode(value);
		}
		catch (RuntimeException e)
		{
			hash = Base64.decode(value);
		}

		MapiProperty property = getProperties().get_Item(KnownPropertyList.CONVERSATION_ID);
		if (property != null)
		{
			property.updateValue((Object)hash);
		}
		else
		{
			getProperties().add(new MapiProperty(KnownPropertyList.CONVERSATION_ID, hash));
		}
	}

	/** 
	 <p>Returns the sequence number of the message.</p>
	 
	*/
	public final int getSequenceNumber()
	{
		return sequenceNumber;
	}

	/** 
	 <p>Returns the unique id of the message.</p>
	 
	*/
	public final String getUniqueId()
	{
		return uniqueId;
	}

	public final IGenericDictionary<String, String> getExtraParameters()
	{
		return extraParameters;
	}

	@Override
	public String toString()
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getSequenceNumber(), getUniqueId(), getSubject()});
	}
}
