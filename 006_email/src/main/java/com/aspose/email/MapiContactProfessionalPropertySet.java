package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.Formatter;

/** Represents Professional properties.*/
public final class MapiContactProfessionalPropertySet 
{
	private String title;
	
	/** Gets the title of the contact.*/
	public final String getTitle()
	{
		return title;
	}
	/** Sets the title of the contact.*/
	public final void setTitle(String value)
	{
		title = value;
	}
	
	private String companyName;
	
	/** Gets the name of the company where the contact is employed.*/
	public final String getCompanyName()
	{
		return companyName;
	}
	/** Sets the name of the company where the contact is employed.*/
	public final void setCompanyName(String value)
	{
		companyName = value;
	}
	
	private String departmentName;
	
	/** Gets the department name of the contact.*/
	public final String getDepartmentName()
	{
		return departmentName;
	}
	/** Sets the department name of the contact.*/
	public final void setDepartmentName(String value)
	{
		departmentName = value;
	}
	
	private String officeLocation;
	
	/** Gets the office location of the contact.*/
	public final String getOfficeLocation()
	{
		return officeLocation;
	}
	/** Sets the office location of the contact.*/
	public final void setOfficeLocation(String value)
	{
		officeLocation = value;
	}
	
	private String managerName;
	
	/** Gets the name of the manager associated with the contact.*/
	public final String getManagerName()
	{
		return managerName;
	}
	/** Sets the name of the manager associated with the contact.*/
	public final void setManagerName(String value)
	{
		managerName = value;
	}
	
	private String assistant;
	
	/** Gets the name of the assistant associated with the contact.*/
	public final String getAssistant()
	{
		return assistant;
	}
	/** Sets the name of the assistant associated with the contact.*/
	public final void setAssistant(String value)
	{
		assistant = value;
	}
	
	private String profession;
	
	/** Gets the profession of the contact.*/
	public final String getProfession()
	{
		return profession;
	}
	/** Sets the profession of the contact.*/
	public final void setProfession(String value)
	{
		profession = value;
	}
	
	/** Initializes a new instance of the MapiContactProfessionalPropertySet class.*/
	public MapiContactProfessionalPropertySet()
	{
	}
	
	/** Initializes a new instance of the MapiContactProfessionalPropertySet class using the specified parameters.
	 @param companyName Company name of the contact
	 @param title Title of the contact.*/
	public MapiContactProfessionalPropertySet(String companyName, String title)
	{
		this.companyName = companyName;
		this.title = title;
	}
	
	/** Initializes a new instance of the MapiContactProfessionalPropertySet class using the specified parameters.
	 @param companyName Name of the company where the contact is employed.
	 @param departmentName The department name of the contact.
	 @param officeLocation The office location of the contact.
	 @param title The title of the contact.
	 @param managerName The name of the manager associated with the contact.
	 @param assistant The name of the assistant associated with the contact.
	 @param profession The profession of the contact.*/
	MapiContactProfessionalPropertySet(String companyName, String departmentName, String officeLocation, String title, String managerName, String assistant, String profession)
	{
		this.companyName = companyName;
		this.departmentName = departmentName;
		this.officeLocation = officeLocation;
		this.title = title;
		this.managerName = managerName;
		this.assistant = assistant;
		this.profession = profession;
	}
	
	MapiContactProfessionalPropertySet(MapiMessage message)
	{
		ArgumentChecks.requireNonNull(message, SpecialCompare.fromBuffer(new byte[] {}));
		title = message.tryGetPropertyString(974585886L);
		companyName = message.tryGetPropertyString(974520350L);
		departmentName = message.tryGetPropertyString(974651422L);
		officeLocation = message.tryGetPropertyString(974716958L);
		managerName = message.tryGetPropertyString(978190366L);
		assistant = message.tryGetPropertyString(976224286L);
		profession = message.tryGetPropertyString(977666078L);
	}
	
	public MapiContactProfessionalPropertySet(MapiPropertyCollection professionalProps) 
	{
		if (professionalProps.containsKey(974585886L))
		{
			title = professionalProps.get_Item(974585886L).toString();
		}
		
		if (professionalProps.containsKey(974520350L))
		{
			companyName = professionalProps.get_Item(974520350L).toString();
		}
		
		if (professionalProps.containsKey(974651422L))
		{
			departmentName = professionalProps.get_Item(974651422L).toString();
		}
		
		if (professionalProps.containsKey(974716958L))
		{
			officeLocation = professionalProps.get_Item(974716958L).toString();
		}
		
		if (professionalProps.containsKey(978190366L))
		{
			managerName = professionalProps.get_Item(978190366L).toString();
		}
		
		if (professionalProps.containsKey(976224286L))
		{
			assistant = professionalProps.get_Item(976224286L).toString();
		}
		
		if (professionalProps.containsKey(977666078L))
		{
			profession = professionalProps.get_Item(977666078L).toString();
		}
	}
	
	MapiContactProfessionalPropertySet(VCardPropertyList vCardProperties) 
	{
		if (vCardProperties.containsName(SpecialCompare.fromBuffer(new byte[] {})))
		{
			setTitle(vCardProperties.getByName(SpecialCompare.fromBuffer(new byte[] {})).getValueList());
		}
		
		String[] organization = null;
		if (vCardProperties.containsName(SpecialCompare.fromBuffer(new byte[] {})))
		{
			organization = VCardProperty.splitValues(vCardProperties.getByName(SpecialCompare.fromBuffer(new byte[] {})).getDecodedValue());
			
			if (organization.length > 0)
			{
				setCompanyName(organization[0]);
				
				if (organization.length > 1)
				{
					setDepartmentName(organization[1]);
				}
			}
		}
		
		if (vCardProperties.containsName(SpecialCompare.fromBuffer(new byte[] {})))
		{
			setManagerName(vCardProperties.getByName(SpecialCompare.fromBuffer(new byte[] {})).getDecodedValue());
		}
		
		if (vCardProperties.containsName(SpecialCompare.fromBuffer(new byte[] {})))
		{
			setManagerName(vCardProperties.getByName(SpecialCompare.fromBuffer(new byte[] {})).getDecodedValue());
		}
		
		if (vCardProperties.containsName(SpecialCompare.fromBuffer(new byte[] {})))
		{
			setManagerName(vCardProperties.getByName(SpecialCompare.fromBuffer(new byte[] {})).getDecodedValue());
		}
		
		if (vCardProperties.containsName(SpecialCompare.fromBuffer(new byte[] {})))
		{
			setManagerName(vCardProperties.getByName(SpecialCompare.fromBuffer(new byte[] {})).getDecodedValue());
		}
		
		if (vCardProperties.containsName(SpecialCompare.fromBuffer(new byte[] {})))
		{
			setAssistant(vCardProperties.getByName(SpecialCompare.fromBuffer(new byte[] {})).getDecodedValue());
		}
		
		if (vCardProperties.containsName(SpecialCompare.fromBuffer(new byte[] {})))
		{
			setAssistant(vCardProperties.getByName(SpecialCompare.fromBuffer(new byte[] {})).getDecodedValue());
		}
		
		if (vCardProperties.containsName(SpecialCompare.fromBuffer(new byte[] {})))
		{
			setAssistant(vCardProperties.getByName(SpecialCompare.fromBuffer(new byte[] {})).getDecodedValue());
		}
		
		if (vCardProperties.containsName(SpecialCompare.fromBuffer(new byte[] {})))
		{
			setAssistant(vCardProperties.getByName(SpecialCompare.fromBuffer(new byte[] {})).getDecodedValue());
		}
		
		if (vCardProperties.containsName(SpecialCompare.fromBuffer(new byte[] {})))
		{
			setProfession(vCardProperties.getByName(SpecialCompare.fromBuffer(new byte[] {})).getDecodedValue());
		}
		
		if (vCardProperties.containsName(SpecialCompare.fromBuffer(new byte[] {})))
		{
			setProfession(vCardProperties.getByName(SpecialCompare.fromBuffer(new byte[] {})).getDecodedValue());
		}
	}
	
	final void writeTo(VCardPropertyList vCardProperties) 
	{
		if (!StringUtils.isNullOrEmpty(title))
		{
			VCardProperty titleProperty = new VCardProperty();
			titleProperty.setName(SpecialCompare.fromBuffer(new byte[] {}));
			titleProperty.setDecodedValue(title);
			vCardProperties.addItem(titleProperty);
		}
		
		if (!StringUtils.isNullOrEmpty(getProfession()))
		{
			VCardProperty professionProperty = new VCardProperty();
			professionProperty.setName(SpecialCompare.fromBuffer(new byte[] {}));
			professionProperty.setDecodedValue(getProfession());
			vCardProperties.addItem(professionProperty);
		}
		
		String organization = StringUtils.format(SpecialCompare.fromBuffer(new byte[] {}), new Object[] { getCompanyName(), getDepartmentName() });
		organization = Formatter.removeMatches(organization, SpecialCompare.fromBuffer(new byte[] {}), StringUtils.EMPTY);
		
		if (!StringUtils.isNullOrEmpty(organization))
		{
			VCardProperty organizationProperty = new VCardProperty();
			organizationProperty.setName(SpecialCompare.fromBuffer(new byte[] {}));
			organizationProperty.setDecodedValue(organization);
			vCardProperties.addItem(organizationProperty);
		}
		
		if (!StringUtils.isNullOrEmpty(getManagerName()))
		{
			VCardProperty managerNameProperty = new VCardProperty();
			managerNameProperty.setName(SpecialCompare.fromBuffer(new byte[] {}));
			managerNameProperty.setDecodedValue(getManagerName());
			vCardProperties.addItem(managerNameProperty);
		}
		
		if (!StringUtils.isNullOrEmpty(getAssistant()))
		{
			VCardProperty assistantProperty = new VCardProperty();
			assistantProperty.setName(SpecialCompare.fromBuffer(new byte[] {}));
			assistantProperty.setDecodedValue(getAssistant());
			vCardProperties.addItem(assistantProperty);
		}
	}
	
	final void writeTo(MapiMessage message) 
	{
		// adding 1 turns the string8 property type into its unicode variant
		int isStoreUnicodeOk = (message.isStoreUnicodeOk()) ? 1 : 0;
		
		MapiPropertyHelper.setStringProperty(974585886L + isStoreUnicodeOk, title, message);
		MapiPropertyHelper.setStringProperty(974520350L + isStoreUnicodeOk, companyName, message);
		MapiPropertyHelper.setStringProperty(974651422L + isStoreUnicodeOk, departmentName, message);
		MapiPropertyHelper.setStringProperty(974716958L + isStoreUnicodeOk, officeLocation, message);
		MapiPropertyHelper.setStringProperty(978190366L + isStoreUnicodeOk, managerName, message);
		MapiPropertyHelper.setStringProperty(976224286L + isStoreUnicodeOk, assistant, message);
		MapiPropertyHelper.setStringProperty(977666078L + isStoreUnicodeOk, profession, message);
	}
}
