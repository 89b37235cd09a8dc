/*
 * Keeps a contact's birthday and wedding anniversary as two DateTime fields and moves them between
 * java.util.Date callers, a MAPI message, a MAPI property collection and a vCard. Each constructor
 * fills the fields from one source, and addVCardProperties and saveToMessage later write them out
 * to a vCard or a message. The public Date accessors convert through DateTime.toJava and
 * DateTime.fromJava, while the package-level accessors work on the DateTime fields directly.
 * Values always enter the fields through CloneTo, and the field references are never reassigned.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.DateTime;

/**
 * Provides access to date and time related properties of the contact type.
 */
public final class MapiContactEventPropertySet
{
	/**
	 * Birthday.
	 */
	public java.util.Date getBirthday()
	{
		return DateTime.toJava(birthdayDateTime());
	}

	/**
	 * Birthday.
	 */
	public void setBirthday(java.util.Date value)
	{
		setBirthdayDateTime(DateTime.fromJava(value));
	}

	/**
	 * Wedding anniversary.
	 */
	public java.util.Date getWeddingAnniversary()
	{
		return DateTime.toJava(weddingAnniversaryDateTime());
	}

	/**
	 * Wedding anniversary.
	 */
	public void setWeddingAnniversary(java.util.Date value)
	{
		setWeddingAnniversaryDateTime(DateTime.fromJava(value));
	}

	private DateTime birthday = new DateTime();
	private DateTime weddingAnniversary = new DateTime();

	DateTime birthdayDateTime()
	{
		return birthday;
	}

	void setBirthdayDateTime(DateTime value)
	{
		value.CloneTo(birthday);
	}
	DateTime weddingAnniversaryDateTime()
	{
		return weddingAnniversary;
	}

	void setWeddingAnniversaryDateTime(DateTime value)
	{
		value.CloneTo(weddingAnniversary);
	}

	/**
	 * A date the message lacks comes back as a copy of DateTime.MinValue, which saveToMessage
	 * later treats as unset.
	 */
	MapiContactEventPropertySet(MapiMessage message)
	{		
		readBirthday(message).CloneTo(this.birthday);
		readWeddingAnniversary(message).CloneTo(this.weddingAnniversary);
	}

	/**
	 * Only keys present in the collection are read, as file-time values; a missing key leaves the
	 * default DateTime in place.
	 */
	public MapiContactEventPropertySet(MapiPropertyCollection properties)
	{
		if (properties.containsKey(MapiPropertyTag.PR_BIRTHDAY))
			properties.get_Item(MapiPropertyTag.PR_BIRTHDAY).getFileTimeValue().CloneTo(this.birthday);
		if (properties.containsKey(MapiPropertyTag.PR_WEDDING_ANNIVERSARY))
			properties.get_Item(MapiPropertyTag.PR_WEDDING_ANNIVERSARY).getFileTimeValue().CloneTo(this.weddingAnniversary);
	}

	public MapiContactEventPropertySet()
	{
	}

	MapiContactEventPropertySet(ContentLines vCard)
	{
		// fill birthday
		if (vCard.contains("BDAY"))
		{
			// tryGetDateTime reports its result through a one-element array, seeded with the
			// current field so the element holds a value before the result is copied back.
			DateTime[] refDate = new DateTime[] { this.birthday };
			vCard.getItem("BDAY").tryGetDateTime(refDate);
			refDate[0].CloneTo(this.birthday);
		}

		// fill anniversary by:
		String strAnniversary = StringExtensions.Empty;
		// The four anniversary spellings are checked in turn and each match overwrites the one
		// before, so a card carrying both X-MS-ANNIVERSARY and X-KADDRESSBOOK-X-Anniversary keeps
		// the latter.
		if (vCard.contains("X-ANNIVERSARY"))
		{
			strAnniversary = vCard.getItem("X-ANNIVERSARY").getValue();
		}
		if (vCard.contains("X-MS-ANNIVERSARY"))
		{
			strAnniversary = vCard.getItem("X-MS-ANNIVERSARY").getValue();
		}
		if (vCard.contains("X-EVOLUTION-ANNIVERSARY"))
		{
			strAnniversary = vCard.getItem("X-EVOLUTION-ANNIVERSARY").getValue();
		}
		if (vCard.contains("X-KADDRESSBOOK-X-Anniversary"))
		{
			strAnniversary = vCard.getItem("X-KADDRESSBOOK-X-Anniversary").getValue();
		}

		if (!StringExtensions.isNullOrEmpty(strAnniversary))
		{
			DateTime anniversary = new DateTime();
			DateTime[] refAnniversary = new DateTime[] { anniversary };
			boolean result = DateTime.tryParse(strAnniversary, refAnniversary);
			refAnniversary[0].CloneTo(anniversary);
			// When the general parse rejects the text, it is retried in the compact yyyyMMdd form,
			// so a value such as 20100615 still yields June 15, 2010.
			if (!result)
			{
				refAnniversary[0] = anniversary;
				DateTime.tryParseExact(strAnniversary, "yyyyMMdd", null, 0, refAnniversary);
				refAnniversary[0].CloneTo(anniversary);
			}
			anniversary.CloneTo(this.weddingAnniversary);
		}
	}

	/**
	 * Writes BDAY and X-MS-ANNIVERSARY lines in yyyyMMdd form, each only for a date with a
	 * positive tick count; the vCard constructor reads both names back.
	 */
	void addVCardProperties(ContentLines vCard)
	{
		// Birthday takes the following format YYYYMMDD
		if (birthdayDateTime().getTicks() > 0)
		{
			VCardProperty birthday = new VCardProperty();
			birthday.setName("BDAY");
			birthday.setValue(birthdayDateTime().toString("yyyyMMdd"));
			vCard.addItem(birthday);
		}

		// Wedding anniversary takes the following format YYYYMMDD
		if (weddingAnniversaryDateTime().getTicks() > 0)
		{
			VCardProperty anniversary = new VCardProperty();
			anniversary.setName("X-MS-ANNIVERSARY");
			anniversary.setValue(weddingAnniversaryDateTime().toString("yyyyMMdd"));
			vCard.addItem(anniversary);
		}
	}

	/**
	 * Each date is written only when it differs from DateTime.MinValue, the value the read helpers
	 * return for an absent property; this test differs from the tick check in addVCardProperties.
	 */
	void saveToMessage(MapiMessage message)
	{
		if (DateTime.op_Inequality(this.birthday, DateTime.MinValue))
			message.setProperty(MapiProperty.createDateTimeProperty(MapiPropertyTag.PR_BIRTHDAY, this.birthday.Clone()));
		if (DateTime.op_Inequality(this.weddingAnniversary, DateTime.MinValue))
			message.setProperty(MapiProperty.createDateTimeProperty(MapiPropertyTag.PR_WEDDING_ANNIVERSARY, this.weddingAnniversary.Clone()));
	}

	private DateTime readWeddingAnniversary(MapiMessage message)
	{
		DateTime[] data = new DateTime[1];
            data[0] = new DateTime();
		if (message.tryGetDateTime(MapiPropertyTag.PR_WEDDING_ANNIVERSARY, data))
            return data[0];

		return DateTime.MinValue.Clone();
	}

	private DateTime readBirthday(MapiMessage message)
	{
		DateTime[] data = new DateTime[1];
            data[0] = new DateTime();
		if (message.tryGetDateTime(MapiPropertyTag.PR_BIRTHDAY, data))
			return data[0];

		return DateTime.MinValue.Clone();
	}
}
