package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/**
 **VCard Full Name.
 * 
 *
*/
public final class VCardFullName extends VCardHeaderInfo
{
	/**
	 * Family Names.
	 */
	private String familyName;
	/**
	 * Given Names.
	 */
	private String givenName;
	/**
	 * Additional Names.
	 */
	private String middleName;
	/**
	 * Prefixes before a person's name.
	 */
	private String honorificPrefixes;
	/**
	 * Postfixes after a person's name.
	 */
	private String honorificPostfixes;

	/**
	 **Initializes a new instance of {@link VCardFullName} class.
	 * 
	 *
	*/
	public VCardFullName()
	{
	}

	/**
	 **Initializes a new instance of {@link VCardFullName} class with a vCard property.
	 * 
	 * @param nProperty A vCard property.
	*/
	VCardFullName(VCardProperty nProperty)
	{
		if (nProperty == null)
			return;

		String[] parameters = VCardProperty.splitValues(nProperty.getDecodedValue());

		getParameterList().addRange(nProperty.getValues());
		setValueLocation(nProperty.getLocation());

		if (parameters.length > 0)
		{
			setFamilyName(parameters[0]);
			if (parameters.length > 1)
			{
				setGivenName(parameters[1]);
				if (parameters.length > 2)
				{
					setMiddleName(parameters[2]);
					if (parameters.length > 3)
					{
						setHonorificPrefixes(parameters[3]);
						if (parameters.length > 4)
						{
							setHonorificPostfixes(parameters[4]);
						}
					}
				}
			}
		}
	}

	/**
	 **Gets the family names.
	 * 
	*/
	public final String getFamilyName()
	{
		return familyName;
	}

	/**
	 **Sets the family names.
	 * 
	*/
	public final void setFamilyName(String value)
	{
		familyName = value;
	}
	
	/**
	 **Gets the given names.
	 * 
	*/
	public final String getGivenName()
	{
		return givenName;
	}
	
	/**
	 **Sets the given names.
	 * 
	*/
	public final void setGivenName(String value)
	{
		givenName = value;
	}
	
	/**
	 **Gets the additional names.
	 * 
	*/
	public final String getMiddleName()
	{
		return middleName;
	}
	
	/**
	 **Sets the additional names.
	 * 
	*/
	public final void setMiddleName(String value)
	{
		middleName = value;
	}
	
	/**
	 **Gets the prefixes before a person's name.
	 * 
	*/
	public final String getHonorificPrefixes()
	{
		return honorificPrefixes;
	}
	
	/**
	 **Sets the prefixes before a person's name.
	 * 
	*/
	public final void setHonorificPrefixes(String value)
	{
		honorificPrefixes = value;
	}
	
	/**
	 **Gets the postfixes after a person's name.
	 * 
	*/
	public final String getHonorificPostfixes()
	{
		return honorificPostfixes;
	}
	
	/**
	 **Sets the postfixes after a person's name.
	 * 
	*/
	public final void setHonorificPostfixes(String value)
	{
		honorificPostfixes = value;
	}

	/**
	 **Gets a value indicating whether the {@link VCardFullName} instance is empty.
	 * 
	*/
	final boolean isEmpty()
	{
		return StringUtil.isNullOrEmpty(familyName) && StringUtil.isNullOrEmpty(givenName) && StringUtil.isNullOrEmpty(middleName) && StringUtil.isNullOrEmpty(honorificPrefixes) && StringUtil.isNullOrEmpty(honorificPostfixes);
	}

	/**
	 **A vCard property with the FullName content.
	 * 
	*/
	final VCardProperty toProperty()
	{
		VCardProperty vp = new VCardProperty();
		vp.setGroup("");
		vp.getValues().addRange(getParameterList());
		vp.setLocation(getValueLocation());
		vp.setEncodedValue(VCardProperty.joinSemicolons(new String[]{ getFamilyName(), getGivenName(), getMiddleName(), getHonorificPrefixes(), getHonorificPostfixes() }));

		return vp;
	}

	/**
	 **Converts the object to a string built from the given, middle and family names.
	 * 
	 * @return String with full name, or null if the name is empty.
	*/
	@Override
	public String toString()
	{
		if (isEmpty())
			return null;

		return StringUtil.format(StringDecoder.decode(new byte[] { }), new Object[] { 
			this.givenName, this.middleName, this.familyName
		});
	}
}
