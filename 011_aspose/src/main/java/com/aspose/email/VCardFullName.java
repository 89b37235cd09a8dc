package com.aspose.email;

/**
    <p>Represents the Last, Middle, First and Prefix and Postfix names of an entity as a set.</p>
*/
public final class VCardFullName 
{
	private String familyName;
	private String givenName;
	private String middleName;
	private String honorificPrefixes;
	private String honorificPostfixes;

	/**
		Creates and initializes a new VCardFullName instance.
	*/
	public VCardFullName()
	{
	}

	/**
	 * A null property leaves every part null instead of throwing, unlike the other vCard readers.
	 */
	VCardFullName(VCardProperty property) 
	{
		if (property == null)
		{
			return;
		}

		String[] nComponents;
		// Components are read in the order family;given;middle;prefixes;postfixes. For example
		// "Doe;John" sets family Doe and given John and leaves the other three null. Components
		// past the fifth are ignored.
		if ((nComponents = VCardProperty.splitComponents(property.getValue())).length > 0)
		{
			this.setFamilyName(nComponents[0]);
			if (nComponents.length > 1)
			{
				this.setGivenName(nComponents[1]);
				if (nComponents.length > 2)
				{
					this.setMiddleName(nComponents[2]);
					if (nComponents.length > 3)
					{
						this.setHonorificPrefixes(nComponents[3]);
						if (nComponents.length > 4)
						{
							this.setHonorificPostfixes(nComponents[4]);
						}
					}
				}
			}
		}
	}

	/**
		<p>The last or family names associated with the vCard entity.</p>
	*/
	public final String getFamilyName()
	{
		return familyName;
	}
	/**
		<p>The last or family names associated with the vCard entity.</p>
	*/
	public final void setFamilyName(String value)
	{
		familyName = value;
	}

	/**
		<p>The first or given names associated with the vCard entity.</p>
	*/
	public final String getGivenName()
	{
		return givenName;
	}
	/**
		<p>The first or given names associated with the vCard entity.</p>
	*/
	public final void setGivenName(String value)
	{
		givenName = value;
	}

	/**
		<p>The second or additional names (also called middle) associated with the vCard entity.</p>
	*/
	public final String getMiddleName()
	{
		return middleName;
	}
	/**
		<p>The second or additional names (also called middle) associated with the vCard entity.</p>
	*/
	public final void setMiddleName(String value)
	{
		middleName = value;
	}

	/**
		<p>The prefixes (Dr,Mr etc) associated with the vCard entity.</p>
	*/
	public final String getHonorificPrefixes()
	{
		return honorificPrefixes;
	}
	/**
		<p>The prefixes (Dr,Mr etc) associated with the vCard entity.</p>
	*/
	public final void setHonorificPrefixes(String value)
	{
		honorificPrefixes = value;
	}

	/**
		<p>The suffixes associated with the vCard entity.</p>
	*/
	public final String getHonorificPostfixes()
	{
		return honorificPostfixes;
	}
	/**
		<p>The suffixes associated with the vCard entity.</p>
	*/
	public final void setHonorificPostfixes(String value)
	{
		honorificPostfixes = value;
	}

	/**
	 * True only when all five parts are null or empty. The writer uses this to skip the N property
	 * entirely.
	 */
	final boolean isEmpty()
	{
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(familyName) && com.aspose.ms.System.StringHelper.isNullOrEmpty(givenName) && com.aspose.ms.System.StringHelper.isNullOrEmpty(middleName) && com.aspose.ms.System.StringHelper.isNullOrEmpty(honorificPrefixes) && com.aspose.ms.System.StringHelper.isNullOrEmpty(honorificPostfixes))
		{
			return true;
		}
		return false;
	}

}
