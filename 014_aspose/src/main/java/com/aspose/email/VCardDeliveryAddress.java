/*
 * Holds the seven components of a vCard delivery address plus a bit set of
 * VCardDeliveryAddressType flags. The package-private constructor splits a property's joined value
 * and assigns the components by position. toProperty joins them back in the same order, so the two
 * orders must stay aligned for a value to survive a read and write. The type bits are read through
 * VCardParameterUtil on input and written on output as flag names, spaces removed, through
 * setCharset.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Provides methods and properties for managing delivery address information.
*/
public final class VCardDeliveryAddress
{
	/** 
	 Initializes a new instance of the 
	 <see cref="VCardDeliveryAddress"/>
	  class.
	*/
	public VCardDeliveryAddress()
	{
	}

	/** 
	 Creates <see cref="VCardDeliveryAddress"/> instance with information from specified property.
	 
	 @param adrProperty Property that encapsulates the address.
	*/
	VCardDeliveryAddress(VCardProperty adrProperty)
	{
		this();
		if (adrProperty == null)
		{
			// The null check comes before any field is assigned, so a null property leaves nothing
			// half-built.
			throw new ArgumentNullException(ResourceStringReader.decode(new byte[] {}));
		}

		// Type bits come from the property's parameters and do not depend on the value components
		// parsed below.
		addressType = VCardParameterUtil.getTypeFlags(adrProperty);
		String[] ss = VCardProperty.splitValues(adrProperty.getJoinedValue());
		// Components are assigned by position. A value that splits into three parts sets poBox,
		// extendedAddress and street and leaves the other four null, and parts after the seventh
		// are ignored.
		if (ss.length > 0)
		{
			this.setPoBox(ss[0]);
			if (ss.length > 1)
			{
				this.setExtendedAddress(ss[1]);
				if (ss.length > 2)
				{
					this.setStreet(ss[2]);
					if (ss.length > 3)
					{
						this.setLocality(ss[3]);
						if (ss.length > 4)
						{
							this.setRegion(ss[4]);
							if (ss.length > 5)
							{
								this.setPostalCode(ss[5]);
								if (ss.length > 6)
								{
									this.setCountryName(ss[6]);
								}
							}
						}
					}
				}
			}
		}
	}

	/** 
	 Post office box
	*/
	private String poBox;
	public final String getPoBox()
	{
		return poBox;
	}
	public final void setPoBox(String value)
	{
		poBox = value;
	}

	/** 
	 Extended address (e.g. apartment or suite number).
	*/
	private String extendedAddress;
	public final String getExtendedAddress()
	{
		return extendedAddress;
	}
	public final void setExtendedAddress(String value)
	{
		extendedAddress = value;
	}

	/** 
	 Street address.
	*/
	private String street;
	public final String getStreet()
	{
		return street;
	}
	public final void setStreet(String value)
	{
		street = value;
	}

	/** 
	 Locality (e.g. city).
	*/
	private String locality;
	public final String getLocality()
	{
		return locality;
	}
	public final void setLocality(String value)
	{
		locality = value;
	}

	/** 
	 Region (e.g. state or province).
	*/
	private String region;
	public final String getRegion()
	{
		return region;
	}
	public final void setRegion(String value)
	{
		region = value;
	}

	/** 
	 Postal code.
	*/
	private String postalCode;
	public final String getPostalCode()
	{
		return postalCode;
	}
	public final void setPostalCode(String value)
	{
		postalCode = value;
	}

	/** 
	 Country name.
	*/
	private String countryName;
	public final String getCountryName()
	{
		return countryName;
	}
	public final void setCountryName(String value)
	{
		countryName = value;
	}

	private int addressType;
	/** 
	 Type of delivery address
	*/
	public final int getAddressType()
	{
		return addressType;
	}
	public final void setAddressType(int value)
	{
		addressType = value;
	}

	final VCardProperty toProperty()
	{
		VCardProperty prop = new VCardProperty();
		prop.setName(ResourceStringReader.decode(new byte[] {}));
		// The seven components are joined in the same order the constructor reads them, so
		// splitting this value gives back the same fields.
		prop.setDecodedValue(VCardProperty.joinValues(new String[] { getPoBox(), getExtendedAddress(), getStreet(), getLocality(), getRegion(), getPostalCode(), getCountryName() }));
		// INTL << 1 is 0x80 = 128, so only values 1 to 127, the combinations of the seven defined
		// flags, are written. For example HOME | WORK = 0x30 = 48 passes and is emitted as its
		// flag names with spaces stripped, while 0 or 128 writes no type.
		if (addressType > 0 && addressType < (VCardDeliveryAddressType.INTL << 1))
		{
			prop.setCharset(StringHelper.replace(EnumExtensions.toString(VCardDeliveryAddressType.class, addressType), " ", StringHelper.Empty));
		}

		return prop;
	}
}
