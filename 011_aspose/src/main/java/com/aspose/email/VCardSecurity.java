package com.aspose.email;

/** 
 Class containing entity's security-specific information.
 
*/
public final class VCardSecurity
{
	/** 
	 The <see cref="Key"/> property gets or sets the private encryption key for a vCard object.
	*/
	private String key;
	/** 
	 The <see cref="Key"/> property gets or sets the private encryption key for a vCard object.
	*/
	public final String getKey()
	{
		return key;
	}
	/** 
	 The <see cref="Key"/> property gets or sets the private encryption key for a vCard object.
	*/
	public final void setKey(String value)
	{
		key = value;
	}
	/** 
	 <p dir="ltr">The AccessClass property is necessary to get or set vCard class. Class type indicates which group or organization 
	 that should have access to these vCard properties/fields. The access class represents the security classification
	 of the vCard object as declared by the calendar user that created or pushed the object.</p>
	 <p dir="ltr">
	 This is a public vCard and is intended for normal public distribution.</p>
	 <p dir="ltr">
	 PRIVATE - 
	 This kind of vCard is not intended for public distribution but can be transmitted to other users.</p>
	 <p dir="ltr">
	 CONFIDENTIAL - 
	 This vCard might be personal or business related and should not be shared with third parties.</p>.
	*/
	private String accessClass;
	/** 
	 <p dir="ltr">The AccessClass property is necessary to get or set vCard class. Class type indicates which group or organization 
	 that should have access to these vCard properties/fields. The access class represents the security classification
	 of the vCard object as declared by the calendar user that created or pushed the object.</p>
	 <p dir="ltr">
	 This is a public vCard and is intended for normal public distribution.</p>
	 <p dir="ltr">
	 PRIVATE - 
	 This kind of vCard is not intended for public distribution but can be transmitted to other users.</p>
	 <p dir="ltr">
	 CONFIDENTIAL - 
	 This vCard might be personal or business related and should not be shared with third parties.</p>.
	*/
	public final String getAccessClass()
	{
		return accessClass;
	}
	/** 
	 <p dir="ltr">The AccessClass property is necessary to get or set vCard class. Class type indicates which group or organization 
	 that should have access to these vCard properties/fields. The access class represents the security classification
	 of the vCard object as declared by the calendar user that created or pushed the object.</p>
	 <p dir="ltr">
	 This is a public vCard and is intended for normal public distribution.</p>
	 <p dir="ltr">
	 PRIVATE - 
	 This kind of vCard is not intended for public distribution but can be transmitted to other users.</p>
	 <p dir="ltr">
	 CONFIDENTIAL - 
	 This vCard might be personal or business related and should not be shared with third parties.</p>.
	*/
	public final void setAccessClass(String value)
	{
		accessClass = value;
	}
	/**
	 * This reads the KEY and CLASS headers and removes them from the given list, so the caller's
	 * list is changed. When a header is absent, its field stays null.
	 */
	VCardSecurity(VCardHeaderList properties)
	{
		// A null list is rejected before any header is read or removed.
		if (properties == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("properties");
		}
		if (properties.containsHeader("KEY"))
		{
			// The value taken is the header's text form.
			key = properties.getHeaderByName("KEY").getText();
			properties.removeHeader("KEY");
		}
		if (properties.containsHeader("CLASS"))
		{
			accessClass = properties.getHeaderByName("CLASS").getText();
			properties.removeHeader("CLASS");
		}
	}

	/** 
	 Initializes a new instance of the <see cref="VCardSecurity"/> class.
	*/
	public VCardSecurity()
	{
	}

	/**
	 * KEY and CLASS are written here, each only when its value is neither null nor empty.
	 */
	final void writeToProperties(VCardHeaderList properties)
	{
		if (properties == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("properties");
		}
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(key))
		{
			VCardProperty keyProp = new VCardProperty();
			keyProp.setName("KEY");
			// Encoding code 1 is the same code that VCardSound.toProperty uses for inline data.
			keyProp.setEncoding(1);
			keyProp.setValue(key);
			properties.putHeader("KEY", keyProp);
		}
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(accessClass))
		{
			VCardProperty classProp = new VCardProperty();
			classProp.setName("CLASS");
			classProp.setValue(accessClass);
			properties.putHeader("CLASS", classProp);
		}
	}
}
