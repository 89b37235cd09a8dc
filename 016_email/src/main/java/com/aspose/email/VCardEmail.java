/*
 * Maps one vCard EMAIL property to an address plus a set of e-mail type flags, and back again. The
 * package-private constructor reads the value and the parameters, and toProperty rebuilds an EMAIL
 * property, adding a TYPE parameter only when the flags fall in a fixed range.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.java.Enum;
import com.aspose.email.private_.collections.ArrayLists;
import com.aspose.email.private_.p.StringIndexMap;

import java.util.ArrayList;

/**
 * Represents the VCard contact e-mail.*/
public final class VCardEmail
{
	private String emailAddress;
	private int emailType;
	/**
	 * Lookup keys for the switch below. A name's position in this list, not its bit value, picks
	 * the case, so a new name needs a matching case.
	 */
	private static final StringIndexMap emailTypeNames = new StringIndexMap("INTERNET", "PREF", "AOL", "APPLELINK", "ATTMAIL", "CIS", "EWORLD", "IBMMAIL", "MCIMAIL", "POWERSHARE", "PRODIGY", "TLX", "TELEX", "X400", "IM");

	/**
	 * Initializes a new instance of the VCardEmail class.*/
	public VCardEmail()
	{
	}

	VCardEmail(VCardProperty emailProperty)
	{
		if (emailProperty == null)
		{
			throw new IllegalArgumentException("emailProperty");
		}

		this.setEmailAddress(emailProperty.getValue());

		// Gathers type names from both TYPE=a,b parameters and bare parameters such as INTERNET,
		// so the switch below treats both forms alike.
		ArrayList<String> explodedItemsAndParams = new ArrayList<String>();

		if (emailProperty.getParameters() != null) for (String valueAndParameter : emailProperty.getParameters())
		{
			if (!StringHelper.isNullOrEmpty(valueAndParameter))
			{
				if (StringHelper.startsWith(valueAndParameter, "TYPE", StringComparison.OrdinalIgnoreCase))
				{
					// Text after the first '=' is split on commas, so "TYPE=internet,pref" gives
					// internet and pref. With no '=', indexOf returns -1 and the whole string is
					// kept.
					ArrayLists.addStrings(explodedItemsAndParams, StringHelper.split(valueAndParameter.substring(valueAndParameter.indexOf("=") + 1), ','));
				}
				else
				{
					ArrayLists.append(explodedItemsAndParams, valueAndParameter);
				}
			}
		}

		for (String sevenBitTypeName : explodedItemsAndParams)
		{
			// Names are upper-cased first, so matching ignores case. Unknown names fall to default
			// and are dropped, and repeats do no harm because flags are ORed. The example above
			// yields 0x1 | 0x2 = 0x3.
			switch (emailTypeNames.indexOf(sevenBitTypeName.toUpperCase()))
			{
				case 0: // "INTERNET":
					this.emailType |= VCardEmailType.INTERNET;
					break;
				case 1: // "PREF":
					this.emailType |= VCardEmailType.PREF;
					break;
				case 2: // "AOL":
					this.emailType |= VCardEmailType.AOL;
					break;
				case 3: // "APPLELINK":
					this.emailType |= VCardEmailType.APPLELINK;
					break;
				case 4: // "ATTMAIL":
					this.emailType |= VCardEmailType.ATTMAIL;
					break;
				case 5: // "CIS":
					this.emailType |= VCardEmailType.CIS;
					break;
				case 6: // "EWORLD":
					this.emailType |= VCardEmailType.EWORLD;
					break;
				case 7: // "IBMMAIL":
					this.emailType |= VCardEmailType.IBMMAIL;
					break;
				case 8: // "MCIMAIL":
					this.emailType |= VCardEmailType.MCIMAIL;
					break;
				case 9: // "POWERSHARE":
					this.emailType |= VCardEmailType.POWERSHARE;
					break;
				case 10: // "PRODIGY":
					this.emailType |= VCardEmailType.PRODIGY;
					break;
				case 11: // "TLX":
				// Both spellings set the same TLX bit.
				case 12: // "TELEX":
					this.emailType |= VCardEmailType.TLX;
					break;
				case 13: // "X400":
					this.emailType |= VCardEmailType.X400;
					break;
				case 14: // "IM":
					this.emailType |= VCardEmailType.IM;
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Gets the e-mail address.
	 
	 @return String.*/
	public String getEmailAddress()
	{
		return emailAddress;
	}

	/**
	 * Sets the e-mail address.*/
	public void setEmailAddress(String value)
	{
		emailAddress = value;
	}

	/**
	 * Gets the e-mail type.
	 
	 @return int.*/
	public int getEmailType()
	{
		return emailType;
	}

	/**
	 * Sets the e-mail type.*/
	public void setEmailType(int value)
	{
		emailType = value;
	}

	VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setName("EMAIL");
		property.setValue(this.emailAddress);

		// Only values from 1 through 0x2000 get a TYPE parameter, so 0x3 qualifies, while None
		// writes a bare EMAIL line.
		if (this.emailType > VCardEmailType.None && this.emailType <= VCardEmailType.APPLELINK)
		{
			property.setParameters(new String[] { StringHelper.format("TYPE={0}", new Object[] { Enum.getName(VCardEmailType.class, this.emailType).replace(" ", "") }) });
		}

		return property;
	}
}
