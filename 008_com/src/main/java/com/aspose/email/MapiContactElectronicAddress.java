package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.exceptions.ArgumentException;

/**
    Represents an electronic addresses for a MapiContact.
*/
public final class MapiContactElectronicAddress {
	/**
	    Initializes an item with nothing set. 
	*/
	public MapiContactElectronicAddress()
	{
	}

	/**
	    Initializes a new instance of the MapiContactElectronicAddress class using the specified email address.
	
	 	@param emailAddress The email address.
	*/
	public MapiContactElectronicAddress(String emailAddress)
	{
		this("", emailAddress);
	}

	/**
	    Initializes a new instance of the MapiContactElectronicAddress class using the specified fax number and email address.
	
	 	@param faxNumber The fax number.
	 	@param emailAddress The email address.
	*/
	public MapiContactElectronicAddress(String faxNumber, String emailAddress)
	{
		if (StringHelper.isNullOrEmpty(emailAddress))
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		this.setFaxNumber(faxNumber);
		this.setEmailAddress(emailAddress);
	}

	/**
	    Initializes a new instance of the MapiContactElectronicAddress class using the specified address type and email address.
	
	 	@param addressType The address type.
	 	@param emailAddress The email address.
	 	@param displayName The display name, used in GUI.
	*/
	public MapiContactElectronicAddress(String displayName, String addressType, String emailAddress)
	{
		if (StringHelper.isNullOrEmpty(emailAddress))
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		this.setDisplayName(displayName);
		this.setEmailAddress(emailAddress);
		this.setAddressType(addressType);
	}

	public static MapiContactElectronicAddress to_MapiContactElectronicAddress(String emailAddress)
	{
		return StringHelper.isNullOrEmpty(emailAddress) ? null : new MapiContactElectronicAddress(emailAddress);
	}

	/**
	    Checks that nothing is set for this electronic address.
	*/
	public final boolean isEmpty()
	{
		return StringHelper.areEqual(StringHelper.trim(ResponseCodeFormatter.coalesce(this.getDisplayName(), StringHelper.EMPTY)), StringHelper.EMPTY) 
                        && StringHelper.areEqual(StringHelper.trim(ResponseCodeFormatter.coalesce(this.getAddressType(), StringHelper.EMPTY)), StringHelper.EMPTY) 
                        && StringHelper.areEqual(StringHelper.trim(ResponseCodeFormatter.coalesce(this.getEmailAddress(), StringHelper.EMPTY)), StringHelper.EMPTY) 
                        && StringHelper.areEqual(StringHelper.trim(ResponseCodeFormatter.coalesce(this.getFaxNumber(), StringHelper.EMPTY)), StringHelper.EMPTY) 
                        && StringHelper.areEqual(StringHelper.trim(ResponseCodeFormatter.coalesce(this.originalDisplayName, StringHelper.EMPTY)), StringHelper.EMPTY);
	}

	private String displayName;

	/**
	    Gets a display name value, it's used in GUI.
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	/**
	    Sets a display name value, it's used in GUI.
	*/
	public final void setDisplayName(String value)
	{
			displayName = value;
	}

	private String originalDisplayName;

	/**
	    The original value of the display name.
	*/
	public final String getOriginalDisplayName()
	{
		return originalDisplayName;
	}
	public final void setOriginalDisplayName(String value)
	{
			originalDisplayName = value;
	}

	private String addressType;

	/**
	    Gets and sets the address type. 
	*/
	public final String getAddressType()
	{
		return addressType;
	}
	public final void setAddressType(String value)
	{
			addressType = value;
	}

	private String emailAddress;

	/**
	    Gets and sets the address this electronic address represents. 
	*/
	public final String getEmailAddress()
	{
		return emailAddress;
	}
	/** 
	    Sets the address this electronic address represents. 
	*/
	public final void setEmailAddress(String value)
	{
			emailAddress = value;
	}

	private String faxNumber;

	/** 
	    Gets fax number for this electronic address.
	*/
	public final String getFaxNumber()
	{
		return faxNumber;
	}
	/** 
	    Sets fax number for this electronic address.
	*/
	public final void setFaxNumber(String value)
	{
			faxNumber = value;
	}

	/**
	    Returns the mail address equivalent.
	
	 	@return The email address for this electronic address.
	*/
	@Override
	public String toString()
	{
		return this.getEmailAddress();
	}

	@Override
	public boolean equals(Object obj)
	{
		return super.equals(obj);
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}
}
