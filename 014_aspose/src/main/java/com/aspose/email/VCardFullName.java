package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 Provides methods and properties for managing name information.
*/
public final class VCardFullName extends VCardHeaderInfo
{
	/** 
	 Initializes a new instance of the 
	 <see cref="VCardFullName"/>
	  class.
	*/
	public VCardFullName()
	{
	}

	/** 
	 Creates <see cref="VCardFullName"/> instance with information from specified property.
	 
	 @param nameProperty Property that encapsulates the name.
	*/
	VCardFullName(VCardProperty nameProperty)
	{
		if (nameProperty == null)
		{
			return;
		}

		String[] ss = VCardProperty.splitValues(nameProperty.getDecodedValue());
		getParameters().addRange(nameProperty.getParams());
		setValueLocation(nameProperty.getValueLocation());
		if (ss.length > 0)
		{
			this.setFamilyName(ss[0]);
			if (ss.length > 1)
			{
				this.setGivenName(ss[1]);
				if (ss.length > 2)
				{
					this.setMiddleName(ss[2]);
					if (ss.length > 3)
					{
						this.setHonorificPrefixes(ss[3]);
						if (ss.length > 4)
						{
							this.setHonorificPostfixes(ss[4]);
						}
					}
				}
			}
		}
	}

	/** 
	 Family name.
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
	 Given/first name.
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
	 Middle names.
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
	 Honorific prefixes (e.g. Mr. or Dr.).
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
	 Honorific name postfixes (e.g. J.D. or M.D.).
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
	 Indicates whether all name parts are empty.
	 
	 @return true if this instance is empty.
	*/
	final boolean isEmpty()
	{
		return StringHelper.isNullOrEmpty(familyName) && StringHelper.isNullOrEmpty(givenName) && StringHelper.isNullOrEmpty(middleName) && StringHelper.isNullOrEmpty(honorificPrefixes) && StringHelper.isNullOrEmpty(honorificPostfixes);
	}

	final VCardProperty toProperty()
	{
		VCardProperty p = new VCardProperty();
		p.setName("");
		p.getParams().addRange(getParameters());
		p.setValueLocation(getValueLocation());
		p.setDecodedValue(VCardProperty.joinValues(new String[] { getFamilyName(), getGivenName(), getMiddleName(), getHonorificPrefixes(), getHonorificPostfixes() }));
		return p;
	}

	/** 
	 Gets a String representation of the FullName object
	 
	 @return Name as a String
	*/
	@Override
	public String toString()
	{
		return isEmpty() ? null : StringHelper.format(ResourceStringReader.decode(new byte[] {}), new Object[] { givenName, middleName, familyName });
	}
}
