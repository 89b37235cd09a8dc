package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 Contains a vCard's full name info.
*/
public final class VCardFullName
{
	private String familyName;
	private String givenName;
	private String middleName;
	private String honorificPrefixes;
	private String honorificPostfixes;
	
	/**
	 Initializes a new instance of VCardFullName class.
	*/
	public VCardFullName()
	{
	}
	
	VCardFullName(PropertyEntry nameProperty)
	{
		if (nameProperty == null)
		{
			return;
		}
	
		String[] components = PropertyEntry.splitSemicolons(nameProperty.getDecodedValue());
		if (components.length > 0)
		{
			this.setFamilyName(components[0]);
	
			if (components.length > 1)
			{
				this.setGivenName(components[1]);
	
				if (components.length > 2)
				{
					this.setMiddleName(components[2]);
	
					if (components.length > 3)
					{
						this.setHonorificPrefixes(components[3]);
	
						if (components.length > 4)
						{
							this.setHonorificPostfixes(components[4]);
						}
					}
				}
			}
		}
	}
	
	/**
	 Gets the "family" name.
	*/
	public final String getFamilyName()
	{
		return familyName;
	}
	/**
	 Sets the "family" name.
	*/
	public final void setFamilyName(String value)
	{
		familyName = value;
	}
	
	/**
	 Gets the "given" name; that is, the first name.
	*/
	public final String getGivenName()
	{
		return givenName;
	}
	/**
	 Sets the "given" name; that is, the first name.
	*/
	public final void setGivenName(String value)
	{
		givenName = value;
	}
	
	/**
	 Gets the name that falls between the given and family names.
	*/
	public final String getMiddleName()
	{
		return middleName;
	}
	/**
	 Sets the name that falls between the given and family names.
	*/
	public final void setMiddleName(String value)
	{
		middleName = value;
	}
	
	/**
	 Gets prefix that is printed before the user name when the name is printed (such as "Mr." or "Dr.").
	*/
	public final String getHonorificPrefixes()
	{
		return honorificPrefixes;
	}
	/**
	 Sets prefix that is printed before the user name when the name is printed (such as "Mr." or "Dr.").
	*/
	public final void setHonorificPrefixes(String value)
	{
		honorificPrefixes = value;
	}
	
	/**
	 Gets postfix that is printed after user name when the name is printed (such as "M.B.A." or "Retd.").
	*/
	public final String getHonorificPostfixes()
	{
		return honorificPostfixes;
	}
	/**
	 Sets postfix that is printed after user name when the name is printed (such as "M.B.A." or "Retd.").
	*/
	public final void setHonorificPostfixes(String value)
	{
		honorificPostfixes = value;
	}
	
	/**
	 Specifies whether or not the instances are empty.
	
	 @return true if all name parts are empty.
	*/
	final boolean isEmpty()
	{
		return StringHelper.isNullOrEmpty(familyName) && StringHelper.isNullOrEmpty(givenName) && StringHelper.isNullOrEmpty(middleName) && StringHelper.isNullOrEmpty(honorificPrefixes) && StringHelper.isNullOrEmpty(honorificPostfixes);
	}
	
	/**
	 For internal use.
	
	 @return the vCard property for this name.
	*/
	final PropertyEntry toProperty()
	{
		PropertyEntry property = new PropertyEntry();
		property.setValue("");
		property.setDecodedValue(PropertyEntry.joinSemicolons(new String[] {this.getFamilyName(), this.getGivenName(), this.getMiddleName(), this.getHonorificPrefixes(), this.getHonorificPostfixes()}));
	
		return property;
	}
}
