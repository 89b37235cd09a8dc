package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;
import com.aspose.email.private_.collections.ListUtil;
import com.aspose.email.private_.stringindex.StringIndex;

import java.util.ArrayList;
import java.util.List;

/** 
 Defines a telephone number. Telephone number is treated as a string (text). Specification of a calling method/way is not provided by vCard (vCard does not have a special field for this). Therefore, data comparison of a telephone number depends on its presentation.
 
*/
public final class VCardTelephoneNumber
{
	/** 
	 The telephone number as a string (text).
	*/
	private String telephoneNumber;
	/** 
	 Gets or sets the telephone number as a string (text).
	*/
	public final String getTelephoneNumber()
	{
		return telephoneNumber;
	}
	/** 
	 Gets or sets the telephone number as a string (text).
	*/
	public final void setTelephoneNumber(String value)
	{
		telephoneNumber = value;
	}

	/** 
	 The telephone number type.
	*/
	private VCardTelephoneType telephoneType;
	/** 
	 Gets or sets the telephone number type.
	*/
	public final VCardTelephoneType getTelephoneType()
	{
		return telephoneType;
	}
	/** 
	 Gets or sets the telephone number type.
	*/
	public final void setTelephoneType(VCardTelephoneType value)
	{
		telephoneType = value;
	}
	/**
	 * Index order here is not flag order. MSG is index 5 but holds the highest flag, 8192. The
	 * switch maps each index to its flag by name.
	 */
	private static final StringIndex telephoneTypeNames = new StringIndex(new String[] { "VOICE", "PREF", "WORK", "HOME", "FAX", "MSG", "CELL", "PAGER", "BBS", "MODEM", "CAR", "ISDN", "VIDEO", "PCS" });
	VCardTelephoneNumber(VCardProperty telProperty)
	{
		telephoneType = new VCardTelephoneType();
		if (telProperty == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("telProperty");
		}
		setTelephoneNumber(telProperty.getText());

		// TYPE parameters are split on commas, so TYPE=WORK,VOICE yields WORK and VOICE. Any other
		// non-empty parameter is taken whole as a bare type name.
		List<String> propertyParameters = new ArrayList<String>();
		if (telProperty.getParameters() != null) for (String p : telProperty.getParameters())
		{
			if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(p))
			{
				if (com.aspose.ms.System.StringHelper.startsWith(p, "TYPE", com.aspose.ms.System.StringComparison.OrdinalIgnoreCase))
				{
					// When there is no '=', indexOf returns -1, so the whole parameter (for
					// example TYPE) is kept. It then matches no name and is ignored.
					ListUtil.addAll(propertyParameters, com.aspose.ms.System.StringHelper.split(p.substring(p.indexOf("=") + 1), ','));
				}
				else
				{
					ListUtil.add(propertyParameters, p);
				}
			}
		}

		for (String propertyParameter : propertyParameters)
		{
			// Names are upper-cased before lookup and the flags are ORed together, so a repeated
			// name changes nothing and an unknown name is skipped.
			switch (telephoneTypeNames.indexOf(propertyParameter.toUpperCase()))
			{
				case 0:
				{
					telephoneType = (VCardTelephoneType) telephoneType.OR(VCardTelephoneType.VOICE);
					break;
				}
				case 1:
				{
					telephoneType = (VCardTelephoneType) telephoneType.OR(VCardTelephoneType.PREF);
					break;
				}
				case 2:
				{
					telephoneType = (VCardTelephoneType) telephoneType.OR(VCardTelephoneType.WORK);
					break;
				}
				case 3:
				{
					telephoneType = (VCardTelephoneType) telephoneType.OR(VCardTelephoneType.HOME);
					break;
				}
				case 4:
				{
					telephoneType = (VCardTelephoneType) telephoneType.OR(VCardTelephoneType.FAX);
					break;
				}
				case 5:
				{
					telephoneType = (VCardTelephoneType) telephoneType.OR(VCardTelephoneType.MSG);
					break;
				}
				case 6:
				{
					telephoneType = (VCardTelephoneType) telephoneType.OR(VCardTelephoneType.CELL);
					break;
				}
				case 7:
				{
					telephoneType = (VCardTelephoneType) telephoneType.OR(VCardTelephoneType.PAGER);
					break;
				}
				case 8:
				{
					telephoneType = (VCardTelephoneType) telephoneType.OR(VCardTelephoneType.BBS);
					break;
				}
				case 9:
				{
					telephoneType = (VCardTelephoneType) telephoneType.OR(VCardTelephoneType.MODEM);
					break;
				}
				case 10:
				{
					telephoneType = (VCardTelephoneType) telephoneType.OR(VCardTelephoneType.CAR);
					break;
				}
				case 11:
				{
					telephoneType = (VCardTelephoneType) telephoneType.OR(VCardTelephoneType.ISDN);
					break;
				}
				case 12:
				{
					telephoneType = (VCardTelephoneType) telephoneType.OR(VCardTelephoneType.VIDEO);
					break;
				}
				case 13:
				{
					telephoneType = (VCardTelephoneType) telephoneType.OR(VCardTelephoneType.PCS);
					break;
				}
			}
		}
	}

	/** 
	 Initializes a new instance of the <see cref="VCardTelephoneNumber"/> class.
	*/
	public VCardTelephoneNumber()
	{
		telephoneType = new VCardTelephoneType();
	}

	final VCardProperty toProperty()
	{
		VCardProperty prop = new VCardProperty();
		prop.setName("TEL");
		prop.setText(telephoneNumber);

		// A TYPE parameter is written only for values from 1 to 8192. MSG is 8192, so a set that
		// combines MSG with another flag (8192 | 1 = 8193) is written without one.
		if (telephoneType.getValue() > VCardTelephoneType.None.getValue() && telephoneType.getValue() <= VCardTelephoneType.MSG.getValue())
		{
			// Spaces are removed from the enum text before it goes into the parameter.
			prop.setParameters(new String[] { com.aspose.ms.System.StringHelper.format("TYPE={0}", new Object[] { _String.replace(telephoneType.toString(), " ", "") }) });
		}

		return prop;
	}
}
