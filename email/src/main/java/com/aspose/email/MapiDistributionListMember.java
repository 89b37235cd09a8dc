package com.aspose.email;

import com.aspose.email.ms.System.InvalidEnumArgumentException;
import com.aspose.email.private_.text.Context;

/**
 * <summary>
 * Represents an entry in a distribution list.</summary>
 */
public final class MapiDistributionListMember
{
	/**
	 * <summary>
	 * DisplayName</summary>
	 */
	private String displayName;
	/**
	 * <summary>
	 * Email address</summary>
	 */
	private String emailAddress;
	/**
	 * <summary>
	 * Address type</summary>
	 */
	private String addressType;
	/**
	 * <summary>
	 * Id field</summary>
	 */
	private byte[] entryId;
	/**
	 * <summary>
	 * Type of entry ID</summary>
	 */
	private int entryIdType;
	/**
	 * <summary>
	 * Type of contact e-mail address</summary>
	 */
	private int contactAddressType;

	/**
	 * <summary>
	 * Creates a new instance of class MapiDistributionListMember.</summary>
	 * <param name="displayName">Display name of the member.</param>
	 * <param name="emailAddress">Email address of the member.</param>
	 */
	public MapiDistributionListMember(String displayName, String emailAddress)
	{
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(displayName))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("The display name can't be null or empty.");
		}

		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(emailAddress))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("The email address can't be null or empty.");
		}

		this.displayName = displayName;
		this.emailAddress = emailAddress;
		this.addressType = "";
		setEntryIdType(MapiDistributionListEntryIdType.OneOff);
		setContactAddressType(MapiDistributionListContactAddressType.None);
		setEntryId(this.createOneOffEntryId());
	}

	MapiDistributionListMember(byte[] entryId, int entryIdType, int contactAddressType)
	{
		this.contactAddressType = contactAddressType;
		this.entryId = entryId;
		this.entryIdType = entryIdType;
	}

	/**
	 * <summary>
	 * Gets the display name property.</summary>
	 * <value>The display name.</value>
	 */
	public String getDisplayName()
	{
		return displayName;
	}

	/**
	 * <summary>
	 * Sets the display name property</summary>
	 * <value> The display name.</value>
	 */
	public void setDisplayName(String value)
	{
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(value))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("The display name can't be null or empty.");
		}
		displayName = value;
	}

	/**
	 * <summary>
	 * Gets Email Address property</summary>
	 * <value>The email address.</value>
	 */
	public String getEmailAddress()
	{
		return emailAddress;
	}

	/**
	 * <summary>
	 * Sets the email address property</summary>
	 * <value>The email address.</value>
	 */
	public void setEmailAddress(String value)
	{
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(value))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("The email address can't be null or empty.");
		}
		this.emailAddress = value;
	}

	/**
	 * <summary>
	 * Gets address type property</summary>
	 * <value>The address type.</value>
	 */
	public String getAddressType()
	{
		return this.addressType;
	}

	/**
	 * <summary>
	 * Sets address type property</summary>
	 * <value>The address type.</value>
	 */
	public void setAddressType(String value)
	{
		this.addressType = value;
	}

	/**
	 * <summary>
	 * Gets entry Id property</summary>
	 * <value>The entry id.</value>
	 */
	public byte[] getEntryId()
	{
		return this.entryId;
	}

	/**
	 * <summary>
	 * Sets Entry Id property</summary>
	 * <value>The entry id.</value>
	 */
	public void setEntryId(byte[] value)
	{
		this.entryId = value;
	}

	/**
	 * <summary>
	 * Gets entry Id type property</summary>
	 * <value>The entry Id type.</value>
	 */
	public int getEntryIdType()
	{
		return this.entryIdType;
	}

	/**
	 * <summary>
	 * Sets entry Id type property</summary>
	 * <value>The entry Id type.</value>
	 */
	public void setEntryIdType(int value)
	{
		if (com.aspose.email.ms.java.Enum.isDefined(MapiDistributionListEntryIdType.class, value))
		{
			this.entryIdType = value;
		}
		else
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
	}

	/**
	 * <summary>
	 * Gets contact address type property</summary>
	 * <value>The contact address type.</value>
	 */
	public int getContactAddressType()
	{
		return this.contactAddressType;
	}

	/**
	 * <summary>
	 * Sets contact address type property</summary>
	 * <value>The contact address type.</value>
	 */
	public void setContactAddressType(int value)
	{
		if (com.aspose.email.ms.java.Enum.isDefined(MapiDistributionListContactAddressType.class, value))
		{
			this.contactAddressType = value;
		}
		else
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
	}

	byte[] createOneOffEntryId()
	{
		com.aspose.email.system.io.MemoryStream binaryWriterStream = new com.aspose.email.system.io.MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter binaryWriter = new com.aspose.email.internal.io.BinaryWriter(binaryWriterStream);
			binaryWriter.writeInt32(0);
			binaryWriter.write(new byte[] { });
			binaryWriter.writeUInt16(0);
			binaryWriter.writeUInt16(0x8001);
			binaryWriter.write(Context.unicode.getBytes(com.aspose.ms.System.StringHelper.concat(new Object[] {getDisplayName(), (char)(0)}))); //display name
			binaryWriter.write(Context.unicode.getBytes(com.aspose.ms.System.StringHelper.concat(new Object[] {getAddressType(), (char)(0)}))); //address type
			binaryWriter.write(Context.unicode.getBytes(com.aspose.ms.System.StringHelper.concat(new Object[] {getEmailAddress(), (char)(0)}))); //address
			binaryWriter.flush();
			return binaryWriterStream.toArray();
		}
		finally
		{
			if (binaryWriterStream != null)
			{
				binaryWriterStream.close();
			}
		}
	}

	byte[] createEntryId()
	{
		com.aspose.email.system.io.MemoryStream binaryWriterStream = new com.aspose.email.system.io.MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter binaryWriter = new com.aspose.email.internal.io.BinaryWriter(binaryWriterStream);
			binaryWriter.writeInt32(0);
			binaryWriter.write(new byte[] { });
			binaryWriter.writeByte((byte)(0x80 | ((byte)getContactAddressType() & 0xFF) << 4 | (byte)getEntryIdType()));
			binaryWriter.write(this.getEntryId());
			binaryWriter.flush();
			return binaryWriterStream.toArray();
		}
		finally
		{
			if (binaryWriterStream != null)
			{
				binaryWriterStream.close();
			}
		}
	}
}
