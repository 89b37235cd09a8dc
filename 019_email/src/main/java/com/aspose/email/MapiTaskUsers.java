/*
 * Holds the people tied to a task and moves them between these fields and a MapiMessage. The
 * MapiMessage constructor reads named properties, sender fields and recipients. copyToMessage
 * writes the same named property ids back, sets the sender values from the assigner and replaces
 * the recipients with attendees. It then rebuilds the binary assigner blob in writeAssignmentBlob.
 * Among the setters, only setOwnership validates its value.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

/** 
 Represents the users of the task, i.e. assigner, delegator, owner and last user.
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
	/** 
	 Default constructor
	*/
	public MapiTaskUsers()
	{
		this.attendees = new MapiRecipientCollection();
		// Starts as an empty address, so copyToMessage can read the assigner's fields without a
		// null check unless setAssigner was given null.
		this.assigner = new MapiElectronicAddress();
	}
	
	MapiTaskUsers(MapiMessage msg)
	{
		this();
		ArgumentValidator.requireNonNull(msg, XorStringDecoder.decode(new byte[] {}));
		this.delegator = ((String)msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8121)));
		this.lastAssigner = ((String)msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8121)));
		this.lastUser = ((String)msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8122)));
		this.lastDelegate = ((String)msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8125)));
		this.owner = ((String)msg.tryGetPropertyString(msg.getNamedPropertyTag(0x811f)));
		// A one-element array acts as an out parameter, seeded with the current ownership (0 on a
		// new object) so that value stays if the call writes nothing.
		int[] tmp = { this.ownership };
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x8129), tmp);
		this.ownership = tmp[0];
		// The assigner is replaced only when sender name, address type and email are all
		// non-empty; otherwise it stays the empty default.
		if ((!StringHelper.isNullOrEmpty(msg.getSenderName())) && (!StringHelper.isNullOrEmpty(msg.getSenderAddressType())) && (!StringHelper.isNullOrEmpty(msg.getSenderEmailAddress())))
		{
			this.assigner = new MapiElectronicAddress(msg.getSenderName(), msg.getSenderAddressType(), msg.getSenderEmailAddress());
		}
		for (MapiRecipient attendee : msg.getRecipients())
		{
			getAttendees().addMapiRecipient(attendee);
		}
	}
	
	final void copyToMessage(MapiMessage message)
	{
		// These decimal ids equal the ones the constructor reads (33057 = 0x8121, 33058 = 0x8122,
		// 33061 = 0x8125, 33055 = 0x811F), so reading and then copying back hits the same
		// properties.
		writeStringProperty(this.delegator, 33057, message);
		writeStringProperty(this.lastAssigner, 33057, message);
		writeStringProperty(this.lastUser, 33058, message);
		writeStringProperty(this.lastDelegate, 33061, message);
		writeStringProperty(this.owner, 33055, message);
		// 33065 is 0x8129, the id the constructor reads ownership from; type 3 is PT_LONG in
		// MapiType.
		message.setNamedProperty(3, BitConverter.getBytesInt64(this.ownership), 33065L, Constants.emptyBlob11.getValue());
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
		// The tags below end in 0x001E, PT_STRING8 in MapiType; adding 1 gives 0x001F, PT_UNICODE.
		// For example, 203292702 (0x0C1E001E) becomes 0x0C1E001F on a Unicode-capable store.
		int unicodeOffset = message.isStoreUnicodeOk() ? 1 : 0;
		if (!StringHelper.isNullOrEmpty(getAssigner().getAddressType()))
		{
			message.setProperty(new MapiProperty(203292702L + unicodeOffset, message.getStringEncoding().getBytes(getAssigner().getAddressType())));
			message.setProperty(new MapiProperty(6553630L + unicodeOffset, message.getStringEncoding().getBytes(getAssigner().getAddressType())));
		}
		else
		{
			// Without an address type, only the first of the two address-type tags is written
			// here.
			message.setProperty(new MapiProperty(203292702L + unicodeOffset, message.getStringEncoding().getBytes(XorStringDecoder.decode(new byte[] {}))));
		}
		// Clearing first makes the recipients exactly the attendee list rather than old recipients
		// plus attendees.
		message.getRecipients().clear();
		for (MapiRecipient rec : getAttendees()) 
		{
			message.getRecipients().addMapiRecipient(rec);
		}
		// Any existing 0x8119 value is removed before writeAssignmentBlob stores a rebuilt one
		// under that id.
		if (message.getProperties().containsKey(message.getNamedPropertyTag(0x8119)))
		{
			long tag = message.getNamedPropertyTag(0x8119);
			message.getProperties().remove(tag);
		}
		writeAssignmentBlob(message);
	}
	
	// Builds the assigner blob (header, address, names) and stores it as a binary named property.
	private void writeAssignmentBlob(MapiMessage message)
	{
		List blob = new List();
		
		blob.addRange(Array.toGenericList(Array.boxing(new byte[] {})));
		blob.addRange(Array.toGenericList(Array.boxing(new byte[] {})));
		blob.addRange(Array.toGenericList(Array.boxing(new byte[] {})));
		blob.addRange(Array.toGenericList(Array.boxing(new byte[] {}))); 
		// Each code-page string gets one zero terminator; an empty email or name adds nothing, not
		// even the terminator.
		if (!StringHelper.isNullOrEmpty(getAssigner().getEmailAddress()))
		{
			blob.addRange(Array.toGenericList(Array.boxing(EncodingHelper.getCodePage(message.codePage).getBytes(getAssigner().getEmailAddress()))));
			blob.addItem(Byte.valueOf((byte) 0));
		}
		// Marks where the display-name parts begin; this length is later stored in the header.
		int oldblobsize = blob.size();
		if (!StringHelper.isNullOrEmpty(getAssigner().getDisplayName()))
		{
			blob.addRange(Array.toGenericList(Array.boxing(EncodingHelper.getCodePage(message.codePage).getBytes(getAssigner().getDisplayName()))));
			blob.addItem(Byte.valueOf((byte) 0));
		}
		if (!StringHelper.isNullOrEmpty(getAssigner().getDisplayName()))
		{
			blob.addRange(Array.toGenericList(Array.boxing(TextEncoding.getUnicode().getBytes(getAssigner().getDisplayName()))));
			blob.addItem(Byte.valueOf((byte) 0));
			blob.addItem(Byte.valueOf((byte) 0));
		}
		// Each insert at index 0 lands before the previous one, so the final order is 1, the total
		// size, oldblobsize, then the body. The size is taken after oldblobsize is inserted: a
		// 20-byte body gives 24.
		blob.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(oldblobsize))));
		blob.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(blob.size()))));
		blob.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(1))));
		 	
		// 258 is 0x0102, PT_BINARY in MapiType.
		message.setNamedProperty(258, toByteArray((Byte[])blob.toArray(new Byte[0])), 0x8119L, Constants.emptyBlob11.getValue());
	}
	
	/**
	 * Unboxes element by element, turning null into 0, so the output length equals the input
	 * length.
	 */
	byte[] toByteArray(Byte[] boxed)
	{
		byte[] result = new byte[boxed.length];
		for (int i = 0; i < boxed.length; i++)
		{
			result[i] = (boxed[i] == null) ? (byte) 0 : boxed[i].byteValue();
		}
		return result;
	}
	
	private void writeStringProperty(String value, int id, MapiMessage message)
	{
		message.setNamedStringProperty(value, id, Constants.emptyBlob11.getValue());
	}
	/** 
	 The assigner 
	*/
	private MapiElectronicAddress assigner;
	public final MapiElectronicAddress getAssigner()
	{
		return assigner;
	}
	public final void setAssigner(MapiElectronicAddress value)
	{
		assigner = value;
	}
	/** 
	 A collection of the people involved in the task.
	*/
	public final MapiRecipientCollection getAttendees()
	{
		return attendees;
	}
	/** 
	 The last assigner of the task.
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
	 The delegator of the task (if any).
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
	 The last user involved in the task.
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
	 The last delegate.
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
	 The owner of the task.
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
	 The ownership of the task.
	*/
	public final int getOwnership()
	{
		return ownership;
	}
	public final void setOwnership(int value)
	{
		// Only values registered for MapiTaskOwnership (0, 1, 2) are stored; any other value, for
		// example 3, throws and leaves ownership unchanged.
		if (com.aspose.email.system.Enum.isDefined(TypeHelper.toType(MapiTaskOwnership.class), value))
		{
			ownership = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
	}

}
