package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 Represents an email address in the vCard.
*/
public final class VCardEmail
{
	private String emailAddress;
	private int emailType;
	private com.aspose.email.system.collections.generic.IGenericDictionary<String, Integer> typeFlags;
	
	{
		typeFlags = new com.aspose.email.system.collections.generic.Dictionary<String, Integer>();
		typeFlags.addItem(EncodedStrings.decode(new byte[]{}), VCardEmailType.INTERNET);
		typeFlags.addItem(EncodedStrings.decode(new byte[]{}), VCardEmailType.PREF);
		typeFlags.addItem(EncodedStrings.decode(new byte[]{}), VCardEmailType.AOL);
		typeFlags.addItem(EncodedStrings.decode(new byte[]{}), VCardEmailType.APPLELINK);
		typeFlags.addItem(EncodedStrings.decode(new byte[]{}), VCardEmailType.ATTMAIL);
		typeFlags.addItem(EncodedStrings.decode(new byte[]{}), VCardEmailType.CIS);
		typeFlags.addItem(EncodedStrings.decode(new byte[]{}), VCardEmailType.EWORLD);
		typeFlags.addItem(EncodedStrings.decode(new byte[]{}), VCardEmailType.IBMMAIL);
		typeFlags.addItem(EncodedStrings.decode(new byte[]{}), VCardEmailType.MCIMAIL);
		typeFlags.addItem(EncodedStrings.decode(new byte[]{}), VCardEmailType.POWERSHARE);
		typeFlags.addItem(EncodedStrings.decode(new byte[]{}), VCardEmailType.PRODIGY);
		typeFlags.addItem(EncodedStrings.decode(new byte[]{}), VCardEmailType.TLX);
		typeFlags.addItem(EncodedStrings.decode(new byte[]{}), VCardEmailType.TLX);
		typeFlags.addItem(EncodedStrings.decode(new byte[]{}), VCardEmailType.X400);
		typeFlags.addItem("", VCardEmailType.IM);
	}
	
	/**
	 Initializes a new empty instance of the VCardEmail class.
	*/
	public VCardEmail()
	{
	}
	
	VCardEmail(PropertyEntry emailProperty)
	{
		this();
	
		if (emailProperty == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
	
		this.setEmailAddress(emailProperty.getDecodedValue());
	
		parseTypes(emailProperty);
	}
	
	/**
	 Parses email types as listed in a vCard record.
	 
	 @param emailProperty The vCard record property that describes the email.
	*/
	private void parseTypes(PropertyEntry emailProperty)
	{
		Iterable types = PropertyTypeReader.getTypes(emailProperty);
		if (types != null)
		{
			for (String emailTypeValue : (Iterable<String>) types)
			{
				if (!StringHelper.isNullOrEmpty(emailTypeValue) && typeFlags.containsKey(StringHelper.toUpper(emailTypeValue)))
				{
					emailType |= typeFlags.get_Item(StringHelper.toUpper(emailTypeValue)).intValue();
				}
			}
		}
	}
	
	/**
	 Gets the email address.
	*/
	public final String getEmailAddress()
	{
		return emailAddress;
	}
	/**
	 Sets the email address.
	*/
	public final void setEmailAddress(String value)
	{
		emailAddress = value;
	}
	
	/**
	 Gets an EmailType object that indicates an email address type ((internet, AOL, Apple Link, etc.).
	*/
	public final int getEmailType()
	{
		return emailType;
	}
	/**
	 Sets an EmailType object that indicates an email address type ((internet, AOL, Apple Link, etc.).
	*/
	public final void setEmailType(int value)
	{
		emailType = value;
	}
	
	/**
	 For internal use.
	
	 @return the vCard property for this email.
	*/
	final PropertyEntry toProperty()
	{
		PropertyEntry property = new PropertyEntry();
	
		property.setValue(EncodedStrings.decode(new byte[]{}));
	
		property.setDecodedValue(this.getEmailAddress());
	
		if (this.getEmailType() > 0 && this.getEmailType() <= VCardEmailType.APPLELINK)
		{
			property.setTypes(StringHelper.replace(com.aspose.email.system.EnumExtensions.toString(VCardEmailType.class, this.getEmailType()), " ", StringHelper.EMPTY));
		}
	
		return property;
	}
}
