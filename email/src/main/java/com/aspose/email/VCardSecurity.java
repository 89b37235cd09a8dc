package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * This class represents the security class of a vCard.
 * <p>
 */
public final class VCardSecurity 
{

	/**
	 * Gets or sets the public encryption key associated with the vCard.
	 */
	public String getKey()
	{
		return key;
	}

	public void setKey(String value)
	{
		key = value;
	}

	private String key;

	/**
	 * Gets or sets the class access for the vCard.
	 */
	public String getAccessClass()
	{
		return accessClass;
	}

	public void setAccessClass(String value)
	{
		accessClass = value;
	}

	private String accessClass;

	/** 
	 Initializes a new instance of the VCardSecurity class.
	*/
	public VCardSecurity()
	{
	}

	/**
	 * KEY and CLASS are removed from the caller's collection once read.
	 */
	VCardSecurity(ContentLines properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException("properties");
		}
		if (properties.contains("KEY"))
		{
			key = properties.getProperty("KEY").getValue();
			properties.removeItem("KEY");
		}
		if (properties.contains("CLASS"))
		{
			accessClass = properties.getProperty("CLASS").getValue();
			properties.removeItem("CLASS");
		}
	}

	/**
	 * KEY and CLASS are written, each only when it is non-empty.
	 */
	void writeProperties(ContentLines properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException("properties");
		}
		if (!StringArrayUtil.isNullOrEmpty(key))
		{
			VCardProperty property = new VCardProperty();
			property.setName("KEY");
			// Encoding 1 is the same value used for inline photo and sound data.
			property.setEncoding(1);
			property.setValue(key);
			properties.addProperty("KEY", property);
		}
		if (!StringArrayUtil.isNullOrEmpty(accessClass))
		{
			VCardProperty property = new VCardProperty();
			property.setName("CLASS");
			property.setValue(accessClass);
			properties.addProperty("CLASS", property);
		}
	}
}
