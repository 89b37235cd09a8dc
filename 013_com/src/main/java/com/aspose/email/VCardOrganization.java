/*
 * Maps organization data in a vCard to and from typed fields: title, role, logo, agent,
 * organization name and departments. The package-private constructor reads each property it knows
 * from a VCardPropertyList and then removes it from that list, so the caller's list is changed and
 * later readers see only what is left. writeProperties does the reverse and adds a field only when
 * it holds a value. The organization name and its departments share one property whose value is
 * split and joined on semicolons, with the organization in the first slot.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** Organizational information.
*/
public final class VCardOrganization
{
	/** Text representation of the responsibilities or duties of a position.
	*/
	private String title;
	public final String getTitle()
	{
		return title;
	}
	public final void setTitle(String value)
	{
		title = value;
	}

	/** Text representation of the hierarchical position the individual has.
	*/
	private String role;
	public final String getRole()
	{
		return role;
	}
	public final void setRole(String value)
	{
		role = value;
	}

	/** Gets or sets photo of organization's logo or photo.
	*/
	private VCardPhoto logo;
	public final VCardPhoto getLogo()
	{
		return logo;
	}
	public final void setLogo(VCardPhoto value)
	{
		logo = value;
	}

	/** Gets or sets the agent.
	*/
	private VCardAgent agent;
	public final VCardAgent getAgent()
	{
		return agent;
	}
	public final void setAgent(VCardAgent value)
	{
		agent = value;
	}

	/** Gets or sets name of the organization to which the individual belongs
	*/
	private String organization;
	public final String getOrganization()
	{
		return organization;
	}
	public final void setOrganization(String value)
	{
		organization = value;
	}

	
	/**
	 * Starts as an empty collection so the parsing constructor can add to it directly.
	 * setDepartments can replace it, and writeProperties checks for null before reading it.
	 */
	private StringCollection departments = new StringCollection();
	/** Gets or sets collection of department names to which the individual is associated
	*/
	public final StringCollection getDepartments()
	{
		return departments;
	}
	public final void setDepartments(StringCollection value)
	{
		departments = value;
	}

	/** Initializes a new instance of the VCardOrganization class.
	*/
	public VCardOrganization()
	{
	}
	/**
	 * Throws ArgumentNullException on a null list. A property that is absent leaves its field at
	 * the default.
	 */
	VCardOrganization(VCardPropertyList properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (properties.containsName(ResourceStringDecoder.decode(new byte[] {})))
		{
			title = properties.getItemByName(ResourceStringDecoder.decode(new byte[] {})).getDecodedValue();
			properties.removeByName(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (properties.containsName(ResourceStringDecoder.decode(new byte[] {})))
		{
			role = properties.getItemByName(ResourceStringDecoder.decode(new byte[] {})).getDecodedValue();
			properties.removeByName(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (properties.containsName(ResourceStringDecoder.decode(new byte[] {})))
		{
			logo = new VCardPhoto(properties.getItemByName(ResourceStringDecoder.decode(new byte[] {})));
			properties.removeByName(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (properties.containsName(ResourceStringDecoder.decode(new byte[] {})))
		{
			agent = new VCardAgent(properties.getItemByName(ResourceStringDecoder.decode(new byte[] {})));
			properties.removeByName(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (properties.containsName(ResourceStringDecoder.decode(new byte[] {})))
		{
			// first part is the organization, the rest are departments
			String[] nameParts = VCardField.splitSemicolons(properties.getItemByName(ResourceStringDecoder.decode(new byte[] {})).getDecodedValue());
			// Example: a value split into [Org, Sales, Support] sets organization to Org and
			// departments to [Sales, Support]. A value with a single part sets only organization.
			if (nameParts.length > 0)
			{
				organization = nameParts[0];

				if (nameParts.length > 1)
				{
					// departments is still empty at this point, so adding the whole array and then
					// removing index 0 leaves exactly the parts after the organization, in their
					// original order.
					departments.addRange(nameParts);
					departments.removeAt(0);
				}
			}
			properties.removeByName(ResourceStringDecoder.decode(new byte[] {}));
		}
	}

	/** Write properties from current object to VCard properties
	*/
	final void writeProperties(VCardPropertyList properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		// Null or empty title and role are skipped, so no field with an empty value is written.
		if (StringHelper.isNullOrEmpty(title) == false)
		{
			VCardField titleProp = new VCardField();
			titleProp.setName(ResourceStringDecoder.decode(new byte[] {}));
			titleProp.setDecodedValue(title);
			properties.put(ResourceStringDecoder.decode(new byte[] {}), titleProp);
		}

		if (StringHelper.isNullOrEmpty(role) == false)
		{
			VCardField roleProp = new VCardField();
			roleProp.setName(ResourceStringDecoder.decode(new byte[] {}));
			roleProp.setDecodedValue(role);
			properties.put(ResourceStringDecoder.decode(new byte[] {}), roleProp);
		}

		if (agent != null)
		{
			// The agent converts itself through toNative, and the result is stored as returned.
			properties.put(ResourceStringDecoder.decode(new byte[] {}), agent.toNative());
		}

		List<String> orgParts = new List<String>();

		// Departments are copied first so that the organization can then be inserted at index 0 of
		// the same list.
		if (departments != null && departments.size() > 0)
		{
			for (String department : departments)
			{
				orgParts.addItem(department);
			}
		}


		// The property is written when there is a name or at least one department. The
		// organization is always inserted first, even when it is empty, so departments stay in
		// positions 1 and up, which is where the constructor expects them. Example: Org with
		// [Sales] becomes the parts [Org, Sales], joined by VCardField.joinSemicolons.
		if ((StringHelper.isNullOrEmpty(organization) == false) || (orgParts.size() > 0))
		{
			orgParts.insertItem(0, organization);
			VCardField orgProp = new VCardField();
			orgProp.setName(ResourceStringDecoder.decode(new byte[] {}));
			orgProp.setDecodedValue(VCardField.joinSemicolons((String[]) orgParts.toArray(new String[0])));
			properties.put(ResourceStringDecoder.decode(new byte[] {}), orgProp);
		}

		if (logo != null)
		{
			// The logo is serialized by VCardPhoto.toProperty under a property name obtained from
			// ResourceStringDecoder.
			properties.put(ResourceStringDecoder.decode(new byte[] {}), logo.toProperty(ResourceStringDecoder.decode(new byte[] {})));
		}
	}
}
