package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.RegexMatcher;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 <p>Represents an address.</p>
*/
public final class MapiElectronicAddress
{
	private String displayName;

	/** 
	 <p>Gets or sets the display name for the gateway address.</p>
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	/** 
	 <p>Gets or sets the display name for the gateway address.</p>
	*/
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	private String originalDisplayName;

	/** 
	 <p>Gets or sets the original Display Name.</p>
	*/
	public final String getOriginalDisplayName()
	{
		return originalDisplayName;
	}
	/** 
	 <p>Gets or sets the original Display Name.</p>
	*/
	public final void setOriginalDisplayName(String value)
	{
		originalDisplayName = value;
	}

	private String addressType;

	/** 
	 <p>Gets or sets the address type.</p>
	*/
	public final String getAddressType()
	{
		return addressType;
	}
	/** 
	 <p>Gets or sets the address type.</p>
	*/
	public final void setAddressType(String value)
	{
		addressType = value;
	}

	private String emailAddress;

	/** 
	 <p>Gets or sets the email address.</p>
	*/
	public final String getEmailAddress()
	{
		return emailAddress;
	}
	/** 
	 <p>Gets or sets the email address.</p>
	*/
	public final void setEmailAddress(String value)
	{
		if (!StringHelper.isNullOrEmpty(value))
		{
			if (StringHelper.compare(addressType, StringDecoder.decode(new byte[]{}), true) == 0)
			{
				if (!RegexMatcher.isMatch(StringHelper.replace(StringHelper.replace(value, " ", StringHelper.EMPTY), ".", StringHelper.EMPTY), StringDecoder.decode(new byte[]{})))
				{
					throw new ArgumentException(StringDecoder.decode(new byte[]{}));
				}
			}
			else if (StringHelper.compare(addressType, StringDecoder.decode(new byte[]{}), true) == 0)
			{
				if (!MailHelper.containsEncodedWord(value))
				{
					throw new ArgumentException(StringDecoder.decode(new byte[]{}));
				}
			}
			else if (StringHelper.compare(addressType, "", true) == 0)
			{
				if (!RegexMatcher.isMatch(value, StringDecoder.decode(new byte[]{})))
				{
					throw new ArgumentException(StringDecoder.decode(new byte[]{}));
				}
			}
			else if (!MailHelper.containsEncodedWord(value))
			{
				throw new ArgumentException(StringDecoder.decode(new byte[]{}));
			}
		}

		emailAddress = value;
	}

	private String faxNumber;

	/** 
	 <p>Gets or sets the fax number.</p>
	*/
	public final String getFaxNumber()
	{
		return faxNumber;
	}
	/** 
	 <p>Gets or sets the fax number.</p>
	*/
	public final void setFaxNumber(String value)
	{
		faxNumber = value;
	}

	/** 
	 <p>Initializes a new instance of the <c>MapiElectronicAddress</c> class.</p>
	*/
	public MapiElectronicAddress()
	{
	}

	/** 
	 <p>Initializes a new instance of the <c>MapiElectronicAddress</c> class with address type.</p>
	 @param displayName The display name for the gateway address.
	 @param addressType Account type.
	 @param emailAddress The email address.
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
	 <p>Initializes a new instance of the <c>MapiElectronicAddress</c> class with an email address.</p>
	 @param emailAddress The email address.
	*/
	public MapiElectronicAddress(String emailAddress)
	  {
		this("", emailAddress);
	}

	/** 
	 <p>Initializes a new instance of the <c>MapiElectronicAddress</c> class.</p>
	 @param faxNumber The fax number.
	 @param emailAddress The email address.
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

	public static MapiElectronicAddress to_MapiElectronicAddress(String emailAddress)
	{
		return StringHelper.isNullOrEmpty(emailAddress) ? null : new MapiElectronicAddress(emailAddress);
	}

	/** 
	 <p>Gets the value indicating whether this <see cref="Aspose.Email.Mapi.MapiElectronicAddress"></see> is empty.</p>
	 @return Result of operation.
	*/
	public final boolean isEmpty()
	{
		if ((((StringHelper.areEqual(StringHelper.trim((String) ResponseCodeFormatter.coalesce(this.displayName, StringHelper.EMPTY)), StringHelper.EMPTY)) && (StringHelper.areEqual(StringHelper.trim((String) ResponseCodeFormatter.coalesce(this.addressType, StringHelper.EMPTY)), StringHelper.EMPTY))) && (StringHelper.areEqual(StringHelper.trim((String) ResponseCodeFormatter.coalesce(this.emailAddress, StringHelper.EMPTY)), StringHelper.EMPTY))) && (StringHelper.areEqual(StringHelper.trim((String) ResponseCodeFormatter.coalesce(this.faxNumber, StringHelper.EMPTY)), StringHelper.EMPTY))&&(StringHelper.areEqual(StringHelper.trim((String) ResponseCodeFormatter.coalesce(this.originalDisplayName, StringHelper.EMPTY)), StringHelper.EMPTY)))
		{
			return true;
		}

		return false;
	}
}
