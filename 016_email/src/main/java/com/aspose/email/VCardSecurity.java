package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.ms.System.StringHelper;

/**
*Represents information about the Contact's keys.
*/
public final class VCardSecurity
{
	/**
	 * Holds the KEY and CLASS property values as read, without decoding.
	 */
	private String key;
	/**
	*Gets the Contact's public encryption key.
	**/
	public String getKey()
	{
		return key;
	}
	/**
	*Sets the Contact's public encryption key.
	**/
	public void setKey(String value)
	{
		key = value;
	}
	
	
	private String accessClass;
	/**
	 Gets or sets a Contact property access class.
	*/
	public String getAccessClass()
	{
		return accessClass;
	}
	/**
	 Gets or sets a Contact property access class.
	*/
	public void setAccessClass(String value)
	{
		accessClass = value;
	}
	
	
	/**
	 Initializes a new instance of this class.
	*/
	public VCardSecurity()
	{
	}
	
	/**
	 * Consumes KEY and CLASS, removing each from the collection once read. A null collection
	 * throws.
	 */
	VCardSecurity(VCardProperties properties)
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}
		
		if (properties.contains("KEY"))
		{
			key = properties.get("KEY").getValue();
			properties.remove("KEY");
		}
		
		if (properties.contains("CLASS"))
		{
			accessClass = properties.get("CLASS").getValue();
			properties.remove("CLASS");
		}
	}
	
	void writeProperties(VCardProperties properties)
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}
		
		// KEY is written only when non-empty, with encoding 1.
		if (!StringHelper.isNullOrEmpty(key))
		{
			VCardProperty keyProperty = new VCardProperty();
			keyProperty.setName("KEY");
			keyProperty.setEncoding(1);
			keyProperty.setValue(key);
			properties.add("KEY", keyProperty);
		}
		
		if (!StringHelper.isNullOrEmpty(accessClass))
		{
			VCardProperty classProperty = new VCardProperty();
			classProperty.setName("CLASS");
			classProperty.setValue(accessClass);
			properties.add("CLASS", classProperty);
		}
	}
}
