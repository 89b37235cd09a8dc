package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 Represents the organization and business of contact.
*/
public final class VCardOrganization
{
	/** The title of the contact within the organization.
	*/
	private String title;
	/** The role, or occupation, of the contact within the organization.
	*/
	private String role;
	/** An object that represents a graphic image of the organization logo associated with the contact.
	 This is specified as a directly incorporated object in the vCard, URI, or as an inline Base64 encoded object.
	*/
	private VCardPhoto logo;
	/** An object that represents information about another person who will act on behalf of the vCard object.
	 The information may be specified directly (in vCard format) or by reference to another vCard or LDAP directory entry using a URI.
	*/
	private VCardAgent agent;
	/** The name of the organization to which the vCard object is related.
	*/
	private String organization;
	/** A list of strings that identify business organizational units.
	*/
	private com.aspose.email.system.collections.specialized.StringCollection departments;
	
	/** Initializes a new instance of this class.
	*/
	public VCardOrganization()
	{
		departments = new com.aspose.email.system.collections.specialized.StringCollection();
	}
	/** Initializes a new instance of this class.
	 
	 @param properties Collection of properties to read information from.
	 The properties that are read are removed from it.
	*/
	VCardOrganization(VCardPropertyList properties)
	{
		departments = new com.aspose.email.system.collections.specialized.StringCollection();
		if (properties == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (properties.containsName(ResourceStringDecoder.decode(new byte[]{})))
		{
			title = properties.getByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue();
			properties.removeName(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (properties.containsName(ResourceStringDecoder.decode(new byte[]{})))
		{
			role = properties.getByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue();
			properties.removeName(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (properties.containsName(ResourceStringDecoder.decode(new byte[]{})))
		{
			logo = new VCardPhoto(properties.getByName(ResourceStringDecoder.decode(new byte[]{})));
			properties.removeName(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (properties.containsName(ResourceStringDecoder.decode(new byte[]{})))
		{
			agent = new VCardAgent(properties.getByName(ResourceStringDecoder.decode(new byte[]{})));
			properties.removeName(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (properties.containsName(ResourceStringDecoder.decode(new byte[]{})))
		{
			String[] parts = VCardProperty.splitSemicolons(properties.getByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue());
			if (parts.length > 0)
			{
				organization = parts[0];
				if (parts.length > 1)
				{
					departments.addRange(parts);
					departments.removeAt(0);
				}
			}
			properties.removeName(ResourceStringDecoder.decode(new byte[]{}));
		}
	}
	/** Gets the title of the contact within the organization.
	*/

	/** Sets the title of the contact within the organization.
	*/
	public final String getTitle()
	{
		return title;
	}
	public final void setTitle(String value)
	{
		title = value;
	}
	/** Get the role, or occupation, of the contact within the organization.
	*/

	/** Set the role, or occupation, of the contact within the organization.
	*/
	public final String getRole()
	{
		return role;
	}
	public final void setRole(String value)
	{
		role = value;
	}
	/** Gets an objects that represents a graphic image of the organization logo associated with the contact.
	 This is specified as a directly incorporated object in the vCard, URI, or as an inline Base64 encoded object.
	*/

	/** Sets an objects that represents a graphic image of the organization logo associated with the contact.
	 This is specified as a directly incorporated object in the vCard, URI, or as an inline Base64 encoded object.
	*/
	public final VCardPhoto getLogo()
	{
		return logo;
	}
	public final void setLogo(VCardPhoto value)
	{
		logo = value;
	}
	/** Gets an object that represents information about another person who will act on behalf of the vCard object.
	 The information may be specified directly (in vCard format) or by reference to another vCard or LDAP directory entry using a URI.
	*/

	/** Sets an object that represents information about another person who will act on behalf of the vCard object.
	 The information may be specified directly (in vCard format) or by reference to another vCard or LDAP directory entry using a URI.
	*/
	public final VCardAgent getAgent()
	{
		return agent;
	}
	public final void setAgent(VCardAgent value)
	{
		agent = value;
	}
	/** Gets the name of the organization to which the vCard object is related.
	*/

	/** Sets the name of the organization to which the vCard object is related.
	*/
	public final String getOrganization()
	{
		return organization;
	}
	public final void setOrganization(String value)
	{
		organization = value;
	}
	/** Gets the list of strings that identify business organizational units.
	*/

	/** Sets the list of strings that identify business organizational units.
	*/
	public final com.aspose.email.system.collections.specialized.StringCollection getDepartments()
	{
		return departments;
	}
	public final void setDepartments(com.aspose.email.system.collections.specialized.StringCollection value)
	{
		departments = value;
	}
	/** Saves organization to a property list.
	 
	 @param properties List of properties to add organization entries to.
	 The properties are accumulated in the list (not cleared) after this function exits.
	*/
	final void writeTo(VCardPropertyList properties)
	{
		if (properties == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (!StringHelper.isNullOrEmpty(title))
		{
			VCardProperty property = new VCardProperty();
			property.setValue(ResourceStringDecoder.decode(new byte[]{}));
			property.setDecodedValue(title);
			properties.setByName(ResourceStringDecoder.decode(new byte[]{}), property);
		}
		if (!StringHelper.isNullOrEmpty(role))
		{
			VCardProperty property = new VCardProperty();
			property.setValue(ResourceStringDecoder.decode(new byte[]{}));
			property.setDecodedValue(role);
			properties.setByName(ResourceStringDecoder.decode(new byte[]{}), property);
		}
		if (agent != null)
		{
			properties.setByName(ResourceStringDecoder.decode(new byte[]{}), agent.toProperty());
		}
		com.aspose.email.system.collections.generic.List<String> departmentValues = new com.aspose.email.system.collections.generic.List<String>();
		if (departments != null && departments.size() > 0)
		{
			for (String department : departments)
			{
				departmentValues.addItem(department);
			}
		}
		if (!StringHelper.isNullOrEmpty(organization) || departmentValues.size() > 0)
		{
			departmentValues.insertItem(0, organization);
			VCardProperty property = new VCardProperty();
			property.setValue(ResourceStringDecoder.decode(new byte[]{}));
			property.setDecodedValue(VCardProperty.joinSemicolons(departmentValues.toArray(new String[0])));
			properties.setByName(ResourceStringDecoder.decode(new byte[]{}), property);
		}
		if (logo != null)
		{
			properties.setByName(ResourceStringDecoder.decode(new byte[]{}), logo.toProperty(ResourceStringDecoder.decode(new byte[]{})));
		}
	}
}
