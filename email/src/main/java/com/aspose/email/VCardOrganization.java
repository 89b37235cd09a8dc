/*
 * Holds the organizational part of a vCard (job title, role, logo, agent, organization name and
 * departments) and moves it to and from a ContentLines set. The package-private constructor reads
 * TITLE, ROLE, LOGO, AGENT and ORG from the set and removes each entry it consumes, so only the
 * entries it did not take are left behind. writeProperties adds these properties back to a set.
 * The ORG value is a list of parts: the first is the organization name and the rest are
 * departments, and it is rejoined in that same order when written. LOGO and AGENT are handled by
 * VCardPhoto and VCardAgent.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents the information about any organizational units to which the
 * vCard's subject is affiliated, and the organizational role and logo.
 * <p>
 */
public final class VCardOrganization 
{
	/**
	 * Starts as an empty collection so the constructor can append departments to it directly. The
	 * setter may replace it with null, and writeProperties checks for that.
	 */
	private StringCollection departments = new StringCollection();
	

	/**
	 * A job title or functional position.
	 */
	public String getTitle()
	{
		return title;
	}

	public void setTitle(String value)
	{
		title = value;
	}

	private String title;



	/**
	 * A functional role or responsibility.
	 */
	public String getRole()
	{
		return role;
	}

	public void setRole(String value)
	{
		role = value;
	}

	private String role;



	/**
	 * Read or write the logo
	 */
	public VCardPhoto getLogo()
	{
		return logo;
	}

	public void setLogo(VCardPhoto value)
	{
		logo = value;
	}

	private VCardPhoto logo;



	/**
	 * Read or write the agent
	 */
	public VCardAgent getAgent()
	{
		return agent;
	}

	public void setAgent(VCardAgent value)
	{
		agent = value;
	}

	private VCardAgent agent;


	/**
	 * Read or write the name of organization
	 */
	public String getOrganization()
	{
		return organization;
	}

	public void setOrganization(String value)
	{
		organization = value;
	}

	private String organization;


	/**
	 * The name of a unit or department within the organization, if appropriate.
	 */
	public StringCollection getDepartments()
	{
		return departments;
	}

	public void setDepartments(StringCollection value)
	{
		departments = value;
	}


	/** 
	 Initializes a new instance of the VCardOrganization class.
	*/
	public VCardOrganization()
	{
	}

	VCardOrganization(ContentLines properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException("properties");
		}
		if (properties.contains("TITLE"))
		{
			title = properties.getProperty("TITLE").getValue();
			// Removing each consumed entry leaves in the caller's set only the properties this
			// class did not read.
			properties.removeItem("TITLE");
		}
		if (properties.contains("ROLE"))
		{
			role = properties.getProperty("ROLE").getValue();
			properties.removeItem("ROLE");
		}
		if (properties.contains("LOGO"))
		{
			logo = new VCardPhoto(properties.getProperty("LOGO"));
			properties.removeItem("LOGO");
		}
		if (properties.contains("AGENT"))
		{
			agent = new VCardAgent(properties.getProperty("AGENT"));
			properties.removeItem("AGENT");
		}
		if (properties.contains("ORG"))
		{
			final String[] opt = VCardProperty.splitValues(properties.getProperty("ORG").getValue());

			if (opt.length > 0)
			{
				organization = opt[0];

				if (opt.length > 1)
				{
					// All ORG parts are appended and then the first is removed, which leaves only
					// the departments. For example, "Org;Sales;EU" gives organization "Org" and
					// departments [Sales, EU]. A value with a single part leaves departments
					// untouched.
					departments.addRange(opt);
					departments.removeAt(0);
				}
			}
			properties.removeItem("ORG");
		}
	}

	void writeProperties(ContentLines properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException("properties");
		}

		// A null or empty title or role is left out rather than written as a blank property.
		if (!StringArrayUtil.isNullOrEmpty(title))
		{
			VCardProperty property = new VCardProperty();
			property.setName("TITLE");
			property.setValue(title);
			properties.addProperty("TITLE", property);
		}

		if (!StringArrayUtil.isNullOrEmpty(role))
		{
			VCardProperty property = new VCardProperty();
			property.setName("ROLE");
			property.setValue(role);
			properties.addProperty("ROLE", property);
		}

		if (agent != null)
		{
			properties.addProperty("AGENT", agent.toAgentProperty());
		}

		// Departments are collected first so the organization name can be inserted in front of
		// them.
		ArrayList opt = new ArrayList();

		if (departments != null && departments.size() > 0)
		{
			opt.addRange(departments);
		}

		// ORG is written when there is a name, a department, or both. With departments but no
		// name, the inserted null still takes the first slot, so the departments stay in positions
		// two and onward.
		if (!StringArrayUtil.isNullOrEmpty(organization) || opt.size() > 0)
		{
			opt.insertItem(0, organization);
			VCardProperty property = new VCardProperty();
			property.setName("ORG");
			property.setValue(VCardProperty.joinValues((String[]) Array.unboxing(opt.toArray(TypeUtils.typeOf(String.class)))));
			properties.addProperty("ORG", property);
		}
		if (logo != null)
		{
			properties.addProperty("LOGO", logo.toProperty("LOGO"));
		}
	}
}
