package com.aspose.email;

import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * <p>Represents an e-mail address in a MAPI message.</p>
 * 
 * 
 * @see MapiMessage
*/
public final class MapiElectronicAddress
{
	private String displayName;
	
	private String addressType;
	
	private String emailAddress;
	
	private String faxNumber;
	
	private String originalDisplayName;
	
	/**
	 * <p>Initializes a new instance of the <code>MapiElectronicAddress</code> class.</p>
	*/
	public MapiElectronicAddress()
	{
	}
	
	/**
	 * <p>Constructs a new instance of the MapiElectronicAddress class.</p>
	 * 
	 * <p><strong>Required parameters</strong></p>
	 * 
	 * @param displayName The member name.
	 * @param addressType The e-mail address type.
	 * @param emailAddress The member e-mail address.
	*/
	public MapiElectronicAddress(String displayName, String addressType, String emailAddress)
	{
		this.displayName = displayName;
		this.emailAddress = emailAddress;
		this.addressType = addressType;
	}
	
	/**
	 * <p>Constructs a new instance of the MAPI e-mail address structure.</p>
	 * 
	 * <p><strong>Required parameters</strong></p>
	 * 
	 * @param emailAddress The e-mail address of the member.
	*/
	public MapiElectronicAddress(String emailAddress)
	{
		this("", emailAddress);
	}

	/**
	 * <p>Constructs a new instance of the MapiElectronicAddress class.</p>
	 * 
	 * <p><strong>Required parameters</strong></p>
	 * 
	 * @param faxNumber The fax number of the member.
	 * @param emailAddress The e-mail address of the member.
	*/
	public MapiElectronicAddress(String faxNumber, String emailAddress)
	{
		if (StringHelper.isNullOrEmpty(emailAddress))
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[] {}));

		this.faxNumber = faxNumber;
		this.emailAddress = emailAddress;
	}
	
	/**
	 * <p>Converts the specified email address into a <code>MapiElectronicAddress</code> address.</p>
	 * 
	 * <p><strong>Required parameters</strong></p>
	 * 
	 * @param emailAddress The e-mail address string.
	 * 
	 * @return The <code>MapiElectronicAddress</code> value represented by the converted string, or null if the string is null or empty.
	*/
	public static MapiElectronicAddress to_MapiElectronicAddress(String emailAddress)
	{
		return StringHelper.isNullOrEmpty(emailAddress) ? null : new MapiElectronicAddress(emailAddress);	
	}
	
	/**
	 * <p>Returns a value indicating whether this is an empty MAPI e-mail address.</p>
	 * 
	 * @return true if all fields are null or blank; otherwise, false.
	*/
	public final boolean isEmpty()
	{
		return StringHelper.equals(StringHelper.trim(TypeHelper.orDefault(displayName, StringHelper.EMPTY)), StringHelper.EMPTY) && (StringHelper.equals(StringHelper.trim((originalDisplayName == null ? StringHelper.EMPTY : originalDisplayName)), StringHelper.EMPTY)) && StringHelper.equals(StringHelper.trim(TypeHelper.orDefault(addressType, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.equals(StringHelper.trim(TypeHelper.orDefault(emailAddress, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.equals(StringHelper.trim(TypeHelper.orDefault(faxNumber, StringHelper.EMPTY)), StringHelper.EMPTY);
	}
	
	/**
	 * <p>Gets or sets the display name of this e-mail address.</p>
	 * 
	 * @return value The display name of the e-mail address.
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	
	/**
	 * <p>Sets the display name of this e-mail address.</p>
	*/
	public final void setDisplayName(String value)
	{
		displayName = value;
	}
	
	/**
	 * <p>Gets or Sets the Original Display Name of this e-mail Address.</p>
	 * 
	 * @return value The Original Display Name of the e-mail address.
	*/
	public final String getOriginalDisplayName()
	{
		return originalDisplayName;
	}
	
	/**
	 * <p>Gets or Sets the Original Display Name of this e-mail Address.</p>
	*/
	public final void setOriginalDisplayName(String value)
	{
		originalDisplayName = value;
	}
	
	/**
	 * <p>Gets or sets the address type of this e-mail address.</p>
	 * 
	 * @return value The address type of the e-mail address.
	*/
	public final String getAddressType()
	{
		return addressType;
	}
	
	/**
	 * <p>Gets or sets the address type of this e-mail address.</p>
	*/
	public final void setAddressType(String value)
	{
		addressType = value;
	}
	
	/**
	 * <p>Gets or sets the address of this e-mail address.</p>
	 * 
	 * <p>The format of the e-mail address depends on the <code>AddressType</code> property.</p>
	 * 
	 * @return value The e-mail address.
	*/
	public final String getEmailAddress()
	{
		return emailAddress;
	}
	
	/**
	 * <p>Sets the address of this e-mail address.</p>
	 * 
	 * <p>The format of the e-mail address depends on the <code>AddressType</code> property.</p>
	 * 
	 * <p>An <code>ArgumentException</code> will be thrown if the e-mail address is not valid for the address type.</p>
	*/
	public final void setEmailAddress(String value)
	{
		if (StringHelper.isNullOrEmpty(value) == false)
		{
			if (StringHelper.compareIgnoreCase(addressType, ResourceStringReader.decodeString(new byte[] {}), true) == 0)
			{
				if (PatternMatcher.matches(StringHelper.replace(StringHelper.replace(value, " ", StringHelper.EMPTY), ".", StringHelper.EMPTY), ResourceStringReader.decodeString(new byte[] {})) == false)
				{
					throw new ArgumentException(ResourceStringReader.decodeString(new byte[] {}));
				}
			}
			else if (StringHelper.compareIgnoreCase(addressType, ResourceStringReader.decodeString(new byte[] {}), true) == 0)
			{
				if (MapiPropertyWriter3.isRfc2047Encoded(value) == false)
				{
					throw new ArgumentException(ResourceStringReader.decodeString(new byte[] {}));
				}
			}
			else if (StringHelper.compareIgnoreCase(addressType, "", true) == 0)
			{
				if (PatternMatcher.matches(value, ResourceStringReader.decodeString(new byte[] {})) == false)
				{
					throw new ArgumentException(ResourceStringReader.decodeString(new byte[] {}));
				}
			}
			else
			{
				if (MapiPropertyWriter3.isRfc2047Encoded(value) == false)
				{
					throw new ArgumentException(ResourceStringReader.decodeString(new byte[] {}));
				}
			}

		}

		emailAddress = value;
	}
	
	/**
	 * <p>Gets the fax number of this e-mail address.</p>
	 * 
	 * @return value The fax number.
	*/
	public final String getFaxNumber()
	{
		return faxNumber;
	}
	
	/**
	 * <p>Sets the fax number of this e-mail address.</p>
	*/
	public final void setFaxNumber(String value)
	{
		faxNumber = value;
	}
}
