/*
 * Holds one vCard telephone entry: the number text, parameter values and value location inherited
 * from VCardHeaderInfo, and telephoneType, a bitwise OR of VCardTelephoneType flags. The property
 * constructor fills the name-to-flag lookup, copies the number, parameters and location, and then
 * ORs in a flag for each recognised type name. toProperty writes the number, parameters and
 * location back. It adds type text only when the combined flags lie between 1 and MSG.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Contains properties of the telephone number for vCard object.

*/
public final class VCardTelephoneNumber extends VCardHeaderInfo
{
	private String telephoneNumber;

	/** 
	 Gets or sets  the telephone type.
	 
	*/
	private int telephoneType;

	/**
	 * Per-instance map from upper-case type names to single flag bits, read by loadTelephoneTypes.
	 */
	private IGenericDictionary<String, Integer> typeFlagsByName = new Dictionary<String, Integer>();

	public VCardTelephoneNumber()
	{
		typeFlagsByName.addItem(StringDecoder.charset(new byte[]{}), VCardTelephoneType.VOICE);
		typeFlagsByName.addItem(StringDecoder.charset(new byte[]{}), VCardTelephoneType.PREF);
		typeFlagsByName.addItem(StringDecoder.charset(new byte[]{}), VCardTelephoneType.WORK);
		typeFlagsByName.addItem(StringDecoder.charset(new byte[]{}), VCardTelephoneType.HOME);
		typeFlagsByName.addItem(StringDecoder.charset(new byte[]{}), VCardTelephoneType.FAX);
		typeFlagsByName.addItem(StringDecoder.charset(new byte[]{}), VCardTelephoneType.MSG);
		typeFlagsByName.addItem(StringDecoder.charset(new byte[]{}), VCardTelephoneType.CELL);
		typeFlagsByName.addItem(StringDecoder.charset(new byte[]{}), VCardTelephoneType.PAGER);
		typeFlagsByName.addItem(StringDecoder.charset(new byte[]{}), VCardTelephoneType.BBS);
		typeFlagsByName.addItem(StringDecoder.charset(new byte[]{}), VCardTelephoneType.MODEM);
		typeFlagsByName.addItem(StringDecoder.charset(new byte[]{}), VCardTelephoneType.CAR);
		typeFlagsByName.addItem(StringDecoder.charset(new byte[]{}), VCardTelephoneType.ISDN);
		typeFlagsByName.addItem(StringDecoder.charset(new byte[]{}), VCardTelephoneType.VIDEO);
		typeFlagsByName.addItem(StringDecoder.charset(new byte[]{}), VCardTelephoneType.PCS);
		typeFlagsByName.addItem(StringDecoder.charset(new byte[]{}), VCardTelephoneType.RADIO);
		typeFlagsByName.addItem(StringDecoder.charset(new byte[]{}), VCardTelephoneType.MAIN);
		typeFlagsByName.addItem(StringDecoder.charset(new byte[]{}), VCardTelephoneType.ASSISTANT);
		typeFlagsByName.addItem(StringDecoder.charset(new byte[]{}), VCardTelephoneType.OTHER);

	}

	/** 
	 Initializes the new instance of  class.
	 
	 @param telProperty The telephone property.
	*/
	VCardTelephoneNumber(VCardProperty telProperty)
	{
		// Must run first so the flag lookup exists before loadTelephoneTypes uses it.
		this();
		if (telProperty == null)
		{
			throw new ArgumentNullException(StringDecoder.charset(new byte[]{}));
		}

		setTelephoneNumber(telProperty.getDecodedValue());

		// Parameter values are appended to the inherited list, not copied over it.
		getParameterList().addRange(telProperty.getValues());
		setValueLocation(telProperty.getLocation());

		// Load type
		loadTelephoneTypes(telProperty);
	}

	/**
	 * Flags only accumulate through OR and are never cleared. For example, VOICE (0x1) followed by
	 * WORK (0x4) gives 0x5.
	 */
	private void loadTelephoneTypes(VCardProperty property)
	{
		String type;
		Iterable typeList = VCardTypeHelper.getTypes(property);
		if (typeList != null)
		{
			for (Object tempVar : typeList)
			{
				{
					type = (String) tempVar;
				}
				if (StringUtil.isNullOrEmpty(type))
				{
					continue;
				}

				String typeName = StringUtil.toUpper(type);
				if (typeFlagsByName.containsKey(typeName))
				{
					// On an exact match of the upper-cased name, only that one flag is added.
					telephoneType |= typeFlagsByName.get_Item(StringUtil.toUpper(type));
				}
				else
				{
					// Otherwise every key that StringUtil.contains finds inside the name adds its
					// flag, so one unknown name can set several bits or none.
					for (Object tempVar2 : typeFlagsByName.getKeys())
					{
						String typeKey;
						{
							typeKey = (String) tempVar2;
						}

						if (StringUtil.contains(typeName, typeKey))
						{
							telephoneType |= typeFlagsByName.get_Item(typeKey);
						}
					}
				}
			}
		}
	}

	/** 
	 Gets or sets  the telephone number.
	 
	*/

	public final String getTelephoneNumber()
	{
		return telephoneNumber;
	}
	public final void setTelephoneNumber(String value)
	{
		telephoneNumber = value;
	}

	/** 
	 Gets or sets  the telephone type.
	 
	*/
	public final int getTelephoneType()
	{
		return telephoneType;
	}
	public final void setTelephoneType(int value)
	{
		telephoneType = value;
	}

	/** 
	 Converts values to the telephone property.
	 
	 @return Telephone property.
	*/
	final VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();

		property.setGroup(StringDecoder.charset(new byte[]{}));
		property.setEncodedValue(telephoneNumber);
		property.getValues().addRange(getParameterList());
		property.setLocation(getValueLocation());

		// Set property type
		if (telephoneType > 0 && telephoneType <= VCardTelephoneType.MSG)
		{
			// Reached only for flags 1 to 0x2000. A larger value writes no type, such as RADIO at
			// 0x4000 or WORK plus MSG at 0x2004. Spaces are removed from the enum text.
			property.setTypes(StringUtil.replace(EnumExtensions.toString(VCardTelephoneType.class, telephoneType), " ", StringUtil.EMPTY));
		}

		return property;
	}
}
