package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
*Represents name of the Contact composed of various parts in a single object.
*/
public final class VCardFullName
{
	
	
	/**
	 * Holds the five components of the vCard N property. Constructor parsing and toProperty keep
	 * them in the order family, given, middle, prefixes, postfixes.
	 */
	private String familyName;
	/**
	 Gets the Contact's family name.
	*/
	public String getFamilyName()
	{
		return familyName;
	}
	/**
	 Sets the Contact's family name.
	*/
	public void setFamilyName(String value)
	{
		familyName = value;
	}
	
	
	private String givenName;
	/**
	 Gets the Contact's given name.
	*/
	public String getGivenName()
	{
		return givenName;
	}
	/**
	 Sets the Contact's given name.
	*/
	public void setGivenName(String value)
	{
		givenName = value;
	}
	
	
	private String middleName;
	/**
	 Gets the Contact's middle name.
	*/
	public String getMiddleName()
	{
		return middleName;
	}
	/**
	 Sets the Contact's middle name.
	*/
	public void setMiddleName(String value)
	{
		middleName = value;
	}
	
	
	private String honorificPrefixes;
	/**
	 Gets the Contact's honorific prefixes.
	*/
	public String getHonorificPrefixes()
	{
		return honorificPrefixes;
	}
	/**
	 Sets the Contact's honorific prefixes.
	*/
	public void setHonorificPrefixes(String value)
	{
		honorificPrefixes = value;
	}
	
	
	private String honorificPostfixes;
	/**
	 Gets the Contact's honorific postfixes.
	*/
	public String getHonorificPostfixes()
	{
		return honorificPostfixes;
	}
	/**
	 Sets the Contact's honorific postfixes.
	*/
	public void setHonorificPostfixes(String value)
	{
		honorificPostfixes = value;
	}
	
	
	/**
	 Initializes a new instance of this class.
	*/
	public VCardFullName()
	{
	}
	
	/**
	 * Components of the N value fill the fields in order. A shorter value leaves the later fields
	 * null, and components past the fifth are ignored. A null property gives an all-null name
	 * instead of an exception.
	 */
	VCardFullName(VCardProperty p)
	{
		if (p != null)
		{
			
			String[] namePieces = VCardProperty.splitValues(p.getValue());
			
			if (namePieces.length > 0)
			{
				setFamilyName(namePieces[0]);
				
				if (namePieces.length > 1)
				{
					setGivenName(namePieces[1]);
					
					if (namePieces.length > 2)
					{
						setMiddleName(namePieces[2]);
						
						if (namePieces.length > 3)
						{
							setHonorificPrefixes(namePieces[3]);
							if (namePieces.length > 4)
							{
								setHonorificPostfixes(namePieces[4]);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * True only when all five parts are null or empty. Callers use this to skip writing N.
	 */
	boolean isEmpty()
	{
		return StringHelper.isNullOrEmpty(familyName) && StringHelper.isNullOrEmpty(givenName) && StringHelper.isNullOrEmpty(middleName) && StringHelper.isNullOrEmpty(honorificPrefixes) && StringHelper.isNullOrEmpty(honorificPostfixes);
	}
	
	VCardProperty toProperty()
	{
		VCardProperty p = new VCardProperty();
		p.setName("N");
		// The array order must match the order the constructor reads, so that a written N reads
		// back into the same fields.
		p.setValue(VCardProperty.joinValues(new String[] { getFamilyName(), getGivenName(), getMiddleName(), getHonorificPrefixes(), getHonorificPostfixes() }));
		return p;
	}
}
