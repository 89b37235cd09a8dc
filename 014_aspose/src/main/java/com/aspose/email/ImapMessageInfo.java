/*
 * Holds the IMAP state of one message, split between two stores: flags, sequence number, unique
 * id, parent folder, modification sequence and extra parameters live in fields, while internal
 * date, read state and conversation id are kept as MAPI properties in the inherited property
 * collection. The flag getters all test membership the same way: they intersect the current flags
 * with a single-flag instance and compare the result with the empty instance. Because setFlags
 * rewrites the READ property, isRead matches the seen flag after each setFlags call, unless
 * setRead is called afterwards.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.ApiMarker;
import com.aspose.email.internal.b.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

import java.util.Date;

/**
 * Represents the information about a message.
 */
@ApiMarker
public final class ImapMessageInfo extends MessageInfoBase
{
	/**
	 * Starts as the shared empty instance. Flag instances are replaced through setFlags and never
	 * changed in place.
	 */
	private ImapMessageFlags flags;

	private final int sequenceNumber;

	/**
	 * Package-visible and assigned directly by other code in the package. getUniqueId returns null
	 * until that happens.
	 */
	String uniqueId;

	private String parentFolder;

	private long modificationSequence;

	/**
	 * The same map instance is returned by getExtraParameters, so changes a caller makes to it are
	 * changes to this message.
	 */
	private final Dictionary<String, String> extraParameters = new Dictionary<String, String>();

	ImapMessageInfo(int sequenceNumber)
	{
		this.sequenceNumber = sequenceNumber;
		this.flags = ImapMessageFlags.getEmpty();
	}
	/**
	 * Gets the parent folder.
	 *
	 * @return System.String.
	 */
	public final String getParentFolder()
	{
		return this.parentFolder;
	}

	final void setParentFolder(String value)
	{
		this.parentFolder = value;
	}
	/**
	 * Gets the internal date.
	 *
	 * @return Date.
	 */
	public final Date getInternalDate()
	{
		return DateTime.toJava(parseTransportHeaders());
	}

	/**
	 * When the internal-date property is absent this returns a copy of DateTime.MinValue, not
	 * null, so getInternalDate yields the Java form of that minimum.
	 */
	DateTime parseTransportHeaders()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.IMAP_INTERNAL_DATE);
		return property != null ? property.getDateTimeValue() : DateTime.MinValue.Clone();
	}

	/**
	 * Updates the existing property in place, or adds one if there is none. In both cases it
	 * stores a clone of the value.
	 */
	final void setInternalDate(DateTime value)
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.IMAP_INTERNAL_DATE);
		if (property != null)
		{
			property.setValue((Object) value.Clone());
		}
		else
		{
			getProperties().add(new MapiProperty(KnownPropertyList.IMAP_INTERNAL_DATE, value.Clone()));
		}
	}
	/**
	 * Gets the modification sequence.
	 *
	 * @return long.
	 */
	public final long getModificationSequence()
	{
		return this.modificationSequence;
	}

	final void setModificationSequence(long value)
	{
		this.modificationSequence = value;
	}
	/**
	 * Gets the flags.
	 *
	 * @return ImapMessageFlags.
	 */
	public final ImapMessageFlags getFlags()
	{
		return this.flags;
	}

	final void setFlags(ImapMessageFlags value)
	{
		this.flags = value;
		// The read state is derived from the new flags. For example, {seen, flagged} intersected
		// with {seen} gives {seen}, which is not empty, so READ becomes true. A null value fails
		// inside op_BitwiseAnd after the field is already assigned.
		setRead(ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.isRead()), ImapMessageFlags.getEmpty()));
	}
	/**
	 * Check whether the specified keyword is applied to this message.
	 *
	 * @param flag The keyword.
	 * @return System.Boolean.
	 */
	public final boolean containsKeyword(String flag)
	{
		// keyword() with a null or empty string builds an empty instance, so the intersection is
		// empty and this returns false.
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.keyword(flag)), ImapMessageFlags.getEmpty());
	}

	public final boolean getAnswered()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getAnswered()), ImapMessageFlags.getEmpty());
	}

	public final boolean getDeleted()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getDeleted()), ImapMessageFlags.getEmpty());
	}

	public final boolean getDraft()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getDraft()), ImapMessageFlags.getEmpty());
	}

	public final boolean getFlagged()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getFlagged()), ImapMessageFlags.getEmpty());
	}

	public final boolean getRecent()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getRecent()), ImapMessageFlags.getEmpty());
	}

	/**
	 * Reads the stored READ property rather than the flags, and returns false when the property is
	 * missing.
	 */
	public final boolean isRead()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.READ);
		return property != null ? property.getBoolean() : false;
	}

	final void setRead(boolean value)
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.READ);
		if (property != null)
		{
			property.setValue(Boolean.valueOf(value));
		}
		else
		{
			getProperties().add(new MapiProperty(KnownPropertyList.READ, Boolean.valueOf(value)));
		}
	}
	/**
	 * Gets the conversation identifier.
	 *
	 * @return System.String.
	 */
	public final String getConversationId()
	{
		// The bytes are decoded as UTF-8 when possible. If decoding throws a RuntimeException they
		// are rendered as hex instead, and null is returned when no property exists.
		MapiProperty property = getProperties().get_Item(KnownPropertyList.CONVERSATION_ID);
		if (property != null)
		{
			try
			{
				return TextEncoding.getUTF8().decode(property.getData());
			}
			catch (RuntimeException ex)
			{
				return HexParser.toHexString(property.getData());
			}

		}
		else
		{
			return null;
		}
	}

	final void setConversationId(String value)
	{
		// This mirrors getConversationId: the value is UTF-8 encoded, or parsed as hex if encoding
		// throws, before the property is updated or added.
		byte[] arr = null;
		try
		{
			arr = TextEncoding.getUTF8().encode(value);
		}
		catch (RuntimeException ex)
		{
			arr = HexParser.fromHexString(value);
		}

		MapiProperty property = getProperties().get_Item(KnownPropertyList.CONVERSATION_ID);
		if (property != null)
		{
			property.setValue((Object) arr);
		}
		else
		{
			getProperties().add(new MapiProperty(KnownPropertyList.CONVERSATION_ID, arr));
		}
	}

	public final int getSequenceNumber()
	{
		return this.sequenceNumber;
	}

	public final String getUniqueId()
	{
		return this.uniqueId;
	}

	public final IGenericDictionary<String, String> getExtraParameters()
	{
		return this.extraParameters;
	}

	@Override
	public String toString()
	{
		return StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{Integer.valueOf(getSequenceNumber()), getUniqueId(), getSubject()});
	}
}
