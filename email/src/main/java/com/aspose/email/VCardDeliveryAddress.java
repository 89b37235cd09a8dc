/*
 * Holds one vCard delivery address as seven text components plus a bit set of
 * VCardDeliveryAddressType flags. The package-private constructor reads an ADR property passed in
 * by the contact loader. It fills the components by position and ORs in a flag for each recognised
 * type keyword. toProperty rebuilds an ADR or LABEL property in the same component order, so a
 * parsed address is written back in the layout it was read from.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
    Represents a delivery address for a vCard
*/
public final class VCardDeliveryAddress 
{
	/**
	    Initializes a new instance of the  VCardDeliveryAddress class.
	*/
	public VCardDeliveryAddress() 
	{
	}

	/**
	 * VCardContact calls this for each ADR property; it removes LABEL properties on load without
	 * parsing them.
	 */
	VCardDeliveryAddress(VCardProperty adrProperty) 
	{
		if (adrProperty == null)
			throw new ArgumentNullException("adrProperty");
		// Components are assigned strictly by position: post office box, extended address, street,
		// locality, region, postal code, country. Each is set only when the array is long enough.
		// With three components, for example, poBox, extendedAddress and street are set and the
		// other four stay null. Any component past the seventh is ignored.
		String[] ss = VCardProperty.parseComponents(adrProperty.getValue());
		if (Array.boxing(ss).getLength() > 0) 
		{
			setPoBox(ss[0]);
			if (Array.boxing(ss).getLength() > 1) 
			{
				setExtendedAddress(ss[1]);
				if (Array.boxing(ss).getLength() > 2) 
				{
					setStreet(ss[2]);
					if (Array.boxing(ss).getLength() > 3) 
					{
						setLocality(ss[3]);
						if (Array.boxing(ss).getLength() > 4) 
						{
							setRegion(ss[4]);
							if (Array.boxing(ss).getLength() > 5) 
							{
								setPostalCode(ss[5]);
								if (Array.boxing(ss).getLength() > 6) 
									setCountryName(ss[6]);
							}
						}
					}
				}
			}
		}
		if (adrProperty.getParameters() != null) 
		{
			for (String item : adrProperty.getParameters()) 
			{
				if (StringArrayUtil.isNullOrEmpty(item) == true)
					continue;
				String[] types;
				// A TYPE parameter carries a comma list after its first '='; any other parameter
				// is taken as one bare keyword. For example, TYPE=work,pref yields WORK and PREF,
				// so addressType becomes 0x20 | 0x02 = 0x22.
				if (StringArrayUtil.startsWith(item, "TYPE", StringComparison.OrdinalIgnoreCase))
					types = StringArrayUtil.split(StringArrayUtil.substring(item, StringArrayUtil.indexOf(item,"=") + 1), ',');
				else 
				{
					types = new String[1];
					types[0] = item;
				}
				for (String parameter : types) 
				{
					// Case numbers are positions in typeKeywords, not flag values, so reordering
					// that list changes which flag each word sets. A word whose index matches no
					// case leaves the flags unchanged, and a repeated keyword ORs in nothing new.
					switch (VCardDeliveryAddress.typeKeywords.indexOf(StringArrayUtil.toUpperCase(parameter))) 
					{
						case 0:
							addressType |= VCardDeliveryAddressType.PREF;
							break;
						case 1:
							addressType |= VCardDeliveryAddressType.WORK;
							break;
						case 2:
							addressType |= VCardDeliveryAddressType.HOME;
							break;
						case 3:
							addressType |= VCardDeliveryAddressType.POSTAL;
							break;
						case 4:
							addressType |= VCardDeliveryAddressType.DOM;
							break;
						case 5:
							addressType |= VCardDeliveryAddressType.INTL;
							break;
						case 6:
							addressType |= VCardDeliveryAddressType.PARCEL;
							break;
					}
				}
			}
		}
	}

	/**
	    Gets or sets the post office box
	*/
	private String poBox;
	public String getPoBox() 
	{
		return poBox;
	}
	public void setPoBox(String value) 
	{
		poBox = value;
	}

	/**
	    Gets or sets the extended address.
	*/
	private String extendedAddress;
	public String getExtendedAddress() 
	{
		return extendedAddress;
	}
	public void setExtendedAddress(String value) 
	{
		extendedAddress = value;
	}

	/**
	    Gets or sets the street address
	*/
	private String street;
	public String getStreet() 
	{
		return street;
	}
	public void setStreet(String value) 
	{
		street = value;
	}

	/**
	    Gets or sets the locality, e.g. the city name
	*/
	private String locality;
	public String getLocality() 
	{
		return locality;
	}
	public void setLocality(String value) 
	{
		locality = value;
	}

	/**
	    Gets or sets the region, e.g. the state name
	*/
	private String region;
	public String getRegion() 
	{
		return region;
	}
	public void setRegion(String value) 
	{
		region = value;
	}

	/**
	    Gets or sets the postal code, e.g. the ZIP code
	*/
	private String postalCode;
	public String getPostalCode() 
	{
		return postalCode;
	}
	public void setPostalCode(String value) 
	{
		postalCode = value;
	}

	/**
	    Gets or sets the name of the country
	*/
	private String countryName;
	public String getCountryName() 
	{
		return countryName;
	}
	public void setCountryName(String value) 
	{
		countryName = value;
	}

	/**
	    Gets or sets the address type
	*/
	private int addressType;
	public int getAddressType() 
	{
		return addressType;
	}
	public void setAddressType(int value) 
	{
		addressType = value;
	}

	/**
	 * VCardContact calls this twice per address, first for ADR and then for LABEL, and both carry
	 * the same joined value.
	 */
	VCardProperty toProperty(boolean isLabel) 
	{
		VCardProperty property = new VCardProperty();
		if (isLabel) 
		{
			property.setName("LABEL");
			property.setTypeFlag(0);
		} 
		else 
		{
			property.setName("ADR");
		}
		property.setValue(VCardProperty.join(new String[]{this.getPoBox(), this.getExtendedAddress(), this.getStreet(), this.getLocality(), this.getRegion(), this.getPostalCode(), this.getCountryName()}));
		// Only values from 1 to 127, that is below INTL << 1 = 0x80, get a TYPE parameter. Spaces
		// in the flag-name text from the registered enumeration are replaced by the default
		// separator. Zero or any larger value produces a property with no parameters.
		if ((addressType > VCardDeliveryAddressType.None) && (addressType < (VCardDeliveryAddressType.INTL << 1))) 
		{
                    property.setParameters(new String[] {StringArrayUtil.format("TYPE={0}", new Object[] { StringArrayUtil.replace(EnumExtensions.toString(VCardDeliveryAddressType.class, addressType), " ", StringArrayUtil.DEFAULT_SEPARATOR) })});
		}
		return property;
	}

	private static final StringIndexMap typeKeywords = new StringIndexMap("PREF", "WORK", "HOME", "POSTAL", "DOM", "INTL", "PARCEL");
}
