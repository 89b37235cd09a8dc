/*
 * Keeps a contact's birthday and wedding anniversary as DateTime values that live in two local
 * fields or, once a message item is bound, in the message's properties. While no message is bound,
 * the getters return the fields; once one is bound, they read the message, first under a known tag
 * and then under a named tag. Setters always update the fields and, when a message is bound, write
 * the tag or, for DateTime.MinValue, remove both tags. bindMessage copies the fields into the
 * message, so dates set before binding are kept.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 The properties specific to contact&#39;s events for MapiContact class.
*/
public final class MapiContactEventPropertySet extends MapiContactPropertySet
{
	/**
	 * Local copies, updated in place with CloneTo. The getters read them only while no message is
	 * bound.
	 */
	private DateTime birthday = new DateTime();
	private DateTime weddingAnniversary = new DateTime();

	/** 
	 Initializes a new instance of the MapiContactEventPropertySet class.
	*/
	public MapiContactEventPropertySet()
	{
	}

	/** 
	 Initializes a new instance of the MapiContactEventPropertySet class.
	 
	 @param msg The mapi message item base.
	*/
	MapiContactEventPropertySet(MapiMessageItemBase msg)
	{
		Checks.requireNonNull(msg, ResourceStringDecoder.decode(new byte[] {}));
		messageItem = msg;
	}

	/** 
	 Initializes a new instance of the MapiContactEventPropertySet class from the specified property list.
	 
	 @param properties The MapiPropertyCollection object that encapsulates the attached item&#39;s properties list.
	*/
	public MapiContactEventPropertySet(MapiPropertyCollection properties)
	{
		// A present tag is copied into the existing field object; a missing tag leaves the initial
		// value.
		if (properties.containsKey(0x3A420040L))
		{
			properties.get_Item(0x3A420040L).h().CloneTo(birthday);
		}

		if (properties.containsKey(0x3A410040L))
		{
			properties.get_Item(0x3A410040L).h().CloneTo(weddingAnniversary);
		}
	}

	/** 
	 Initializes a new instance of the MapiContactEventPropertySet class from list of VCardProperty objects.
	 
	 @param properties List of VCardProperty object
	*/
	MapiContactEventPropertySet(VCardPropertyList properties)
	{
		if (properties.containsName(ResourceStringDecoder.decode(new byte[] {})))
		{
			// The one-element array carries the parsed result out of tryParseDate, and its first
			// element is then copied into birthday.
			DateTime[] tempPassValueInArray = new DateTime[] {birthday};
			properties.getItemByName(ResourceStringDecoder.decode(new byte[] {})).tryParseDate(tempPassValueInArray);
			tempPassValueInArray[0].CloneTo(birthday);
		}

		// Four names are checked in turn and each present one overwrites dateText, so the last one
		// present wins.
		String dateText = StringHelper.Empty;
		if (properties.containsName(ResourceStringDecoder.decode(new byte[] {})))
		{
			dateText = properties.getItemByName(ResourceStringDecoder.decode(new byte[] {})).getDecodedValue();
		}

		if (properties.containsName(ResourceStringDecoder.decode(new byte[] {})))
		{
			dateText = properties.getItemByName(ResourceStringDecoder.decode(new byte[] {})).getDecodedValue();
		}

		if (properties.containsName(ResourceStringDecoder.decode(new byte[] {})))
		{
			dateText = properties.getItemByName(ResourceStringDecoder.decode(new byte[] {})).getDecodedValue();
		}

		if (properties.containsName(ResourceStringDecoder.decode(new byte[] {})))
		{
			dateText = properties.getItemByName(ResourceStringDecoder.decode(new byte[] {})).getDecodedValue();
		}

		if (!StringHelper.isNullOrEmpty(dateText))
		{
			DateTime[] tempPassValueInArray = new DateTime[] {weddingAnniversary};
			// A general parse is tried first. If it fails, an exact parse with a fixed format is
			// tried on the same text, and its result overwrites weddingAnniversary.
			boolean parseFailed = !DateTime.tryParse(dateText, tempPassValueInArray);
			tempPassValueInArray[0].CloneTo(weddingAnniversary);
			if (parseFailed)
			{
				tempPassValueInArray[0] = weddingAnniversary;
				DateTime.tryParseExact(dateText, ResourceStringDecoder.decode(new byte[] {}), null, 0, tempPassValueInArray);
				tempPassValueInArray[0].CloneTo(weddingAnniversary);
			}
		}

	}

	/** 
	 Gets/Sets the Birthday date.
	*/
	public final Date getBirthday()
	{
		return DateTimeConverter.toJavaDate(getBirthdayTime());
	}

	final DateTime getBirthdayTime()
	{
		// A bound message takes precedence over the local field, so the value in the message is
		// returned even if the field differs.
		if (messageItem != null)
		{
			return loadBirthday();
		}
		return birthday;
	}
	/** 
	 Gets/Sets the Birthday date.
	*/

	public final void setBirthday(Date value)
	{
		setBirthdayTime(DateTime.fromJava(value));
	}

	final void setBirthdayTime(DateTime value)
	{
		storeBirthday(value.Clone());
	}
	/** 
	 Gets/Sets the WeddingAnniversary date.
	*/

	public final Date getWeddingAnniversary()
	{
		return DateTimeConverter.toJavaDate(getWeddingAnniversaryTime());
	}

	final DateTime getWeddingAnniversaryTime()
	{
		if (messageItem != null)
		{
			return loadWeddingAnniversary();
		}
		return weddingAnniversary;
	}
	/** 
	 Gets/Sets the WeddingAnniversary date.
	*/

	public final void setWeddingAnniversary(Date value)
	{
		setWeddingAnniversaryTime(DateTime.fromJava(value));
	}

	final void setWeddingAnniversaryTime(DateTime value)
	{
		storeWeddingAnniversary(value.Clone());
	}

	final void addEventsTo(VCardPropertyList properties)
	{
		// Only dates with ticks above zero are emitted, each formatted with a fixed format string.
		if (getBirthdayTime().getTicks() > 0)
		{
			VCardField entry = new VCardField();
			entry.setName(ResourceStringDecoder.decode(new byte[] {}));
			entry.setDecodedValue(getBirthdayTime().toString(ResourceStringDecoder.decode(new byte[] {})));
			properties.addItem(entry);
		}

		if (getWeddingAnniversaryTime().getTicks() > 0)
		{
			VCardField entry = new VCardField();
			entry.setName(ResourceStringDecoder.decode(new byte[] {}));
			entry.setDecodedValue(getWeddingAnniversaryTime().toString(ResourceStringDecoder.decode(new byte[] {})));
			properties.addItem(entry);
		}

	}

	/** 
	 Attaches properties to message.
	 
	 @param messageItem The message to attach the properties to.
	*/
	@Override
	void bindMessage(MapiMessageItemBase messageItem)
	{
		// Assigned before saveDates, which writes through messageItem.
		this.messageItem = messageItem;
		saveDates();
	}

	private void storeBirthday(final DateTime value)
	{
		if (messageItem != null)
		{
			// Any value other than MinValue is written under 0x3A420040 only. MinValue removes
			// that tag and the named tag 32990, clearing both places loadBirthday can fall back
			// to. The field is updated either way.
			if (DateTime.op_Inequality(value, DateTime.MinValue))
			{
				messageItem.setProperty(MapiProperty.fromDateTime(0x3A420040L, value.Clone()));
			}
			else if (DateTime.op_Equality(value, DateTime.MinValue))
			{
				messageItem.getProperties().remove(0x3A420040L);
				long tag = messageItem.getNamedPropertyTag(32990);
				messageItem.getProperties().remove(tag);
			}
		}

		value.CloneTo(birthday);
	}

	private void storeWeddingAnniversary(final DateTime value)
	{
		if (messageItem != null)
		{
			if (DateTime.op_Inequality(value, DateTime.MinValue))
			{
				messageItem.setProperty(MapiProperty.fromDateTime(0x3A410040L, value.Clone()));
			}
			else if (DateTime.op_Equality(value, DateTime.MinValue))
			{
				messageItem.getProperties().remove(0x3A410040L);
				long tag = messageItem.getNamedPropertyTag(32991);
				messageItem.getProperties().remove(tag);
			}
		}

		value.CloneTo(weddingAnniversary);
	}

	private void saveDates()
	{
		// Dates equal to MinValue are not written, so binding never removes properties already in
		// the message.
		if (DateTime.op_Inequality(birthday, DateTime.MinValue))
		{
			messageItem.setProperty(MapiProperty.fromDateTime(0x3A420040L, birthday.Clone()));
		}

		if (DateTime.op_Inequality(weddingAnniversary, DateTime.MinValue))
		{
			messageItem.setProperty(MapiProperty.fromDateTime(0x3A410040L, weddingAnniversary.Clone()));
		}

	}

	private DateTime loadWeddingAnniversary()
	{
		// The known tag wins if present, and its value is returned without conversion. Otherwise
		// the named tag 32991 is read and converted to universal time, and a null value yields
		// MinValue.
		if (messageItem.getProperties().containsKey(KnownPropertyList.WEDDING_ANNIVERSARY.getTag()))
		{
			DateTime retval = messageItem.getDateTimeValue(KnownPropertyList.WEDDING_ANNIVERSARY.getTag());
			return retval != null ? retval.Clone() : DateTime.MinValue.Clone();
		}
		long weddingTag = messageItem.getNamedPropertyTag(32991);
		DateTime retvalue = messageItem.getDateTimeValue(weddingTag);
		return retvalue != null ? retvalue.Clone().toUniversalTime() : DateTime.MinValue.Clone();
	}

	private DateTime loadBirthday()
	{

		// Same lookup as loadWeddingAnniversary, using the named tag 32990.
		if (messageItem.getProperties().containsKey(KnownPropertyList.BIRTHDAY.getTag()))
		{
			DateTime retval = messageItem.getDateTimeValue(KnownPropertyList.BIRTHDAY.getTag());
			return retval != null ? retval.Clone() : DateTime.MinValue.Clone();
		}

		long birthdayTag = messageItem.getNamedPropertyTag(32990);
		DateTime retvalue = messageItem.getDateTimeValue(birthdayTag);

		return retvalue != null ? retvalue.Clone().toUniversalTime() : DateTime.MinValue.Clone();
	}
}
