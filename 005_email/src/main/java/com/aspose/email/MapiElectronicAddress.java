package com.aspose.email;

import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.exceptions.ArgumentException;

public final class MapiElectronicAddress
{
	private String displayName;
	private String addressType;
	private String emailAddress;
	private String faxNumber;
	private String originalDisplayName;

	/** 
	 Constructor for MapiElectronicAddress.
	 
	*/
	public MapiElectronicAddress()
	{
	}

	/** 
	 Constructor for MapiElectronicAddress.
	 
	 @param displayName The contact's name
	 @param addressType The address type
	 @param emailAddress The email address
	*/
	public MapiElectronicAddress(String displayName, String addressType, String emailAddress)
	{
		if (StringHelper.isNullOrEmpty(emailAddress))
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		this.displayName = displayName;
		this.emailAddress = emailAddress;
		this.addressType = addressType;
	}

	/** 
	 Constructor for MapiElectronicAddress.
	 
	 @param emailAddress The contact's email address.
	*/
	public MapiElectronicAddress(String emailAddress)
	{
		this("", emailAddress);
	}

	/** 
	 Constructor for MapiElectronicAddress.
	 
	 @param faxNumber The fax number.
	 @param emailAddress The email address.
	*/
	public MapiElectronicAddress(String faxNumber, String emailAddress)
	{
		if (StringHelper.isNullOrEmpty(emailAddress))
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		this.faxNumber = faxNumber;
		this.emailAddress = emailAddress;
	}

	/** 
	 Returns an electronic address from the e-mail address.
	 
	 @param emailAddress The email address.
	 @return A new MapiElectronicAddress object.
	*/
	public static MapiElectronicAddress to_MapiElectronicAddress(String emailAddress)
	{
		if (StringHelper.isNullOrEmpty(emailAddress))
		{
			return null;
		}
		else
		{
			return new MapiElectronicAddress(emailAddress);
		}
	}

	/** 
	 Returns true if all properties are null, empty or blank.
	*/
	public final boolean isEmpty()
	{
		if (originalDisplayName == null)
		{
			String empty = StringHelper.EMPTY;
		}
		return StringHelper.areEqual(StringHelper.trim(TypeCast.asOrDefault(displayName, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(TypeCast.asOrDefault(addressType, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(TypeCast.asOrDefault(emailAddress, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(TypeCast.asOrDefault(faxNumber, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(TypeCast.asOrDefault(originalDisplayName, StringHelper.EMPTY)), StringHelper.EMPTY);
	}

	/** 
	 The contact email address name.
	 
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	public final String getOriginalDisplayName()
	{
		return originalDisplayName;
	}
	public final void setOriginalDisplayName(String value)
	{
		originalDisplayName = value;
	}

	/** 
	 The address type.
	 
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
	 The contact's email address. A non-empty value is validated
	 according to the address type upon setting it.
	 
	*/
	public final String getEmailAddress()
	{
		return emailAddress;
	}
	public final void setEmailAddress(String value)
	{
		if (!StringHelper.isNullOrEmpty(value))
		{
			if (StringHelper.compare(addressType, EncodedStrings.decode(new byte[]{}), true) == 0)
			{
				if (!ImageTagPattern.isMatch(StringHelper.replace(StringHelper.replace(value, " ", StringHelper.EMPTY), ".", StringHelper.EMPTY), EncodedStrings.decode(new byte[]{})))
				{
					throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
				}
			}
			else if (StringHelper.compare(addressType, EncodedStrings.decode(new byte[]{}), true) == 0)
			{
				if (!AddressChecks.isEncodedFormat(value))
				{
					throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
				}
			}
			else if (StringHelper.compare(addressType, "", true) == 0)
			{
				if (!ImageTagPattern.isMatch(value, EncodedStrings.decode(new byte[]{})))
				{
					throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
				}
			}
			else if (!AddressChecks.isEncodedFormat(value))
			{
				throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
			}
		}
		emailAddress = value;
	}

	public final String getFaxNumber()
	{
		return faxNumber;
	}
	public final void setFaxNumber(String value)
	{
		faxNumber = value;
	}
}
