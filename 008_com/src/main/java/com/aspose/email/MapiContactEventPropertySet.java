package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 The <see cref=" MapiContactEventPropertySet" /> class provides information about contact's events.
*/
public final class MapiContactEventPropertySet
{
	/** 
	 Gets or sets the Birthday time.
	*/
	private DateTime birthdayTime = new DateTime();

	public final Date getBirthday()
	{
		return DateConverter.toJavaDate(getBirthdayTime());
	}

	DateTime getBirthdayTime()
	{
		return birthdayTime;
	}

	public final void setBirthday(Date value)
	{
		setBirthdayTime(DateTime.fromJava(value));
	}

	void setBirthdayTime(DateTime value)
	{
		value.CloneTo(birthdayTime);
	}

	/** 
	 Gets or sets the Wedding Anniversary time.
	*/
	private DateTime weddingAnniversaryTime = new DateTime();

	public final Date getWeddingAnniversary()
	{
		return DateConverter.toJavaDate(getWeddingAnniversaryTime());
	}

	DateTime getWeddingAnniversaryTime()
	{
		return weddingAnniversaryTime;
	}

	public final void setWeddingAnniversary(Date value)
	{
		setWeddingAnniversaryTime(DateTime.fromJava(value));
	}

	void setWeddingAnniversaryTime(DateTime value)
	{
		value.CloneTo(weddingAnniversaryTime);
	}

	/** 
	 Initializes a new instance of the <see cref=" MapiContactEventPropertySet" /> class.
	*/
	public MapiContactEventPropertySet()
	{
	}

	/** 
	 Creates <see cref=" MapiContactEventPropertySet" /> instance from MAPI message.
	 
	 @param msg The MAPI message.
	*/
	MapiContactEventPropertySet(MapiMessage msg)
	{
		ArgumentGuard.notNull(msg, StringDecoder.decode(new byte[]{}));

		readBirthday(msg).CloneTo(birthdayTime);
		readWeddingAnniversary(msg).CloneTo(weddingAnniversaryTime);
	}

	/** 
	 Creates <see cref=" MapiContactEventPropertySet" /> instance from Mapi properties collection.
	 
	 @param properties Mapi properties collection.
	*/
	public MapiContactEventPropertySet(MapiPropertyCollection properties)
	{
		if (properties.containsKey(0x3a420040L))
		{
			properties.get_Item(0x3a420040L).toDateTime().CloneTo(birthdayTime);
		}

		if (properties.containsKey(0x3a410040L))
		{
			properties.get_Item(0x3a410040L).toDateTime().CloneTo(weddingAnniversaryTime);
		}

	}

	/** 
	 Creates <see cref=" MapiContactEventPropertySet" /> instance from a contact properties collection.
	 
	 @param props
	*/
	MapiContactEventPropertySet(ContactPropertyCollection props)
	{
		// Birthday
		if (props.containsName(StringDecoder.decode(new byte[]{})))
		{
			DateTime[] times = {birthdayTime};
			props.getByName(StringDecoder.decode(new byte[]{})).tryParseDate(times);
			times[0].CloneTo(birthdayTime);
		}

		// Wedding anniversary date
		String strTime = StringHelper.Empty;
		if (props.containsName(StringDecoder.decode(new byte[]{})))
		{
			strTime = props.getByName(StringDecoder.decode(new byte[]{})).getValue();
		}

		if (props.containsName(StringDecoder.decode(new byte[]{})))
		{
			strTime = props.getByName(StringDecoder.decode(new byte[]{})).getValue();
		}

		if (props.containsName(StringDecoder.decode(new byte[]{})))
		{
			strTime = props.getByName(StringDecoder.decode(new byte[]{})).getValue();
		}

		if (props.containsName(StringDecoder.decode(new byte[]{})))
		{
			strTime = props.getByName(StringDecoder.decode(new byte[]{})).getValue();
		}

		if (!StringHelper.isNullOrEmpty(strTime))
		{
			DateTime[] times = {weddingAnniversaryTime};
			boolean retValue = !(DateTime.tryParse(strTime, times));
			times[0].CloneTo(weddingAnniversaryTime);

			if (retValue)
			{
				times[0] = weddingAnniversaryTime;
				DateTime.tryParseExact(strTime, StringDecoder.decode(new byte[]{}), null, 0, times);
				times[0].CloneTo(weddingAnniversaryTime);
			}
		}

	}

	/** 
	 Updates the <see cref=" ContactPropertyCollection" /> object with the contained properties.
	 
	 @param props Target <see cref=" ContactPropertyCollection" /> object.
	*/
	final void writeToProperties(ContactPropertyCollection props)
	{
		if (getBirthdayTime().getTicks() > 0L)
		{
			ContactProperty birthday = new ContactProperty();
			birthday.setName(StringDecoder.decode(new byte[]{}));
			birthday.setValue(getBirthdayTime().toString(StringDecoder.decode(new byte[]{})));
			props.addItem(birthday);
		}

		if (getWeddingAnniversaryTime().getTicks() > 0L)
		{
			ContactProperty anniversary = new ContactProperty();
			anniversary.setName(StringDecoder.decode(new byte[]{}));
			anniversary.setValue(getWeddingAnniversaryTime().toString(StringDecoder.decode(new byte[]{})));
			props.addItem(anniversary);
		}
	}

	/** 
	 Updates MAPI message object with properties collected in this object.
	 
	 @param msg The MAPI Message.
	*/
	final void writeToMessage(MapiMessage msg)
	{
		if (DateTime.op_Inequality(birthdayTime, DateTime.MinValue))
		{
			msg.setProperty(MapiProperty.of(0x3a420040L, birthdayTime.Clone()));
		}

		if (DateTime.op_Inequality(weddingAnniversaryTime, DateTime.MinValue))
		{
			msg.setProperty(MapiProperty.of(0x3a410040L, weddingAnniversaryTime.Clone()));
		}

	}

	/** 
	 Reads the wedding anniversary date from the MAPI message.
	 
	 @param msg The MAPI Message.
	 
	 @return Wedding anniversary date.
	*/
	private DateTime readWeddingAnniversary(MapiMessage msg)
	{
		DateTime time = msg.getDateTimeProperty(msg.getPropertyTag(0x80DF));
		return (time != null) ? time.Clone().toUniversalTime() : DateTime.MinValue.Clone();
	}

	/** 
	 Reads the birthday from the MAPI message.
	 
	 @param msg The MAPI Message.
	 
	 @return Birthday date.
	*/
	private DateTime readBirthday(MapiMessage msg)
	{
		DateTime time = msg.getDateTimeProperty(msg.getPropertyTag(0x80DE));
		return (time != null) ? time.Clone().toUniversalTime() : DateTime.MinValue.Clone();
	}
}
