package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Enum;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.io.MemoryStream;

/** 
 <p>Represents the distribution list member.</p>
*/
public final class MapiDistributionListMember
{
	private String displayName;

	/** 
	 <p>Get or set the member display name.</p>
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	/** 
	 <p>Get or set the member display name.</p>
	*/
	public final void setDisplayName(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		displayName = value;
	}

	private String emailAddress;

	/** 
	 <p>Get or set the member email address.</p>
	*/
	public final String getEmailAddress()
	{
		return emailAddress;
	}
	/** 
	 <p>Get or set the member email address.</p>
	*/
	public final void setEmailAddress(String value)
	{
		emailAddress = value;
	}

	private String addressType;

	/** 
	 <p>Get or set the member address type.</p>
	*/
	public final String getAddressType()
	{
		return addressType;
	}
	/** 
	 <p>Get or set the member address type.</p>
	*/
	public final void setAddressType(String value)
	{
		addressType = value;
	}

	private byte[] entryId;

	/** 
	 <p>Get or set the member entry id.</p>
	*/
	public final byte[] getEntryId()
	{
		return entryId;
	}
	/** 
	 <p>Get or set the member entry id.</p>
	*/
	public final void setEntryId(byte[] value)
	{
		entryId = value;
	}

	private int entryIdType;

	/** 
	 <p>Get or set type of <c>EntryId</c>.</p>
	*/
	public final int getEntryIdType()
	{
		return entryIdType;
	}
	/** 
	 <p>Get or set type of <c>EntryId</c>.</p>
	*/
	public final void setEntryIdType(int value)
	{
		if (Enum.isDefined(ResponseCodeFormatter.typeOf(MapiDistributionListEntryIdType.class), value))
		{
			entryIdType = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

	private int contactAddressType;

	/** 
	 <p>Type of contact address</p>
	*/
	public final int getContactAddressType()
	{
		return contactAddressType;
	}
	/** 
	 <p>Type of contact address</p>
	*/
	public final void setContactAddressType(int value)
	{
		if (Enum.isDefined(ResponseCodeFormatter.typeOf(MapiDistributionListContactAddressType.class), value))
		{
			contactAddressType = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 <p>Initializes a new instance of the <c>MapiDistributionListMember</c> class with distribution list member display name and email address.</p>
	 @param displayName The display name of the member.
	 @param emailAddress The email address of the member.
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
			setEntryIdType(4);
		}
		else
		{
			this.addressType = StringDecoder.decode(new byte[]{});
			setEntryIdType(0);
		}
		setContactAddressType(3);

		setEntryId(buildEntryId());
	}

	MapiDistributionListMember(byte[] entryId, int entryIdType, int contactAddressType)
	{
		this.contactAddressType = contactAddressType;
		this.entryId = entryId;
		this.entryIdType = entryIdType;
	}

	/** 
	 <p>Helper. Builds long entry id.</p>
	 @return The array of bytes.
	*/
	final byte[] buildEntryId()
	{
		 MemoryStream ms = new MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter binaryWriter = null;
			com.aspose.email.internal.io.BinaryWriter tempVar = new com.aspose.email.internal.io.BinaryWriter(ms);
			binaryWriter = tempVar;
			binaryWriter.writeUInt(0);
			binaryWriter.writeBytes(new byte[]{});
			binaryWriter.writeInt(0);
			binaryWriter.writeInt((int)0x8001);
			binaryWriter.writeBytes(TextEncoding.getUnicode().getBytes(StringHelper.concat(new Object[]{getDisplayName(), Character.valueOf('\0')})));
			binaryWriter.writeBytes(TextEncoding.getUnicode().getBytes(StringHelper.concat(new Object[]{getAddressType(), Character.valueOf('\0')})));
			binaryWriter.writeBytes(TextEncoding.getUnicode().getBytes(StringHelper.concat(new Object[]{getEmailAddress(), Character.valueOf('\0')})));
			binaryWriter.flush();

			return ms.toArray();
		}
		finally
		{
			ms.dispose();
		}
	}

	/** 
	 <p>Helper. Builds compact entry id.</p>
	 @return The array of bytes.
	*/
	final byte[] buildShortEntryId()
	{
		 MemoryStream ms = new MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter binaryWriter = null;
			com.aspose.email.internal.io.BinaryWriter tempVar = new com.aspose.email.internal.io.BinaryWriter(ms);
			binaryWriter = tempVar;
			binaryWriter.writeUInt(0);
			binaryWriter.writeBytes(new byte[]{});
			binaryWriter.writeByte((byte)(0x80 | ((byte)getContactAddressType() & 0xFF) << 4 | (byte)getEntryIdType()));
			binaryWriter.writeBytes(getEntryId());
			binaryWriter.flush();

			return ms.toArray();
		}
		finally
		{
			ms.dispose();
		}
	}
}
