/*
 * Keeps a contact's birthday and wedding anniversary, either in its own DateTime fields while
 * unbound or in the message item once message is set. Constructors fill the fields from a MAPI
 * property collection or from vCard properties. bind then attaches a message and copies every
 * field that is not MinValue into it. When bound, the getters read from the message, first under a
 * fixed tag and then under a named tag converted to UTC. The setters write both the message and
 * the field, and a MinValue removes the stored properties. addDateItems turns dates with positive
 * ticks into vCard properties.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;

/** 
 Represents MAPI contact properties related to events.  
 The properties set includes following items:
 Birthday: This property provides a date to be associated with the contact for corresponding events, such as a birthday.
 WeddingAnniversary: This property provides a date to be associated with the contact for corresponding events, such as a wedding anniversary.
 
*/
final public class MapiContactEventPropertySet extends MapiContactPropertySet
{
	/** 
	 The birthday associated with this contact.
	 
	*/
	private DateTime birthday = new DateTime();

	/** 
	 The anniversary date associated with this contact.
	 
	*/
	private DateTime weddingAnniversary = new DateTime();

	/** 
	 Initializes a new instance of the MapiContactEventPropertySet class.
	 
	*/
	public MapiContactEventPropertySet()
	{
	}

	/**
	 * Binds at once without writing anything, so the fields keep their defaults while every read
	 * goes to msg.
	 */
	MapiContactEventPropertySet(com.aspose.email.MapiMessageItemBase msg)
	{
		ArgumentValidator.checkNotNull(msg, zbny.a(new byte[]{}));
		message = msg;
	}

	public MapiContactEventPropertySet(com.aspose.email.MapiPropertyCollection properties)
	{
		// Each present date is copied into the existing field with CloneTo; missing tags leave the
		// default, and no message is bound.
		if (properties.containsKey(977403968L))
		{
			properties.get_Item(977403968L).getDateTime().CloneTo(birthday);
		}

		if (properties.containsKey(977338432L))
		{
			properties.get_Item(977338432L).getDateTime().CloneTo(weddingAnniversary);
		}
	}

	MapiContactEventPropertySet(VCardPropertyList properties)
	{
		if (properties.containsProperty(zbny.a(new byte[]{})))
		{
			// A one-element array acts as the out slot for tryParseDate, and its content is copied
			// back whether or not parsing succeeded.
			DateTime[] times = {birthday};
			properties.getProperty(zbny.a(new byte[]{})).tryParseDate(times);
			times[0].CloneTo(birthday);
		}

		// Four property names are checked in turn and each one found overwrites anniversary, so
		// the last one present wins.
		String anniversary = StringUtil.EMPTY;
		if (properties.containsProperty(zbny.a(new byte[]{})))
		{
			anniversary = properties.getProperty(zbny.a(new byte[]{})).getDecodedValue();
		}

		if (properties.containsProperty(zbny.a(new byte[]{})))
		{
			anniversary = properties.getProperty(zbny.a(new byte[]{})).getDecodedValue();
		}

		if (properties.containsProperty(zbny.a(new byte[]{})))
		{
			anniversary = properties.getProperty(zbny.a(new byte[]{})).getDecodedValue();
		}

		if (properties.containsProperty(zbny.a(new byte[]{})))
		{
			anniversary = properties.getProperty(zbny.a(new byte[]{})).getDecodedValue();
		}

		// An empty string means no anniversary was found, and the field keeps its default.
		if (!StringUtil.isNullOrEmpty(anniversary))
		{
			DateTime[] times = {weddingAnniversary};
			boolean parseFailed = !DateTime.tryParse(anniversary, times);
			times[0].CloneTo(weddingAnniversary);
			// fall back to the exact format when the general parse fails
			if (parseFailed)
			{
				times[0] = weddingAnniversary;
				DateTime.tryParseExact(anniversary, zbny.a(new byte[]{}), null, 0, times);
				times[0].CloneTo(weddingAnniversary);
			}
		}
	}

	/** 
	 Gets or sets a date to be associated with the contact for corresponding events, such as a birthday.
	 
	*/
	public final java.util.Date getBirthday()
	{
		return JavaDateConverter.toJavaDate(getBirthdayValue());
	}

	DateTime getBirthdayValue()
	{
		// Once bound, the message is the source and the birthday field is not read.
		if (message != null)
		{
			return loadBirthday();
		}
		else
		{
			return birthday;
		}
	}

	public final void setBirthday(java.util.Date value)
	{
		setBirthdayValue(DateTime.fromJava(value));
	}

	void setBirthdayValue(DateTime value)
	{
		storeBirthday(value.Clone());
	}

	/** 
	 Gets or sets a date to be associated with the contact for corresponding events, such as a wedding anniversary.
	 
	*/
	public final java.util.Date getWeddingAnniversary()
	{
		return JavaDateConverter.toJavaDate(getWeddingAnniversaryValue());
	}

	DateTime getWeddingAnniversaryValue()
	{
		if (message != null)
		{
			return loadWeddingAnniversary();
		}
		else
		{
			return weddingAnniversary;
		}
	}

	public final void setWeddingAnniversary(java.util.Date value)
	{
		setWeddingAnniversaryValue(DateTime.fromJava(value));
	}

	void setWeddingAnniversaryValue(DateTime value)
	{
		storeWeddingAnniversary(value.Clone());
	}

	final void addDateItems(VCardPropertyList properties)
	{
		// Dates whose ticks are not positive are skipped; when bound, each getBirthdayValue call
		// reads the message again.
		if (getBirthdayValue().getTicks() > 0)
		{
			VCardProperty item = new VCardProperty();
			item.setGroup(zbny.a(new byte[]{}));
			item.setEncodedValue(getBirthdayValue().toString(zbny.a(new byte[]{})));
			properties.addItem(item);
		}

		if (getWeddingAnniversaryValue().getTicks() > 0)
		{
			VCardProperty item = new VCardProperty();
			item.setGroup(zbny.a(new byte[]{}));
			item.setEncodedValue(getWeddingAnniversaryValue().toString(zbny.a(new byte[]{})));
			properties.addItem(item);
		}
	}

	@Override
	void bind(MapiMessageItemBase message)
	{
		// message must be set before saveDates, which writes into it; dates equal to MinValue are
		// not written, and properties already on the message are left alone.
		this.message = message;
		saveDates();
	}

	private void storeBirthday(DateTime value)
	{
		if (message != null)
		{
			// A MinValue clears the date by removing both the fixed tag and the named tag 0x80DE;
			// any other value is written under the fixed tag only. The field is updated in both
			// cases.
			if (DateTime.op_Inequality(value, DateTime.MinValue))
			{
				message.setProperty(MapiProperty.createDateTimeProperty(977403968L, value.Clone()));
			}
			else if (DateTime.op_Equality(value, DateTime.MinValue))
			{
				message.getProperties().remove(977403968L);
				long idTag = message.findNamedPropertyTag(0x80DE);
				message.getProperties().remove(idTag);
			}
		}

		value.CloneTo(birthday);
	}

	private void storeWeddingAnniversary(DateTime value)
	{
		if (message != null)
		{
			if (DateTime.op_Inequality(value, DateTime.MinValue))
			{
				message.setProperty(MapiProperty.createDateTimeProperty(977338432L, value.Clone()));
			}
			else if (DateTime.op_Equality(value, DateTime.MinValue))
			{
				message.getProperties().remove(977338432L);
				long idTag = message.findNamedPropertyTag(0x80DF);
				message.getProperties().remove(idTag);
			}
		}

		value.CloneTo(weddingAnniversary);
	}

	private void saveDates()
	{
		// Needs message to be non-null; only bind calls this, after setting it.
		if (DateTime.op_Inequality(birthday, DateTime.MinValue))
		{
			message.setProperty(MapiProperty.createDateTimeProperty(977403968L, birthday.Clone()));
		}

		if (DateTime.op_Inequality(weddingAnniversary, DateTime.MinValue))
		{
			message.setProperty(MapiProperty.createDateTimeProperty(977338432L, weddingAnniversary.Clone()));
		}
	}

	private DateTime loadWeddingAnniversary()
	{
		if (message.getProperties().containsKey(KnownPropertyList.WEDDING_ANNIVERSARY.getTag()))
		{
			DateTime pid = message.getDateTimeValue(KnownPropertyList.WEDDING_ANNIVERSARY.getTag());
			// A present tag with a null value gives a copy of MinValue; the fixed-tag value is
			// returned as stored, without time-zone conversion.
			return pid != null ? pid.Clone() : DateTime.MinValue.Clone();
		}
		else
		{
			long tag = message.findNamedPropertyTag(0x80DF);
			DateTime pid = message.getDateTimeValue(tag);
			// The named-tag value 0x80DF is converted to universal time; when it is absent the
			// result is a copy of MinValue.
			return pid != null ? pid.Clone().toUniversalTime() : DateTime.MinValue.Clone();
		}
	}

	private DateTime loadBirthday()
	{
		// Same lookup as the anniversary: fixed tag first, then named tag 0x80DE converted to
		// universal time, with a MinValue copy when there is no value.
		if (message.getProperties().containsKey(KnownPropertyList.BIRTHDAY.getTag()))
		{
			DateTime pid = message.getDateTimeValue(KnownPropertyList.BIRTHDAY.getTag());
			return pid != null ? pid.Clone() : DateTime.MinValue.Clone();
		}
		else
		{
			long tag = message.findNamedPropertyTag(0x80DE);
			DateTime pid = message.getDateTimeValue(tag);
			return pid != null ? pid.Clone().toUniversalTime() : DateTime.MinValue.Clone();
		}
	}
}
