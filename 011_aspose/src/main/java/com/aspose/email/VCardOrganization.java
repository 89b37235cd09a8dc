package com.aspose.email;

import java.util.ArrayList;

/**
    <p>ORGANIZATION TYPE</p>
*/
public final class VCardOrganization 
{
	private String title;
	private String role;
	/**
		Organisation name
	*/
	private String organization;
	private ArrayList departments = new ArrayList();
	private VCardPhoto logo;
	private VCardAgent agent;

	/**
		Creates and initializes a new VCardOrganization instance.
	*/
	public VCardOrganization()
	{
	}

	/**
	 * Consumes the headers it reads, removing each one from the list.
	 */
	VCardOrganization(VCardHeaderList properties) 
	{
		if (properties == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("properties");
		}
		if (properties.containsHeader("TITLE"))
		{
			this.title = properties.getHeaderByName("TITLE").getValue();
			properties.removeHeader("TITLE");
		}

		if (properties.containsHeader("ROLE"))
		{
			this.role = properties.getHeaderByName("ROLE").getValue();
			properties.removeHeader("ROLE");
		}

		if (properties.containsHeader("LOGO"))
		{
			this.logo = new VCardPhoto(properties.getHeaderByName("LOGO"));
			properties.removeHeader("LOGO");
		}
		if (properties.containsHeader("AGENT"))
		{
			this.agent = new VCardAgent(properties.getHeaderByName("AGENT"));
			properties.removeHeader("AGENT");
		}
		// The first ORG component is the organization name and the rest are departments. For
		// example "Acme;Sales;EMEA" gives organization Acme and departments [Sales, EMEA]. A
		// single component sets only the name.
		if (properties.containsHeader("ORG"))
		{
			String[] values;
			if ((values = VCardProperty.splitComponents(properties.getHeaderByName("ORG").getValue())).length > 0)
			{
				this.organization = values[0];
				if (values.length > 1)
				{
					// All components are appended, then index 0, the organization name, is removed
					// so only departments remain.
					com.aspose.email.private_.collections.ListUtil.addAll(this.departments, values);
					this.departments.remove(0);
				}
			}
			properties.removeHeader("ORG");
		}
	}

	/**
		<p>Title of the represented entity.</p>
		<p> ORGANIZATION TYPE</p>
	*/
	public final String getTitle()
	{
		return this.title;
	}
	/**
		<p>Title of the represented entity.</p>
		<p> ORGANIZATION TYPE</p>
	*/
	public final void setTitle(String value)
	{
		this.title = value;
	}

	/**
		<p>Role of the represented entity.</p>
		<p> ORGANIZATION TYPE</p>
	*/
	public final String getRole()
	{
		return this.role;
	}
	/**
		<p>Role of the represented entity.</p>
		<p> ORGANIZATION TYPE</p>
	*/
	public final void setRole(String value)
	{
		this.role = value;
	}

	/**
		A logo of the entity's organization. 
	*/
	public final VCardPhoto getLogo()
	{
		return this.logo;
	}
	/**
		A logo of the entity's organization. 
	*/
	public final void setLogo(VCardPhoto value)
	{
		this.logo = value;
	}

	/**
		A link to an agent to be used on behalf of the entity. 
	*/
	public final VCardAgent getAgent()
	{
		return this.agent;
	}
	/**
		A link to an agent to be used on behalf of the entity. 
	*/
	public final void setAgent(VCardAgent value)
	{
		this.agent = value;
	}

	/**
		<p>Organisation name</p>
	*/
	public final String getOrganization()
	{
		return organization;
	}
	/**
		<p>Organisation name</p>
	*/
	public final void setOrganization(String value)
	{
		organization = value;
	}

	/**
		<p>A list of strings symbolizing departments.
		>*Example: marketing,support.</p>
	*/
	public final ArrayList getDepartments()
	{
		// Returns the live list; setDepartments may store null.
		return this.departments;
	}
	/**
		<p>A list of strings symbolizing departments.
		>*Example: marketing,support.</p>
	*/
	public final void setDepartments(ArrayList value)
	{
		this.departments = value;
	}

	final void writeProperties(VCardHeaderList properties)
	{
		if (properties == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("properties");
		}
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(this.title))
		{
			VCardProperty titleProp = new VCardProperty();
			titleProp.setName("TITLE");
			titleProp.setText(this.title);
			properties.putHeader("TITLE", titleProp);
		}
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(this.role))
		{
			VCardProperty roleProp = new VCardProperty();
			roleProp.setName("ROLE");
			roleProp.setText(this.role);
			properties.putHeader("ROLE", roleProp);
		}
		if (this.agent != null)
		{
			properties.putHeader("AGENT", this.agent.toProperty());
		}
		// Departments are copied so the organization can be put at the front without changing
		// this.departments.
		ArrayList orgElements = new ArrayList();
		if (this.departments != null && this.departments.size() > 0)
		{
			orgElements.addAll(this.departments);
		}
		// ORG is written when either the name or any department is present.
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(this.organization) || orgElements.size() > 0)
		{
			// The organization goes in at index 0 even when it is null or empty, so departments
			// keep positions 1..n and read back as departments.
			orgElements.add(0, this.organization);
			VCardProperty orgProp = new VCardProperty();
			orgProp.setName("ORG");
			orgProp.setText(VCardProperty.joinComponents((String[])com.aspose.email.private_.collections.ListUtil.toArray(orgElements, String.class)));
			properties.putHeader("ORG", orgProp);
		}
		if (this.logo != null)
		{
			properties.putHeader("LOGO", this.logo.toProperty("LOGO"));
		}
	}

}
