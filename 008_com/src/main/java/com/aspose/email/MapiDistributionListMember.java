/*
 * Holds one distribution list member and produces the two binary blobs MapiDistributionList stores
 * for it. buildEntryId packs display name, address type and email address as null-terminated
 * Unicode strings behind a small header, and MapiDistributionList.parseNames reads them back.
 * buildOneOffEntryId prefixes the stored entry id with a flags byte carrying the contact address
 * type and entry id type, which parseMember decodes. Public setters check the display name and
 * both enum values; the package-private constructor used while reading skips those checks.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.io.MemoryStream;

public final class MapiDistributionListMember
{
	private String displayName;
	private String emailAddress;
	private String addressType;
	private byte[] entryId;
	private int entryIdType;
	private int contactAddressType;

	/**
	 * A null email gives a DistributionList member with an empty email string, while any non-null
	 * email, even an empty one, gives a OneOff member. The entry id is built once here, and later
	 * setter calls do not rebuild it.
	 */
	public MapiDistributionListMember(String displayName, String emailAddress)
	{
		if (StringHelper.isNullOrEmpty(displayName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		this.displayName = displayName;
		this.emailAddress = emailAddress == null ? StringHelper.EMPTY : emailAddress;
		if (emailAddress == null)
		{
			this.addressType = StringDecoder.decode(new byte[]{});
			this.setEntryIdType(MapiDistributionListEntryIdType.DistributionList);
		}
		else
		{
			this.addressType = StringDecoder.decode(new byte[]{});
			this.setEntryIdType(MapiDistributionListEntryIdType.OneOff);
		}
		this.setContactAddressType(MapiDistributionListContactAddressType.None);
		this.setEntryId(buildEntryId());
	}

	/**
	 * Used when reading a stored list: values are taken as they are without enum checks, and names
	 * stay null until parseNames fills them.
	 */
	MapiDistributionListMember(byte[] entryId, int entryIdType, int contactAddressType)
	{
		this.contactAddressType = contactAddressType;
		this.entryId = entryId;
		this.entryIdType = entryIdType;
	}

	public final String getDisplayName()
	{
		return displayName;
	}

	public final void setDisplayName(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		displayName = value;
	}

	public final String getEmailAddress()
	{
		return emailAddress;
	}

	public final void setEmailAddress(String value)
	{
		emailAddress = value;
	}

	public final String getAddressType()
	{
		return addressType;
	}

	public final void setAddressType(String value)
	{
		addressType = value;
	}

	public final byte[] getEntryId()
	{
		return entryId;
	}

	public final void setEntryId(byte[] value)
	{
		entryId = value;
	}

	public final int getEntryIdType()
	{
		return entryIdType;
	}

	/**
	 * Only defined MapiDistributionListEntryIdType values pass, which are 0, 3, 4, 5 and 6; for
	 * example, 1 throws InvalidEnumArgumentException.
	 */
	public final void setEntryIdType(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.hu.ResponseCodeFormatter.toType(MapiDistributionListEntryIdType.class),
				value))
		{
			entryIdType = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

	public final int getContactAddressType()
	{
		return contactAddressType;
	}

	/**
	 * Accepts 0 to 6, all defined MapiDistributionListContactAddressType values; 7 throws.
	 */
	public final void setContactAddressType(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.hu.ResponseCodeFormatter.toType(MapiDistributionListContactAddressType.class),
				value))
		{
			contactAddressType = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 Builds the entry id for the object.

	 @return The entry id for the object.
	 */
	final byte[] buildEntryId()
	{
		// The memory stream is disposed in finally, after toArray has taken the bytes.
		MemoryStream stream = new MemoryStream(); try {
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);

			writer.writeInt32(0);
			writer.write(new byte[]{});
			writer.writeUInt16(0);
			// Value 0x8001 becomes 0x0180 once parseNames swaps its bytes; bit 7 is then set,
			// which tells the reader the strings are Unicode.
			writer.writeUInt16(0x8001);
			// Each string ends with a null character so the reader can split them; the order is
			// display name, address type, email address.
			writer.write(com.aspose.email.internal.text.EncodingProvider.getUnicode().getBytes(StringHelper.concat(new Object[]{getDisplayName(), (char)0})));
			writer.write(com.aspose.email.internal.text.EncodingProvider.getUnicode().getBytes(StringHelper.concat(new Object[]{getAddressType(), (char)0})));
			writer.write(com.aspose.email.internal.text.EncodingProvider.getUnicode().getBytes(StringHelper.concat(new Object[]{getEmailAddress(), (char)0})));
			writer.flush();

			return stream.toArray();
			}finally{ if (stream != null) stream.dispose(); }
	}

	/**
	 Builds the one off entry id for the object.

	 @return The one off entry id for the object.
	 */
	final byte[] buildOneOffEntryId()
	{
		MemoryStream stream = new MemoryStream(); try {
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);

			// Write flags
			writer.writeInt32(0);
			writer.write(new byte[]{});
			// Write the flags.
			byte flagsByte = (byte)0x80;
			// Example: contact address type 4 and entry id type 3 give 0x80 | 0x40 | 0x03 = 0xC3.
			// Values up to 6 fit in bits 4 to 6 and in the low nibble, matching how parseMember
			// unpacks them.
			flagsByte |= (byte)getContactAddressType() << 4;
			flagsByte |= (byte)getEntryIdType();
			writer.writeByte(flagsByte);
			writer.write(getEntryId());

			writer.flush();

			return stream.toArray();
			}finally{ if (stream != null) stream.dispose(); }
	}
}
