package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.reflection.TypeCaster;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

/** 
 Contains information about the users involved in the task.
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
	 Initializes a new instance of this class.
	*/
	public MapiTaskUsers()
	{
		attendees = new MapiRecipientCollection();
	}

	/** 
	 Loads <code>MapiTaskUsers</code> object from <code>MapiMessage</code> object.
	 
	 @param msg Source message.
	*/
	MapiTaskUsers( MapiMessage msg)
	{
		this();

		ArgumentValidator.requireNonNull(msg, StringDecoder.decode(new byte[] {}));

		this.delegator = msg.tryGetPropertyString(msg.findNamedPropertyTag(33057));
		this.lastAssigner = msg.tryGetPropertyString(msg.findNamedPropertyTag(33057));
		this.lastUser = msg.tryGetPropertyString(msg.findNamedPropertyTag(33058));
		this.lastDelegate = msg.tryGetPropertyString(msg.findNamedPropertyTag(33061));
		this.owner = msg.tryGetPropertyString(msg.findNamedPropertyTag(33055));

		int[] optvar$ = new int[] {
				ownership
			};
		msg.tryGetPropertyInt32(msg.findNamedPropertyTag(33065), optvar$);
		ownership = optvar$[0];

		if (!(StringExtensions.isNullOrEmpty(msg.getSenderName()) || StringExtensions.isNullOrEmpty(msg.getSenderAddressType()) || StringExtensions.isNullOrEmpty(msg.getSenderEmailAddress())))
			this.assigner = new MapiElectronicAddress(msg.getSenderName(), msg.getSenderAddressType(), msg.getSenderEmailAddress());


		for (MapiRecipient rec : msg.getRecipients())
		{
			getAttendees().addMapiRecipient(rec);
		};
	}

	/** 
	 Copies task users information to the message
	 
	 @param message The message the information is copied to.
	*/
	final void copyToMessage( MapiMessage message)
	{
		writeStringProperty(this.delegator, 33057, message);
		writeStringProperty(this.lastAssigner, 33057, message);
		writeStringProperty(this.lastUser, 33058, message);
		writeStringProperty(this.lastDelegate, 33061, message);
		writeStringProperty(this.owner, 33055, message);

		message.setPropertyByTag(3, BitConverter.getBytesInt64(this.ownership), 33065L, KnownOids.Oid11.getId());

		if (!StringExtensions.isNullOrEmpty(getAssigner().getDisplayName()))
		{
			message.setSenderName(getAssigner().getDisplayName());
			message.setSentRepresentingName(getAssigner().getDisplayName());
		}

		if (!StringExtensions.isNullOrEmpty(getAssigner().getEmailAddress()))
		{
			message.setSenderEmailAddress(getAssigner().getEmailAddress());
			message.setSentRepresentingEmailAddress(getAssigner().getEmailAddress());
		}

		int stringType = message.isStoreUnicodeOk() ? 1 : 0;

		// sender and sent representing address types
		if (!StringExtensions.isNullOrEmpty(getAssigner().getAddressType()))
		{
			message.setProperty(new MapiProperty(203292702L + stringType, message.getEncoding().getBytes(getAssigner().getAddressType())));
			message.setProperty(new MapiProperty(6553630L + stringType, message.getEncoding().getBytes(getAssigner().getAddressType())));
		}
		else
		{
			message.setProperty(new MapiProperty(203292702L + stringType, message.getEncoding().getBytes(StringDecoder.decode(new byte[] {}))));
		}

		message.getRecipients().clear();
		for (MapiRecipient recipient : getAttendees())
		{
			message.getRecipients().addMapiRecipient(recipient);
		}

		if (message.getProperties().containsKey(message.findNamedPropertyTag(33047)))
		{
			long propTag = message.findNamedPropertyTag(33047);
			message.getProperties().remove(propTag);
		}

		writeDelegationBlob(message);
	}

	private void writeDelegationBlob( MapiMessage msg)
	{
		List<Byte> blob = new List<Byte>();

		// Just some constants
		byte[] flag1Bytes = new byte[] {};
		byte[] ids = new byte[] {};
		byte[] flag2Bytes = new byte[] {};
		byte[] flag3Bytes = new byte[] {};

		blob.addRange(Array.toGenericList(Array.boxing(flag1Bytes)));
		blob.addRange(Array.toGenericList(Array.boxing(ids)));
		blob.addRange(Array.toGenericList(Array.boxing(flag2Bytes)));
		blob.addRange(Array.toGenericList(Array.boxing(flag3Bytes)));

		// address in the message code page, zero-terminated
		if (!StringExtensions.isNullOrEmpty(getAssigner().getEmailAddress()))
		{
			blob.addRange(Array.toGenericList(Array.boxing(CodePages.getEncoding(msg.codePage).getBytes(getAssigner().getEmailAddress()))));
			blob.addItem((byte)0);
		}

		int addressEndIndex = blob.size();

		// display name in the message code page, zero-terminated
		if (!StringExtensions.isNullOrEmpty(getAssigner().getDisplayName()))
		{
			blob.addRange(Array.toGenericList(Array.boxing(CodePages.getEncoding(msg.codePage).getBytes(getAssigner().getDisplayName()))));
			blob.addItem((byte)0);
		}

		if (!StringExtensions.isNullOrEmpty(getAssigner().getDisplayName()))
		{
			blob.addRange(Array.toGenericList(Array.boxing(TextEncoding.getUnicode().getBytes(getAssigner().getDisplayName()))));

			// For unicode version of sender name 2 additional zeros are added
			blob.addItem((byte)0);
			blob.addItem((byte)0);
		}

		// index of the end of the address part
		blob.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(addressEndIndex))));

		// overall blob length
		blob.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(blob.size()))));

		int flag4 = 1; // always 1
		blob.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(flag4))));

		msg.setPropertyByTag(258, toPrimitiveBytes((Byte[])blob.toArray(new Byte[0])), 33047L, KnownOids.Oid11.getId());
	}

	/** 
	 Converts Byte Array to Bytes Array; null elements become 0.
	*/
	byte[] toPrimitiveBytes( Byte[] input)
	{
		byte[] bytes = new byte[input.length];
		for (int i = 0;i < input.length;i++)
		{
			bytes[i] = input[i] == null ? (byte)0 : input[i].byteValue();
		}
		return bytes;
	}

	private void writeStringProperty( String value, int propertyId, MapiMessage msg)
	{
		msg.setStringProperty(value, propertyId, KnownOids.Oid11.getId());
	}

	/** 
	 Gets the assigner information.
	*/
	public final MapiElectronicAddress getAssigner()
	{
		return assigner;
	}
	/** 
	 Sets the assigner information.
	*/
	public final void setAssigner( MapiElectronicAddress value)
	{
		assigner = value;
	}

	/** 
	 Gets the users to whom this task was assigned.
	*/
	public final MapiRecipientCollection getAttendees()
	{
		return attendees;
	}

	/** 
	 Gets or sets name of the display name of the client user who last assigned the task.
	*/
	public final String getLastAssigner()
	{
		return lastAssigner;
	}
	/** 
	 Gets or sets name of the display name of the client user who last assigned the task.
	*/
	public final void setLastAssigner( String value)
	{
		lastAssigner = value;
	}

	/** 
	 Gets or sets the user to whom the task has been delegated.
	*/
	public final String getDelegator()
	{
		return delegator;
	}
	/** 
	 Gets or sets the user to whom the task has been delegated.
	*/
	public final void setDelegator( String value)
	{
		delegator = value;
	}

	/** 
	 Gets or sets the display name of the client user who last updated the task.
	*/
	public final String getLastUser()
	{
		return lastUser;
	}
	/** 
	 Gets or sets the display name of the client user who last updated the task.
	*/
	public final void setLastUser( String value)
	{
		lastUser = value;
	}

	/** 
	 Gets or sets the displays name of the client user who last accepted delegation of the task.
	*/
	public final String getLastDelegate()
	{
		return lastDelegate;
	}
	/** 
	 Gets or sets the displays name of the client user who last accepted delegation of the task.
	*/
	public final void setLastDelegate( String value)
	{
		lastDelegate = value;
	}

	/** 
	 Gets the display name of the owner of the task
	*/
	public final String getOwner()
	{
		return owner;
	}
	/** 
	 Sets the display name of the owner of the task
	*/
	public final void setOwner( String value)
	{
		owner = value;
	}

	/** 
	 Gets the ownership of the task.
	*/
	public final int getOwnership()
	{
		return ownership;
	}
	/** 
	 Sets the ownership of the task.
	*/
	public final void setOwnership( int value)
	{
		if (com.aspose.email.system.Enum.isDefined(TypeCaster.toType(MapiTaskOwnership.class), value))
			this.ownership = value;
		else
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[] {}));
	}
}
