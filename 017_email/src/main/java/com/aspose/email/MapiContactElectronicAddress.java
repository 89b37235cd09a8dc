package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.exceptions.ArgumentException;

/// Represents the electronic address of the MapiContact.
public final class MapiContactElectronicAddress
{
	/// Returns whether this object does not contain any information
	public boolean isEmpty()
	{
		// Null fields count as empty and whitespace-only text counts as blank. The object is empty
		// only when all five fields are blank.
		return StringArrayUtil.isEqual(StringArrayUtil.trim(TypeUtils.coalesce(this.displayName, StringArrayUtil.EMPTY)), StringArrayUtil.EMPTY) && StringArrayUtil.isEqual(StringArrayUtil.trim(TypeUtils.coalesce(this.addressType, StringArrayUtil.EMPTY)), StringArrayUtil.EMPTY) && StringArrayUtil.isEqual(StringArrayUtil.trim(TypeUtils.coalesce(this.emailAddress, StringArrayUtil.EMPTY)), StringArrayUtil.EMPTY) && StringArrayUtil.isEqual(StringArrayUtil.trim(TypeUtils.coalesce(this.faxNumber, StringArrayUtil.EMPTY)), StringArrayUtil.EMPTY) && StringArrayUtil.isEqual(StringArrayUtil.trim(TypeUtils.coalesce(this.originalDisplayName, StringArrayUtil.EMPTY)), StringArrayUtil.EMPTY);
	}

	private String displayName;
	
	/// Gets or sets the display name for the electronic address.
	public String getDisplayName()
	{
		return displayName;
	}
	public void setDisplayName(String value)
	{
		this.displayName = value;
	}
	
	private String originalDisplayName;
	
	/// Gets or sets the original display name for the electronic address.
	public String getOriginalDisplayName()
	{
		return originalDisplayName;
	}
	public void setOriginalDisplayName(String value)
	{
		this.originalDisplayName = value;
	}
	
	private String addressType;
	
	/// Gets or sets the address type for the electronic address.
	public String getAddressType()
	{
		return addressType;
	}
	public void setAddressType(String value)
	{
		this.addressType = value;
	}
	
	private String emailAddress;
	
	/// Gets or sets the e-mail address of the MapiContactElectronicAddress object.
	public String getEmailAddress()
	{
		return emailAddress;
	}
	public void setEmailAddress(String value)
	{
		// Null or empty values are stored without any check. Otherwise the check depends on the
		// address type already set, so callers must set the address type first. Types are compared
		// case-insensitively, and any type other than fax, smtp or ex is stored unchecked.
		if (StringArrayUtil.isNullOrEmpty(value) == false)
		{
			if (StringArrayUtil.compare(addressType, "fax", true) == 0)
			{
				// Spaces and dots are removed before the fax address is validated
				String fax = StringArrayUtil.replace(value, " ", StringArrayUtil.EMPTY);
				fax = StringArrayUtil.replace(fax, ".", StringArrayUtil.EMPTY);
				// Only the stripped copy is validated; the stored value keeps its spaces and dots.
				if (RegexHelper.isMatch(fax, "\\w+([-+.]\\w+)*@\\+?\\d*\\(?\\d+\\s?\\d*\\)?(\\s?-?\\d+\\s?\\d+)*$") == false)
				{
					throw new ArgumentException("Email address is not valid");
				}
			}
			else if (StringArrayUtil.compare(addressType, "smtp", true) == 0)
			{
				if (MailRtfConverter.isEmailAddress(value) == false)
				{
					throw new ArgumentException("Email address is not valid");
				}
			}
			else if (StringArrayUtil.compare(addressType, "ex", true) == 0)
			{
				// Zero or more segments are accepted, each made of "/", one to three word
				// characters, "=", then text without "/" or "=".
				if (RegexHelper.isMatch(value, "^(/\\w{1,3}=[^/=]+)*$") == false)
				{
					throw new ArgumentException("Email address is not valid");
				}
			}
		}
		this.emailAddress = value;
	}
	
	private String faxNumber;
	
	/// Gets or sets the fax number.
	public String getFaxNumber()
	{
		return faxNumber;
	}
	public void setFaxNumber(String value)
	{
		this.faxNumber = value;
	}
	
	/// Initializes a new instance of the MapiContactElectronicAddress class.
	public MapiContactElectronicAddress()
	{
	}

	/// Creates a new instance of the MapiContactElectronicAddress class.
	/// displayName: the display name.
	/// addressType: the address type.
	/// emailAddress: the e-mail address; it cannot be null or an empty String.
	public MapiContactElectronicAddress(String displayName, String addressType, String emailAddress)
	{
		// This assigns the field directly, so the address-type format check in setEmailAddress
		// does not run here.
		if (StringArrayUtil.isNullOrEmpty(emailAddress))
		{
			throw new ArgumentException("emailAddress");
		}
		this.displayName = displayName;
		this.emailAddress = emailAddress;
		this.addressType = addressType;
	}

	/// Creates a new instance of the MapiContactElectronicAddress class.
	/// emailAddress: the e-mail address; it cannot be null or an empty String.
	public MapiContactElectronicAddress(String emailAddress)
	{
		// This resolves to the (faxNumber, emailAddress) overload, so the fax number becomes ""
		// and the display name and address type stay null.
		this("", emailAddress);
	}

	/// Creates a new instance of the MapiContactElectronicAddress class.
	/// faxNumber: the fax number.
	/// emailAddress: the e-mail address; it cannot be null or an empty String.
	public MapiContactElectronicAddress(String faxNumber, String emailAddress)
	{
		if (StringArrayUtil.isNullOrEmpty(emailAddress))
		{
			throw new ArgumentException("emailAddress");
		}
		this.faxNumber = faxNumber;
		this.emailAddress = emailAddress;
	}

	/// Returns a mapi contact electronic address given an e-mail address string,
	/// or null if the string is null or empty.
	public static MapiContactElectronicAddress toMapiContactElectronicAddress(String emailAddress)
	{
		// Unlike the constructors, this returns null instead of throwing.
		return (StringArrayUtil.isNullOrEmpty(emailAddress) ? null : new MapiContactElectronicAddress(emailAddress));
	}
}
