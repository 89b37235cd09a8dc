/*
 * Describes one distribution list member and builds the two byte forms the list writes for it. The
 * public constructor checks the name, picks the entry id type from whether an e-mail address was
 * given, and then builds a one-off entry id from the name, address type and address, so those
 * fields must be set first. MapiDistributionList.toMapiMessage calls buildOneOffEntryId and
 * buildMemberEntryId for each member, and its createMember parses the same layouts back.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Enum;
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

	public MapiDistributionListMember(String displayName, String emailAddress)
	{
		if (StringHelper.isNullOrEmpty(displayName))
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		this.displayName = displayName;
		this.emailAddress = (emailAddress != null) ? emailAddress : StringHelper.EMPTY;

		// A null address makes a DistributionList member while the stored address becomes empty,
		// so the one-off entry id ends with a lone terminator.
		if (emailAddress == null)
		{
			this.addressType = EncodedStrings.decode(new byte[]{});
			setEntryIdType(MapiDistributionListEntryIdType.DistributionList);
		}
		else
		{
			this.addressType = EncodedStrings.decode(new byte[]{});
			setEntryIdType(MapiDistributionListEntryIdType.OneOff);
		}

		setContactAddressType(MapiDistributionListContactAddressType.None);
		setEntryId(buildOneOffEntryId());
	}

	/**
	 * Used when parsing a saved list: the values are stored without the isDefined checks the
	 * setters apply, and the name fields stay null until applyNameProperties fills them.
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
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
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

	public final void setEntryIdType(int value)
	{
		if (Enum.isDefined(TypeCast.typeOf(MapiDistributionListEntryIdType.class), value))
		{
			entryIdType = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(EncodedStrings.decode(new byte[]{}));
		}
	}

	public final int getContactAddressType()
	{
		return contactAddressType;
	}

	public final void setContactAddressType(int value)
	{
		if (Enum.isDefined(TypeCast.typeOf(MapiDistributionListContactAddressType.class), value))
		{
			contactAddressType = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(EncodedStrings.decode(new byte[]{}));
		}
	}

	final byte[] buildOneOffEntryId()
	{
		MemoryStream stream = new MemoryStream();

		try
		{
			BinaryWriter writer = new BinaryWriter(stream);
			writer.writeInt32(0x00000000);
			writer.writeBytes(new byte[]{});
			writer.writeUInt16(0x0000);
			writer.writeUInt16(0x8001);
			// Each string is null-terminated before encoding, in the order name, address type,
			// address, which is the order applyNameProperties reads back after splitting on the
			// null character.
			writer.writeBytes(AsciiEncoder.unicode().getBytes(StringHelper.concat(new Object[]{getDisplayName(), Character.valueOf('\0')})));
			writer.writeBytes(AsciiEncoder.unicode().getBytes(StringHelper.concat(new Object[]{getAddressType(), Character.valueOf('\0')})));
			writer.writeBytes(AsciiEncoder.unicode().getBytes(StringHelper.concat(new Object[]{getEmailAddress(), Character.valueOf('\0')})));
			writer.flush();

			// The array is taken before the stream is disposed in the finally block.
			return stream.toArray();
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	final byte[] buildMemberEntryId()
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(stream);
			writer.writeInt32(0x00000000);
			writer.writeBytes(new byte[]{});
			// Sets the bit createMember reads as isOneOff, puts the contact address type in bits 4
			// to 6 and the entry id type in the low bits; Email1 (4) with Contact (3) gives 0x80 |
			// 0x40 | 0x03 = 0xC3, which createMember decodes back to 3 and 4.
			writer.writeByte((byte)(0x00FF & (byte)0x80 | (0x00FF & (byte)getContactAddressType() << 0x04) | (byte)getEntryIdType()));

			// entryid of the contact.
			writer.writeBytes(getEntryId());
			writer.flush();

			return stream.toArray();
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}
}
