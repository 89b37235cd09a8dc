package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Represents an electronic address of the contact.
*/
public final class MapiContactElectronicAddress
{
	private String displayName;
	private String addressType;
	private String emailAddress;
	private String faxNumber;
	private String originalDisplayName;

	/** 
	 Initializes a new instance of the <see cref="MapiContactElectronicAddress"/> class. 
	*/
	public MapiContactElectronicAddress()
	{
	}

	/** 
	 Initializes a new instance of the <see cref="MapiContactElectronicAddress"/> class. 
	 
	 @param displayName Display name of the electronic address.
	 @param addressType Type of the electronic address.
	 @param emailAddress Email of the electronic address.
	*/
	public MapiContactElectronicAddress(String displayName, String addressType, String emailAddress)
	{
            if (StringHelper.isNullOrEmpty(emailAddress))
            {
                    throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
            }

            this.displayName = displayName;
            this.emailAddress = emailAddress;
            this.addressType = addressType;
	}

	/** 
	 Initializes a new instance of the <see cref="MapiContactElectronicAddress"/> class. 
	 
	 @param emailAddress Email of the electronic address.
	*/
	public MapiContactElectronicAddress(String emailAddress)
	{
		this("", emailAddress);
	}

	/** 
	 Initializes a new instance of the <see cref="MapiContactElectronicAddress"/> class. 
	 
	 @param faxNumber Fax number of the electronic address.
	 @param emailAddress Email of the electronic address.
	*/
	public MapiContactElectronicAddress(String faxNumber, String emailAddress)
	{
            if (StringHelper.isNullOrEmpty(emailAddress))
            {
                    throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
            }

            this.faxNumber = faxNumber;
            this.emailAddress = emailAddress;
	}

	/** 
	 To the MAPI contact electronic address.
	 
	 @param emailAddress Electronic address.
	 @return MAPI contact electronic address.
	*/
	public static MapiContactElectronicAddress to_MapiContactElectronicAddress(String emailAddress)
	{
            return StringHelper.isNullOrEmpty(emailAddress) ? null : new MapiContactElectronicAddress(emailAddress);
	}

	/** 
	 Gets a value indicating whether this instance is empty.
	 
	*/
	public final boolean isEmpty()
	{
            return StringHelper.areEqual(StringHelper.trim(com.aspose.email.internal.hu.TypeCast.coalesce(this.displayName, StringHelper.Empty)), StringHelper.Empty) &&
                    StringHelper.areEqual(StringHelper.trim(com.aspose.email.internal.hu.TypeCast.coalesce(this.addressType, StringHelper.Empty)), StringHelper.Empty) &&
                    StringHelper.areEqual(StringHelper.trim(com.aspose.email.internal.hu.TypeCast.coalesce(this.emailAddress, StringHelper.Empty)), StringHelper.Empty) &&
                    StringHelper.areEqual(StringHelper.trim(com.aspose.email.internal.hu.TypeCast.coalesce(this.faxNumber, StringHelper.Empty)), StringHelper.Empty) &&
                    StringHelper.areEqual(StringHelper.trim(com.aspose.email.internal.hu.TypeCast.coalesce(this.originalDisplayName, StringHelper.Empty)), StringHelper.Empty);
	}

	/** 
	 Gets or sets the name of the display.
	 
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
	 Returns the original display name of the MAPI Contact Electronic Address. Returns null if it doesn't exist
	 
	*/
	public final String getOriginalDisplayName()
	{
		return originalDisplayName;
	}

	public final void setOriginalDisplayName(String value)
	{
		originalDisplayName = value;
	}

	/** 
	 Gets or sets the type of the address.
	 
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
	 Gets or sets the email address.
	 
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
	 Gets or sets the fax number.
	 
	*/
	public final String getFaxNumber()
	{
		return faxNumber;
	}

	public final void setFaxNumber(String value)
	{
		faxNumber = value;
	}

	/** 
	 Returns email address
	 
	 @return String
	*/
	@Override
	public String toString()
	{
		return getEmailAddress();
	}

	/** 
	 Determines whether the specified object is equal to the current object.
	 
	 @param obj The object to compare with the current object.
	 @return true if the specified object is equal to the current object; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
            return super.equals(obj);
	}

	/** 
	 Serves as a hash function for a particular type. <see cref="M:System.Object.GetHashCode"/> is suitable for use in 
	 hashing algorithms and data structures like a hash table.
	 
	 @return A hash code based on the typeof(MapiContactElectronicAddress)
	*/
	@Override
	public int hashCode()
	{
            return super.hashCode();
	}
}
