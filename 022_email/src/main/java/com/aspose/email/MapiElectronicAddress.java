package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.regex.Pattern;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Represents the distribution list or the recipient of an Outlook message. 
*/
public final class MapiElectronicAddress
{
	/** 
	 Initializes a new instance of the {@link MapiElectronicAddress} class.
	*/
	public MapiElectronicAddress()
	{

	}

	/** 
	 Initializes a new instance of the {@link MapiElectronicAddress} class.
	 
	 @param displayName Display name of electronic address.
	 @param addressType String representing the message transport provider. 
	 @param emailAddress The address of the electronic address.
	*/
	public MapiElectronicAddress(String displayName, String addressType, String emailAddress)
	{
		this.displayName = displayName;
		this.emailAddress = emailAddress;
		this.addressType = addressType;
	}

	/** 
	 Initializes a new instance of the {@link MapiElectronicAddress} class.
	 
	 @param emailAddress The E-mail address.
	*/
	public MapiElectronicAddress(String emailAddress)
	{
		this("", emailAddress);
	}

	/** 
	 Initializes a new instance of the {@link MapiElectronicAddress} class.
	 
	 @param faxNumber fax Number of electronic address
	 @param emailAddress The E-mail address
	*/
	public MapiElectronicAddress(String faxNumber, String emailAddress)
	{
		// An email address is required
		if (StringUtil.isNullOrEmpty(emailAddress))
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
		}

		this.faxNumber = faxNumber;
		this.emailAddress = emailAddress;
	}

	/** 
	 Converts a string to the {@link MapiElectronicAddress} object.
	 
	 @param emailAddress Address to convert.
	 @return An object representing the recipient or distribution list.
	*/
	public final static MapiElectronicAddress to_MapiElectronicAddress(String emailAddress)
	{
		if (StringUtil.isNullOrEmpty(emailAddress))
		{
			return null;
		}
		MapiElectronicAddress maipEleAddress = new MapiElectronicAddress(emailAddress);
		return maipEleAddress;
	}
	
	/** 
	 Indicates that the {@link MapiElectronicAddress} contains empty values.
	 
	 @return Result of checking that {@link MapiElectronicAddress} is empty.
	*/
	public final boolean isEmpty()
	{
		String emptyString = StringUtil.EMPTY;
		return (StringUtil.equals(StringUtil.trim(TypeCaster.orDefault(this.displayName, emptyString)), emptyString)
				&& StringUtil.equals(StringUtil.trim(TypeCaster.orDefault(this.addressType, emptyString)), emptyString)
				&& StringUtil.equals(StringUtil.trim(TypeCaster.orDefault(this.emailAddress, emptyString)), emptyString)
				&& StringUtil.equals(StringUtil.trim(TypeCaster.orDefault(this.faxNumber, emptyString)), emptyString)
				&& StringUtil.equals(StringUtil.trim(TypeCaster.orDefault(this.originalDisplayName, emptyString)), emptyString));
	}

	private String displayName;
	/** 
	 Gets or Sets the display name.
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	/** 
	 Gets or Sets the display name.
	*/
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	private String originalDisplayName;
	/** 
	 Gets or sets the original display name.
	*/
	public final String getOriginalDisplayName()
	{
		return originalDisplayName;
	}
	/** 
	 Gets or sets the original display name.
	*/
	public final void setOriginalDisplayName(String value)
	{
		originalDisplayName = value;
	}

	private String addressType;
	/** 
	 Gets or sets the type of the address.
	*/
	public final String getAddressType()
	{
		return addressType;
	}
	/** 
	 Gets or sets the type of the address.
	*/
	public final void setAddressType(String value)
	{
		addressType = value;
	}

	private String emailAddress;
	/** 
	 Gets or sets the email address.
	*/
	public final String getEmailAddress()
	{
		return emailAddress;
	}
	/** 
	 Gets or sets the email address.
	*/
	public final void setEmailAddress(String value)
	{
		if (!StringUtil.isNullOrEmpty(value))
		{
			if (StringUtil.compareStrings(addressType, ByteStringDecoder.decode(new byte[]{}), true) == 0)
			{
				if (!Pattern.matches(StringUtil.replace(StringUtil.replace(value, " ", StringUtil.EMPTY), ".", StringUtil.EMPTY), ByteStringDecoder.decode(new byte[]{})))
				{
					// attempt to set invalid address
					throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
				}
			}
			else if (StringUtil.compareStrings(addressType, ByteStringDecoder.decode(new byte[]{}), true) == 0)
			{
				if (!MessageHelper.isValidAddress(value))
				{
					// attempt to set invalid address
					throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
				}
			}
			else if (StringUtil.compareStrings(addressType, "", true) == 0)
			{
				// For an empty address type, Email address must be valid if not empty.
				if (!Pattern.matches(value, ByteStringDecoder.decode(new byte[]{})))
				{
					// attempt to set invalid email address
					throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
				}
			}
			else
			{
				// By default, Email address must be valid if not empty.
				if (!MessageHelper.isValidAddress(value))
				{
					// attempt to set invalid email address
					throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
				}
			}
		}
		emailAddress = value;
	}

	private String faxNumber;
	/** 
	 Gets or sets the fax number.
	*/
	public final String getFaxNumber()
	{
		return faxNumber;
	}
	/** 
	 Gets or sets the fax number.
	*/
	public final void setFaxNumber(String value)
	{	
		faxNumber = value;
	}
}
