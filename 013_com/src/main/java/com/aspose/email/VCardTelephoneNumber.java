/*
 * Holds a vCard telephone entry: the number text, a bit set of VCardTelephoneType flags and the
 * header parameters inherited from VCardHeaderInfo. The package-private constructor copies a
 * VCardField's decoded value, extensions and value location, then ORs in a flag for each
 * recognised category. toProperty writes these back into a new VCardField. Flags accumulate, so
 * several categories give a combined value rather than only the last match.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents the TEL property for vCard's.
*/
public final class VCardTelephoneNumber extends VCardHeaderInfo
{
	private String telephoneNumber;
	/** 
	 Gets and Sets Telephone number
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
	 * Bit set of VCardTelephoneType flags; it starts at 0 (None) and is only ORed during parsing.
	 */
	private int telephoneType;
	/** 
	 Gets and Sets Telephone Type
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
	 * Maps upper-case category keys to single-bit VCardTelephoneType flags, used for both exact
	 * and substring matching.
	 */
	private IGenericDictionary<String, Integer> typeFlags = new Dictionary<String, Integer>();
	/** 
	 Initializes a new instance of the 'VCardTelephoneNumber' class.
	*/
	public VCardTelephoneNumber()
	{
		typeFlags.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.VOICE);
		typeFlags.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.PREF);
		typeFlags.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.WORK);
		typeFlags.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.HOME);
		typeFlags.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.FAX);
		typeFlags.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.MSG);
		typeFlags.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.CELL);
		typeFlags.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.PAGER);
		typeFlags.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.BBS);
		typeFlags.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.MODEM);
		typeFlags.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.CAR);
		typeFlags.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.ISDN);
		typeFlags.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.VIDEO);
		typeFlags.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.PCS);
		typeFlags.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.RADIO);
		typeFlags.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.MAIN);
		typeFlags.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.ASSISTANT);
		typeFlags.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.OTHER);
	}

	VCardTelephoneNumber(VCardField telProperty)
	{
		// Chains to the public constructor so typeFlags is filled before applyParameters reads it.
		this();

		if (telProperty == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		setTelephoneNumber(telProperty.getDecodedValue());
		getParameterList().addRange(telProperty.getExtensions());
		setValueLocation(telProperty.getValueLocation());

		applyParameters(telProperty);
	}

	private void applyParameters(VCardField field)
	{
		Iterable<String> types = VCardUtils.collectCategories(field);
		if (types != null)
		{
			for (String type : types)
			{
				if (!StringHelper.isNullOrEmpty(type))
				{
					String key = StringHelper.toUpperInvariant(type);

					// An exact key match adds one flag. For example, categories matching the WORK
					// and FAX keys give 0x0004 | 0x0010 = 0x0014.
					if (typeFlags.containsKey(key))
					{
						telephoneType |= typeFlags.get_Item(StringHelper.toUpperInvariant(type));
					}
					else
					{
						// otherwise combine the flags of every matching key
						for (String subKey : typeFlags.getKeys())
						{
							// For example, one category whose text contains both the HOME key and
							// the CELL key adds 0x0008 | 0x0020 = 0x0028.
							if (StringHelper.contains(key, subKey))
							{
								telephoneType |= typeFlags.get_Item(subKey);
							}
						}
					}
				}
			}
		}
	}

	final VCardField toProperty()
	{
		VCardField property = new VCardField();
		property.setName(ResourceStringDecoder.decode(new byte[]{}));

		property.setDecodedValue(telephoneNumber);
		property.getExtensions().addRange(getParameterList());
		property.setValueLocation(getValueLocation());

		// Only values above None and up to MSG (0x2000) get a parameter string; for example, MAIN
		// alone (0x8000) is written with no parameters. The flag names produced by EnumExtensions
		// have their spaces removed.
		if (telephoneType > VCardTelephoneType.None && telephoneType <= VCardTelephoneType.MSG)
			property.setParameters(StringHelper.replace(EnumExtensions.toString(VCardTelephoneType.class, telephoneType), " ", StringHelper.EMPTY));

		return property;
	}
}
