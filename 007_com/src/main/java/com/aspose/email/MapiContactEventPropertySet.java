/*
 * Holds a contact's birthday and wedding anniversary and moves them between a MapiMessage, a
 * MapiPropertyCollection and a VCardPropertyList. Each constructor fills the two fields from one
 * source, the accessors convert between java.util.Date and DateTime, and saveToMessage or
 * addEventItems writes the dates back out. The fields are never reassigned; constructors and
 * setters copy into them through CloneTo. The two writers skip unset dates by different tests:
 * addEventItems needs positive ticks, and saveToMessage needs a value other than
 * DateTime.MinValue.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 A container for the update-able event properties of a contact:
 birthday and wedding anniversary.
*/
public final class MapiContactEventPropertySet
{	
	/**
	 * Created here so every CloneTo below has a target object; the same object stays in the field
	 * for the instance's life.
	 */
	private DateTime birthday = new DateTime();
	private DateTime weddingAnniversary = new DateTime();

	public MapiContactEventPropertySet()
        {
        }
	
	/** 
	 Initializes an instance with information from a MapiMessage
	*/
	MapiContactEventPropertySet(MapiMessage message)
	{
		Checks.checkNotNull(message, StringDecoder.decode(new byte[]{}));
		
		// Each reader returns DateTime.MinValue when its named property is absent, so a missing
		// date leaves MinValue in the field and saveToMessage later skips it.
		readBirthday(message).CloneTo(birthday);
		readWeddingAnniversary(message).CloneTo(weddingAnniversary);
	}

	public MapiContactEventPropertySet(MapiPropertyCollection properties)
	{
		// Only tags present in the collection are copied; a missing tag leaves the field at its
		// freshly constructed value.
		if (properties.containsKey(977403968L))
		{
			properties.get_Item(977403968L).getDateTime().CloneTo(birthday);
		}

		if (properties.containsKey(977338432L))
		{
			properties.get_Item(977338432L).getDateTime().CloneTo(weddingAnniversary);
		}
	}
	
	/** 
	 Parses a VCardPropertyList for contact event properties.
	*/
	MapiContactEventPropertySet(VCardPropertyList list)
	{
		if (list.contains(StringDecoder.decode(new byte[]{})))
		{
			// tryParseDate takes a one-element array as an out slot seeded with the current field,
			// and whatever ends in v[0] is copied back.
			DateTime[] v = new DateTime[] { birthday };
			list.getByName(StringDecoder.decode(new byte[]{})).tryParseDate(v);
			v[0].CloneTo(birthday);
		}
		
		// The last matching property wins.
		String anniv = StringHelper.EMPTY;
		if (list.contains(StringDecoder.decode(new byte[]{})))
		{
			anniv = list.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		}
		if (list.contains(StringDecoder.decode(new byte[]{})))
		{
			anniv = list.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		}
		if (list.contains(StringDecoder.decode(new byte[]{})))
		{
			anniv = list.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		}
		
		if (list.contains(StringDecoder.decode(new byte[]{})))
		{
			anniv = list.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		}
		
		// An empty or never-found value skips parsing and leaves the field at its constructed
		// value.
		if (!StringHelper.isNullOrEmpty(anniv))
		{
			boolean failedParse = false;
			DateTime[] v = new DateTime[] { weddingAnniversary };
			// The tryParse result is copied into the field even when parsing fails, before the
			// exact-format retry.
			failedParse = !DateTime.tryParse(anniv, v);
			v[0].CloneTo(weddingAnniversary);
			if (failedParse)
			{
				// Fall back to an exact format.
				v[0] = weddingAnniversary;
				// v[0] was reset to the field just above, so the retry starts from the copied
				// value; its boolean result is not checked.
				DateTime.tryParseExact(anniv, StringDecoder.decode(new byte[]{}), null, 0, v);
				v[0].CloneTo(weddingAnniversary);
			}
		}
	}
	
	final DateTime getBirthdayTime()
	{
		return birthday;
	}
	
	public final Date getBirthday()
	{
		return DateHelper.toDate(getBirthdayTime());
	}
	
	final void setBirthdayTime(DateTime value)
	{
		value.CloneTo(birthday);
	}
	
	public final void setBirthday(Date value)
	{
		setBirthdayTime(DateTime.fromJava(value));
	}
	
	final DateTime getWeddingAnniversaryTime()
	{
		return weddingAnniversary;
	}
	
	public final Date getWeddingAnniversary()
	{
		return DateHelper.toDate(getWeddingAnniversaryTime());
	}
	
	final void setWeddingAnniversaryTime(DateTime value)
	{
		value.CloneTo(weddingAnniversary);
	}
	
	public final void setWeddingAnniversary(Date value)
	{
		setWeddingAnniversaryTime(DateTime.fromJava(value));
	}
	
	/** 
	 Writes information about contact event into a VCardPropertyList.
	*/
	final void addEventItems(VCardPropertyList list)
	{
		// Only dates with positive ticks produce a vCard property.
		if (getBirthdayTime().getTicks() > 0)
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(getBirthdayTime().toString(StringDecoder.decode(new byte[]{})));
			list.addItem(prop);
		}
		if (getWeddingAnniversaryTime().getTicks() > 0)
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(getWeddingAnniversaryTime().toString(StringDecoder.decode(new byte[]{})));
			list.addItem(prop);
		}
	}
	
	/** 
	 Writes properties into a MapiMessage
	*/
	final void saveToMessage(MapiMessage message)
	{
		// Dates still at DateTime.MinValue, as readBirthday leaves them when the property is
		// missing, are not written; a clone is passed instead of the field itself.
		if (DateTime.op_Inequality(birthday, DateTime.MinValue))
		{
                    message.setProperty(MapiProperty.fromDateTime(977403968L, birthday.Clone()));
		}
		if (DateTime.op_Inequality(weddingAnniversary, DateTime.MinValue))
		{
                    message.setProperty(MapiProperty.fromDateTime(977338432L, weddingAnniversary.Clone()));
		}
	}
	
	private DateTime readWeddingAnniversary(MapiMessage message)
	{
		DateTime value;
		// The numeric named id is first resolved to this message's tag, and a non-null date is
		// converted to universal time on a clone.
		if ((value = message.getPropertyDateTime(message.getNamedPropertyTag(32991))) != null)
		{
			return value.Clone().toUniversalTime();
		}
		
		return DateTime.MinValue;
	}
	
	private DateTime readBirthday(MapiMessage message)
	{
		DateTime value;
		if ((value = message.getPropertyDateTime(message.getNamedPropertyTag(32990))) != null)
		{
			return value.Clone().toUniversalTime();
		}
	
		return DateTime.MinValue;
	}
}
