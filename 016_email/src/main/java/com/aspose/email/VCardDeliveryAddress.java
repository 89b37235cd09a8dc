package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.java.Enum;
import com.aspose.email.private_.p.StringIndexMap;

/**
 * Represents deliver post office address information of the VCard contact.*/
public final class VCardDeliveryAddress
{
	private String poBox;
	private String extendedAddress;
	private String street;
	private String locality;
	private String region;
	private String postalCode;
	private String countryName;
	private int addressType;
	/**
	 * Position in this list is the case number in the constructor's switch, so reordering or
	 * inserting a name requires updating the switch. The order is unrelated to the flag bit
	 * values.
	 */
	private static final StringIndexMap addressTypeNames = new StringIndexMap("PREF", "WORK", "HOME", "POSTAL", "DOM", "INTL", "PARCEL");

	/**
	 * Initializes a new instance of the VCardDeliveryAddress class.*/
	public VCardDeliveryAddress()
	{
	}

	/**
	 * ADR components are taken by position: PO box, extended address, street, locality, region,
	 * postal code, country. A value split into four parts sets the first four fields and leaves
	 * region, postal code and country null. Parts beyond the seventh are ignored.
	 */
	VCardDeliveryAddress(VCardProperty adrProperty)
	{
		if (adrProperty == null)
		{
			throw new IllegalArgumentException("adrProperty");
		}

		String[] nameElems = VCardProperty.splitStructuredValue(adrProperty.getValue());
		if (nameElems.length > 0)
		{
			this.setPoBox(nameElems[0]);
			if (nameElems.length > 1)
			{
				this.setExtendedAddress(nameElems[1]);
				if (nameElems.length > 2)
				{
					this.setStreet(nameElems[2]);
					if (nameElems.length > 3)
					{
						this.setLocality(nameElems[3]);
						if (nameElems.length > 4)
						{
							this.setRegion(nameElems[4]);
							if (nameElems.length > 5)
							{
								this.setPostalCode(nameElems[5]);
								if (nameElems.length > 6)
								{
									this.setCountryName(nameElems[6]);
								}
							}
						}
					}
				}
			}
		}

		// Parameters are type names either listed after "TYPE=" and separated by commas, or given
		// bare. Matching is case-insensitive, unknown names are ignored, and flags accumulate with
		// OR, so "TYPE=home,pref" gives HOME | PREF = 0x12.
		if (adrProperty.getParameters() != null)
		{
			for (String valueAndParameter : adrProperty.getParameters())
			{
				if (!StringHelper.isNullOrEmpty(valueAndParameter))
				{
					String[] arrItemParam;
					if (StringHelper.startsWith(valueAndParameter, "TYPE", StringComparison.OrdinalIgnoreCase))
					{
						// Without an "=", indexOf returns -1, so the whole parameter text is used
						// as the list.
						arrItemParam = StringHelper.split(valueAndParameter.substring(valueAndParameter.indexOf("=") + 1), ',');
					}
					else
					{
						arrItemParam = new String[] {valueAndParameter };
					}
					for (String eType :arrItemParam)
					{
						switch (addressTypeNames.indexOf(eType.toUpperCase()))
						{
							case 0: // "PREF":
								this.addressType |= VCardDeliveryAddressType.PREF;
								break;
							case 1: // "WORK":
								this.addressType |= VCardDeliveryAddressType.WORK;
								break;
							case 2: // "HOME":
								this.addressType |= VCardDeliveryAddressType.HOME;
								break;
							case 3: // "POSTAL":
								this.addressType |= VCardDeliveryAddressType.POSTAL;
								break;
							case 4: // "DOM":
								this.addressType |= VCardDeliveryAddressType.DOM;
								break;
							case 5: // "INTL":
								this.addressType |= VCardDeliveryAddressType.INTL;
								break;
							case 6: // "PARCEL":
								this.addressType |= VCardDeliveryAddressType.PARCEL;
								break;
							default:
								break;
						}
					}
				}
			}
		}
	}

	/**
	 * Gets the post office box.
	 
	 @return String.*/
	public String getPoBox()
	{
		return poBox;
	}

	/**
	 * Sets the post office box.*/
	public void setPoBox(String value)
	{
		poBox = value;
	}

	/**
	 * Gets the extended address.
	 
	 @return String.*/
	public String getExtendedAddress()
	{
		return extendedAddress;
	}

	/**
	 * Sets the extended address.*/
	public void setExtendedAddress(String value)
	{
		extendedAddress = value;
	}

	/**
	 * Gets the street name.
	 
	 @return String.*/
	public String getStreet()
	{
		return street;
	}

	/**
	 * Sets the street name.*/
	public void setStreet(String value)
	{
		street = value;
	}

	/**
	 * Gets the locality field.
	 Contains information according to the local conventions about the city, village,
	 province, etc., within a mailing address.
	 @return String.*/
	public String getLocality()
	{
		return locality;
	}

	/**
	 * Sets the locality field.
	 Contains information according to the local conventions about the city, village,
	 province, etc., within a mailing address.*/
	public void setLocality(String value)
	{
		locality = value;
	}

	/**
	 * Gets the region field.
	 Contains information according to the local conventions about the region, e.g,
	 state and province, etc., within a mailing address.
	 @return String.*/
	public String getRegion()
	{
		return region;
	}

	/**
	 * Sets the region field.
	 Contains information according to the local conventions about the region, e.g,
	 state and province, etc., within a mailing address.*/
	public void setRegion(String value)
	{
		region = value;
	}

	/**
	 * Gets the postal code.
	 
	 @return String.*/
	public String getPostalCode()
	{
		return postalCode;
	}

	/**
	 * Sets the postal code.*/
	public void setPostalCode(String value)
	{
		postalCode = value;
	}

	/**
	 * Gets the country name.
	 
	 @return String.*/
	public String getCountryName()
	{
		return countryName;
	}

	/**
	 * Sets the country name.*/
	public void setCountryName(String value)
	{
		countryName = value;
	}

	/**
	 * Gets the delivery address type.
	 
	 @return int.*/
	public int getAddressType()
	{
		return addressType;
	}

	/**
	 * Sets the delivery address type.*/
	public void setAddressType(int value)
	{
		addressType = value;
	}

	/**
	 * createLabel chooses between LABEL and ADR; both carry the same seven-part joined value.
	 */
	VCardProperty toProperty(boolean createLabel)
	{
		VCardProperty property = new VCardProperty();

		if (createLabel)
		{
			property.setName("LABEL");
			property.setValueType(0);
		}
		else
		{
			property.setName("ADR");
		}

		property.setValue(VCardProperty.joinStructuredValue(new String[] { this.getPoBox(), this.getExtendedAddress(), this.getStreet(), this.getLocality(), this.getRegion(), this.getPostalCode(), this.getCountryName() }));

		// A TYPE parameter is written for any combination of the flags, values 1 through 0x7F.
		// HOME | PREF = 0x12 and WORK | INTL = 0x60 both qualify. Spaces in the flag name are
		// removed.
		if (this.addressType > VCardDeliveryAddressType.None && this.addressType < (VCardDeliveryAddressType.INTL << 1))
		{
			property.setParameters(new String[] { StringHelper.format("TYPE={0}", new Object[] { Enum.getName(VCardDeliveryAddressType.class, this.addressType).replace(" ", "") }) });
		}

		return property;
	}
}
