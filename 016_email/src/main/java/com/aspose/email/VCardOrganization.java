package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.collections.ArrayLists;

import java.util.ArrayList;

/**
*Represents information about the organization a Contact belongs to.
*/
public final class VCardOrganization
{
	private String title;
	/**
	 Gets the Contact's title in organization.
	*/
	public String getTitle()
	{
		return title;
	}
	/**
	 Sets the Contact's title in organization.
	*/
	public void setTitle(String value)
	{
		title = value;
	}
	
	
	private String role;
	/**
	 Gets the Contact's role in organization.
	*/
	public String getRole()
	{
		return role;
	}
	/**
	 Sets the Contact's role in organization.
	*/
	public void setRole(String value)
	{
		role = value;
	}
	
	
	private VCardPhoto logo;
	/**
	 Gets the Contact's logo properties. Returns null if not set.
	*/
	public VCardPhoto getLogo()
	{
		return logo;
	}
	/**
	 Sets the Contact's logo properties.
	*/
	public void setLogo(VCardPhoto value)
	{
		logo = value;
	}
	
	
	private VCardAgent agent;
	/**
	 Gets the Contact's agent info.
	*/
	public VCardAgent getAgent()
	{
		return agent;
	}
	/**
	 Sets the Contact's agent info.
	*/
	public void setAgent(VCardAgent value)
	{
		agent = value;
	}
	
	
	private String organization;
	/**
	 Gets the Contact's organization name.
	*/
	public String getOrganization()
	{
		return organization;
	}
	/**
	 Sets the Contact's organization name.
	*/
	public void setOrganization(String value)
	{
		organization = value;
	}
	
	
	/**
	 * Both constructors start with an empty list, but the setter may store null; writeProperties
	 * tolerates null.
	 */
	private ArrayList<String> departments;
	/**
	 Gets the Contact's departments within the organization.
	*/
	public ArrayList<String> getDepartments()
	{
		return departments;
	}
	/**
	 Sets the Contact's departments within the organization.
	*/
	public void setDepartments(ArrayList<String> value)
	{
		departments = value;
	}
	
	
	/**
	 Initializes a new instance of this class.
	*/
	public VCardOrganization()
	{
		departments = new ArrayList<String>();
	}
	
	/**
	 * Consumes TITLE, ROLE, LOGO, AGENT and ORG, removing each from the collection once read.
	 */
	VCardOrganization(VCardProperties properties)
	{
		departments = new ArrayList<String>();
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}
		
		if (properties.contains("TITLE"))
		{
			// TITLE and ROLE keep the raw value, not the decoded one.
			title = properties.get("TITLE").getValue();
			properties.remove("TITLE");
		}
		
		if (properties.contains("ROLE"))
		{
			role = properties.get("ROLE").getValue();
			properties.remove("ROLE");
		}
		
		if (properties.contains("LOGO"))
		{
			logo = new VCardPhoto(properties.get("LOGO"));
			properties.remove("LOGO");
		}
		
		if (properties.contains("AGENT"))
		{
			agent = new VCardAgent(properties.get("AGENT"));
			properties.remove("AGENT");
		}
		
		if (properties.contains("ORG"))
		{
			// For example, "Acme;Sales;East" gives organization "Acme" and departments [Sales,
			// East]. A single component sets only the organization.
			String[] organizations = VCardProperty.splitValues(properties.get("ORG").getValue());
			
			if (organizations.length > 0)
			{
				organization = organizations[0];
				
				if (organizations.length > 1)
				{
					// the first component is the organization name, the rest are departments
					ArrayLists.addStrings(departments, organizations);
					// addStrings copies every component, including the organization name, so index
					// 0 is dropped to leave only the departments.
					departments.remove(0);
				}
				
			}
			properties.remove("ORG");
		}
	}
	
	/**
	 * Writes TITLE, ROLE, AGENT, ORG and LOGO in that order, skipping empty values.
	 */
	void writeProperties(VCardProperties properties)
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}
		
		if (!StringHelper.isNullOrEmpty(title))
		{
			VCardProperty titleProperty = new VCardProperty();
			titleProperty.setName("TITLE");
			titleProperty.setValue(title);
			properties.add("TITLE", titleProperty);
		}
		
		if (!StringHelper.isNullOrEmpty(role))
		{
			VCardProperty roleProperty = new VCardProperty();
			roleProperty.setName("ROLE");
			roleProperty.setValue(role);
			properties.add("ROLE", roleProperty);
		}
		
		if (agent != null)
		{
			properties.add("AGENT", agent.toProperty());
		}
		
		// Departments are copied into a fresh list so that inserting the organization below leaves
		// the stored list unchanged.
		ArrayList<String> arrayList = new ArrayList<String>();
		if (departments != null && departments.size() > 0)
		{
			ArrayLists.addAll(arrayList, departments);
		}
		
		// ORG is written when either part is present. The organization always takes the first
		// slot, even when null or empty, so departments stay at positions 1 onward and read back
		// as departments.
		if (!StringHelper.isNullOrEmpty(organization) || arrayList.size() > 0)
		{
			arrayList.add(0, organization);
			
			VCardProperty orgProperty = new VCardProperty();
			orgProperty.setName("ORG");
			orgProperty.setValue(VCardProperty.joinValues((String[]) ArrayLists.toArray(arrayList, String.class)));
			properties.add("ORG", orgProperty);
		}
		
		if (logo != null)
		{
			properties.add("LOGO", logo.toProperty("LOGO"));
		}
	}
}
