package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Specifies the properties used to represent an email address in a vCard.
*/
final public class VCardEmail
{
	
	/** 
	 Gets or sets the email address.
	*/
	private String emailAddress;
	public final String getEmailAddress()
	{
		return emailAddress;
	}

	public final void setEmailAddress(String value)
	{
		emailAddress = value;
	}
	
	/** 
	 Gets or sets a value indicating the email type.
	 Any combination of the flags defined in <see cref="VCardEmailType"/> may be used
	 to specify the email type.
	*/
	private int emailType;
	public final int getEmailType()
	{
		return emailType;
	}

	public final void setEmailType(int value)
	{
		emailType = value;
	}
	
	
	/** 
	 Initializes a new instance of the <see cref="VCardEmail"/> class.
	*/
	public VCardEmail()
	{
	}
	
	
    // Returns an empty array in place of null.
    private String[] nonNullArray(String[] array) {
        return (array==null)?new String[0]:array;
    }

	/** 
	 Initializes a new instance of the <see cref="VCardEmail"/> class.
	 
	 @param property The vCard property that contains the email data.
	*/
	VCardEmail(VCardProperty property)
	{
		if (property == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		this.setEmailAddress(property.getDecodedValue());
		
		List types = new List();
		
		for (String value : nonNullArray(property.getValues()))
		{
			if (!StringHelper.isNullOrEmpty(value))
			{
				if (StringHelper.contains(value, StringDecoder.decode(new byte[]{}), (short)5))
				{
					types.addRange(Array.toGenericList(StringHelper.split(StringHelper.substring(value, StringHelper.indexOf(value, "=") + 1), ((char)44))));
				}
				else
				{
					types.addItem(value);
				}
			}
		}
		
		for (String item : (Iterable<String>)types)
		{
			switch (typeLookup.lookup(StringHelper.normalize(item)))
			{
				case 0 :
				{
					this.emailType |= VCardEmailType.INTERNET;
					break;
				}
				case 1 :
				{
					this.emailType |= VCardEmailType.PREF;
					break;
				}
				case 2 :
				{
					this.emailType |= VCardEmailType.AOL;
					break;
				}
				case 3 :
				{
					this.emailType |= VCardEmailType.APPLELINK;
					break;
				}
				case 4 :
				{
					this.emailType |= VCardEmailType.ATTMAIL;
					break;
				}
				case 5 :
				{
					this.emailType |= VCardEmailType.CIS;
					break;
				}
				case 6 :
				{
					this.emailType |= VCardEmailType.EWORLD;
					break;
				}
				case 7 :
				{
					this.emailType |= VCardEmailType.IBMMAIL;
					break;
				}
				case 8 :
				{
					this.emailType |= VCardEmailType.MCIMAIL;
					break;
				}
				case 9 :
				{
					this.emailType |= VCardEmailType.POWERSHARE;
					break;
				}
				case 10 :
				{
					this.emailType |= VCardEmailType.PRODIGY;
					break;
				}
				case 11 :
				case 12 :
				{
					this.emailType |= VCardEmailType.TLX;
					break;
				}
				case 13 :
				{
					this.emailType |= VCardEmailType.X400;
					break;
				}
				case 14 :
				{
					this.emailType |= VCardEmailType.IM;
					break;
				}
			}
		}
	}
	
	
	/** 
	 Converts this object into a vCard property.
	*/
	final VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setName(StringDecoder.decode(new byte[]{}));
		property.setDecodedValue(emailAddress);

		if (emailType > 0 && emailType <= VCardEmailType.APPLELINK)
		{
			property.setValues(new String[]{StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.concat(EnumExtensions.toString(VCardEmailType.class, emailType), " ", StringHelper.suffix)})});
		}

		return property;
	}
	
	/** 
	 The email type lookup.
	*/
	private static final KeywordLookup typeLookup = new KeywordLookup(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "");
}
