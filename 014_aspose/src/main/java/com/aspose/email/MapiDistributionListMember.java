package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.internal.io.StreamWriter2;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.io.MemoryStream;

/**
 * <p>Represents a member of a <code>MapiDistributionList</code>.</p>
 * 
 * 
 * @see MapiDistributionList
 * @see MapiContact
*/
public final class MapiDistributionListMember
{
	private String displayName;
	
	private String emailAddress;
	
	private String addressType;
	
	private byte[] entryId;
	
	private int entryIdType;
	
	private int contactAddressType;
	
	/**
	 * <p>Constructs a new instance of the MapiDistributionListMember class.</p>
	 * 
	 * <p><strong>Required parameters</strong></p>
	 * 
	 * @param displayName The display name of the member.
	 * @param emailAddress The e-mail address of the member.
	*/
	public MapiDistributionListMember(String displayName, String emailAddress)
	{
		// Set the displayname of the member.
		this.displayName = displayName;

		// Set the e-mail address without check.
		this.emailAddress = emailAddress == null ? StringHelper.EMPTY : emailAddress;

		// Determine the entry ID type of the member based on the presence
		//  of an e-mail address.
		if (emailAddress == null)
		{
			// Assume internal user.
			addressType = ResourceStringReader.decodeString(new byte[] {});
			setEntryIdType(MapiDistributionListEntryIdType.DistributionList);
		}
		else
		{
			// Initialize the addressType field to a reasonable default value.
			addressType = ResourceStringReader.decodeString(new byte[] {});
			setEntryIdType(MapiDistributionListEntryIdType.OneOff);
		}

		// Initialize the contact address type as being empty.
		// This is an optional value that can be set by the user.
		setContactAddressType(MapiDistributionListContactAddressType.None);

		// Rebuild the second (wrapped) entry ID value.
		setEntryId(buildEntryId());
	}

	/**
	 * <p>Creates a new <c>MapiDistributionListMember</c> instance from a raw entry ID.
	 * Internally, this method is used to recover a set of <code>MapiDistributionListMember</code>s from a <code>MapiMessage</code> instance provided previously.</p>
	 * 
	 * <p><strong>Required parameters</strong></p>
	 * 
	 * @param entryId The entry ID of the <code>MapiDistributionListMember</code> instance.
	 * @param entryIdType The entry ID type of the distributionlist entry.
	 * @param contactAddressType The contact address type of the distributionlist entry.
	*/
	MapiDistributionListMember(byte[] entryId, int entryIdType, int contactAddressType)
	{
		this.contactAddressType = contactAddressType;
		this.entryId = entryId;
		this.entryIdType = entryIdType;
	}

	/**
	 * <p>Gets the display name of the member.</p>
	 * 
	 * @return value The display name of the member.
	*/
	public final String getDisplayName()
	{
		return displayName;
	}

	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/**
	 * <p>Gets the e-mail address of the member.</p>
	 * 
	 * @return value The e-mail address of the member.
	*/
	public final String getEmailAddress()
	{
		return emailAddress;
	}

	public final void setEmailAddress(String value)
	{
		emailAddress = value;
	}

	/**
	 * <p>Gets the address type of the member.</p>
	 * 
	 * @return value The address type of the member.
	*/
	public final String getAddressType()
	{
		return addressType;
	}

	public final void setAddressType(String value)
	{
		addressType = value;
	}

	/**
	 * <p>Gets the entry ID of the member.</p>
	 * 
	 * @return value A byte array representing the entry ID of the member.
	*/
	public final byte[] getEntryId()
	{
		return entryId;
	}

	public final void setEntryId(byte[] value)
	{
		entryId = value;
	}

	/**
	 * <p>Gets the type of the member.</p>
	 * 
	 * @return value The type of the member.
	*/
	public final int getEntryIdType()
	{
		return entryIdType;
	}

	public final void setEntryIdType(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(TypeHelper.typeOf(MapiDistributionListEntryIdType.class), value))
		{
			entryIdType = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(ResourceStringReader.decodeString(new byte[] {}));
		}
	}

	/**
	 * <p>Gets the contact address type represented by a <code>MapiDistributionListContactAddressType</code> enumeration.
	 * If this is not specified, then <code>None</code> is used as default.</p>
	 * 
	 * @return value The contact address type of the member.
	*/
	public final int getContactAddressType()
	{
		return contactAddressType;
	}

	public final void setContactAddressType(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(TypeHelper.typeOf(MapiDistributionListContactAddressType.class), value))
		{
			contactAddressType = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(ResourceStringReader.decodeString(new byte[] {}));
		}
	}

	/**
	 * <p>Converts the <code>MapiDistributionListMember</code> instance into a <code>MapiContact</code>.</p>
	 * 
	 * @return The <code>MapiContact</code> represented by the current member.
	 * @see MapiContact
	*/
	final MapiContact toContact()
	{
		return new MapiContact(getDisplayName(), getEmailAddress());
	}

	/**
	 * <p>Builds the one-off entry ID of the <code>MapiDistributionListMember</code> instance.</p>
	 * 
	 * @return The entry ID of the distribution list member represented by the byte array.
	*/
	final byte[] buildEntryId()
	{
		MemoryStream ms = new MemoryStream();
		try
		{
			StreamWriter2 writer = new StreamWriter2(ms);
			writer.writeUInt32(0);
			writer.writeBytes(new byte[] {});
			writer.writeInt32(0);
			writer.writeInt32(0x8001);
			
			writer.writeBytes(Encoding.getUnicode().encode(StringHelper.concat(new Object[] { getDisplayName(), Character.valueOf('\u0000') })));
            writer.writeBytes(Encoding.getUnicode().encode(StringHelper.concat(new Object[] { getAddressType(), Character.valueOf('\u0000') })));
            writer.writeBytes(Encoding.getUnicode().encode(StringHelper.concat(new Object[] { getEmailAddress(), Character.valueOf('\u0000') })));

            writer.flush();
            return ms.toArray();
		}
		finally
		{
			if (ms != null)
				ms.dispose();
		}
	}

	/**
	 * <p>Builds the short (i.e. solo) entry ID of the <code>MapiDistributionListMember</code> instance.</p>
	 * 
	 * @return The short entry ID of the distribution list member represented by the byte array.
	*/
	final byte[] buildShortEntryId()
	{
		MemoryStream ms = new MemoryStream();
		try
		{
			StreamWriter2 writer = new StreamWriter2(ms);
			writer.writeUInt32(0);
			writer.writeBytes(new byte[] {});

			// Build the entry ID flags: solo bit, contact address type and entry ID type.
			byte oneOffFlags1 = (byte) (0x80 | ((byte) getContactAddressType() & 0xff) << 4 | (byte) getEntryIdType());

			// Write the flags and the actual entry ID.
			writer.writeByte(oneOffFlags1);
			writer.writeBytes(getEntryId());

			writer.flush();
			return ms.toArray();
		}
		finally
		{
			if (ms != null)
				ms.dispose();
		}
	}
}
