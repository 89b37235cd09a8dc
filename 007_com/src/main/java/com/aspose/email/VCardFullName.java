package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 Specifies the properties used to represent a full name in a vCard.
*/
final public class VCardFullName
{
	/** 
	 Gets or sets the family name.
	*/
	private String familyName;
	public final String getFamilyName()
	{
		return familyName;
	}

	public final void setFamilyName(String value)
	{
		familyName = value;
	}
	
	/** 
	 Gets or sets the given name.
	*/
	private String givenName;
	public final String getGivenName()
	{
		return givenName;
	}

	public final void setGivenName(String value)
	{
		givenName = value;
	}
	
	/** 
	 Gets or sets the middle name.
	*/
	private String middleName;
    public final String getMiddleName()
	{
		return middleName;
	}
	
	public final void setMiddleName(String value)
	{
		middleName = value;
	}
	
	/** 
	 Gets or sets the honorific prefix.
	*/
	private String honorificPrefixes;
	public final String getHonorificPrefixes()
	{
		return honorificPrefixes;
	}
	
	public final void setHonorificPrefixes(String value)
	{
		honorificPrefixes = value;
	}
	
	/** 
	 Gets or sets the honorific suffix.
	*/
	private String honorificPostfixes;
	public final String getHonorificPostfixes()
	{
		return honorificPostfixes;
	}

	public final void setHonorificPostfixes(String value)
	{
		honorificPostfixes = value;
	}
	
	
	/** 
	 Initializes a new instance of the <see cref="VCardFullName"/> class.
	*/
	public VCardFullName()
	{
	}
	
	
	/** 
	 Initializes a new instance of the <see cref="VCardFullName"/> class.
	 
	 @param property The vCard property that contains the name data.
	*/
	VCardFullName(VCardProperty property)
	{
		if (property == null)
		{
			return;
		}
		
		// The value holds up to five semicolon-separated components: family name,
		// given name, middle name, honorific prefixes and honorific suffixes.
		String[] parts = VCardProperty.splitSemicolonList(property.getDecodedValue());
		if (parts.length > 0)
		{
			this.setFamilyName(parts[0]);
			if (parts.length > 1)
			{
				this.setGivenName(parts[1]);
				if (parts.length > 2)
				{
					this.setMiddleName(parts[2]);
					if (parts.length > 3)
					{
						this.setHonorificPrefixes(parts[3]);
						if (parts.length > 4)
						{
							this.setHonorificPostfixes(parts[4]);
						}
					}
				}
			}
		}
	}

    final boolean isEmpty()
	{
		if (!StringHelper.isNullOrEmpty(familyName))return false;
		if (!StringHelper.isNullOrEmpty(givenName))return false;
		if (!StringHelper.isNullOrEmpty(middleName))return false;
		if (!StringHelper.isNullOrEmpty(honorificPrefixes))return false;
		if (!StringHelper.isNullOrEmpty(honorificPostfixes))return false;
		return true;
	}
	
	/** 
	 Converts this object into a vCard property.
	*/
	final VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();

		property.setName("");
		property.setDecodedValue(VCardProperty.joinValues(new String[]{this.getFamilyName(), this.getGivenName(), this.getMiddleName(), this.getHonorificPrefixes(), this.getHonorificPostfixes()}));
		return property;
	}
}
