/*
 * Holds one telephone number and a bitmask of VCardTelephoneType flags, converting to and from a
 * TEL vCard property. The package-private constructor collects type names from the property's
 * parameters and ORs the matching flags together. toProperty writes the number back, adding one
 * TYPE parameter built from the flag name.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.java.Enum;
import com.aspose.email.private_.collections.ArrayLists;
import com.aspose.email.private_.p.StringIndexMap;

import java.util.ArrayList;

/** Represents a telephone number associated with vCard.
*/
public final class VCardTelephoneNumber
{

	
	private String telephoneNumber;
	/**
	 Gets or sets the telephone number of the contact.
	*/
	public String getTelephoneNumber()
	{
		return telephoneNumber;
	}
	/**
	 Gets or sets the telephone number of the contact.
	*/
	public void setTelephoneNumber(String value)
	{
		telephoneNumber = value;
	}
	
	
	/**
	 * Bitmask of VCardTelephoneType values; 0 means no type.
	 */
	private int telephoneType;
	/**
	 Gets or sets the type of the telephone number.
	*/
	public int getTelephoneType()
	{
		return telephoneType;
	}
	/**
	 Gets or sets the type of the telephone number.
	*/
	public void setTelephoneType(int value)
	{
		telephoneType = value;
	}
	
	
	/**
	 Initializes a new instance of this class.
	*/
	public VCardTelephoneNumber()
	{
	}
	
	VCardTelephoneNumber(VCardProperty telProperty)
	{
		if (telProperty == null)
		{
			throw new IllegalArgumentException("telProperty");
		}
		
		setTelephoneNumber(telProperty.getValue());
		
		
		ArrayList<String> types = new ArrayList<String>();
		// A parameter starting with TYPE contributes each comma-separated name after '='. Any
		// other non-empty parameter counts as a type name itself. For example, "TYPE=WORK,VOICE"
		// plus "CELL" yields WORK, VOICE and CELL.
		if (telProperty.getParameters() != null) for (String parameter : telProperty.getParameters())
		{
			if (!StringHelper.isNullOrEmpty(parameter))
			{
				if (StringHelper.startsWith(parameter, "TYPE", StringComparison.OrdinalIgnoreCase))
				{
					String typesStr = parameter.substring(parameter.indexOf("=") + 1);
					ArrayLists.addStrings(types, StringHelper.split(typesStr, ','));
				}
				else
				{
					ArrayLists.append(types, parameter);
				}
			}
		}
		
		for (String value : types)
		{
			// The table index picks the flag. Index 5 (MSG) maps to 8192, so later indexes shift
			// down by one. Names not in the table are ignored, and repeats change nothing. For
			// example, WORK and VOICE give 4 | 1 = 5.
			switch (telephoneTypeNames.indexOf(value.toUpperCase()))
			{
				case 0:
					this.telephoneType |= 1;
					break;
				case 1:
					this.telephoneType |= 2;
					break;
				case 2:
					this.telephoneType |= 4;
					break;
				case 3:
					this.telephoneType |= 8;
					break;
				case 4:
					this.telephoneType |= 16;
					break;
				case 5:
					this.telephoneType |= 8192;
					break;
				case 6:
					this.telephoneType |= 32;
					break;
				case 7:
					this.telephoneType |= 64;
					break;
				case 8:
					this.telephoneType |= 128;
					break;
				case 9:
					this.telephoneType |= 256;
					break;
				case 10:
					this.telephoneType |= 512;
					break;
				case 11:
					this.telephoneType |= 1024;
					break;
				case 12:
					this.telephoneType |= 2048;
					break;
				case 13:
					this.telephoneType |= 4096;
					break;
			}
		}
	}
	
	static private final StringIndexMap telephoneTypeNames = new StringIndexMap("VOICE", "PREF", "WORK", "HOME", "FAX", "MSG", "CELL", "PAGER", "BBS", "MODEM", "CAR", "ISDN", "VIDEO", "PCS");
	
	VCardProperty toProperty()
	{
		VCardProperty telProperty = new VCardProperty();
		telProperty.setName("TEL");
		telProperty.setValue(this.telephoneNumber);
		// Any value from 1 to 8192 gets a TYPE parameter, combined flags such as 5 included. Zero
		// or negative values produce a bare TEL property.
		if (this.telephoneType > 0 && this.telephoneType <= 8192)
		{
			// Spaces are removed from the flag name before it is placed after TYPE=.
			telProperty.setParameters(new String[] { StringHelper.format("TYPE={0}", new Object[] { Enum.getName(VCardTelephoneType.class, this.telephoneType).replace(" ", "") }) });
		}
		
		return telProperty;
	}
}
