package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * <p>Represents a set of properties which links an event to a related contact.</p>
*/
public final class MapiContactEventPropertySet
{
	private DateTime birthday = new DateTime();

	private DateTime weddingAnniversary = new DateTime();

	/** 
	 * Initializes a new instance of the {@link MapiContactEventPropertySet} class.
	*/
	public MapiContactEventPropertySet()
	{
	}

	MapiContactEventPropertySet(MapiMessage retriever)
	{
		ArgumentChecks.requireNonNull(retriever, StringDecoder.decode(new byte[]{}));

		readBirthday(retriever).CloneTo(birthday);
		readWeddingAnniversary(retriever).CloneTo(weddingAnniversary);
	}

	/** 
	 Initializes a new instance of the {@link MapiContactEventPropertySet} class.
	 
	 @param properties The {@link MapiPropertyCollection} instance.
	*/
	public MapiContactEventPropertySet(MapiPropertyCollection properties)
	{
		if (properties.containsKey(0x3a420040L))
		{
			properties.get_Item(0x3a420040L).getDateTime().CloneTo(birthday);
		}

		if (properties.containsKey(0x3a410040L))
		{
			properties.get_Item(0x3a410040L).getDateTime().CloneTo(weddingAnniversary);
		}
	}

	MapiContactEventPropertySet(VCardPropertyList properties)
	{
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			DateTime[] refDate = new DateTime[1];
			refDate[0] = birthday;
			properties.getByName(StringDecoder.decode(new byte[]{})).tryGetDateTime(refDate);
			refDate[0].CloneTo(birthday);
		}

		String strTemp = StringUtils.EMPTY;
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			strTemp = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		}

		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			strTemp = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		}

		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			strTemp = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		}

		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			strTemp = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		}

		if (!StringUtils.isNullOrEmpty(strTemp))
		{
			DateTime[] refDate = new DateTime[1];
			refDate[0] = weddingAnniversary;
			boolean tryParseFailed = !DateTime.tryParse(strTemp, refDate);
			refDate[0].CloneTo(weddingAnniversary);
			if (tryParseFailed)
			{
				refDate[0] = weddingAnniversary;
				DateTime.tryParseExact(strTemp, StringDecoder.decode(new byte[]{}), null, 0, refDate);
				refDate[0].CloneTo(weddingAnniversary);
			}
		}
	}

	/** 
	 <p>Gets the birthday date of the desired contact. By default the {@code Birthday} is set to {@code null}.</p>
	 
	 @return The birthday date.
	*/
	public final Date getBirthday()
	{
		return DateTimeConverter.toJavaDate(this.getBirthdayTime());
	}

	final DateTime getBirthdayTime()
	{
		return birthday;
	}

	/** 
	 <p>Sets the birthday date of the desired contact. By default the {@code Birthday} is set to {@code null}.</p>
	 
	 @param value The birthday date.
	*/
	public final void setBirthday(Date value)
	{
		setBirthdayTime(DateTime.fromJava(value));
	}

	final void setBirthdayTime(DateTime value)
	{
		value.CloneTo(birthday);
	}

	/** 
	 <p>Gets the wedding anniversary date of the desired contact. By default the wedding anniversary is set to {@code null}.</p>
	 
	 @return The wedding anniversary date.
	*/
	public final Date getWeddingAnniversary()
	{
		return DateTimeConverter.toJavaDate(this.getWeddingAnniversaryTime());
	}

	final DateTime getWeddingAnniversaryTime()
	{
		return weddingAnniversary;
	}

	/** 
	 <p>Sets the wedding anniversary date of the desired contact. By default the wedding anniversary is set to {@code null}.</p>
	 
	 @param value The wedding anniversary date.
	*/
	public final void setWeddingAnniversary(Date value)
	{
		setWeddingAnniversaryTime(DateTime.fromJava(value));
	}

	final void setWeddingAnniversaryTime(DateTime value)
	{
		value.CloneTo(weddingAnniversary);
	}

	final void saveToVCard(VCardPropertyList properties)
	{
		if (this.getBirthdayTime().getTicks() > 0)
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(this.getBirthdayTime().toString(StringDecoder.decode(new byte[]{})));
			properties.addItem(prop);
		}

		if (this.getWeddingAnniversaryTime().getTicks() > 0)
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(this.getWeddingAnniversaryTime().toString(StringDecoder.decode(new byte[]{})));
			properties.addItem(prop);
		}
	}

	final void saveToMessage(MapiMessage message)
	{
		if (DateTime.op_Inequality(birthday, DateTime.MinValue))
		{
			message.setProperty(MapiProperty.createProperty(0x3a420040L, birthday.Clone()));
		}

		if (DateTime.op_Inequality(weddingAnniversary, DateTime.MinValue))
		{
			message.setProperty(MapiProperty.createProperty(0x3a410040L, weddingAnniversary.Clone()));
		}
	}

	private DateTime readWeddingAnniversary(MapiMessage retriever)
	{
		DateTime result;
		if ((result = retriever.getDateTimeValue(retriever.findTagByLid(32991))) != null)
		{
			return result.Clone().toUniversalTime();
		}

		return DateTime.MinValue.Clone();
	}

	private DateTime readBirthday(MapiMessage retriever)
	{
		DateTime result;
		if ((result = retriever.getDateTimeValue(retriever.findTagByLid(32990))) != null)
		{
			return result.Clone().toUniversalTime();
		}

		return DateTime.MinValue.Clone();
	}
}
