package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

/** 
 This class contains users properties specific to the task.
*/
public final class MapiTaskUsers
{
	/** 
	 Gets or sets the assigner of the task.
	*/
	private MapiElectronicAddress why;

	/** 
	 Gets or sets the assigner of the task.
	*/
	public final MapiElectronicAddress getAssigner()
	{
		return why;
	}
	public final void setAssigner(MapiElectronicAddress value)
	{
		why = value;
	}

	/** 
	 Gets address list that holds the attendee details.
	*/
	private final MapiRecipientCollection attendees;
	/** 
	 Gets address list that holds the attendee details.
	*/
	public final MapiRecipientCollection getAttendees()
	{
		return attendees;
	}

	/** 
	 Gets or sets the display name of the last assigner of the task.
	*/
	private String lastAssigner;
	/** 
	 Gets or sets the display name of the last assigner of the task.
	*/
	public final String getLastAssigner()
	{
		return lastAssigner;
	}
	public final void setLastAssigner(String value)
	{
		lastAssigner = value;
	}

	/** 
	 Gets or sets the display name of the user that has delegated the task to another user.
	*/
	private String delegator;
	/** 
	 Gets or sets the display name of the user that has delegated the task to another user.
	*/
	public final String getDelegator()
	{
		return delegator;
	}
	public final void setDelegator(String value)
	{
		delegator = value;
	}

	/** 
	 Gets or sets the display name of the last user who updated the task.
	*/
	private String lastUser;
	/** 
	 Gets or sets the display name of the last user who updated the task.
	*/
	public final String getLastUser()
	{
		return lastUser;
	}
	public final void setLastUser(String value)
	{
		lastUser = value;
	}

	/** 
	 Gets or sets the display name of the last delegated user.
	*/
	private String lastDelegate;
	/** 
	 Gets or sets the display name of the last delegated user.
	*/
	public final String getLastDelegate()
	{
		return lastDelegate;
	}
	public final void setLastDelegate(String value)
	{
		lastDelegate = value;
	}

	/** 
	 Gets or sets the task owner
	*/
	private String owner;
	/** 
	 Gets or sets the task owner
	*/
	public final String getOwner()
	{
		return owner;
	}
	public final void setOwner(String value)
	{
		owner = value;
	}

	/** 
	 Gets or sets the task ownership
	*/
	private int ownership;
	/** 
	 Gets or sets the task ownership
	*/
	public final int getOwnership()
	{
		return ownership;
	}
	public final void setOwnership(int value)
	{
		if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.hu.TypeHelper.fromClass(MapiTaskOwnership.class), value))
		{
			throw new InvalidEnumArgumentException(zbfb.a(new byte[]{}));
		}
		ownership = value;
	}

	/** 
	 Initializes a new instance of the  class.
	*/
	public MapiTaskUsers()
	{
		attendees = new MapiRecipientCollection();
		why = new MapiElectronicAddress();
	}

	/** 
	 Initializes a new instance of the  class.
	 
	 @param msg A message to initialize from.
	*/
	MapiTaskUsers(MapiMessage msg)
	{
		this();
		Guard.requireNonNull(msg, zbfb.a(new byte[]{}));
		delegator = msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8121));
		lastAssigner = msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8121));
		lastUser = msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8122));
		lastDelegate = msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8125));
		owner = msg.tryGetPropertyString(msg.getNamedPropertyTag(0x811F));
		int[] ownershipRef = new int[]{ownership};
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x8129), ownershipRef);
		ownership = ownershipRef[0];
		if (!StringHelper.isNullOrEmpty(msg.getSenderName()) && !StringHelper.isNullOrEmpty(msg.getSenderAddressType()) && !StringHelper.isNullOrEmpty(msg.getSenderEmailAddress()))
		{
			why = new MapiElectronicAddress(msg.getSenderName(), msg.getSenderAddressType(), msg.getSenderEmailAddress());
		}
		for (MapiRecipient rec : msg.getRecipients())
		{
			getAttendees().addMapiRecipient(rec);
		}
	}

	final void writeTo(MapiMessage message)
	{
		writeStringProperty(delegator, 0x8121, message);
		writeStringProperty(this.lastAssigner, 0x8121, message);
		writeStringProperty(lastUser, 0x8122, message);
		writeStringProperty(lastDelegate, 0x8125, message);
		writeStringProperty(owner, 0x811F, message);
		message.setNamedProperty(3, BitConverter.getBytesInt64(ownership), 0x8129L, KnownPropertySets.TASK.getValue());
		if (!StringHelper.isNullOrEmpty(getAssigner().getDisplayName()))
		{
			message.setSenderName(getAssigner().getDisplayName());
			message.setSentRepresentingName(getAssigner().getDisplayName());
		}
		if (!StringHelper.isNullOrEmpty(getAssigner().getEmailAddress()))
		{
			message.setSenderEmailAddress(getAssigner().getEmailAddress());
			message.setSentRepresentingEmailAddress(getAssigner().getEmailAddress());
		}
		int storeUnicodeOffset = (message.isStoreUnicodeOk() ? 1 : 0);
		if (!StringHelper.isNullOrEmpty(getAssigner().getAddressType()))
		{
			message.setProperty(new MapiProperty(0x0C1E001EL + storeUnicodeOffset, message.getStringEncoding().getBytes(getAssigner().getAddressType())));
			message.setProperty(new MapiProperty(0x0064001EL + (long)storeUnicodeOffset, message.getStringEncoding().getBytes(getAssigner().getAddressType())));
		}
		else
		{
			message.setProperty(new MapiProperty(0x0C1E001EL + storeUnicodeOffset, message.getStringEncoding().getBytes(zbfb.a(new byte[]{}))));
		}
		message.getRecipients().clear();
		for (MapiRecipient recip : getAttendees())
		{
			message.getRecipients().addMapiRecipient(recip);
		}
		if (message.getProperties().containsKey(message.getNamedPropertyTag(0x8117)))
		{
			long key = message.getNamedPropertyTag(0x8117);
			message.getProperties().remove(key);
		}
		writeAssignerBlob(message);
	}

	/** 
	 Serializes the assigner into a binary named property of the message.
	*/
	private void writeAssignerBlob(MapiMessage message)
	{
		List<Byte> whyBytes = new List<Byte>();
		whyBytes.addRange(Array.toGenericList(Array.boxing(new byte[] {})));
		whyBytes.addRange(Array.toGenericList(Array.boxing(new byte[] {})));
		whyBytes.addRange(Array.toGenericList(Array.boxing(new byte[] {})));
		whyBytes.addRange(Array.toGenericList(Array.boxing(new byte[] {})));
		if (!StringHelper.isNullOrEmpty(getAssigner().getEmailAddress()))
		{
			whyBytes.addRange(Array.toGenericList(Array.boxing(EncodingLookup.getEncoding(message.codePage).getBytes(getAssigner().getEmailAddress()))));
			whyBytes.addItem((byte)0);
		}
		int assignerIndex = whyBytes.size();
		if (!StringHelper.isNullOrEmpty(getAssigner().getDisplayName()))
		{
			whyBytes.addRange(Array.toGenericList(Array.boxing(EncodingLookup.getEncoding(message.codePage).getBytes(getAssigner().getDisplayName()))));
			whyBytes.addItem((byte)0);
		}
		if (!StringHelper.isNullOrEmpty(getAssigner().getDisplayName()))
		{
			whyBytes.addRange(Array.toGenericList(Array.boxing(com.aspose.email.internal.text.EncodingProvider.getUnicode().getBytes(getAssigner().getDisplayName()))));
			whyBytes.addItem((byte)0);
			whyBytes.addItem((byte)0);
		}
		// header: count, total size, offset of the display name
		whyBytes.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(assignerIndex))));
		whyBytes.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(whyBytes.size()))));
		whyBytes.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(1))));
		message.setNamedProperty(0x102, toPrimitiveBytes((Byte[])whyBytes.toArray(new Byte[0])), 0x8117L, KnownPropertySets.TASK.getValue());
	}

	byte[] toPrimitiveBytes(Byte[] bytes)
	{
		byte[] result = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++)
		{
			result[i] = bytes[i] == null ? 0 : bytes[i];
		}
		return result;
	}

	private void writeStringProperty(String value, int propertyTag, MapiMessage message)
	{
		message.setNamedStringProperty(value, propertyTag, KnownPropertySets.TASK.getValue());
	}
}
