package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/** 
 <p>Exposes structured organization data for a vCard <c>ORG</c> property.
 The component stores a title and role, an optional logo and an agent,
 as well as the organization root name and any organizational units.</p>
*/
public final class VCardOrganization
{
	/** 
	 <p>Text providing an explanatory title for the organization (the <c>TITLE</c>
	 vCard component).</p>
	*/
	private String title;
	/** 
	 <p>Text providing the role or responsibility title of the person (the <c>ROLE</c>
	 vCard component).</p>
	*/
	private String role;
	/** 
	 <p>Pointer to an image or other information associated with the organization (the
	 <c>LOGO</c> vCard component).</p>
	*/
	private VCardPhoto logo;
	/** 
	 <p>Text, URL, or binary data that supplements the <c>VCARD</c> associated with the
	 agent (the <c>AGENT</c> vCard component).</p>
	*/
	private VCardAgent agent;
	/** 
	 <p>Text providing the name of the organization (the <c>ORGNAME</c> component).</p>
	*/
	private String organization;
	/** 
	 <p>Text providing the name of the organization units (the <c>ORGUNIT</c> components).</p>
	*/
	private com.aspose.email.system.collections.specialized.StringCollection departments = new com.aspose.email.system.collections.specialized.StringCollection();

	/** 
	 <p>Initializes a new instance of <c>VCardOrganization</c> with empty organization
	 data ready to be populated from a vCard or by the caller.</p>
	*/
	public VCardOrganization()
	{

	}

	VCardOrganization(VCardPropertyList organization)
	{
		if (organization == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (organization.containsName(StringDecoder.decode(new byte[]{})))
		{
			title = organization.getByName(StringDecoder.decode(new byte[]{})).getValue();
			organization.removeByName(StringDecoder.decode(new byte[]{}));
		}
		if (organization.containsName(StringDecoder.decode(new byte[]{})))
		{
			role = organization.getByName(StringDecoder.decode(new byte[]{})).getValue();
			organization.removeByName(StringDecoder.decode(new byte[]{}));
		}
		if (organization.containsName(StringDecoder.decode(new byte[]{})))
		{
			logo = new VCardPhoto(organization.getByName(StringDecoder.decode(new byte[]{})));
			organization.removeByName(StringDecoder.decode(new byte[]{}));
		}
		if (organization.containsName(StringDecoder.decode(new byte[]{})))
		{
			agent = new VCardAgent(organization.getByName(StringDecoder.decode(new byte[]{})));
			organization.removeByName(StringDecoder.decode(new byte[]{}));
		}
		if (organization.containsName(StringDecoder.decode(new byte[]{})))
		{
			String[] parts = VCardProperty.splitSemicolon(organization.getByName(StringDecoder.decode(new byte[]{})).getValue());
			if (parts.length > 0)
			{
				this.organization = parts[0];
				if (parts.length > 1)
				{
					departments.addRange(parts);
					departments.removeAt(0);
				}
			}
			organization.removeByName(StringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 <p>Text providing an explanatory title for the organization (the <c>TITLE</c> vCard
	 component).</p>
	*/
	public final String getTitle()
	{
		return title;
	}

	public final void setTitle(String value)
	{
		title = value;
	}

	/** 
	 <p>Text providing the role or responsibility title of the person (the <c>ROLE</c> vCard
	 component).</p>
	*/
	public final String getRole()
	{
		return role;
	}

	public final void setRole(String value)
	{
		role = value;
	}

	/** 
	 <p>Pointer to an image or other information associated with the organization (the
	 <c>LOGO</c> vCard component).</p>
	*/
	public final VCardPhoto getLogo()
	{
		return logo;
	}

	public final void setLogo(VCardPhoto value)
	{
		logo = value;
	}

	/** 
	 <p>Text, URL, or binary data that supplements the <c>VCARD</c> associated with the agent
	 (the <c>AGENT</c> vCard component).</p>
	*/
	public final VCardAgent getAgent()
	{
		return agent;
	}

	public final void setAgent(VCardAgent value)
	{
		agent = value;
	}

	/** 
	 <p>Text providing the name of the organization (the <c>ORGNAME</c> component).</p>
	*/
	public final String getOrganization()
	{
		return organization;
	}

	public final void setOrganization(String value)
	{
		organization = value;
	}

	/** 
	 <p>Text providing the name of the organization units (the <c>ORGUNIT</c> components).</p>
	*/
	public final com.aspose.email.system.collections.specialized.StringCollection getDepartments()
	{
		return departments;
	}

	public final void setDepartments(com.aspose.email.system.collections.specialized.StringCollection value)
	{
		departments = value;
	}

	final void writeTo(VCardPropertyList properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!StringHelper.isNullOrEmpty(title))
		{
			com.aspose.email.VCardProperty property = new com.aspose.email.VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setValue(this.title);
			properties.setByName(StringDecoder.decode(new byte[]{}), property);
		}

		if (!StringHelper.isNullOrEmpty(role))
		{
			com.aspose.email.VCardProperty property = new com.aspose.email.VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setValue(role);
			properties.setByName(StringDecoder.decode(new byte[]{}), property);
		}

		if (agent != null)
		{
			properties.setByName(StringDecoder.decode(new byte[]{}), agent.toRecord());
		}

		List<String> fullName = new List<String>();
		if (departments != null && departments.size() > 0)
		{
			Iterator iterator = departments.iterator();
			while (iterator.hasNext())
			{
				fullName.addItem((String) iterator.next());
			}
		}

		if (!StringHelper.isNullOrEmpty(organization) || fullName.size() > 0)
		{
			fullName.insertItem(0, organization);
			com.aspose.email.VCardProperty property = new com.aspose.email.VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setValue(com.aspose.email.VCardProperty.joinSemicolon(fullName.toArray(new String[]{})));
			properties.setByName(StringDecoder.decode(new byte[]{}), property);
		}

		if (logo != null)
		{
			properties.setByName(StringDecoder.decode(new byte[]{}), logo.toProperty(StringDecoder.decode(new byte[]{})));
		}
	}
}
