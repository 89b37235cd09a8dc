package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.internal.b.StringExtensions;

/** 
 Represents an electronic address.
 
*/
public final class MapiContactElectronicAddress 
{
	private String displayName;
	private String addressType;
	private String emailAddress;
	private String faxNumber;
	private String originalDisplayName;

	/**
	 Initializes a new instance of the {@link MapiContactElectronicAddress} class.
	 
	*/
	public MapiContactElectronicAddress() {
	}

	/**
	 Initializes a new instance of the {@link MapiContactElectronicAddress} class.
	 
	 @param displayName The display name of the address.
	 @param addressType The address type (such as SMTP or EX).
	 @param emailAddress The email address.
	*/
	public MapiContactElectronicAddress(String displayName, String addressType, String emailAddress) 
	{
		// Only emailAddress is checked; a null or empty value throws, while displayName and
		// addressType may be null.
		if (StringExtensions.isNullOrEmpty(emailAddress))
		{
			throw new IllegalArgumentException("emailAddress");
		}

		this.displayName = displayName;
		this.emailAddress = emailAddress;
		this.addressType = addressType;
	}

	/**
	 Initializes a new instance of the {@link MapiContactElectronicAddress} class.
	 
	 @param emailAddress The email address.
	*/
	public MapiContactElectronicAddress(String emailAddress) 
	{
		this("", emailAddress);
	}

	/**
	 Initializes a new instance of the {@link MapiContactElectronicAddress} class and sets the fax number.
	 
	 @param faxNumber The fax number.
	 @param emailAddress The email address.
	*/
	public MapiContactElectronicAddress(String faxNumber, String emailAddress) 
	{
		if (StringExtensions.isNullOrEmpty(emailAddress))
		{
			throw new IllegalArgumentException("emailAddress");
		}

		this.faxNumber = faxNumber;
		this.emailAddress = emailAddress;
	}

	/**
	 * Returns null instead of throwing for null or empty input, so callers must null-check the
	 * result.
	 */
	public static MapiContactElectronicAddress toMapiContactElectronicAddress(String emailAddress) 
	{
		if (StringExtensions.isNullOrEmpty(emailAddress))
		{
			return null;
		}
		else
		{
			return new MapiContactElectronicAddress(emailAddress);
		}
	}

	/**
	 Determines whether this instance is empty.
	 
	 @return <c>true</c> if this instance is empty; otherwise, <c>false</c>.
	*/
	public boolean isEmpty()
	
	{
		// True only when all five fields are null or strip to "", so an address whose only field
		// is "   " counts as empty.
		return com.aspose.email.internal.b.StringExtensions.equals(com.aspose.email.internal.b.StringExtensions.strip((this.displayName != null) ? this.displayName : ""), "") && com.aspose.email.internal.b.StringExtensions.equals(com.aspose.email.internal.b.StringExtensions.strip((this.addressType != null) ? this.addressType : ""), "") && com.aspose.email.internal.b.StringExtensions.equals(com.aspose.email.internal.b.StringExtensions.strip((this.emailAddress != null) ? this.emailAddress : ""), "") && com.aspose.email.internal.b.StringExtensions.equals(com.aspose.email.internal.b.StringExtensions.strip((this.faxNumber != null) ? this.faxNumber : ""), "") && com.aspose.email.internal.b.StringExtensions.equals(com.aspose.email.internal.b.StringExtensions.strip((this.originalDisplayName != null) ? this.originalDisplayName : ""), "");
	}

	/**
	 Gets or sets the display name.
	 
	*/
	public String getDisplayName() {
		return displayName;
	}

	/**
	 Sets the display name.
	*/
	public void setDisplayName(String value) {
		displayName = value;
	}

	/**
	 Gets or sets the original display name.
	 
	*/
	public String getOriginalDisplayName() {
		return originalDisplayName;
	}

	/**
	 Sets the original display name.
	*/
	public void setOriginalDisplayName(String value) {
		originalDisplayName = value;
	}

	/**
	 Gets or sets the address type (such as SMTP or EX).
	 
	*/
	public String getAddressType() {
		return addressType;
	}

	/**
	 Sets the address type (such as SMTP or EX).
	*/
	public void setAddressType(String value) {
		addressType = value;
	}

	/**
	 Gets or sets the email address.
	 
	*/
	public String getEmailAddress() {
		return emailAddress;
	}

	/**
	 Sets the email address.
	*/
	public void setEmailAddress(String value) {
		if (!StringExtensions.isNullOrEmpty(value))
		{
			// Validation uses the current addressType, compared ignoring case, so set the type
			// before the address. A null or empty value skips all checks and is stored as given.
			if (StringExtensions.compare(this.addressType, "fax", true) == 0)
				{
					// Spaces and dots are removed before matching, so "fax@+1 (555) 1234" is
					// tested as "fax@+1(555)1234".
					if (!com.aspose.email.private_.regex.RegexUtil.isMatch(value.replace(" ", "").replace(".", ""), "\\w+([-+.]\\w+)*@\\+?\\d*\\(?\\d+\\s?\\d*\\)?(\\s?-?\\d+\\s?\\d+)*$")) {
						throw new IllegalArgumentException("Email address is not valid");
					}
				}
				else if (StringExtensions.compare(this.addressType, "smtp", true) == 0) {
					if (!(MapiUtil.isEmail(value))) {
						throw new IllegalArgumentException("Email address is not valid");
					}
				}
				else if (StringExtensions.compare(this.addressType, "ex", true) == 0) {
					// Accepts zero or more "/key=value" segments, with a key of 1 to 3 word
					// characters and a value holding neither '/' nor '=', e.g.
					// "/o=Org/ou=Site/cn=user".
					if (!com.aspose.email.private_.regex.RegexUtil.isMatch(value, "^(/\\w{1,3}=[^/=]+)*$")) {
						throw new IllegalArgumentException("Email address is not valid");
					}
				}
				else {
					// A null or unrecognised addressType gets the same check as "smtp".
					if (!(MapiUtil.isEmail(value))) {
						throw new IllegalArgumentException("Email address is not valid");
					}
				}
		}
		emailAddress = value;
	}

	/**
	 Gets or sets the fax number.
	*/
	public String getFaxNumber() {
		return faxNumber;
	}

	/**
	 Sets the fax number.
	*/
	public void setFaxNumber(String value) {
		faxNumber = value;
	}
}
