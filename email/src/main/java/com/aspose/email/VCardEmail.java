/*
 * Holds one vCard e-mail address and a bit set of VCardEmailType flags. The package-private
 * constructor takes an EMAIL property from the contact loader, collects every type word from its
 * parameters into one list, and ORs in the matching flag for each. toProperty rebuilds an EMAIL
 * property with the address as value and the flags as a TYPE parameter.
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
    Represents an email address of the contact
*/
public final class VCardEmail 
{
	/**
	    Initializes a new instance of the  VCardEmail class.
	*/
	public VCardEmail() 
	{
	}

	VCardEmail(VCardProperty emailProperty) 
	{
		if (emailProperty == null)
			throw new ArgumentNullException("emailProperty");
		setEmailAddress(emailProperty.getValue());
		ArrayList types = new ArrayList();
		// Parameters are flattened first: TYPE=internet,pref contributes two words, a bare
		// parameter such as AOL contributes one, and empty ones are skipped.
		for (String item : emailProperty.getParameters()) 
		{
			if (StringArrayUtil.isNullOrEmpty(item) == true)
				continue;
			if (StringArrayUtil.startsWith(item, "TYPE", StringComparison.OrdinalIgnoreCase))
				types.addRange(Array.boxing(StringArrayUtil.split(StringArrayUtil.substring(item, StringArrayUtil.indexOf(item, "=") + 1), ',')));
			else 
				types.addItem(item);
		}
		for (String parameter : (Iterable<String>) types) 
		{
			// Cases are positions in typeKeywords. Both TLX (11) and TELEX (12) set TLX, and
			// APPLELINK sits at position 3 although its flag is 0x2000. An index matching no case
			// sets nothing.
			switch (VCardEmail.typeKeywords.indexOf(StringArrayUtil.toUpperCase(parameter))) 
			{
				case 0:
					emailType |= VCardEmailType.INTERNET;
					break;
				case 1:
					emailType |= VCardEmailType.PREF;
					break;
				case 2:
					emailType |= VCardEmailType.AOL;
					break;
				case 3:
					emailType |= VCardEmailType.APPLELINK;
					break;
				case 4:
					emailType |= VCardEmailType.ATTMAIL;
					break;
				case 5:
					emailType |= VCardEmailType.CIS;
					break;
				case 6:
					emailType |= VCardEmailType.EWORLD;
					break;
				case 7:
					emailType |= VCardEmailType.IBMMAIL;
					break;
				case 8:
					emailType |= VCardEmailType.MCIMAIL;
					break;
				case 9:
					emailType |= VCardEmailType.POWERSHARE;
					break;
				case 10:
					emailType |= VCardEmailType.PRODIGY;
					break;
				case 11:
				case 12:
					emailType |= VCardEmailType.TLX;
					break;
				case 13:
					emailType |= VCardEmailType.X400;
					break;
				case 14:
					emailType |= VCardEmailType.IM;
					break;
			}
		}
	}

	/**
	    Gets or sets the Email address
	*/
	private String emailAddress;
	public String getEmailAddress() 
	{
		return emailAddress;
	}
	public void setEmailAddress(String value) 
	{
		emailAddress = value;
	}

	/**
	    Gets or sets the email type flags
	*/
	private int emailType;
	public int getEmailType() 
	{
		return emailType;
	}
	public void setEmailType(int value) 
	{
		emailType = value;
	}

	VCardProperty toProperty() 
	{
		VCardProperty property = new VCardProperty();
		property.setName("EMAIL");
		property.setValue(this.getEmailAddress());
		// Values from 1 to APPLELINK (0x2000 = 8192) get a TYPE parameter, for example INTERNET |
		// PREF = 3. Zero or any larger sum, such as APPLELINK | INTERNET = 8193, is written with
		// the address alone.
		if ((emailType > VCardEmailType.None) && (emailType <= VCardEmailType.APPLELINK)) 
		{
                    property.setParameters(new String[] {StringArrayUtil.format("TYPE={0}", new Object[] { StringArrayUtil.replace(EnumExtensions.toString(VCardEmailType.class, emailType), " ", StringArrayUtil.DEFAULT_SEPARATOR) })});
		}
		return property;
	}

	private static final StringIndexMap typeKeywords = new StringIndexMap("INTERNET", "PREF", "AOL", "APPLELINK", "ATTMAIL", "CIS", "EWORLD", "IBMMAIL", "MCIMAIL", "POWERSHARE", "PRODIGY", "TLX", "TELEX", "X400", "IM");
}
