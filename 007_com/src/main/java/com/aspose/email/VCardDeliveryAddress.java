package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Specifies the properties used to represent a delivery address in a vCard.
*/
final public class VCardDeliveryAddress
{
	/** 
	 Gets or sets the post office box.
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
	 Gets or sets the extended address.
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
	 Gets or sets the street address.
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
	* Gets or sets the locality (e.g., city, town, etc.)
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
	 Gets or sets the region (e.g., state, province, etc.)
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
	 Gets or sets the postal code.
	*/
	private String postalCode;
    /**
    * Gets or sets the postal code.
    */
	public final String getPostalCode()
	{
		return postalCode;
	}

	public final void setPostalCode(String value)
	{
		postalCode = value;
	}
	
	/** 
	 Gets or sets the country name.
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
	
	/**
	* Gets or sets a value indicating the delivery address type.
	* Any combination of the flags defined in <see cref="VCardDeliveryAddressType"/>
	*  may be used to specify the delivery address type.
	*/
	private int addressType;
	public final int getAddressType()
	{
		return addressType;
	}

	public final void setAddressType(int value)
	{
		addressType = value;
	}
	
	
	/** 
	 Initializes a new instance of the <see cref="VCardDeliveryAddress"/> class.
	*/
	public VCardDeliveryAddress()
	{
	}
	
	
	/** 
	 Initializes a new instance of the <see cref="VCardDeliveryAddress"/> class.
	 
	 @param property The vCard property that contains the delivery address data.
	*/
	VCardDeliveryAddress(VCardProperty property)
	{
		if (property == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		// The value holds up to seven semicolon-separated address components.
		String[] parts = VCardProperty.splitSemicolonList(property.getDecodedValue());
		if (parts.length > 0)
		{
			this.setPoBox(parts[0]);
			
			if (parts.length > 1)
			{
				this.setExtendedAddress(parts[1]);
				
				if (parts.length > 2)
				{
					this.setStreet(parts[2]);
					
					if (parts.length > 3)
					{
						this.setLocality(parts[3]);
						
						if (parts.length > 4)
						{
							this.setRegion(parts[4]);
							
							if (parts.length > 5)
							{
								this.setPostalCode(parts[5]);
								
								if (parts.length > 6)
								{
									this.setCountryName(parts[6]);
								}
							}
						}
					}
				}
			}
		}
		
		if (property.getValues() != null)
		{
			for (String value : property.getValues())
			{
				if (!StringHelper.isNullOrEmpty(value))
				{
					String[] types = StringHelper.contains(value, StringDecoder.decode(new byte[]{}), (short)5) ? StringHelper.split(StringHelper.substring(value, StringHelper.indexOf(value, "=") + 1), ((char)44)) : new String[]{value};
					
					for (String item : types)
					{
						switch (typeLookup.lookup(StringHelper.normalize(item)))
						{
							case 0 :
							{
								this.addressType |= VCardDeliveryAddressType.PREF;
								break;
							}
							case 1 :
							{
								this.addressType |= VCardDeliveryAddressType.WORK;
								break;
							}
							case 2 :
							{
								this.addressType |= VCardDeliveryAddressType.HOME;
								break;
							}
							case 3 :
							{
								this.addressType |= VCardDeliveryAddressType.POSTAL;
								break;
							}
							case 4 :
							{
								this.addressType |= VCardDeliveryAddressType.DOM;
								break;
							}
							case 5 :
							{
								this.addressType |= VCardDeliveryAddressType.INTL;
								break;
							}
							case 6 :
							{
								this.addressType |= VCardDeliveryAddressType.PARCEL;
								break;
							}
						}
					}
				}
			}
		}
	}
	
	
	/** 
	 Converts this object into a vCard property.
	*/
	final VCardProperty toProperty(boolean isV21)
	{
		VCardProperty property = new VCardProperty();

		String[] values;
		if (isV21)
		{
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setEncodingType(0);
			values = new String[]{this.getPoBox(), this.getExtendedAddress(), this.getStreet(), this.getLocality(), this.getRegion(), this.getPostalCode(), this.getCountryName()};
		}
		else
		{
			property.setName(StringDecoder.decode(new byte[]{}));
			values = new String[]{this.getPoBox(), this.getExtendedAddress(), this.getStreet(), this.getLocality(), this.getRegion(), this.getPostalCode(), this.getCountryName()};
		}
		property.setDecodedValue(VCardProperty.joinValues(values));

		if (addressType > 0 && addressType < (VCardDeliveryAddressType.INTL << 1))
		{
			property.setValues(new String[]{StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.concat(EnumExtensions.toString(VCardDeliveryAddressType.class, addressType), " ", StringHelper.suffix)})});
		}

		return property;
	}
	
	/** 
	 The delivery address type lookup.
	*/
	private static final KeywordLookup typeLookup = new KeywordLookup(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
