package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 Represents a telephone number vCard property.
*/
public final class VCardTelephoneNumber extends VCardHeaderInfo
{
	/** Maps telephone type names to {@link VCardTelephoneType} flags. */
	private IGenericDictionary<String, Integer> typeMap = new Dictionary<String, Integer>();
	private String telephoneNumber;

	/**
	 Gets the telephone number. This can be either a text url referring or a URI referring to the telephone number.
	 
	 @return The telephone number
	*/
	public final String getTelephoneNumber()
	{
		return telephoneNumber;
	}

	/**
	 Sets the telephone number. This can be either a text url referring or a URI referring to the telephone number.
	 
	 @param value The telephone number
	*/
	public final void setTelephoneNumber(String value)
	{
		telephoneNumber = value;
	}

	private int telephoneType;

	/**
	 Gets the telephone type.
	 
	 @return The telephone type.
	*/
	public final int getTelephoneType()
	{
		return telephoneType;
	}

	/**
	 Sets the telephone type.
	 
	 @param value The telephone type.
	*/
	public final void setTelephoneType(int value)
	{
		telephoneType = value;
	}


	/**
	 Creates new instance of {@link VCardTelephoneNumber}.
	*/
	public VCardTelephoneNumber()
	{
		this.typeMap.addItem(zbpi.a(new byte[]{}), VCardTelephoneType.VOICE);
		this.typeMap.addItem(zbpi.a(new byte[]{}), VCardTelephoneType.PREF);
		this.typeMap.addItem(zbpi.a(new byte[]{}), VCardTelephoneType.WORK);
		this.typeMap.addItem(zbpi.a(new byte[]{}), VCardTelephoneType.HOME);
		this.typeMap.addItem(zbpi.a(new byte[]{}), VCardTelephoneType.FAX);
		this.typeMap.addItem(zbpi.a(new byte[]{}), VCardTelephoneType.MSG);
		this.typeMap.addItem(zbpi.a(new byte[]{}), VCardTelephoneType.CELL);
		this.typeMap.addItem(zbpi.a(new byte[]{}), VCardTelephoneType.PAGER);
		this.typeMap.addItem(zbpi.a(new byte[]{}), VCardTelephoneType.BBS);
		this.typeMap.addItem(zbpi.a(new byte[]{}), VCardTelephoneType.MODEM);
		this.typeMap.addItem(zbpi.a(new byte[]{}), VCardTelephoneType.CAR);
		this.typeMap.addItem(zbpi.a(new byte[]{}), VCardTelephoneType.ISDN);
		this.typeMap.addItem(zbpi.a(new byte[]{}), VCardTelephoneType.VIDEO);
		this.typeMap.addItem(zbpi.a(new byte[]{}), VCardTelephoneType.PCS);
		this.typeMap.addItem(zbpi.a(new byte[]{}), VCardTelephoneType.RADIO);
		this.typeMap.addItem(zbpi.a(new byte[]{}), VCardTelephoneType.MAIN);
		this.typeMap.addItem(zbpi.a(new byte[]{}), VCardTelephoneType.ASSISTANT);
		this.typeMap.addItem(zbpi.a(new byte[]{}), VCardTelephoneType.OTHER);
	}

	/**
	 Creates new instance of {@link VCardTelephoneNumber}.
	 
	 @param telProperty The specified telephone property.
	*/
	VCardTelephoneNumber(VCardProperty telProperty)
	{
		this();
		if (telProperty == null)
			throw new ArgumentNullException(zbpi.a(new byte[]{}));

		this.setTelephoneNumber(telProperty.getDecodedValue());
		this.parameterList().addRange(telProperty.getParams());
		this.setValueLocation(telProperty.getValueLocation());
		readTypes(telProperty);
	}


	/**
	 Reads the telephone type from the specified telephone property.
	 
	 @param telProperty The specified telephone property.
	*/
	private void readTypes(VCardProperty telProperty)
	{
		Iterable values = VCardParameterUtil.getParameterValues(telProperty);
		if (values != null)
		{
			for (Object o : values)
			{
				String value = (String) o;
				if (!StringHelper.isNullOrEmpty(value))
				{
					String key = StringHelper.toUpperInvariant(value);
					if (this.typeMap.containsKey(key))
					{
						this.telephoneType |= this.typeMap.get_Item(StringHelper.toUpperInvariant(value));
					}
					else
					{
						for (String refKey : this.typeMap.getKeys())
						{
							if (StringHelper.contains(key, refKey))
							{
								this.telephoneType |= this.typeMap.get_Item(refKey);
							}
						}
					}
				}
			}
		}
	}


	/**
	 Converts the VCardTelephoneNumber to property.
	 
	 @return The converted vcard property.
	*/
	final VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setName(zbpi.a(new byte[]{}));
		property.setDecodedValue(this.telephoneNumber);
		property.getParams().addRange(this.parameterList());
		property.setValueLocation(this.getValueLocation());
		if ((this.telephoneType > 0) && (this.telephoneType <= 8192))
		{
			property.setCharset(StringHelper.replace(EnumExtensions.toString(VCardTelephoneType.class, this.telephoneType), " ", StringHelper.EMPTY));
		}
		return property;
	}
}
