/*
 * Moves the affiliation part of a vCard between a VCardPropertyList and typed fields. The
 * package-private constructor reads title, role, logo, agent and the organization property,
 * removing each property once read, and writeTo writes them back. The organization property
 * carries the organization name followed by department names: it is split into organization and
 * departments on read and joined back in that order on write. departments is non-null after either
 * constructor, though setDepartments can set it to null, which writeTo tolerates.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/**
 * Contains information that identifies affiliation of contact owner.
 *
 *             
 */
public final class VCardOrganization
{
	private String title;
	private String role;
	private VCardPhoto logo;
	private VCardAgent agent;
	private String organization;
	private StringCollection departments;
	
	public VCardOrganization()
	{
		this.departments = new StringCollection();
	}
	
	/**
	 * A null list throws ArgumentNullException. Text values come from getDecodedValue, while logo
	 * and agent are built from the whole property.
	 */
	VCardOrganization(VCardPropertyList list)
	{
		this.departments = new StringCollection();
		if (list == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (list.contains(StringDecoder.decode(new byte[]{})))
		{
			title = list.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
			
			list.removeByName(StringDecoder.decode(new byte[]{}));
		}
		
		if (list.contains(StringDecoder.decode(new byte[]{})))
		{
			role = list.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
			
			list.removeByName(StringDecoder.decode(new byte[]{}));
		}
		
		if (list.contains(StringDecoder.decode(new byte[]{})))
		{
			logo = new VCardPhoto(list.getByName(StringDecoder.decode(new byte[]{})));
			
			list.removeByName(StringDecoder.decode(new byte[]{}));
		}
		
		if (list.contains(StringDecoder.decode(new byte[]{})))
		{
			agent = new VCardAgent(list.getByName(StringDecoder.decode(new byte[]{})));
			
			list.removeByName(StringDecoder.decode(new byte[]{}));
		}
		
		if (list.contains(StringDecoder.decode(new byte[]{})))
		{
			// The first split value is the organization and the rest are departments. For example,
			// {"A", "B", "C"} gives organization A and departments B and C; a single value leaves
			// departments empty, and an empty array sets neither.
			java.lang.String[] orgValues = VCardProperty.splitSemicolonList(list.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
			
			if (orgValues.length > 0)
			{
				organization = orgValues[0];
				
				if (orgValues.length > 1)
				{
					// the remaining values are the departments
					departments.addRange(orgValues);
					
					// addRange copied every value, including the organization, so removing index 0
					// leaves only the departments.
					departments.removeAt(0);
				}
			}
			
			list.removeByName(StringDecoder.decode(new byte[]{}));
		}
	}
	
	/**
	 * Gets or sets organization title.
	 *
	 */
	public final String getTitle() {
	return title; 
	}
	public final void setTitle(String value) {
	title = value; 
	}
	
	/**
	 * Gets or sets role of the contact item owner in the organization.
	 *
	 */
	public final String getRole() {
	return role; 
	}
	public final void setRole(String value) {
	role = value; 
	}
	
	/**
	 * Gets or sets LOGO specifies an image or photograph information that annotates some aspect of.
	 *
	 */
	public final VCardPhoto getLogo() {
	return logo; 
	}
	public final void setLogo(VCardPhoto value) {
	logo = value; 
	}
	
    /**
     * Gets or sets information about another person who will act on behalf.
     *
     */
	public final VCardAgent getAgent() {
	return agent; 
	}
	public final void setAgent(VCardAgent value){
    agent = value; 
	}

    /**
     * Gets or sets the organization.
     *
     */
	public final String getOrganization() {
	return organization; 
	}
	public final void setOrganization(String value) {
	organization = value; 
	}

    /**
     * Gets or sets the departments.
     *
     */
	public final StringCollection getDepartments() {
	return departments; 
	}
	public final void setDepartments(StringCollection value) {
	departments = value; 
	}

	/**
	 * A null list throws ArgumentNullException. Title and role are written only when non-empty,
	 * and agent and logo only when non-null.
	 */
	final void writeTo(VCardPropertyList list)
	{
		if (list == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (!StringHelper.isNullOrEmpty(title))
		{
			VCardProperty prTitle = new VCardProperty();
			prTitle.setName(StringDecoder.decode(new byte[]{}));
			prTitle.setDecodedValue(title);
			list.setByName(StringDecoder.decode(new byte[]{}), prTitle);
		}

		if (!StringHelper.isNullOrEmpty(role))
		{
			VCardProperty prRole = new VCardProperty();
			prRole.setName(StringDecoder.decode(new byte[]{}));
			prRole.setDecodedValue(role);
			list.setByName(StringDecoder.decode(new byte[]{}), prRole);
		}

		if (agent != null)
			list.setByName(StringDecoder.decode(new byte[]{}), agent.toProperty());

		// Departments are copied into a separate list so the organization can be put in front of
		// them before joining.
		List<String> names = new List<String>();
		if (departments != null && departments.size() > 0)
		{
			Iterator iterator = departments.iterator();
			while (iterator.hasNext())
				names.addItem((String) iterator.next());
		}

		// Whenever departments exist, the organization takes the first slot even if it is null or
		// empty, so the department values always start at the second position.
		if (!StringHelper.isNullOrEmpty(organization) || names.size() > 0)
		{
			names.insertItem(0, organization);
			
			VCardProperty prOrg = new VCardProperty();
			prOrg.setName(StringDecoder.decode(new byte[]{}));
			prOrg.setDecodedValue(VCardProperty.joinValues(names.toArray(new java.lang.String[0])));
			list.setByName(StringDecoder.decode(new byte[]{}), prOrg);
		}

		if (logo != null)
			list.setByName(StringDecoder.decode(new byte[]{}), logo.createProperty(StringDecoder.decode(new byte[]{})));
	}
}
