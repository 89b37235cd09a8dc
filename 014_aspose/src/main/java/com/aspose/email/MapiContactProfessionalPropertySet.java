/*
 * Holds a contact's professional details (title, company, department, office location, manager,
 * assistant and profession) either in private fields or in an attached message. Getters and
 * setters go through the base-class helpers. While message is null they use the field; once it is
 * set, the getter reads the message by numeric tag and the setter writes to both the message and
 * the field. bindToMessage attaches a message and pushes the cached fields into it, so values set
 * before binding are kept. writeItems and the MapiPropertyList constructor convert to and from an
 * entry list.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.ms.System.StringHelper;

public final class MapiContactProfessionalPropertySet extends MapiContactPropertySet
{
	/**
	 * Cache used while no message is attached; after binding the getter ignores it, though the
	 * setter keeps it current.
	 */
	private String title;

	public final String getTitle()
	{
		return getStringProperty(974585886L, title);
	}

	/**
	 * The one-element array lets the base helper update this private field, since Java cannot pass
	 * a field by reference; the field is updated even when the message also receives the value.
	 */
	public final void setTitle(String value)
	{
		String[] titleRef = {title};
		setStringProperty(974585886L, value, titleRef);
		title = titleRef[0];
	}

	private String companyName;

	public final String getCompanyName()
	{
		return getStringProperty(974520350L, companyName);
	}

	public final void setCompanyName(String value)
	{
		String[] companyNameRef = {companyName};
		setStringProperty(974520350L, value, companyNameRef);
		companyName = companyNameRef[0];
	}

	private String departmentName;

	public final String getDepartmentName()
	{
		return getStringProperty(974651422L, departmentName);
	}

	public final void setDepartmentName(String value)
	{
		String[] departmentNameRef = {departmentName};
		setStringProperty(974651422L, value, departmentNameRef);
		departmentName = departmentNameRef[0];
	}

	private String officeLocation;

	public final String getOfficeLocation()
	{
		return getStringProperty(974716958L, officeLocation);
	}

	public final void setOfficeLocation(String value)
	{
		String[] officeLocationRef = {officeLocation};
		setStringProperty(974716958L, value, officeLocationRef);
		officeLocation = officeLocationRef[0];
	}

	private String managerName;

	public final String getManagerName()
	{
		return getStringProperty(978190366L, managerName);
	}

	public final void setManagerName(String value)
	{
		String[] managerNameRef = {managerName};
		setStringProperty(978190366L, value, managerNameRef);
		managerName = managerNameRef[0];
	}

	private String assistant;

	public final String getAssistant()
	{
		return getStringProperty(976224286L, assistant);
	}

	public final void setAssistant(String value)
	{
		String[] assistantRef = {assistant};
		setStringProperty(976224286L, value, assistantRef);
		assistant = assistantRef[0];
	}

	private String profession;

	public final String getProfession()
	{
		return getStringProperty(977666078L, profession);
	}

	public final void setProfession(String value)
	{
		String[] professionRef = {profession};
		setStringProperty(977666078L, value, professionRef);
		profession = professionRef[0];
	}
	
	/**
	* Initializes a new instance of the MapiContactProfessionalPropertySet class.
	*/
	public MapiContactProfessionalPropertySet()
	{
	}
	
	/**
	* Initializes a new instance of the MapiContactProfessionalPropertySet class.
	* @param companyName String
	* @param title String
	*/
	public MapiContactProfessionalPropertySet(String companyName, String title)
	{
		setCompanyName(companyName);
		setTitle(title);
	}
	
	/**
	 * Attaches msg without writing anything: the fields stay null and every getter reads straight
	 * from the message.
	 */
	MapiContactProfessionalPropertySet(MapiMessageItemBase msg)
	{
		ArgumentValidator.requireNonNull(msg, StringDecoder.decodeString(new byte[] {} ));
		message = msg;
	}
	
	/**
	 * Fills the fields directly from whichever tags are present, converting each value with
	 * toString; message stays null, so the values are only cached until bindToMessage.
	 */
	public MapiContactProfessionalPropertySet(MapiPropertyCollection properties)
	{
		if (properties.containsKey(974585886L))
			this.title = properties.get_Item(974585886L).toString();

		if (properties.containsKey(974520350L))
			this.companyName = properties.get_Item(974520350L).toString();

		if (properties.containsKey(974651422L))
			this.departmentName = properties.get_Item(974651422L).toString();

		if (properties.containsKey(974716958L))
			this.officeLocation = properties.get_Item(974716958L).toString();

		if (properties.containsKey(978190366L))
			this.managerName = properties.get_Item(978190366L).toString();

		if (properties.containsKey(976224286L))
			this.assistant = properties.get_Item(976224286L).toString();

		if (properties.containsKey(977666078L))
			this.profession = properties.get_Item(977666078L).toString();
	}	
	
	MapiContactProfessionalPropertySet(MapiPropertyList properties)
	{
		// The setters run while message is null, so in this constructor they only fill the fields.
		if (properties.containsProperty(StringDecoder.decodeString(new byte[] {} )))
			this.setTitle(properties.getProperty(StringDecoder.decodeString(new byte[] {} )).getJoinedValue());


		if (properties.containsProperty(StringDecoder.decodeString(new byte[] {} )))
		{
			// The company entry holds several values: the first becomes the company name and the
			// second the department; further values are ignored, and an empty split leaves both
			// unset.
			String[] companyData = MapiPropertyEntry.splitValues(properties.getProperty(StringDecoder.decodeString(new byte[] {} )).getDecodedValue());
			if (companyData.length > 0)
			{
				this.setCompanyName(companyData[0]);

				if (companyData.length > 1)
					this.setDepartmentName(companyData[1]);
			}
		}

		// Four keys feed the manager name and are checked in this order, so when several are
		// present the last one found wins; the assistant and profession groups below work the same
		// way.
		if (properties.containsProperty(StringDecoder.decodeString(new byte[] {} )))
			this.setManagerName(properties.getProperty(StringDecoder.decodeString(new byte[] {} )).getDecodedValue());

		if (properties.containsProperty(StringDecoder.decodeString(new byte[] {} )))
			this.setManagerName(properties.getProperty(StringDecoder.decodeString(new byte[] {} )).getDecodedValue());

		if (properties.containsProperty(StringDecoder.decodeString(new byte[] {} )))
			this.setManagerName(properties.getProperty(StringDecoder.decodeString(new byte[] {} )).getDecodedValue());

		if (properties.containsProperty(StringDecoder.decodeString(new byte[] {} )))
			this.setManagerName(properties.getProperty(StringDecoder.decodeString(new byte[] {} )).getDecodedValue());

		if (properties.containsProperty(StringDecoder.decodeString(new byte[] {} )))
			this.setAssistant(properties.getProperty(StringDecoder.decodeString(new byte[] {} )).getDecodedValue());

		if (properties.containsProperty(StringDecoder.decodeString(new byte[] {} )))
			this.setAssistant(properties.getProperty(StringDecoder.decodeString(new byte[] {} )).getDecodedValue());

		if (properties.containsProperty(StringDecoder.decodeString(new byte[] {} )))
			this.setAssistant(properties.getProperty(StringDecoder.decodeString(new byte[] {} )).getDecodedValue());

		if (properties.containsProperty(StringDecoder.decodeString(new byte[] {} )))
			this.setAssistant(properties.getProperty(StringDecoder.decodeString(new byte[] {} )).getDecodedValue());

		if (properties.containsProperty(StringDecoder.decodeString(new byte[] {} )))
			this.setProfession(properties.getProperty(StringDecoder.decodeString(new byte[] {} )).getDecodedValue());

		if (properties.containsProperty(StringDecoder.decodeString(new byte[] {} )))
			this.setProfession(properties.getProperty(StringDecoder.decodeString(new byte[] {} )).getDecodedValue());
	}
	
	/**
	 * Assigns the fields directly without the setters; message is unset, so nothing is written to
	 * a message.
	 */
	MapiContactProfessionalPropertySet(String companyName, String department, String officeLocation, String title, String manageName, String assistant, String profession)
	{
		this.companyName = companyName;
		this.departmentName = department;
		this.officeLocation = officeLocation;
		this.title = title;
		this.managerName = manageName;
		this.assistant = assistant;
		this.profession = profession;		
	}
	
	/**
	 * Appends entries in a fixed order (title, profession, company, manager, assistant) and skips
	 * any whose value is null or empty. Values come through the getters, so when a message is
	 * bound they come from the message rather than the fields.
	 */
	final void writeItems(MapiPropertyList items)
	{
		if (!StringHelper.isNullOrEmpty(getTitle()))
		{
			MapiPropertyEntry titleItem = new MapiPropertyEntry();
			titleItem.setName(StringDecoder.decodeString(new byte[] {} ));
			titleItem.setDecodedValue(getTitle());
			items.addItem(titleItem);
		}

		if (!StringHelper.isNullOrEmpty(getProfession()))
		{
			MapiPropertyEntry professionItem = new MapiPropertyEntry();
			professionItem.setName(StringDecoder.decodeString(new byte[] {} ));
			professionItem.setDecodedValue(getProfession());
			items.addItem(professionItem);
		}

		// Company and department are merged through a format string, then every match of a pattern
		// is removed; if the result is empty, no company entry is written.
		String company = PatternMatcher.replace(StringHelper.format(StringDecoder.decodeString(new byte[] {} ), new Object[] { getCompanyName(), getDepartmentName() }), StringDecoder.decodeString(new byte[] {} ), StringHelper.Empty);
		if (!StringHelper.isNullOrEmpty(company))
		{
			MapiPropertyEntry companyItem = new MapiPropertyEntry();
			companyItem.setName(StringDecoder.decodeString(new byte[] {} ));
			companyItem.setDecodedValue(company);
			items.addItem(companyItem);
		}

		if (!StringHelper.isNullOrEmpty(getManagerName()))
		{
			MapiPropertyEntry managerItem = new MapiPropertyEntry();
			managerItem.setName(StringDecoder.decodeString(new byte[] {} ));
			managerItem.setDecodedValue(getManagerName());
			items.addItem(managerItem);
		}

		if (!StringHelper.isNullOrEmpty(getAssistant()))
		{
			MapiPropertyEntry secretaryItem = new MapiPropertyEntry();
			secretaryItem.setName(StringDecoder.decodeString(new byte[] {} ));
			secretaryItem.setDecodedValue(getAssistant());
			items.addItem(secretaryItem);
		}
	}
	
	@Override
	void bindToMessage(MapiMessageItemBase msg)
	{
		// message must be set before saveProperties, because the writer targets that field.
		message = msg;
		saveProperties();
	}
	
	/**
	 * Writes all seven cached fields under their tags, including ones never set; after this the
	 * getters read these values back from the message.
	 */
	private void saveProperties()
	{
		MapiPropertyWriter.setStringProperty(974585886L, title, message);
		MapiPropertyWriter.setStringProperty(974520350L, companyName, message);
		MapiPropertyWriter.setStringProperty(974651422L, departmentName, message);
		MapiPropertyWriter.setStringProperty(974716958L, officeLocation, message);
		MapiPropertyWriter.setStringProperty(978190366L, managerName, message);
		MapiPropertyWriter.setStringProperty(976224286L, assistant, message);
		MapiPropertyWriter.setStringProperty(977666078L, profession, message);
	}
}
