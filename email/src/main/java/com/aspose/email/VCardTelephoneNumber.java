/*
 * Holds one vCard telephone number with its types as a bit set of VCardTelephoneType flags, and
 * converts it to and from a TEL VCardProperty. The constructor collects type names from the
 * property's parameters, taking both comma lists after "TYPE=" and bare names. It then ORs the
 * flag for each recognised name into telephoneType. toProperty writes the number back, and adds a
 * TYPE parameter built from the flag names only when the combined value lies within a fixed range.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents the telephone number properties for vCards.
 * <p>
 */
public final class VCardTelephoneNumber 
{

	/**
	 * Gets or sets the telephone number.
	 */
	public String getTelephoneNumber()
	{
		return telephoneNumber;
	}

	public void setTelephoneNumber(String value)
	{
		telephoneNumber = value;
	}

	private String telephoneNumber;

	/**
	 * Gets or sets bitwise conjunction of telephone types.
	 */
	public int getTelephoneType()
	{
		return telephoneType;
	}

	public void setTelephoneType(int value)
	{
		telephoneType = value;
	}

	/**
	 * Starts at None (0). The constructor only ORs flags in, so a name repeated in the input
	 * leaves the value unchanged.
	 */
	private int telephoneType;

	/**
	 * Positions must match the constructor's switch cases, from 0 (VOICE) through 13 (PCS).
	 */
	private static final StringIndexMap telephoneTypes = new StringIndexMap("VOICE", "PREF", "WORK", "HOME", "FAX", "MSG", "CELL", "PAGER", "BBS", "MODEM", "CAR", "ISDN", "VIDEO", "PCS");

	/**
	 * Initializes a new instance of the VCardTelephoneNumber class.
	 */
	public VCardTelephoneNumber()
	{
	}

	VCardTelephoneNumber(VCardProperty telProperty)
	{
		if (telProperty == null)
		{
			throw new ArgumentNullException("telProperty");
		}

		setTelephoneNumber(telProperty.getValue());

		ArrayList opt = new ArrayList();

		for (String val : telProperty.getParameters())
		{
			if (StringArrayUtil.isNullOrEmpty(val))
			{
				continue;
			}
			if (StringArrayUtil.startsWith(val, "TYPE", StringComparison.OrdinalIgnoreCase))
			{
				// A TYPE parameter is split on commas, so "TYPE=WORK,VOICE" adds both WORK and
				// VOICE. A parameter without the TYPE prefix, such as a bare "HOME", is added
				// whole.
				opt.addRange(Array.boxing(StringArrayUtil.split(StringArrayUtil.substring(val, StringArrayUtil.indexOfString(val, "=") + 1), ',')));
			}
			else
			{
				opt.addItem(val);
			}
		}
		for (String val : (Iterable<String>) opt)
		{
			// Names are upper-cased before lookup, so matching ignores case. Unknown names match
			// no case and are ignored. For example, WORK and VOICE give 4 | 1 = 5.
			switch (telephoneTypes.indexOf(StringArrayUtil.toUpper(val)))
			{
				case 0:
					telephoneType |= VCardTelephoneType.VOICE;
					break;
				case 1:
					telephoneType |= VCardTelephoneType.PREF;
					break;
				case 2:
					telephoneType |= VCardTelephoneType.WORK;
					break;
				case 3:
					telephoneType |= VCardTelephoneType.HOME;
					break;
				case 4:
					telephoneType |= VCardTelephoneType.FAX;
					break;
				case 5:
					telephoneType |= VCardTelephoneType.MSG;
					break;
				case 6:
					telephoneType |= VCardTelephoneType.CELL;
					break;
				case 7:
					telephoneType |= VCardTelephoneType.PAGER;
					break;

				case 8:
					telephoneType |= VCardTelephoneType.BBS;
					break;
				case 9:
					telephoneType |= VCardTelephoneType.MODEM;
					break;
				case 10:
					telephoneType |= VCardTelephoneType.CAR;
					break;
				case 11:
					telephoneType |= VCardTelephoneType.ISDN;
					break;
				case 12:
					telephoneType |= VCardTelephoneType.VIDEO;
					break;
				case 13:
					telephoneType |= VCardTelephoneType.PCS;
					break;
			}
		}
	}

	VCardProperty toProperty()
	{
		final VCardProperty property = new VCardProperty();
		property.setName("TEL");
		property.setValue(telephoneNumber);

		// TYPE is written only for values from 1 to 8192 (MSG). Because MSG is the highest flag,
		// MSG combined with any other flag exceeds this range: 8192 | 1 = 8193 gets no TYPE, while
		// 5 does.
		if (telephoneType > VCardTelephoneType.None && telephoneType <= VCardTelephoneType.MSG)
		{
			// Spaces are removed from the flag-name string, so a combined value is written without
			// blanks.
			property.setParameters(new String[]{StringArrayUtil.format("TYPE={0}", new Object[]{StringArrayUtil.replace(EnumExtensions.toString(VCardTelephoneType.class, telephoneType), " ", StringArrayUtil.EMPTY)})});
		}

		return property;
	}
}
