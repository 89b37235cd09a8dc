package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Represents the contact's electronic address information
*/
public final class MapiContactElectronicAddress
{
	/** 
	 The display name of the electronic address
	*/
	private String displayName;
	/** 
	 The type of the address
	*/
	private String addressType;
	/** 
	 The email address
	*/
	private String emailAddress;
	/** 
	 The contact's fax number
	*/
	private String faxNumber;
	private String originalDisplayName;

	/** 
	 Initializes a new instance of the MapiContactElectronicAddress class.
	*/
	public MapiContactElectronicAddress()
	{
	}

	/** 
	 Initializes a new instance of the MapiContactElectronicAddress class using
	 a specified display name, address type, and email address for the new
	 MapiContactElectronicAddress.
	 @param displayName The display name of the email address.
	 @param addressType The type of the email address.
	 @param email The email address.
	*/
	public MapiContactElectronicAddress(String displayName, String addressType, String email)
	{
		if (StringHelper.isNullOrEmpty(email))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));

		this.displayName = displayName;
		this.emailAddress = email;
		this.addressType = addressType;
	}

	/** 
	 Initializes a new instance of the MapiContactElectronicAddress class using
	 a specified email address for the new MapiContactElectronicAddress.
	 @param email The email address.
	*/
	public MapiContactElectronicAddress(String email)
	{
		this("", email);
	}

	/**
	 Initializes a new instance of the MapiContactElectronicAddress class using
	 a specified fax number and email address for the new MapiContactElectronicAddress.
	 @param faxNumber The contact's fax number
	 @param emailAddress The email address.
	 */
	public MapiContactElectronicAddress(String faxNumber, String emailAddress)
	{
		if (StringHelper.isNullOrEmpty(emailAddress))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));

		this.faxNumber = faxNumber;
		this.emailAddress = emailAddress;
	}

	public static MapiContactElectronicAddress to_MapiContactElectronicAddress(String emailAddress)
	{
		if (StringHelper.isNullOrEmpty(emailAddress))
			return null;
		else
			return new MapiContactElectronicAddress(emailAddress);
	}

	/** 
	 Gets a value indicating whether the MapiContactElectronicAddress is empty.
	*/
	public final boolean isEmpty()
	{
		if (StringHelper.equals(StringHelper.trim(ResponseCodeFormatter.coalesce(this.displayName, StringHelper.EMPTY)), StringHelper.EMPTY)
				&& StringHelper.equals(StringHelper.trim(ResponseCodeFormatter.coalesce(this.addressType, StringHelper.EMPTY)), StringHelper.EMPTY)
				&& StringHelper.equals(StringHelper.trim(ResponseCodeFormatter.coalesce(this.emailAddress, StringHelper.EMPTY)), StringHelper.EMPTY)
				&& StringHelper.equals(StringHelper.trim(ResponseCodeFormatter.coalesce(this.faxNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
				&& StringHelper.equals(StringHelper.trim(ResponseCodeFormatter.coalesce(this.originalDisplayName, StringHelper.EMPTY)), StringHelper.EMPTY))
			return true;
		else
			return false;
	}

	/** 
	 Gets or sets the display name of the electronic address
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
	 Gets or sets the original display name of the electronic address.
	*/
	public final String getOriginalDisplayName()
	{
		return originalDisplayName;
	}
	public final void setOriginalDisplayName(String originalDisplayName)
	{
		this.originalDisplayName = originalDisplayName;
	}

	/** 
	 Gets or sets the address type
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
	 Gets or sets the Email address of the contact.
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
	 Gets or sets the contact's fax number.
	 */
	public final String getFaxNumber()
	{
		return faxNumber;
	}
	public final void setFaxNumber(String value)
	{
		faxNumber = value;
	}
}
