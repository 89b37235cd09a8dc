/*
 * Holds a contact's private and journal flags, reminder time and text, and four user-defined text
 * fields, each kept in a local field that is paired with a named property id. Getters and setters
 * go through the inherited named-property helpers, passing the local field along with the id and,
 * in setters, wrapping it in a one-element array so the helper can replace it. A vCard constructor
 * fills the user fields from matching vCard properties, and saveTo writes them back to a vCard
 * list. bind attaches a message and then copies the non-default values into it, so values set
 * before binding reach the message only through that call.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 This is a property set that wraps the contact properties that are not related to any
 of the other property sets. Examples include contact's reminder time and 
 reminder text, user-defined fields and so on.
*/
public final class MapiContactOtherPropertySet extends MapiContactPropertySet
{
	private boolean privateFlag;
	private boolean journalFlag;
	/**
	 * Every constructor assigns this so it is never null, because readReminderTime clones it and
	 * writeReminderTime copies into it.
	 */
	private DateTime reminderTime;
	private String reminderTopic;
	private String userField1;
	private String userField2;
	private String userField3;
	private String userField4;

	/** 
	 Initializes a new instance of the MapiContactOtherPropertySet class.
	*/
	public MapiContactOtherPropertySet()
	{
		reminderTime = new DateTime();
	}

	/**
	 * Wraps an existing message; unlike bind, it writes nothing into that message.
	 */
	MapiContactOtherPropertySet(MapiMessageItemBase msg)
	{
		reminderTime = new DateTime();
		Guard.notNull(msg, StringDecoder.decode(new byte[]{}));
		this.message = msg;
	}

	MapiContactOtherPropertySet(VCardPropertyList properties)
	{
		reminderTime = new DateTime();
		// Each property returned for this name is checked in turn, so several properties can fill
		// different user fields in one pass.
		for (VCardProperty p : properties.getProperties(StringDecoder.decode(new byte[]{})))
		{
			// Properties with no values are skipped. The first branch whose marker equals the
			// first value picks the field, and if two properties match the same branch the later
			// one wins, since the setter overwrites.
			if (p.getValues().size() > 0 && StringDecoder.decode(new byte[]{}).equals(p.getValues().get_Item(0)))
			{
				this.setUserField1(p.getDecodedValue());
			}
			else if (p.getValues().size() > 0 && StringDecoder.decode(new byte[]{}).equals(p.getValues().get_Item(0)))
			{
				this.setUserField2(p.getDecodedValue());
			}
			else if (p.getValues().size() > 0 && StringDecoder.decode(new byte[]{}).equals(p.getValues().get_Item(0)))
			{
				this.setUserField3(p.getDecodedValue());
			}
			else if (p.getValues().size() > 0 && StringDecoder.decode(new byte[]{}).equals(p.getValues().get_Item(0)))
			{
				this.setUserField4(p.getDecodedValue());
			}
		}
	}

	/** 
	 Gets or sets a value indicating whether the contact is private.
	 <value>A value indicating whether the contact is private.</value>
	*/
	public final boolean getPrivate()
	{
		return this.<Boolean>getNamedBoolean(0x8506, privateFlag);
	}

	public final void setPrivate(boolean value)
	{
		// The one-element array lets setNamedBoolean replace privateFlag, and whatever it leaves
		// there is copied back; every setter below uses the same pattern.
		boolean[] tempRef_privateFlag = {privateFlag};
		// The private flag lives in PSETID_COMMON but the journal flag in PSETID_ADDRESS;
		// writeProperties writes them to the same sets, so a change here must be matched there.
		this.<Boolean>setNamedBoolean(0x8506, value, KnownOids.PSETID_COMMON.getValue(), tempRef_privateFlag);
		privateFlag = tempRef_privateFlag[0];
	}

	/** 
	 Gets or sets the journal flag of the contact.
	 <value>The journal flag of the contact.</value>
	*/
	public final boolean getJournal()
	{
		return this.<Boolean>getNamedBoolean(0x8025, journalFlag);
	}

	public final void setJournal(boolean value)
	{
		boolean[] tempRef_journalFlag = {journalFlag};
		this.<Boolean>setNamedBoolean(0x8025, value, KnownOids.PSETID_ADDRESS.getValue(), tempRef_journalFlag);
		journalFlag = tempRef_journalFlag[0];
	}

	/** 
	 Gets or sets the reminder time.
	 <value>The reminder time.</value>
	*/
	public final Date getReminderTime()
	{
		return DateTime.toJava(this.readReminderTime());
	}

	DateTime readReminderTime()
	{
		// Passes a copy of reminderTime rather than the field itself.
		return this.<DateTime>getNamedDateTime(0x8502, reminderTime.Clone());
	}

	public final void setReminderTime(Date value)
	{
		this.writeReminderTime(DateTime.fromJava(value));
	}

	void writeReminderTime(DateTime value)
	{
		DateTime[] tempRef_reminderTime = {reminderTime};
		this.<DateTime>setNamedDateTime(0x8502, value.Clone(), KnownOids.PSETID_COMMON.getValue(), tempRef_reminderTime);
		// CloneTo copies the result into the existing reminderTime object instead of rebinding the
		// field.
		tempRef_reminderTime[0].CloneTo(reminderTime);
	}

	/** 
	 Gets or sets the reminder text.
	 <value>The reminder text.</value>
	*/
	public final String getReminderTopic()
	{
		return this.<String>getNamedString(0x8530, reminderTopic);
	}

	public final void setReminderTopic(String value)
	{
		String[] tempRef_reminderTopic = {reminderTopic};
		this.<String>setNamedString(0x8530, value, KnownOids.PSETID_COMMON.getValue(), tempRef_reminderTopic);
		reminderTopic = tempRef_reminderTopic[0];
	}

	/** 
	 Gets or sets the contact's user-defined field 1.
	 <value>The contact's user-defined field 1.</value>
	*/
	public final String getUserField1()
	{
		return this.<String>getNamedString(0x804F, userField1);
	}

	public final void setUserField1(String value)
	{
		String[] tempRef_userField1 = {userField1};
		this.<String>setNamedString(0x804F, value, KnownOids.PSETID_ADDRESS.getValue(), tempRef_userField1);
		userField1 = tempRef_userField1[0];
	}

	/** 
	 Gets or sets the contact's user-defined field 2.
	 <value>The contact's user-defined field 2.</value>
	*/
	public final String getUserField2()
	{
		return this.<String>getNamedString(0x8050, userField2);
	}

	public final void setUserField2(String value)
	{
		String[] tempRef_userField2 = {userField2};
		this.<String>setNamedString(0x8050, value, KnownOids.PSETID_ADDRESS.getValue(), tempRef_userField2);
		userField2 = tempRef_userField2[0];
	}

	/** 
	 Gets or sets the contact's user-defined field 3.
	 <value>The contact's user-defined field 3.</value>
	*/
	public final String getUserField3()
	{
		return this.<String>getNamedString(0x8051, userField3);
	}

	public final void setUserField3(String value)
	{
		String[] tempRef_userField3 = {userField3};
		this.<String>setNamedString(0x8051, value, KnownOids.PSETID_ADDRESS.getValue(), tempRef_userField3);
		userField3 = tempRef_userField3[0];
	}

	/** 
	 Gets or sets the contact's user-defined field 4.
	 <value>The contact's user-defined field 4.</value>
	*/
	public final String getUserField4()
	{
		return this.<String>getNamedString(0x8052, userField4);
	}

	public final void setUserField4(String value)
	{
		String[] tempRef_userField4 = {userField4};
		this.<String>setNamedString(0x8052, value, KnownOids.PSETID_ADDRESS.getValue(), tempRef_userField4);
		userField4 = tempRef_userField4[0];
	}

	@Override
	void bind(MapiMessageItemBase message)
	{
		this.message = message;
		this.writeProperties();
	}

	private void writeProperties()
	{
		// Every step below reads this.message, so this is only valid after bind has set it; the
		// guard fails at once otherwise.
		Guard.notNull(this.message, StringDecoder.decode(new byte[]{}));

		// 31 is a Unicode string property, 30 an 8-bit string property
		int pt = (this.message.isStoreUnicodeOk()) ? 31 : 30;
		TextEncoding enc = this.message.getEncoding();
		if (this.getPrivate())
		{
			// Type 11 is the MAPI boolean type, stored as the 8-byte encoding of 1. A false flag
			// is not written at all, so nothing in the message is changed for it.
			this.message.setPropertyByTag(11, BitConverter.getBytesInt64(1L), 0x8506L, KnownOids.PSETID_COMMON.getValue());
		}

		if (this.getJournal())
		{
			this.message.setPropertyByTag(11, BitConverter.getBytesInt64(1L), 0x8025L, KnownOids.PSETID_ADDRESS.getValue());
		}

		// A reminder time equal to DateTime.MinValue is treated as unset and is not written.
		if (DateTime.op_Inequality(this.readReminderTime(), DateTime.MinValue))
		{
			// Type 64 is the MAPI time type; MapiProperty.create is used only to get the byte
			// encoding of the time, which is then stored under named id 0x8502.
			MapiProperty property = MapiProperty.create(1L, this.readReminderTime().Clone());
			this.message.setPropertyByTag(64, property.getData(), 0x8502L, KnownOids.PSETID_COMMON.getValue());
		}

		// Text values that are null or empty are skipped; the rest are encoded with the message's
		// encoding and stored with type pt, so a store without Unicode support gets 8-bit strings.
		if (!StringUtil.isNullOrEmpty(this.getReminderTopic()))
		{
			this.message.setPropertyByTag(pt, enc.encode(this.getReminderTopic()), 0x8530L, KnownOids.PSETID_COMMON.getValue());
		}

		if (!StringUtil.isNullOrEmpty(this.getUserField1()))
		{
			this.message.setPropertyByTag(pt, enc.encode(this.getUserField1()), 0x804FL, KnownOids.PSETID_ADDRESS.getValue());
		}

		if (!StringUtil.isNullOrEmpty(this.getUserField2()))
		{
			this.message.setPropertyByTag(pt, enc.encode(this.getUserField2()), 0x8050L, KnownOids.PSETID_ADDRESS.getValue());
		}

		if (!StringUtil.isNullOrEmpty(this.getUserField3()))
		{
			this.message.setPropertyByTag(pt, enc.encode(this.getUserField3()), 0x8051L, KnownOids.PSETID_ADDRESS.getValue());
		}

		if (!StringUtil.isNullOrEmpty(this.getUserField4()))
		{
			this.message.setPropertyByTag(pt, enc.encode(this.getUserField4()), 0x8052L, KnownOids.PSETID_ADDRESS.getValue());
		}
	}

	/**
	 * Only non-empty user fields produce a vCard property, and each field is handled on its own,
	 * so an empty field 2 does not stop field 3 from being written.
	 */
	final void saveTo(VCardPropertyList list)
	{
		if (!StringUtil.isNullOrEmpty(this.getUserField1()))
		{
			VCardProperty p = new VCardProperty();
			// Each property gets a group and a leading value before its encoded text; the reading
			// constructor selects the target field by the property's first value.
			p.setGroup(StringDecoder.decode(new byte[]{}));
			p.addValue(StringDecoder.decode(new byte[]{}));
			p.setEncodedValue(this.getUserField1());
			list.addItem(p);
		}

		if (!StringUtil.isNullOrEmpty(this.getUserField2()))
		{
			VCardProperty p = new VCardProperty();
			p.setGroup(StringDecoder.decode(new byte[]{}));
			p.addValue(StringDecoder.decode(new byte[]{}));
			p.setEncodedValue(this.getUserField2());
			list.addItem(p);
		}

		if (!StringUtil.isNullOrEmpty(this.getUserField3()))
		{
			VCardProperty p = new VCardProperty();
			p.setGroup(StringDecoder.decode(new byte[]{}));
			p.addValue(StringDecoder.decode(new byte[]{}));
			p.setEncodedValue(this.getUserField3());
			list.addItem(p);
		}

		if (!StringUtil.isNullOrEmpty(this.getUserField4()))
		{
			VCardProperty p = new VCardProperty();
			p.setGroup(StringDecoder.decode(new byte[]{}));
			p.addValue(StringDecoder.decode(new byte[]{}));
			p.setEncodedValue(this.getUserField4());
			list.addItem(p);
		}
	}
}
