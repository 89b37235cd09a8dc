/*
 * Holds a contact's professional details as seven plain strings: title, company, department,
 * office, manager, assistant and profession. It moves them between three forms. Constructors fill
 * the fields from a MapiMessage, from a MapiPropertyCollection keyed by numeric tag, or from a
 * PropertyList searched by name. writeProperties sends them back out to a PropertyList and
 * writeToMessage to a MapiMessage. The message and collection paths use the same seven base tags,
 * and no value is checked on the way in or out.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.ms.System.StringHelper;

/**
 * Professional properties of a MAPI contact.
 */
public final class MapiContactProfessionalPropertySet
{
	/**
	 * Each field starts null and stays null unless a constructor finds a value for it or a setter
	 * assigns one.
	 */
	private String title;
	private String companyName;
	private String departmentName;
	private String officeLocation;
	private String managerName;
	private String assistant;
	private String profession;

	public MapiContactProfessionalPropertySet()
	{
	}

	/**
	 * Only company and title are set here, so the other five fields remain null.
	 */
	public MapiContactProfessionalPropertySet(String companyName, String title)
	{
		this.companyName = companyName;
		this.title = title;
	}

	/**
	 * requireNonNull runs before any read, so a null message fails at that call rather than at the
	 * first tag lookup. Each field then takes whatever tryGetPropertyString returns for its tag.
	 */
	MapiContactProfessionalPropertySet(MapiMessage msg)
	{
		MessageValidator.requireNonNull(msg, EncodedStrings.decode(new byte[]{}));
		title = msg.tryGetPropertyString((long)0x3A17001EL);
		companyName = msg.tryGetPropertyString((long)0x3A16001EL);
		departmentName = msg.tryGetPropertyString((long)0x3A18001EL);
		officeLocation = msg.tryGetPropertyString((long)0x3A19001EL);
		managerName = msg.tryGetPropertyString((long)0x3A4E001EL);
		assistant = msg.tryGetPropertyString((long)0x3A30001EL);
		profession = msg.tryGetPropertyString((long)0x3A46001EL);
	}

	/**
	 * A tag missing from the collection leaves its field null, while a tag that is present stores
	 * the item's toString() result. A null collection throws NullPointerException at the first
	 * containsKey.
	 */
	public MapiContactProfessionalPropertySet(MapiPropertyCollection properties)
	{
		if (properties.containsKey((long)0x3A17001EL))
		{
			title = properties.get_Item((long)0x3A17001EL).toString();
		}
		if(properties.containsKey((long)0x3A16001EL))
		{
			companyName = properties.get_Item((long)0x3A16001EL).toString();
		}
		if(properties.containsKey((long)0x3A18001EL))
		{
			departmentName = properties.get_Item((long)0x3A18001EL).toString();
		}
		if(properties.containsKey((long)0x3A19001EL))
		{
			officeLocation = properties.get_Item((long)0x3A19001EL).toString();
		}
		if(properties.containsKey((long)0x3A4E001EL))
		{
			managerName = properties.get_Item((long)0x3A4E001EL).toString();
		}
		if(properties.containsKey((long)0x3A30001EL))
		{
			assistant = properties.get_Item((long)0x3A30001EL).toString();
		}
		if(properties.containsKey((long)0x3A46001EL))
		{
			profession = properties.get_Item((long)0x3A46001EL).toString();
		}
	}

	/**
	 * Fields are looked up by name and stored through the setters. Title takes getValueText, while
	 * every other field here takes getDecodedValue.
	 */
	MapiContactProfessionalPropertySet(PropertyList properties)
	{
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			this.setTitle(properties.getByName(EncodedStrings.decode(new byte[]{})).getValueText());
		}

		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			// Only the first two tokens from splitSemicolons are used: the first becomes the
			// company and the second the department. With a single token the department keeps its
			// earlier value, and an empty array changes neither field.
			String [] tokens = PropertyEntry.splitSemicolons(properties.getByName(EncodedStrings.decode(new byte[]{}))
					.getDecodedValue());
			if (tokens.length > 0)
			{
				this.setCompanyName(tokens[0]);
				if (tokens.length > 1)
				{
					this.setDepartmentName(tokens[1]);
				}
			}
		}

		// The four checks from here on all assign managerName, so when several of these names are
		// present the last one checked wins. The assistant group below works the same way.
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			this.setManagerName(properties.getByName(EncodedStrings.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			this.setManagerName(properties.getByName(EncodedStrings.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			this.setManagerName(properties.getByName(EncodedStrings.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			this.setManagerName(properties.getByName(EncodedStrings.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			this.setAssistant(properties.getByName(EncodedStrings.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			this.setAssistant(properties.getByName(EncodedStrings.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			this.setAssistant(properties.getByName(EncodedStrings.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			this.setAssistant(properties.getByName(EncodedStrings.decode(new byte[]{})).getDecodedValue());
		}
		// As with manager and assistant, if both profession names are present the second check
		// overwrites the first.
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			this.setProfession(properties.getByName(EncodedStrings.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			this.setProfession(properties.getByName(EncodedStrings.decode(new byte[]{})).getDecodedValue());
		}
	}

	/**
	 * The parameters start with company, not title, so callers must match this order rather than
	 * the field order.
	 */
	MapiContactProfessionalPropertySet(String company, String department, String office, String title,
			String managerName, String assistant, String profession)
	{
		this.companyName = company;
		this.departmentName = department;
		this.officeLocation = office;
		this.title = title;
		this.managerName = managerName;
		this.assistant = assistant;
		this.profession = profession;
	}

	public final String getTitle()
	{
		return title;
	}

	public final void setTitle(String value)
	{
		title = value;
	}

	public final String getCompanyName()
	{
		return companyName;
	}

	public final void setCompanyName(String value)
	{
		companyName = value;
	}

	public final String getDepartmentName()
	{
		return departmentName;
	}

	public final void setDepartmentName(String value)
	{
		departmentName = value;
	}

	public final String getOfficeLocation()
	{
		return officeLocation;
	}

	public final void setOfficeLocation(String value)
	{
		officeLocation = value;
	}

	public final String getManagerName()
	{
		return managerName;
	}

	public final void setManagerName(String value)
	{
		managerName = value;
	}

	public final String getAssistant()
	{
		return assistant;
	}

	public final void setAssistant(String value)
	{
		assistant = value;
	}

	public final String getProfession()
	{
		return profession;
	}

	public final void setProfession(String value)
	{
		profession = value;
	}

	/**
	 * Each non-empty field adds one PropertyEntry to the list, in this order: title, profession,
	 * the combined company, manager, assistant. A null or empty value adds nothing, so writing a
	 * fresh set adds no entries.
	 */
	final void writeProperties(PropertyList list)
	{
		if (!StringHelper.isNullOrEmpty(title))
		{
			PropertyEntry entry$ = new PropertyEntry();
			entry$.setValueBytes(EncodedStrings.decode(new byte[]{}));
			entry$.setDecodedValue(title);
			list.addItem(entry$);
		}

		if (!StringHelper.isNullOrEmpty(this.getProfession()))
		{
			PropertyEntry entry$ = new PropertyEntry();
			entry$.setValueBytes(EncodedStrings.decode(new byte[]{}));
			entry$.setDecodedValue(this.getProfession());
			list.addItem(entry$);
		}

		// Company and department are first formatted together, then passed through
		// ImageTagPattern.join. The entry is added only if that combined string is non-empty.
		String tempVar = ImageTagPattern.join(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{this.getCompanyName(),
				this.getDepartmentName()}), EncodedStrings.decode(new byte[]{}), StringHelper.separator);
		String company = tempVar;
		if (!StringHelper.isNullOrEmpty(company))
		{
			PropertyEntry entry$ = new PropertyEntry();
			entry$.setValueBytes(EncodedStrings.decode(new byte[]{}));
			entry$.setDecodedValue(company);
			list.addItem(entry$);
		}

		if (!StringHelper.isNullOrEmpty(this.getManagerName()))
		{
			PropertyEntry entry$ = new PropertyEntry();
			entry$.setValueBytes(EncodedStrings.decode(new byte[]{}));
			entry$.setDecodedValue(this.getManagerName());
			list.addItem(entry$);
		}

		if (!StringHelper.isNullOrEmpty(this.getAssistant()))
		{
			PropertyEntry entry$ = new PropertyEntry();
			entry$.setValueBytes(EncodedStrings.decode(new byte[]{}));
			entry$.setDecodedValue(this.getAssistant());
			list.addItem(entry$);
		}
	}

	final void writeToMessage(MapiMessage message)
	{
		// When the store accepts Unicode, one is added to each tag below. For example, the title
		// tag 0x3A17001E becomes 0x3A17001F, while the other branch writes the same tags the
		// constructors read.
		int shift = message.isStoreUnicodeOk() ? 1 : 0;

		// All seven fields are written in a fixed order, each passed to setBytesProperty as it
		// stands, null included.
		MapiPropertyHelper.setBytesProperty((long)0x3A17001EL + shift, title, message);
		MapiPropertyHelper.setBytesProperty((long)0x3A16001EL + shift, companyName, message);
		MapiPropertyHelper.setBytesProperty((long)0x3A18001EL + shift, departmentName, message);
		MapiPropertyHelper.setBytesProperty((long)0x3A19001EL + shift, officeLocation, message);
		MapiPropertyHelper.setBytesProperty((long)0x3A4E001EL + shift, managerName, message);
		MapiPropertyHelper.setBytesProperty((long)0x3A30001EL + shift, assistant, message);
		MapiPropertyHelper.setBytesProperty((long)0x3A46001EL + shift, profession, message);
	}

}
