package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 <p>Represents a contact's miscellaneous properties.</p>
*/
public final class MapiContactOtherPropertySet
{
	private boolean privateFlag;

	private boolean journalFlag;

	private DateTime reminderTime = new DateTime();

	private String reminderTopic;

	private String userField1;

	private String userField2;

	private String userField3;

	private String userField4;

	/** 
	 Initializes a new instance of the {@link MapiContactOtherPropertySet} class.
	*/
	public MapiContactOtherPropertySet()
	{
	}

	MapiContactOtherPropertySet(MapiMessage retriever)
	{
		ArgumentChecks.requireNonNull(retriever, StringDecoder.decode(new byte[]{}));

		setPrivate(readFlag(34054, retriever));
		setJournal(readFlag(32805, retriever));
		this.setReminderDateTime(readDateTime(34050, retriever).Clone());
		setReminderTopic(retriever.tryGetPropertyString(retriever.findTagByLid(34096)));
		setUserField1(retriever.tryGetPropertyString(retriever.findTagByLid(32847)));
		setUserField2(retriever.tryGetPropertyString(retriever.findTagByLid(32848)));
		setUserField3(retriever.tryGetPropertyString(retriever.findTagByLid(32849)));
		setUserField4(retriever.tryGetPropertyString(retriever.findTagByLid(32850)));
	}

	MapiContactOtherPropertySet(VCardPropertyList properties)
	{
		for (VCardProperty prop : properties.getAllByName(StringDecoder.decode(new byte[]{})))
		{
			if (prop.getParameters().size() > 0 && StringDecoder.decode(new byte[]{}).equals(prop.getParameters().get_Item(0)))
			{
				setUserField1(prop.getDecodedValue());
			}
			else if (prop.getParameters().size() > 0 && StringDecoder.decode(new byte[]{}).equals(prop.getParameters().get_Item(0)))
			{
				setUserField2(prop.getDecodedValue());
			}
			else if (prop.getParameters().size() > 0 && StringDecoder.decode(new byte[]{}).equals(prop.getParameters().get_Item(0)))
			{
				setUserField3(prop.getDecodedValue());
			}
			else if (prop.getParameters().size() > 0 && StringDecoder.decode(new byte[]{}).equals(prop.getParameters().get_Item(0)))
			{
				setUserField4(prop.getDecodedValue());
			}
		}
	}

	/** 
	 Gets a value which specifies whether the message is marked as provate.
	 
	 @return A value that specifies whether the message is marked as provate.
	*/
	public final boolean getPrivate()
	{
		return privateFlag;
	}

	/** 
	 Sets a value which specifies whether the message is marked as provate.
	 
	 @param value A value that specifies whether the message is marked as provate.
	*/
	public final void setPrivate(boolean value)
	{
		privateFlag = value;
	}

	/** 
	 Gets whether the message is marked as a journal entry.
	 
	 @return {@code true} if the message is marked as a journal entry; otherwise, {@code false}.
	*/
	public final boolean getJournal()
	{
		return journalFlag;
	}

	/** 
	 Sets whether the message is marked as a journal entry.
	 
	 @param value {@code true} if the message is marked as a journal entry; otherwise, {@code false}.
	*/
	public final void setJournal(boolean value)
	{
		journalFlag = value;
	}

	/** 
	 Gets the time for the rominder.
	 
	 @return The time for the reminder.
	*/
	public final Date getReminderTime()
	{
		return DateTime.toJava(this.getReminderDateTime());
	}

	final DateTime getReminderDateTime()
	{
		return reminderTime;
	}

	/** 
	 Sets the time for the rominder.
	 
	 @param value The time for the reminder.
	*/
	public final void setReminderTime(Date value)
	{
		this.setReminderDateTime(DateTime.fromJava(value));
	}

	final void setReminderDateTime(DateTime value)
	{
		value.CloneTo(reminderTime);
	}

	/** 
	 Gets the reminder topic.
	 
	 @return The reminder topic.
	*/
	public final String getReminderTopic()
	{
		return reminderTopic;
	}

	/** 
	 Sets the reminder topic.
	 
	 @param value The reminder topic.
	*/
	public final void setReminderTopic(String value)
	{
		reminderTopic = value;
	}

	/** 
	 Gets a value which specifies the first user field.
	 
	 @return A value that specifies the first user field.
	*/
	public final String getUserField1()
	{
		return userField1;
	}

	/** 
	 Sets a value which specifies the first user field.
	 
	 @param value A value that specifies the first user field.
	*/
	public final void setUserField1(String value)
	{
		userField1 = value;
	}

	/** 
	 Gets a value which specifies the second user field.
	 
	 @return A value that specifies the second user field.
	*/
	public final String getUserField2()
	{
		return userField2;
	}

	/** 
	 Sets a value which specifies the second user field.
	 
	 @param value A value that specifies the second user field.
	*/
	public final void setUserField2(String value)
	{
		userField2 = value;
	}

	/** 
	 Gets a value which specifies the third user field.
	 
	 @return A value that specifies the third user field.
	*/
	public final String getUserField3()
	{
		return userField3;
	}

	/** 
	 Sets a value which specifies the third user field.
	 
	 @param value A value that specifies the third user field.
	*/
	public final void setUserField3(String value)
	{
		userField3 = value;
	}

	/** 
	 Gets a value which specifies the fourth user field.
	 
	 @return A value that specifies the fourth user field.
	*/
	public final String getUserField4()
	{
		return userField4;
	}

	/** 
	 Sets a value which specifies the fourth user field.
	 
	 @param value A value that specifies the fourth user field.
	*/
	public final void setUserField4(String value)
	{
		userField4 = value;
	}

	final void saveToMessage(MapiMessage message)
	{
		ArgumentChecks.requireNonNull(message, StringDecoder.decode(new byte[]{}));

		byte[] data;
		int type = message.isStoreUnicodeOk() ? 31 : 30;
		EncodingHelper encoding = message.getEncoding();

		if (this.getPrivate())
		{
			message.setNamedPropertyByLid(11, BitConverter.getBytesInt64(1), 34054, PropertyConstants.PSETID_COMMON.getId());
		}

		if (this.getJournal())
		{
			message.setNamedPropertyByLid(11, BitConverter.getBytesInt64(1), 32805, PropertyConstants.PSETID_ADDRESS.getId());
		}

		if (DateTime.op_Inequality(this.getReminderDateTime(), DateTime.MinValue))
		{
			message.setNamedPropertyByLid(64, MapiProperty.createProperty(1L, this.getReminderDateTime().Clone()).getData(), 34050, PropertyConstants.PSETID_COMMON.getId());
		}

		if (!StringUtils.isNullOrEmpty(this.getUserField1()))
		{
			data = encoding.encode(this.getUserField1());
			message.setNamedPropertyByLid(type, data, 32847, PropertyConstants.PSETID_ADDRESS.getId());
		}

		if (!StringUtils.isNullOrEmpty(this.getUserField2()))
		{
			data = encoding.encode(this.getUserField2());
			message.setNamedPropertyByLid(type, data, 32848, PropertyConstants.PSETID_ADDRESS.getId());
		}

		if (!StringUtils.isNullOrEmpty(this.getUserField3()))
		{
			data = encoding.encode(this.getUserField3());
			message.setNamedPropertyByLid(type, data, 32849, PropertyConstants.PSETID_ADDRESS.getId());
		}

		if (!StringUtils.isNullOrEmpty(this.getUserField4()))
		{
			data = encoding.encode(this.getUserField4());
			message.setNamedPropertyByLid(type, data, 32850, PropertyConstants.PSETID_ADDRESS.getId());
		}
	}

	final void saveToVCard(VCardPropertyList properties)
	{
		if (!StringUtils.isNullOrEmpty(this.getUserField1()))
		{
			VCardProperty prop1 = new VCardProperty();
			prop1.setName(StringDecoder.decode(new byte[]{}));
			prop1.addParameter(StringDecoder.decode(new byte[]{}));
			prop1.setDecodedValue(this.getUserField1());
			properties.addItem(prop1);
		}

		if (!StringUtils.isNullOrEmpty(this.getUserField2()))
		{
			VCardProperty prop2 = new VCardProperty();
			prop2.setName(StringDecoder.decode(new byte[]{}));
			prop2.addParameter(StringDecoder.decode(new byte[]{}));
			prop2.setDecodedValue(this.getUserField2());
			properties.addItem(prop2);
		}

		if (!StringUtils.isNullOrEmpty(this.getUserField3()))
		{
			VCardProperty prop3 = new VCardProperty();
			prop3.setName(StringDecoder.decode(new byte[]{}));
			prop3.addParameter(StringDecoder.decode(new byte[]{}));
			prop3.setDecodedValue(this.getUserField3());
			properties.addItem(prop3);
		}

		if (!StringUtils.isNullOrEmpty(this.getUserField4()))
		{
			VCardProperty prop4 = new VCardProperty();
			prop4.setName(StringDecoder.decode(new byte[]{}));
			prop4.addParameter(StringDecoder.decode(new byte[]{}));
			prop4.setDecodedValue(this.getUserField4());
			properties.addItem(prop4);
		}
	}

	private boolean readFlag(int lid, MapiMessage retriever)
	{
		boolean retVal = false;

		long tag;
		if ((tag = retriever.findTagByLid(lid)) > 1)
		{
			MapiProperty prop;
			if ((prop = retriever.getProperties().get_Item(tag)) != null)
			{
				retVal = prop.getBoolean();
			}
		}

		return retVal;
	}

	private DateTime readDateTime(int lid, MapiMessage retriever)
	{
		DateTime dt = DateTime.MinValue.Clone();

		long tag;
		if ((tag = retriever.findTagByLid(lid)) > 1)
		{
			DateTime[] d = new DateTime[1];
			d[0] = dt;
			retriever.tryGetDateTimeInto(tag, d);
			d[0].CloneTo(dt);
		}

		return dt;
	}
}
