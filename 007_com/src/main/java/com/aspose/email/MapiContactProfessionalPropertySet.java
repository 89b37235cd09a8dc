/*
 * Holds seven work-related contact strings (title, company, department, office location, manager,
 * assistant and profession) and moves them between a MAPI message, a MAPI property collection and
 * a vCard property list. Each constructor fills the fields from one source, and the setters and
 * getters give plain access with no validation, so any field may be null. fillProperties writes
 * the non-empty fields out as vCard properties, and writeToMessage writes every field into a
 * message as a string property. The collection and vCard readers leave a field null when its
 * source entry is absent.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/// <summary>
/// This class represents the "Work info" property set of a MapiContact.
/// Included properties are: Title, CompanyName, DepartmentName, OfficeLocation, ManagerName, Assistant, Profession
/// </summary>
public final class MapiContactProfessionalPropertySet
{
	/// <summary>
	/// Creates a new instance of MapiContactProfessionalPropertySet
	/// </summary>
	public MapiContactProfessionalPropertySet()
	{
	}

	/// <summary>
	/// Creates a new instance of MapiContactProfessionalPropertySet with specified company name and title
	/// </summary>
	public MapiContactProfessionalPropertySet(String companyName, String title)
	{
		// The public two-argument constructor takes company before title, which is the reverse of
		// its field order in writeToMessage; the other five fields stay null.
		this.companyName = companyName;
		this.title = title;
	}

	MapiContactProfessionalPropertySet(MapiMessage msg)
	{
		// msg is dereferenced by every read below, so it is checked before any property is read.
		Checks.checkNotNull(msg, StringDecoder.decode(new byte[]{}));
		// Each field is read with the same tag that writeToMessage uses when the message does not
		// store Unicode; for Unicode storage writeToMessage writes to the tag one higher.
		title = msg.tryGetPropertyString(974585886L);
		companyName = msg.tryGetPropertyString(974520350L);
		departmentName = msg.tryGetPropertyString(974651422L);
		officeLocation = msg.tryGetPropertyString(974716958L);
		managerName = msg.tryGetPropertyString(978190366L);
		assistant = msg.tryGetPropertyString(976224286L);
		profession = msg.tryGetPropertyString(977666078L);
	}

	/// <summary>
	/// Creates a new instance of MapiContactProfessionalPropertySet. Parses the supplied properties.
	/// </summary>
	/// <param name="props">Property collection to parse the information from.</param>
	public MapiContactProfessionalPropertySet(MapiPropertyCollection props)
	{
		// Each key is tested before it is read, so an absent key leaves its field null. A present
		// value is turned into text with toString, whatever type the property holds.
		if (props.containsKey(974585886L))
		{
			title = props.get_Item(974585886L).toString();
		}
		if (props.containsKey(974520350L))
		{
			companyName = props.get_Item(974520350L).toString();
		}
		if (props.containsKey(974651422L))
		{
			departmentName = props.get_Item(974651422L).toString();
		}
		if (props.containsKey(974716958L))
		{
			officeLocation = props.get_Item(974716958L).toString();
		}
		if (props.containsKey(978190366L))
		{
			managerName = props.get_Item(978190366L).toString();
		}
		if (props.containsKey(976224286L))
		{
			assistant = props.get_Item(976224286L).toString();
		}
		if (props.containsKey(977666078L))
		{
			profession = props.get_Item(977666078L).toString();
		}
	}

	MapiContactProfessionalPropertySet(VCardPropertyList properties)
	{
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setTitle(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			// The value is split as a semicolon list. The first item becomes the company and the
			// second the department, any further items are ignored, and an empty list sets neither
			// field.
			String[] values = VCardProperty.splitSemicolonList(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
			if (values.length > 0)
			{
				this.setCompanyName(values[0]);
				if (values.length > 1)
				{
					this.setDepartmentName(values[1]);
				}
			}
		}
		// Several of the following checks set the same field. They run in order, so when more than
		// one matching property is present, the last one found overwrites the values set before
		// it.
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setManagerName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setManagerName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setManagerName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setManagerName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setAssistant(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setAssistant(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setAssistant(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setAssistant(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setProfession(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setProfession(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
	}

	/**
	 * jobTitle is stored in title; this argument order differs from the public two-argument
	 * constructor.
	 */
	MapiContactProfessionalPropertySet(String companyName, String departmentName, String officeLocation, String jobTitle, String managerName, String assistant, String profession)
	{
		this.companyName = companyName;
		this.departmentName = departmentName;
		this.officeLocation = officeLocation;
		this.title = jobTitle;
		this.managerName = managerName;
		this.assistant = assistant;
		this.profession = profession;
	}

	/// <summary>
	/// Gets or sets the professional title
	/// </summary>
	private String title;

	public String getTitle()
	{
		return title;
	}
	public void setTitle(String value)
	{
		title = value;
	}
	/// <summary>
	/// Gets or sets the company name
	/// </summary>
	private String companyName;

	public String getCompanyName()
	{
		return companyName;
	}
	public void setCompanyName(String value)
	{
		companyName = value;
	}
	/// <summary>
	/// Gets or sets the department name
	/// </summary>
	private String departmentName;

	public String getDepartmentName()
	{
		return departmentName;
	}
	public void setDepartmentName(String value)
	{
		departmentName = value;
	}
	/// <summary>
	/// Gets or sets the office location
	/// </summary>
	private String officeLocation;

	public String getOfficeLocation()
	{
		return officeLocation;
	}
	public void setOfficeLocation(String value)
	{
		officeLocation = value;
	}
	/// <summary>
	/// Gets or sets the name of the manager
	/// </summary>
	private String managerName;

	public String getManagerName()
	{
		return managerName;
	}
	public void setManagerName(String value)
	{
		managerName = value;
	}
	/// <summary>
	/// Gets or sets the assistant
	/// </summary>
	private String assistant;

	public String getAssistant()
	{
		return assistant;
	}
	public void setAssistant(String value)
	{
		assistant = value;
	}
	/// <summary>
	/// Gets or sets the profession.
	/// </summary>
	private String profession;

	public String getProfession()
	{
		return profession;
	}
	public void setProfession(String value)
	{
		profession = value;
	}

	/**
	 * Appends a property only for a non-empty value, in this order: title, profession,
	 * organization, manager, assistant. Office location is not written here, so it does not
	 * survive a round trip through vCard.
	 */
	final void fillProperties(VCardPropertyList lst)
	{
		VCardProperty current;
		if (!StringHelper.isNullOrEmpty(title))
		{
			current = new VCardProperty();
			current.setName(StringDecoder.decode(new byte[]{}));
			current.setDecodedValue(title);
			lst.addItem(current);
		}
		if (!StringHelper.isNullOrEmpty(getProfession()))
		{
			current = new VCardProperty();
			current.setName(StringDecoder.decode(new byte[]{}));
			current.setDecodedValue(getProfession());
			lst.addItem(current);
		}
		String org;
		// Company and department are combined through one format string, then text matching a
		// second pattern is removed. The organization property is added only when the result is
		// non-empty, so a company or department alone can still produce an entry.
		if (!StringHelper.isNullOrEmpty(org = com.aspose.email.internal.patterns.PatternReplacer.replace(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getCompanyName(), getDepartmentName()}), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY)))
		{
			current = new VCardProperty();
			current.setName(StringDecoder.decode(new byte[]{}));
			current.setDecodedValue(org);
			lst.addItem(current);
		}
		if (!StringHelper.isNullOrEmpty(getManagerName()))
		{
			current = new VCardProperty();
			current.setName(StringDecoder.decode(new byte[]{}));
			// Manager and assistant entries get an empty value array set before their decoded
			// value, unlike the title and profession entries.
			current.setValues(new String[]{});
			current.setDecodedValue(getManagerName());
			lst.addItem(current);
		}
		if (!StringHelper.isNullOrEmpty(getAssistant()))
		{
			current = new VCardProperty();
			current.setName(StringDecoder.decode(new byte[]{}));
			current.setValues(new String[]{});
			current.setDecodedValue(getAssistant());
			lst.addItem(current);
		}
	}

	final void writeToMessage(MapiMessage msg)
	{
		// add moves every tag up by one when the message stores Unicode. For example, the title
		// tag 974585886 becomes 974585887; otherwise the tags equal the ones the message
		// constructor reads.
		int add = (msg.isStoreUnicodeOk()) ? 1 : 0;
		// Unlike fillProperties, this writes all seven fields without checking them for null or
		// empty values.
		MailHelper.setStringProperty(974585886L + add, title, msg);
		MailHelper.setStringProperty(974520350L + add, companyName, msg);
		MailHelper.setStringProperty(974651422L + add, departmentName, msg);
		MailHelper.setStringProperty(974716958L + add, officeLocation, msg);
		MailHelper.setStringProperty(978190366L + add, managerName, msg);
		MailHelper.setStringProperty(976224286L + add, assistant, msg);
		MailHelper.setStringProperty(977666078L + add, profession, msg);
	}
}
