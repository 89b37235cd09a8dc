/*
 * Holds the people tied to a MAPI task (assigner, attendees, delegator, last assigner, last user,
 * last delegate, owner and ownership) and moves them between a MapiMessage and this object. The
 * package-private constructor reads them from the message's task named properties, sender fields
 * and recipients. writeTo pushes them back, replaces the recipients with the attendees and
 * rebuilds the binary assignment property through writeAssignmentBlob and toByteArray. The setters
 * only store values, except setOwnership, which first checks its argument against
 * MapiTaskOwnership.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.reflection.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

public final class MapiTaskUsers
{
	/**
	 * Starts as an empty address, so writeTo and writeAssignmentBlob can read its fields before
	 * any setter runs. The message constructor replaces it only when sender name, address type and
	 * address are all non-empty.
	 */
	private MapiElectronicAddress assigner = new MapiElectronicAddress();
	private final MapiRecipientCollection attendees;
	private String delegator;
	private String lastAssigner;
	private String lastUser;
	private String lastDelegate;
	private String owner;
	/**
	 * Holds a MapiTaskOwnership value. setOwnership rejects anything else, but the message
	 * constructor stores whatever the property holds.
	 */
	private int ownership;
	
	public MapiTaskUsers()
	{
		attendees = new MapiRecipientCollection();
	}
	
	MapiTaskUsers(MapiMessage msg)
	{
		this();
		ArgumentGuard.requireNonNull(msg, ByteStringHelper.decode(new byte[] {}));
		delegator = msg.tryGetPropertyString(msg.getNamedPropertyTag((int)0x8121));
		lastAssigner = msg.tryGetPropertyString(msg.getNamedPropertyTag((int)0x8121));
		lastUser = msg.tryGetPropertyString(msg.getNamedPropertyTag((int)0x8122));
		lastDelegate = msg.tryGetPropertyString(msg.getNamedPropertyTag((int)0x8125));
		owner = msg.tryGetPropertyString(msg.getNamedPropertyTag((int)0x811F));
		// The one-element array acts as an out parameter. It is seeded with the current value (0
		// right after construction), so that value is kept when the call leaves the slot
		// unchanged.
		int[] op = new int[] { ownership };
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag((int)0x8129), op);
		ownership = op[0];
		if (!StringHelper.isNullOrEmpty(msg.getSenderName()) && !StringHelper.isNullOrEmpty(msg.getSenderAddressType()) && !StringHelper.isNullOrEmpty(msg.getSenderEmailAddress()))
		{
			assigner = new MapiElectronicAddress(msg.getSenderName(), msg.getSenderAddressType(), msg.getSenderEmailAddress());
		}
		// Every recipient of the message is added to attendees, so writeTo later puts the same set
		// back onto a message.
		for (MapiRecipient recipient : msg.getRecipients())
		{
			getAttendees().addMapiRecipient(recipient);
		}
	}
	
	final void writeTo(MapiMessage message)
	{
		setStringProperty(delegator, (int)0x8121, message);
		setStringProperty(lastAssigner, (int)0x8121, message);
		setStringProperty(lastUser, (int)0x8122, message);
		setStringProperty(lastDelegate, (int)0x8125, message);
		setStringProperty(owner, (int)0x811F, message);
		// Ownership is stored as named property 33065 (0x8129, the tag the constructor reads) in
		// the task property set.
		message.setNamedProperty(3, BitConverter.getBytesInt64(ownership), 33065L, PropertySets.task.getId());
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
		// Adding i turns the 8-bit string tags into their Unicode counterparts. For example,
		// 0xC1E001E + 1 = 0xC1E001F, which matches PT_STRING8 (30) and PT_UNICODE (31) in
		// MapiType.
		int i = message.isStoreUnicodeOk() ? 1 : 0;
		if (!StringHelper.isNullOrEmpty(getAssigner().getAddressType()))
		{
			message.setProperty(new MapiProperty((int)0xC1E001E + i, message.getStringEncoding().getBytes(getAssigner().getAddressType())));
			message.setProperty(new MapiProperty((int)0x64001E + i, message.getStringEncoding().getBytes(getAssigner().getAddressType())));
		}
		else
		{
			// Without an address type, only the 0xC1E tag is set, from a fixed decoded string. The
			// 0x64 tag is not touched in this branch.
			message.setProperty(new MapiProperty((int)0xC1E001E + i, message.getStringEncoding().getBytes(ByteStringHelper.decode(new byte[] {}))));
		}
		// Clearing first makes the message's recipients exactly the attendees, in attendee order,
		// instead of appending to the existing ones.
		message.getRecipients().clear();
		for (MapiRecipient recipient : getAttendees())
		{
			message.getRecipients().addMapiRecipient(recipient);
		}
		//reset property
		if (message.getProperties().containsKey(message.getNamedPropertyTag(33047)))
		{
			// 0x8117 equals 33047, so this drops the assignment blob found by the check above
			// before writeAssignmentBlob stores a new one.
			long key = message.getNamedPropertyTag((int)0x8117);
			MapiPropertyCollection _tmp = message.getProperties();
			_tmp.remove(key);
		}
		writeAssignmentBlob(message);
	}
	
	private void writeAssignmentBlob(MapiMessage message)
	{
		// The body is built first: four fixed header chunks, then the assigner's address in the
		// message code page with a zero terminator, then the display name in that code page with
		// one zero byte, then the display name again in UTF-16 with two zero bytes. Empty fields
		// are skipped.
		List<Byte> assignmentBlob = new List<Byte>();
		assignmentBlob.addRange(Array.toGenericList(Array.boxing(new byte[] {})));
		assignmentBlob.addRange(Array.toGenericList(Array.boxing(new byte[] {})));
		assignmentBlob.addRange(Array.toGenericList(Array.boxing(new byte[] {})));
		assignmentBlob.addRange(Array.toGenericList(Array.boxing(new byte[] {})));
		if (!StringHelper.isNullOrEmpty(getAssigner().getEmailAddress()))
		{
			assignmentBlob.addRange(Array.toGenericList(Array.boxing(EncodingHelper.getCodePageId(message.codePage).getBytes(getAssigner().getEmailAddress()))));
			assignmentBlob.addItem((byte)0);
		}
		// length marks where the display-name parts begin. It equals the size of the header chunks
		// plus the address and its terminator.
		int length = assignmentBlob.size();
		if (!StringHelper.isNullOrEmpty(getAssigner().getDisplayName()))
		{
			assignmentBlob.addRange(Array.toGenericList(Array.boxing(EncodingHelper.getCodePageId(message.codePage).getBytes(getAssigner().getDisplayName()))));
			assignmentBlob.addItem((byte)0);
		}
		if (!StringHelper.isNullOrEmpty(getAssigner().getDisplayName()))
		{
			assignmentBlob.addRange(Array.toGenericList(Array.boxing(Encodings.getUnicode().getBytes(getAssigner().getDisplayName()))));
			assignmentBlob.addItem((byte)0);
			assignmentBlob.addItem((byte)0);
		}
		// Three int32 fields are inserted at the front, each one before the previous, so the final
		// order is 1, total size, length. The size is taken after length is inserted and counts
		// those 4 bytes. For example, a 20-byte body gives size 24 and a 32-byte blob.
		assignmentBlob.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(length))));
		assignmentBlob.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(assignmentBlob.size()))));
		assignmentBlob.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(1))));
		// The blob is stored as a binary (258 = PT_BINARY) named property 33047 in the task
		// property set.
		message.setNamedProperty(258, toByteArray(assignmentBlob.toArray(new Byte[0])), 33047L, PropertySets.task.getId());
	}
	
	/**
	 * Unboxes one element at a time. A null element becomes 0 instead of causing an exception
	 * during unboxing.
	 */
	byte[] toByteArray(Byte[] array)
	{
		byte[] r = new byte[array.length];
		for (int i = 0; i < array.length; i++)
		{
			r[i] = (array[i] == null) ? (byte) 0 : (byte) array[i];
		}
		return r;
	}
	
	/** 
	 Sets the string property for a specified MAPI Message.
	 
	 @param value
	 @param tag
	 @param message
	*/
	private void setStringProperty(String value, int tag, MapiMessage message)
	{
		// Writes into the task property set under the same tag numbers the constructor reads from.
		message.setNamedStringProperty(value, tag, PropertySets.task.getId());
	}
	
	/** 
	 Gets the assigner of task.
	 
	*/
	public final MapiElectronicAddress getAssigner()
	{
		return assigner;
	}
	
	/**
	 * Replaces the whole address object. writeTo and writeAssignmentBlob read its display name,
	 * email address and address type.
	 */
	public final void setAssigner(MapiElectronicAddress value)
	{
		assigner = value;
	}
	
	/** 
	 Gets a list of attendees of task.
	 
	*/
	public final MapiRecipientCollection getAttendees()
	{
		return attendees;
	}
	
	/** 
	 Gets name of assigner user.
	 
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
	 Gets name of delegator.
	 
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
	 Gets the last user.
	 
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
	 Gets last delegate.
	 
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
	 Gets name of owner.
	 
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
	 Gets ownership of task.
	 
	*/
	public final int getOwnership()
	{
		return ownership;
	}
	
	public final void setOwnership(int value)
	{
		// Only values registered in MapiTaskOwnership (0, 1, 2) pass. For example, 3 or -1 throws
		// InvalidEnumArgumentException and leaves ownership unchanged.
		if (com.aspose.email.system.Enum.isDefined(TypeConverter.toType(MapiTaskOwnership.class), value))
		{
			ownership = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(ByteStringHelper.decode(new byte[] {}));
		}
	}
	
}
