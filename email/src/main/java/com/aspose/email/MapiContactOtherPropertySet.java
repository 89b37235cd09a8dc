package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 Represents the Other property set of a <see cref="MapiContact"/>.
*/
public final class MapiContactOtherPropertySet
{
	private boolean privateFlag;

	public final boolean getPrivate()
	{
		return privateFlag;
	}
	public final void setPrivate(boolean value)
	{
		privateFlag = value;
	}

	private boolean journalFlag;

	/** 
	 Gets or sets a value indicating whether the contact has been marked for journaling.
	 This property corresponds to the property 0x8025.
	*/
	public final boolean getJournal()
	{
		return journalFlag;
	}
	public final void setJournal(boolean value)
	{
		journalFlag = value;
	}

	/** 
	 Gets or sets the date/time of a contact reminder.
	 This property corresponds to the property 0x8502.
	*/
	public final Date getReminderTime()
	{
		return DateTime.toJava(getReminderDateTime());
	}

	DateTime getReminderDateTime()
	{
		return reminderDateTime;
	}
	public final void setReminderTime(Date value)
	{
		setReminderDateTime(DateTime.fromJava(value));
	}

	void setReminderDateTime(com.aspose.email.system.DateTime value)
	{
		value.CloneTo(reminderDateTime);
	}


	private String reminderTopic;
	/** 
	 Gets or sets a reminder topic.
	 This property corresponds to the property 0x8530.
	*/
	public final String getReminderTopic()
	{
		return reminderTopic;
	}
	public final void setReminderTopic(String value)
	{
		reminderTopic = value;
	}

	private String userField1;
	/** 
	 Gets or sets a field that can be used for customization.
	 This property corresponds to the property 0x804F.
	*/
	public final String getUserField1()
	{
		return userField1;
	}
	public final void setUserField1(String value)
	{
		userField1 = value;
	}

	private String userField2;
	/** 
	 Gets or sets a field that can be used for customization.
	 This property corresponds to the property 0x8050.
	*/
	public final String getUserField2()
	{
		return userField2;
	}
	public final void setUserField2(String value)
	{
		userField2 = value;
	}

	private String userField3;
	/** 
	 Gets or sets a field that can be used for customization.
	 This property corresponds to the property 0x8051.
	*/
	public final String getUserField3()
	{
		return userField3;
	}
	public final void setUserField3(String value)
	{
		userField3 = value;
	}

	private String userField4;
	/** 
	 Gets or sets a field that can be used for customization.
	 This property corresponds to the property 0x8052.
	*/
	public final String getUserField4()
	{
		return userField4;
	}
	public final void setUserField4(String value)
	{
		userField4 = value;
	}

	private DateTime reminderDateTime = new DateTime();

	public MapiContactOtherPropertySet()
	{
	}

	/** 
	 Creates an instance for an existing message.
	*/
	MapiContactOtherPropertySet(MapiMessage msg)
	{
		ArgumentGuard.requireNonNull(msg, com.aspose.email.EncodedStrings.decode(new byte[]{}));

		this.setPrivate(readFlag(0x8506, msg));
		this.setJournal(readFlag(0x8025, msg));
		this.setReminderDateTime(readTime(0x8502, msg).Clone());
		this.setReminderTopic(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(0x8530)));
		this.setUserField1(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(0x804F)));
		this.setUserField2(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(0x8050)));
		this.setUserField3(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(0x8051)));
		this.setUserField4(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(0x8052)));
	}

	MapiContactOtherPropertySet(ContentLines properties)
	{
		// Each custom entry fills a user field chosen by its first parameter
		VCardProperty[] entries = properties.getItems(com.aspose.email.EncodedStrings.decode(new byte[]{}));
		if (entries == null)
		{
			return;
		}
		for (VCardProperty property : entries)
		{
			if (property.getParameters() != null && property.getParameters().length > 0 && com.aspose.email.EncodedStrings.decode(new byte[]{}).equals(property.getParameters()[0]))
			{
				this.setUserField1(property.getDecodedValue());
			}
			else if (property.getParameters() != null && property.getParameters().length > 0 && com.aspose.email.EncodedStrings.decode(new byte[]{}).equals(property.getParameters()[0]))
			{
				this.setUserField2(property.getDecodedValue());
			}
			else if (property.getParameters() != null && property.getParameters().length > 0 && com.aspose.email.EncodedStrings.decode(new byte[]{}).equals(property.getParameters()[0]))
			{
				this.setUserField3(property.getDecodedValue());
			}
			else if (property.getParameters() != null && property.getParameters().length > 0 && com.aspose.email.EncodedStrings.decode(new byte[]{}).equals(property.getParameters()[0]))
			{
				this.setUserField4(property.getDecodedValue());
			}
		}
	}

	/** 
	 Rewrites the properties represented by this property set on to a <see cref="MapiMessage"/> instance.
	 
	 @param message The target message.
	*/
	final void writeToMessage(MapiMessage message)
	{
		ArgumentGuard.requireNonNull(message, com.aspose.email.EncodedStrings.decode(new byte[]{}));

		int typeCode = message.isStoreUnicodeOk() ? 0x1F : 0x1E;
		com.aspose.email.internal.text.EncodingProvider encoder = message.getStringEncoding();

		if (this.getPrivate())
		{
			message.setNamedPropertyData(0x000B, BitConverter.getBytesInt64((long)1), 0x8506L, KnownPropertySets.COMMON.copy());
		}

		if (this.getJournal())
		{
			message.setNamedPropertyData(0x000B, BitConverter.getBytesInt64((long)1), 0x8025L, KnownPropertySets.ADDRESS.copy());
		}

		if (DateTime.op_Inequality(this.getReminderDateTime(), DateTime.MinValue))
		{
			MapiProperty mapiProperty = MapiProperty.createDateTimeProperty((long)1, this.getReminderDateTime().Clone());
			message.setNamedPropertyData(0x0040, mapiProperty.getData(), 0x8502L, KnownPropertySets.COMMON.copy());
		}

		if (!StringHelper.isNullOrEmpty(this.getUserField1()))
		{
			message.setNamedPropertyData(typeCode, encoder.getBytes(this.getUserField1()), 0x804FL, KnownPropertySets.ADDRESS.copy());
		}

		if (!StringHelper.isNullOrEmpty(this.getUserField2()))
		{
			message.setNamedPropertyData(typeCode, encoder.getBytes(this.getUserField2()), 0x8050L, KnownPropertySets.ADDRESS.copy());
		}

		if (!StringHelper.isNullOrEmpty(this.getUserField3()))
		{
			message.setNamedPropertyData(typeCode, encoder.getBytes(this.getUserField3()), 0x8051L, KnownPropertySets.ADDRESS.copy());
		}

		if (!StringHelper.isNullOrEmpty(this.getUserField4()))
		{
			message.setNamedPropertyData(typeCode, encoder.getBytes(this.getUserField4()), 0x8052L, KnownPropertySets.ADDRESS.copy());
		}
	}

	/** 
	 Rewrites the properties represented by this property set on to a <see cref="ContentLines"/> instance.
	 
	 @param properties The target property list.
	*/
	final void writeToProperties(ContentLines properties)
	{
		if (!StringHelper.isNullOrEmpty(this.getUserField1()))
		{
			VCardProperty userField1Entry = new VCardProperty();
			userField1Entry.setName(com.aspose.email.EncodedStrings.decode(new byte[]{}));
			userField1Entry.setParameters(new String[] { com.aspose.email.EncodedStrings.decode(new byte[]{}) });
			userField1Entry.setValue(this.getUserField1());
			properties.addItem(userField1Entry);
		}

		if (!StringHelper.isNullOrEmpty(this.getUserField2()))
		{
			VCardProperty userField2Entry = new VCardProperty();
			userField2Entry.setName(com.aspose.email.EncodedStrings.decode(new byte[]{}));
			userField2Entry.setParameters(new String[] { com.aspose.email.EncodedStrings.decode(new byte[]{}) });
			userField2Entry.setValue(this.getUserField2());
			properties.addItem(userField2Entry);
		}

		if (!StringHelper.isNullOrEmpty(this.getUserField3()))
		{
			VCardProperty userField3Entry = new VCardProperty();
			userField3Entry.setName(com.aspose.email.EncodedStrings.decode(new byte[]{}));
			userField3Entry.setParameters(new String[] { com.aspose.email.EncodedStrings.decode(new byte[]{}) });
			userField3Entry.setValue(this.getUserField3());
			properties.addItem(userField3Entry);
		}

		if (!StringHelper.isNullOrEmpty(this.getUserField4()))
		{
			VCardProperty userField4Entry = new VCardProperty();
			userField4Entry.setName(com.aspose.email.EncodedStrings.decode(new byte[]{}));
			userField4Entry.setParameters(new String[] { com.aspose.email.EncodedStrings.decode(new byte[]{}) });
			userField4Entry.setValue(this.getUserField4());
			properties.addItem(userField4Entry);
		}
	}

	private boolean readFlag(int property, MapiMessage message)
	{
		boolean value = false;

		long propertyID = message.resolveNamedPropertyTag(property);
		if (propertyID > 1)
		{
			MapiProperty propertyValue = message.getProperties().get_Item(propertyID);
			value = propertyValue != null && propertyValue.getBoolean();
		}

		return value;
	}

	private DateTime readTime(int property, MapiMessage message)
	{
		DateTime value = DateTime.MinValue.Clone();

		long propertyID = message.resolveNamedPropertyTag(property);
		if (propertyID > 1)
		{
			com.aspose.email.system.DateTime[] valueArg = new com.aspose.email.system.DateTime[] { value };
			message.tryGetDateTime(propertyID, valueArg);
			valueArg[0].CloneTo(value);
		}

		return value;
	}
}
