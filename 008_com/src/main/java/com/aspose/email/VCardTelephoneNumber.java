/*
 * Models one vCard telephone entry as a number plus an int of VCardTelephoneType bit flags.
 * Reading goes through the package constructor, which copies the property value and ORs in a flag
 * for each recognised type value. Writing goes through toProperty, which turns the flags back into
 * a parameter list. Each instance fills its own typeCodes table in the no-argument constructor,
 * and the property constructor calls that first so parsing can use the table.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Provides contact telephone numbers for vCard.
*/
public final class VCardTelephoneNumber
{
	/**
	 * Telephone number
	 */
	private String telephoneNumber;
	/**
	 * Telephone type
	 */
	private int telephoneType;
	/**
	 * Maps type-parameter text to a single flag bit. It is filled per instance, so a new type
	 * needs an entry both here and in VCardTelephoneType.
	 */
	private IGenericDictionary<String, Integer> typeCodes = new Dictionary<String, Integer>();

	/**
	Initializes new instance of VCardTelephoneNumber class.
	*/
	public VCardTelephoneNumber()
	{
		typeCodes.addItem(zbfb.a(new byte[]{}), (Integer)(int)VCardTelephoneType.VOICE);
		typeCodes.addItem(zbfb.a(new byte[]{}), (Integer)(int)VCardTelephoneType.PREF);
		typeCodes.addItem(zbfb.a(new byte[]{}), (Integer)(int)VCardTelephoneType.WORK);
		typeCodes.addItem(zbfb.a(new byte[]{}), (Integer)(int)VCardTelephoneType.HOME);
		typeCodes.addItem(zbfb.a(new byte[]{}), (Integer)(int)VCardTelephoneType.FAX);
		typeCodes.addItem(zbfb.a(new byte[]{}), (Integer)(int)VCardTelephoneType.MSG);
		typeCodes.addItem(zbfb.a(new byte[]{}), (Integer)(int)VCardTelephoneType.CELL);
		typeCodes.addItem(zbfb.a(new byte[]{}), (Integer)(int)VCardTelephoneType.PAGER);
		typeCodes.addItem(zbfb.a(new byte[]{}), (Integer)(int)VCardTelephoneType.BBS);
		typeCodes.addItem(zbfb.a(new byte[]{}), (Integer)(int)VCardTelephoneType.MODEM);
		typeCodes.addItem(zbfb.a(new byte[]{}), (Integer)(int)VCardTelephoneType.CAR);
		typeCodes.addItem(zbfb.a(new byte[]{}), (Integer)(int)VCardTelephoneType.ISDN);
		typeCodes.addItem(zbfb.a(new byte[]{}), (Integer)(int)VCardTelephoneType.VIDEO);
		typeCodes.addItem(zbfb.a(new byte[]{}), (Integer)(int)VCardTelephoneType.PCS);
	}

	/** 
	 Initializes new instance from a telephone property.

	*/
	VCardTelephoneNumber(VCardProperty telProperty)
	{
		this();
		if (telProperty == null)
		{
			throw new ArgumentNullException(zbfb.a(new byte[]{}));
		}

		this.setTelephoneNumber(telProperty.getValue());
		//parse types
		parseTypes(telProperty);
	}

	private void parseTypes(VCardProperty property)
	{
		Iterable values = VCardPropertyValues.getValues(property);
		if (values != null)
		{

			for (String telType : (Iterable<String>)values)
			{
				// Lookups use lower-cased text, so only keys stored in lower case can match; empty
				// or unknown values are skipped without error.
				if (!StringHelper.isNullOrEmpty(telType) && typeCodes.containsKey(StringHelper.toLower(telType)))
				{
					// Flags accumulate with OR, so a repeated type changes nothing and WORK plus
					// FAX ends at 4 | 16 = 20.
					telephoneType |= typeCodes.get_Item(StringHelper.toLower(telType));
				}
			}
		}
	}

	/** 
	 Gets the Telephone Number.

	*/
	public final String getTelephoneNumber()
	{
		return telephoneNumber;
	}
	/** 
	 Sets the Telephone Number.

	*/
	public final void setTelephoneNumber(String value)
	{
		telephoneNumber = value;
	}

	/** 
	 Type (ex: FAX, WORK, HOME) of the telephoneNumber

	*/
	public final int getTelephoneType()
	{
		return telephoneType;
	}
	public final void setTelephoneType(int value)
	{
		telephoneType = value;
	}

	final VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setName(zbfb.a(new byte[]{}));
		property.setValue(telephoneNumber);
		// A parameter list is written only for values from 1 to 8192 (MSG). For example, VOICE|MSG
		// = 8193 is written with no parameter list, and 0 writes none either.
		if (telephoneType > 0 && telephoneType <= VCardTelephoneType.MSG)
		{
			// Names come from the registered enum text of the combined value, with all spaces
			// stripped from that text.
			property.setParameterList(StringHelper.replace(EnumExtensions.toString(VCardTelephoneType.class, telephoneType), " ", StringHelper.EMPTY));
		}
		return property;
	}
}
