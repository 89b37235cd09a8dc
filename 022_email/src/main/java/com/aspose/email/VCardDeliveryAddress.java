package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 **VCard Delivery Address.
 *
 *
*/
public final class VCardDeliveryAddress
{
	/**
	 * PoBox.
	 */
	private String poBox;
	/**
	 * Extended Address.
	 */
	private String extendedAddress;
	/**
	 * Street.
	 */
	private String street;
	/**
	 * Locality.
	 */
	private String locality;
	/**
	 * Region.
	 */
	private String region;
	/**
	 * PostalCode.
	 */
	private String postalCode;
	/**
	 * Country Name.
	 */
	private String countryName;
	/**
	 * Address Type.
	 */
	private int addressType;

	/**
	 **Initializes a new instance of the {@link VCardDeliveryAddress} class.
	 *
	 *
	*/
	public VCardDeliveryAddress()
	{
	}

	/**
	 **Initializes a new instance of the {@link VCardDeliveryAddress} class with the specified vCard property.
	 *
	 * @param adrProperty The vCard property for initialization.
	*/
	VCardDeliveryAddress(VCardProperty adrProperty)
	{
		this();

		if (adrProperty == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}

		addressType = VCardTypeHelper.getTypeFlags(adrProperty);

		String[] parameters = VCardProperty.splitValues(adrProperty.joinValues());

		if (parameters.length > 0)
		{
			setPoBox(parameters[0]);

			if (parameters.length > 1)
			{
				setExtendedAddress(parameters[1]);

				if (parameters.length > 2)
				{
					setStreet(parameters[2]);

					if (parameters.length > 3)
					{
						setLocality(parameters[3]);

						if (parameters.length > 4)
						{
							setRegion(parameters[4]);

							if (parameters.length > 5)
							{
								setPostalCode(parameters[5]);

								if (parameters.length > 6)
								{
									setCountryName(parameters[6]);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 **Gets the post office (PO) box.
	 *
	*/
	public final String getPoBox()
	{
		return poBox;
	}

	/**
	 **Sets the post office (PO) box.
	 *
	*/
	public final void setPoBox(String value)
	{
		poBox = value;
	}

	/**
	 **Gets the extended mail delivery address information, such as an apartment number, suite number, or an attention line.
	 *
	*/
	public final String getExtendedAddress()
	{
		return extendedAddress;
	}

	/**
	 **Sets the extended mail delivery address information, such as an apartment number, suite number, or an attention line.
	 *
	*/
	public final void setExtendedAddress(String value)
	{
		extendedAddress = value;
	}

	/**
	 **Gets the street address.
	 *
	*/
	public final String getStreet()
	{
		return street;
	}

	/**
	 **Sets the street address.
	 *
	*/
	public final void setStreet(String value)
	{
		street = value;
	}

	/**
	 **Gets the locality. For example, this might refer to a city or geographical place.
	 *
	*/
	public final String getLocality()
	{
		return locality;
	}

	/**
	 **Sets the locality. For example, this might refer to a city or geographical place.
	 *
	*/
	public final void setLocality(String value)
	{
		locality = value;
	}

	/**
	 **Gets the region. For example, this might refer to a state or province.
	 *
	*/
	public final String getRegion()
	{
		return region;
	}

	/**
	 **Sets the region. For example, this might refer to a state or province.
	 *
	*/
	public final void setRegion(String value)
	{
		region = value;
	}

	/**
	 **Gets the postal code.
	 *
	*/
	public final String getPostalCode()
	{
		return postalCode;
	}

	/**
	 **Sets the postal code.
	 *
	*/
	public final void setPostalCode(String value)
	{
		postalCode = value;
	}

	/**
	 **Gets the country name.
	 *
	*/
	public final String getCountryName()
	{
		return countryName;
	}

	/**
	 **Sets the country name.
	 *
	*/
	public final void setCountryName(String value)
	{
		countryName = value;
	}

	/**
	 **Gets the type flags that describe the contents of the {@link VCardDeliveryAddress}.
	 *
	*/
	public final int getAddressType()
	{
		return addressType;
	}

	/**
	 **Sets the type flags that describe the contents of the {@link VCardDeliveryAddress}.
	 *
	*/
	public final void setAddressType(int value)
	{
		addressType = value;
	}

	/** 
	 **Converts the {@link VCardDeliveryAddress} object to a vCard property.
	 *
	 * @return Returns a vCard property.
	*/
	final VCardProperty toProperty()
	{
		VCardProperty vCardProperty = new VCardProperty();

		vCardProperty.setGroup(StringDecoder.decode(new byte[] { }));
		vCardProperty.setEncodedValue(VCardProperty.joinSemicolons(new String[] { getPoBox(), getExtendedAddress(), getStreet(), getLocality(), getRegion(), getPostalCode(), getCountryName() }));

		if (addressType > 0 && addressType < 128)
		{
			vCardProperty.setTypes(StringUtil.replace(EnumExtensions.toString(VCardDeliveryAddressType.class, this.addressType), " ", StringUtil.EMPTY));
		}
		return vCardProperty;
	}
}
