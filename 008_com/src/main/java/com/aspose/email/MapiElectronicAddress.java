package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 Represents information about a mail recipient.
 */
public final class MapiElectronicAddress
{
	private String displayName;
	private String addressType;
	private String emailAddress;
	private String faxNumber;
	private String originalDisplayName;

	/**
	 Initializes a new instance of the {@link com.aspose.email.MapiElectronicAddress} class.
	 */
	public MapiElectronicAddress()
	{
	}

	/**
	 Initializes a new instance of the {@link com.aspose.email.MapiElectronicAddress} class.

	 @param displayName The display name of the recipient.
	 @param addressType The address type of the recipient's email address.
	 @param emailAddress The email address of the recipient.
	 */
	public MapiElectronicAddress(String displayName, String addressType, String emailAddress)
	{
		if (StringHelper.isNullOrEmpty(emailAddress))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		this.displayName = displayName;
		this.emailAddress = emailAddress;
		this.addressType = addressType;
	}

	/**
	 Initializes a new instance of the {@link com.aspose.email.MapiElectronicAddress} class.

	 @param emailAddress The email address of the recipient.
	 */
	public MapiElectronicAddress(String emailAddress)
	{
		this("", emailAddress);
	}

	/**
	 Initializes a new instance of the {@link com.aspose.email.MapiElectronicAddress} class.

	 @param faxNumber The fax number of the recipient.
	 @param emailAddress The email address of the recipient.
	 */
	public MapiElectronicAddress(String faxNumber, String emailAddress)
	{
		if (StringHelper.isNullOrEmpty(emailAddress))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		this.faxNumber = faxNumber;
		this.emailAddress = emailAddress;
	}

	/**
	 Creates a MapiElectronicAddress from an email address.

	 @param emailAddress The email address.
	 @return A MapiElectronicAddress from an email address.
	 */
	public static MapiElectronicAddress to_MapiElectronicAddress(String emailAddress)
	{
		return StringHelper.isNullOrEmpty(emailAddress) ? null : new MapiElectronicAddress(emailAddress);
	}

	/**
	 Checks whether all the object properties are empty.

	 @return A bool value indicating whether the object is empty.
	 */
	public final boolean isEmpty()
	{
		if (this.originalDisplayName == null)
		{
			String emptyName = StringHelper.EMPTY;
		}

		return StringHelper.areEqual(StringHelper.trim(com.aspose.email.internal.hu.ResponseCodeFormatter.coalesce(displayName, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(com.aspose.email.internal.hu.ResponseCodeFormatter.coalesce(addressType, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(com.aspose.email.internal.hu.ResponseCodeFormatter.coalesce(emailAddress, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(com.aspose.email.internal.hu.ResponseCodeFormatter.coalesce(faxNumber, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(com.aspose.email.internal.hu.ResponseCodeFormatter.coalesce(originalDisplayName, StringHelper.EMPTY)), StringHelper.EMPTY);
	}

	/**
	 Indicates the recipient's real name.

	 @return Indicates the recipient's real name.
	 */
	public final String getDisplayName()
	{
		return displayName;
	}

	/**
	 Indicates the recipient's real name.

	 @param value Indicates the recipient's real name.
	 */
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/**
	 Indicates the original display name of the recipient.

	 @return The original display name of the recipient.
	 */
	public final String getOriginalDisplayName()
	{
		return originalDisplayName;
	}

	/**
	 Indicates the original display name of the recipient.

	 @param value The original display name of the recipient.
	 */
	public final void setOriginalDisplayName(String value)
	{
		originalDisplayName = value;
	}

	/**
	 Indicates the recipient's address type.

	 @return The recipient's address type.
	 */
	public final String getAddressType()
	{
		return addressType;
	}

	/**
	 Indicates the recipient's address type.

	 @param value The recipient's address type.
	 */
	public final void setAddressType(String value)
	{
		addressType = value;
	}

	/**
	 Indicates the recipient's email address.

	 @return The recipient's email address.
	 */
	public final String getEmailAddress()
	{
		return emailAddress;
	}

	/**
	 Indicates the recipient's email address.

	 @param value The recipient's email address.
	 */
	public final void setEmailAddress(String value)
	{
		if (!StringHelper.isNullOrEmpty(value))
		{
			if (StringHelper.compare(addressType, StringDecoder.decode(new byte[]{}), true) == 0)
			{
				if (!com.aspose.email.internal.text.HtmlTagScanner.isMatch(StringHelper.replace(StringHelper.replace( value, " ", StringHelper.EMPTY), ".", StringHelper.EMPTY), StringDecoder.decode(new byte[]{})))
				{
					throw new ArgumentException(StringDecoder.decode(new byte[]{}));
				}
			}
			else if (StringHelper.compare(addressType, StringDecoder.decode(new byte[]{}), true) == 0)
			{
				if (!AddressValidator.isSimpleMatch(value))
				{
					throw new ArgumentException(StringDecoder.decode(new byte[]{}));
				}
			}
			else if (StringHelper.compare(addressType, "", true) == 0)
			{
				if (!com.aspose.email.internal.text.HtmlTagScanner.isMatch(value, StringDecoder.decode(new byte[]{})))
				{
					throw new ArgumentException(StringDecoder.decode(new byte[]{}));
				}
			}
			else if (!AddressValidator.isSimpleMatch(value))
			{
				throw new ArgumentException(StringDecoder.decode(new byte[]{}));
			}
		}

		emailAddress = value;
	}

	/**
	 Gets the fax number.

	 @return The fax number.
	 */
	public final String getFaxNumber()
	{
		return faxNumber;
	}

	/**
	 Sets the fax number.

	 @param value The fax number.
	 */
	public final void setFaxNumber(String value)
	{
		faxNumber = value;
	}
}
