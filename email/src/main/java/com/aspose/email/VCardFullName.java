package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;

/**
 * Represents the N type property for vCards.
 * <p>
 */
public final class VCardFullName 
{

	/**
	 * Gets or sets the family names (also known as surnames).
	 */
	public String getFamilyName()
	{
		return familyName;
	}

	public void setFamilyName(String value)
	{
		familyName = value;
	}

	private String familyName;

	/**
	 * Gets or sets the given names.
	 */
	public String getGivenName()
	{
		return givenName;
	}

	public void setGivenName(String value)
	{
		givenName = value;
	}

	private String givenName;

	/**
	 * Gets or sets the additional names.
	 */
	public String getMiddleName()
	{
		return middleName;
	}

	public void setMiddleName(String value)
	{
		middleName = value;
	}

	private String middleName;

	/**
	 * Gets or sets the honorific prefixes (for example &quot;Mr.&quot; or &quot;Dr.&quot;).
	 */
	public String getHonorificPrefixes()
	{
		return honorificPrefixes;
	}

	public void setHonorificPrefixes(String value)
	{
		honorificPrefixes = value;
	}

	private String honorificPrefixes;

	/**
	 * Gets or sets the honorific suffixes (for example &quot;M.D.&quot; or &quot;B.A.&quot;).
	 */
	public String getHonorificPostfixes()
	{
		return honorificPostfixes;
	}

	public void setHonorificPostfixes(String value)
	{
		honorificPostfixes = value;
	}

	private String honorificPostfixes;

	/** 
	 Initializes a new instance of the VCardFullName class.
	*/
	public VCardFullName()
	{
	}

	/**
	 * A null property leaves every component null. Otherwise the split components fill family,
	 * given, middle, prefixes and suffixes in that order. Components past the end of the value
	 * stay null, so a value with two components sets only family and given names.
	 */
	VCardFullName(VCardProperty nameProperty)
	{
		if (nameProperty == null)
		{
			return;
		}

		final String[] opt = VCardProperty.splitValues(nameProperty.getValue());

		if (opt.length <= 0)
		{
			return;
		}
		setFamilyName(opt[0]);

		if (opt.length <= 1)
		{
			return;
		}
		setGivenName(opt[1]);

		if (opt.length <= 2)
		{
			return;
		}
		setMiddleName(opt[2]);

		if (opt.length <= 3)
		{
			return;
		}
		setHonorificPrefixes(opt[3]);

		if (opt.length <= 4)
		{
			return;
		}
		setHonorificPostfixes(opt[4]);
	}

	/**
	 * True only when all five components are null or empty.
	 */
	boolean getIsEmpty()
	{
		return StringArrayUtil.isNullOrEmpty(familyName) && StringArrayUtil.isNullOrEmpty(givenName) && StringArrayUtil.isNullOrEmpty(middleName) && StringArrayUtil.isNullOrEmpty(honorificPrefixes) && StringArrayUtil.isNullOrEmpty(honorificPostfixes);
	}

	VCardProperty toProperty()
	{
		final VCardProperty property = new VCardProperty();
		property.setName("N");
		// The array order must match the indices the constructor reads, so a written N value reads
		// back into the same fields.
		property.setValue(VCardProperty.joinValues(new String[]{getFamilyName(), getGivenName(), getMiddleName(), getHonorificPrefixes(), getHonorificPostfixes()}));
		return property;
	}
}
