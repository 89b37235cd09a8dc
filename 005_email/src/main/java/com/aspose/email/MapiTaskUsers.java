package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

/** 
 Holds information about users involved in a MAPI task/request.
*/
public final class MapiTaskUsers
{
	private String delegator;
	private String lastAssigner;
	private String lastUser;
	private String lastDelegate;
	private String owner;
	private int ownership;
	private final MapiRecipientCollection attendees;
	private MapiElectronicAddress assigner = new MapiElectronicAddress();
	
	/** 
	 Initializes a new instance of the MapiTaskUsers class.
	*/
	public MapiTaskUsers()
	{
		this.attendees = new MapiRecipientCollection();
	}
	MapiTaskUsers(MapiMessage msg)
	{
		this();
		MessageValidator.requireNonNull(msg, EncodedStrings.decode(new byte[] {}));
		
		// Fill non-recipient fields
		this.delegator = msg.tryGetPropertyString(msg.getNamedPropertyTag(33057));
		this.lastAssigner = msg.tryGetPropertyString(msg.getNamedPropertyTag(33057));
		this.lastUser = msg.tryGetPropertyString(msg.getNamedPropertyTag(33058));
		this.lastDelegate = msg.tryGetPropertyString(msg.getNamedPropertyTag(33061));
		this.owner = msg.tryGetPropertyString(msg.getNamedPropertyTag(33055));
		int[] ownershipRef = new int[] { this.ownership };
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33065), ownershipRef);
		this.ownership = ownershipRef[0];
		// Fill recipients
		// Get assigner from the sender properties.
		if (!StringHelper.isNullOrEmpty(msg.getSenderName()) && !StringHelper.isNullOrEmpty(msg.getSenderAddressType()) && !StringHelper.isNullOrEmpty(msg.getSenderEmailAddress()))
		this.assigner = new MapiElectronicAddress(msg.getSenderName(), msg.getSenderAddressType(), msg.getSenderEmailAddress());
		// Get attendees
		for (MapiRecipient recip : msg.getRecipients())
		{
			this.getAttendees().addMapiRecipient(recip);
		}
	}
	
	final void writeToMessage(MapiMessage message)
	{
		// Write non-recipient properties
		this.writeStringProperty(this.delegator, 33057, message);
		this.writeStringProperty(this.lastAssigner, 33057, message);
		this.writeStringProperty(this.lastUser, 33058, message);
		this.writeStringProperty(this.lastDelegate, 33061, message);
		this.writeStringProperty(this.owner, 33055, message);
		message.setNamedProperty(MapiType.PT_LONG, BitConverter.getBytesInt64(this.ownership), 33065L, NamedPropertySets.TASK.getId());
		// Write recipient-related properties
		// Update sender and representing properties
		if (!StringHelper.isNullOrEmpty(this.getAssigner().getDisplayName()))
		{
			message.setSenderName(this.getAssigner().getDisplayName());
			message.setSentRepresentingName(this.getAssigner().getDisplayName());
		}
		if (!StringHelper.isNullOrEmpty(this.getAssigner().getEmailAddress()))
		{
			message.setSenderEmailAddress(this.getAssigner().getEmailAddress());
			message.setSentRepresentingEmailAddress(this.getAssigner().getEmailAddress());
		}
		int unicode = message.isStoreUnicodeOk() ? 1 : 0;
		if (!StringHelper.isNullOrEmpty(this.getAssigner().getAddressType()))
		{
			message.setProperty(new MapiProperty(203292702L + unicode, message.getStringEncoding().getBytes(this.getAssigner().getAddressType())));
			message.setProperty(new MapiProperty(6553630L + unicode, message.getStringEncoding().getBytes(this.getAssigner().getAddressType())));
		}
		else
		{
			message.setProperty(new MapiProperty(203292702L + unicode, message.getStringEncoding().getBytes(EncodedStrings.decode(new byte[] {}))));
		}
		// Update recipients
		message.getRecipients().clear();
		for (MapiRecipient recip : this.getAttendees())
		{
			message.getRecipients().addMapiRecipient(recip);
		}
		// Remove the existing owning task entry id
		if (message.getProperties().containsKey(message.getNamedPropertyTag(33047)))
		{
			long tag = message.getNamedPropertyTag(33047);
			message.getProperties().remove(tag);
		}
		// Write assigner as owning task entry id
		this.buildOwnerEntryId(message);
	}
	
	private void buildOwnerEntryId(MapiMessage message)
	{
		List<Byte> binaryContent = new List<Byte>();
		// Append reserved fields:
		binaryContent.addRange(Array.toGenericList(Array.boxing(new byte[] {})));
		binaryContent.addRange(Array.toGenericList(Array.boxing(new byte[] {})));
		binaryContent.addRange(Array.toGenericList(Array.boxing(new byte[] {})));
		binaryContent.addRange(Array.toGenericList(Array.boxing(new byte[] {})));
		// Append assigner (owner) info
		// Append e-mail address. Then append a 0x00 byte.
		if (!StringHelper.isNullOrEmpty(this.getAssigner().getEmailAddress()))
		{
			binaryContent.addRange(Array.toGenericList(Array.boxing(EncodingUtils.getEncoding(message.codePage).getBytes(this.getAssigner().getEmailAddress()))));
			binaryContent.addItem(java.lang.Byte.valueOf((byte)0x00));
		}
		// Save size for further block size calculation.
		int emailAddressSize = binaryContent.size();
		// Append display name. Then append a 0x00 byte.
		if (!StringHelper.isNullOrEmpty(this.getAssigner().getDisplayName()))
		{
			binaryContent.addRange(Array.toGenericList(Array.boxing(EncodingUtils.getEncoding(message.codePage).getBytes(this.getAssigner().getDisplayName()))));
			binaryContent.addItem(java.lang.Byte.valueOf((byte)0x00));
		}
		// Append display name again, this time in ASCII
		if (!StringHelper.isNullOrEmpty(this.getAssigner().getDisplayName()))
		{
			binaryContent.addRange(Array.toGenericList(Array.boxing(com.aspose.email.internal.text.AsciiEncoder.getInstance().getBytes(this.getAssigner().getDisplayName()))));
			binaryContent.addItem(java.lang.Byte.valueOf((byte)0x00)); binaryContent.addItem(java.lang.Byte.valueOf((byte)0x00)); // Two 0x00 bytes after ASCII version of display name.
		}
		// Insert block sizes: the value 1, size of the whole block, size up to the end of the assigner's e-mail address.
		binaryContent.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(emailAddressSize))));
		binaryContent.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(binaryContent.size()))));
		binaryContent.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(0x01))));
		// Write content to message
		message.setNamedProperty(MapiType.PT_BINARY, unboxBytes(binaryContent.toArray(new Byte[0])), 33047L, NamedPropertySets.TASK.getId());
	}
	
	byte[] unboxBytes(Byte[] items)
	{
		byte[] bytes = new byte[items.length];
		for (int i = 0; i < items.length; i++)
		{
			bytes[i] = items[i] == null ? (byte)0 : items[i].byteValue();
		}
		return bytes;
	}
	
	private void writeStringProperty(String value, int key, MapiMessage message)
	{
		message.setNamedStringProperty(value, key, NamedPropertySets.TASK.getId());
	}
	
	/** 
	 Gets or sets the assigner of the task.
	*/
	public final MapiElectronicAddress getAssigner()
	{
		return assigner;
	}
	public final void setAssigner(MapiElectronicAddress value)
	{
		assigner = value;
	}
	
	/** 
	 Gets attendees of the task/request
	*/
	public final MapiRecipientCollection getAttendees()
	{
		return attendees;
	}
	
	/** 
	 Gets or set the LastAssigner property.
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
	 Gets or set the Delegator property.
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
	 Gets or set the LastUser property.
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
	 Gets or set the LastDelegate property.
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
	 Gets or set the Owner property.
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
	 Gets or set the Ownership property.
	*/
	public final int getOwnership()
	{
		return ownership;
	}
	public final void setOwnership(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.hu.TypeCast.toType(MapiTaskOwnership.class), value))
		ownership = value;
		else
		throw new InvalidEnumArgumentException(EncodedStrings.decode(new byte[] {}));
	}
}
