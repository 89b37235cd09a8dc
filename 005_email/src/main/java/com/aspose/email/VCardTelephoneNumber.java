package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 Represents the telephone number of contact.
*/
public final class VCardTelephoneNumber
{
	/** Phone number text.
	*/
	private String telephoneNumber;
	/** Phone type: home, cellular, etc.
	*/
	private int telephoneType;
	/** Maps text phone type to registered values.
	*/
	private com.aspose.email.system.collections.generic.IGenericDictionary<String, Integer> telephoneTypes;
	
	/** Initializes a new instance of this class.
	*/
	public VCardTelephoneNumber()
	{
		telephoneTypes = new com.aspose.email.system.collections.generic.Dictionary<String, Integer>();
		telephoneTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 1);
		telephoneTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 2);
		telephoneTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 4);
		telephoneTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 8);
		telephoneTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 16);
		telephoneTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 8192);
		telephoneTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 32);
		telephoneTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 64);
		telephoneTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 128);
		telephoneTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 256);
		telephoneTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 512);
		telephoneTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 1024);
		telephoneTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 2048);
		telephoneTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 4096);
	}
	/** Surrogate constructor from vCard property.
	 
	 @param telProperty The vCard property of telephone.
	*/
	VCardTelephoneNumber(VCardProperty telProperty)
	{
		this();
		if (telProperty == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		this.setTelephoneNumber(telProperty.getDecodedValue());
		this.readType(telProperty);
	}
	/** Parses the phone type.
	*/
	private void readType(VCardProperty property)
	{
		Iterable<String> paramValues = ElementTypeMapper.collectParameterValues(property);
		if (paramValues != null)
		{
			for (String paramValue : paramValues)
			{
				if (!StringHelper.isNullOrEmpty(paramValue))
				{
					if (telephoneTypes.containsKey(StringHelper.normalizeCase(paramValue)))
					{
						telephoneType |= (int)telephoneTypes.get_Item(StringHelper.normalizeCase(paramValue));
					}
				}
			}
		}
	}
	/** Gets the phone number text.
	*/

	/** Sets the phone number text.
	*/
	public final String getTelephoneNumber()
	{
		return telephoneNumber;
	}
	public final void setTelephoneNumber(String value)
	{
		telephoneNumber = value;
	}
	/** Gets the phone type: home, cellular, etc.
	 The integer bitmap of VCardTelephoneType values.
	*/

	/** Sets the phone type: home, cellular, etc.
	 The integer bitmap of VCardTelephoneType values.
	*/
	public final int getTelephoneType()
	{
		return telephoneType;
	}
	public final void setTelephoneType(int value)
	{
		telephoneType = value;
	}
	/** Converts to vCard property.
	 
	 @return vCard property created from phone entity.
	*/
	final VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setValue(ResourceStringDecoder.decode(new byte[]{}));
		property.setDecodedValue(telephoneNumber);
		if (telephoneType > 0 && telephoneType <= 8192)
		{
			// type names are written without the spaces of the enum's string form
			property.setTypes(StringHelper.replace(com.aspose.email.system.EnumExtensions.toString(VCardTelephoneType.class, telephoneType), " ", StringHelper.EMPTY));
		}
		return property;
	}
}
