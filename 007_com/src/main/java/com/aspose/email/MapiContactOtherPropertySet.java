/*
 * Holds a contact's private and journal flags, reminder time and topic, and four user fields,
 * filled from a MapiMessage or a VCardPropertyList and written back by saveToMessage or
 * addUserFieldItems. The message constructor resolves each value through a named property id,
 * while the vCard path carries only the user fields. saveToMessage writes only flags that are
 * true, a reminder other than DateTime.MinValue and non-empty user fields, so false, MinValue and
 * empty values leave the message untouched.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 A container for a contact's private and journal flags, reminder and user fields.
*/
public final class MapiContactOtherPropertySet
{
	private boolean isPrivate; // [MS-OXOCNTC] PidLidPrivate PT_BOOLEAN
	private boolean isJournal; // PT_BOOLEAN
	/**
	 * Kept as one object for the instance's life; setReminderDateTime copies into it through
	 * CloneTo.
	 */
	private DateTime reminderTime = new DateTime(); // [MS-OXOCNTC] PidLidReminderTime PT_SYSTIME
	private String reminderTopic;
	private String userField1; // [MS-OXOCNTC] PidLidContactUserField1 PT_UNICODE
	private String userField2; // [MS-OXOCNTC] PidLidContactUserField2 PT_UNICODE
	private String userField3; // [MS-OXOCNTC] PidLidContactUserField3 PT_UNICODE
	private String userField4; // [MS-OXOCNTC] PidLidContactUserField4 PT_UNICODE
	
	public MapiContactOtherPropertySet()
        {
        }
	
	/** 
	 Initializes an instance with information from a MapiMessage
	*/
	MapiContactOtherPropertySet(MapiMessage message)
	{
            Checks.checkNotNull(message, StringDecoder.decode(new byte[]{}));
            // readFlag gives false and readDateTime gives DateTime.MinValue when a named id does
            // not resolve to a tag above 1.
            setPrivate(readFlag(34054, message));
            setJournal(readFlag(32805, message));
            setReminderDateTime(readDateTime(34050, message).Clone());
            // The topic and the user fields are read as strings under tags resolved from their
            // named ids.
            setReminderTopic(message.tryGetPropertyString(message.getNamedPropertyTag(34096)));
		
            setUserField1(message.tryGetPropertyString(message.getNamedPropertyTag(32847)));
            setUserField2(message.tryGetPropertyString(message.getNamedPropertyTag(32848)));
            setUserField3(message.tryGetPropertyString(message.getNamedPropertyTag(32849)));
            setUserField4(message.tryGetPropertyString(message.getNamedPropertyTag(32850)));
	}

	/** 
	 Initializes an instance with information from a VCardPropertyList
	*/
	MapiContactOtherPropertySet(VCardPropertyList list)
	{	
		// Each property with the user-field name is matched by its first value against four keys
		// in turn, and the first match picks the field. Properties with no values match none, and
		// a later property with the same key overwrites an earlier one.
		for (VCardProperty userField : list.getAllByName(StringDecoder.decode(new byte[]{})))
		{	
			if (userField.getValues().length > 0 && StringDecoder.decode(new byte[]{}).equals(userField.getValues()[0]))
			{
				setUserField1(userField.getDecodedValue());
			}
			else if (userField.getValues().length > 0 && StringDecoder.decode(new byte[]{}).equals(userField.getValues()[0]))
			{
				setUserField2(userField.getDecodedValue());
			}
			else if (userField.getValues().length > 0 && StringDecoder.decode(new byte[]{}).equals(userField.getValues()[0]))
			{
				setUserField3(userField.getDecodedValue());
			}
			else if (userField.getValues().length > 0 && StringDecoder.decode(new byte[]{}).equals(userField.getValues()[0]))
			{
				setUserField4(userField.getDecodedValue());
			}
		}
	}
	
	public final boolean getPrivate()
	{
            return isPrivate;
	}
	
	public final void setPrivate(boolean value)
	{
            isPrivate = value;
	}
	
	public final boolean getJournal()
	{
            return isJournal;
	}
	
	public final void setJournal(boolean value)
	{
            isJournal = value;
	}
	
	public final Date getReminderTime()
	{
	    return DateTime.toJava(getReminderDateTime());
	}
	
	final DateTime getReminderDateTime()
	{
	    return reminderTime;
	}
	
	public final void setReminderTime(Date value)
	{
	    setReminderDateTime(DateTime.fromJava(value));
	}
	
	final void setReminderDateTime(DateTime value)
	{
	    // Copies into the existing field, so the caller's object is not kept.
	    value.CloneTo(reminderTime);
	}
	
	public final String getReminderTopic()
	{
	    return reminderTopic;
	}
	
	public final void setReminderTopic(String value)
	{
	    reminderTopic = value;
	}
	
	public final String getUserField1()
	{
            return userField1;
	}
	
	public final void setUserField1(String value)
	{
            userField1 = value;
	}
	
	public final String getUserField2()
	{
            return userField2;
	}
	
	public final void setUserField2(String value)
	{
            userField2 = value;
	}
	
	public final String getUserField3()
	{
            return userField3;
	}
	
	public final void setUserField3(String value)
	{
            userField3 = value;
	}
	
	public final String getUserField4()
	{
            return userField4;
	}
	
	public final void setUserField4(String value)
	{
            userField4 = value;
	}
	
	/** 
	 Writes properties into a MapiMessage
	*/
	final void saveToMessage(MapiMessage message)
	{
                // A null message is rejected before anything is written.
                Checks.checkNotNull(message, StringDecoder.decode(new byte[]{}));
	
                // The offset here only picks type 31 or 30 for the user fields, and the message's
                // encoding turns each field into bytes.
                int stringTypeOffset = (message.isStoreUnicodeOk()) ? 1 : 0;
        	TextEncoding encoding = message.getEncoding();
        
        	if (getPrivate())
		{
                    // A true flag is written as type 11 with the 8 bytes of 1L; a false flag
                    // writes nothing, so a true flag already in the message is not cleared.
                    message.setNamedProperty(11, BitConverter.getBytesInt64(1L), 34054L, PropertySetIds.COMMON.toByteArray());
		}
		
		if (getJournal())
		{
                    // The journal flag goes in the ADDRESS set, while the private flag and the
                    // reminder go in COMMON.
                    message.setNamedProperty(11, BitConverter.getBytesInt64(1L), 32805L, PropertySetIds.ADDRESS.toByteArray());
		}
		
		if (DateTime.op_Inequality(getReminderDateTime(), DateTime.MinValue))
		{
                    // A temporary MapiProperty with tag 1L only serves to encode the date; just
                    // its data bytes are used, written under type 64.
                    message.setNamedProperty(64, MapiProperty.fromDateTime(1L, getReminderDateTime().Clone()).getData(), 34050L, PropertySetIds.COMMON.toByteArray());
		}
		
		// User fields are written as Unicode or 8-bit strings, matching the store.
		if (!StringHelper.isNullOrEmpty(getUserField1()))
		{
                    message.setNamedProperty(stringTypeOffset == 1 ? 31 : 30, encoding.getBytes(getUserField1()), 32847L, PropertySetIds.ADDRESS.toByteArray());
		}
		
		if (!StringHelper.isNullOrEmpty(getUserField2()))
		{
                    message.setNamedProperty(stringTypeOffset == 1 ? 31 : 30, encoding.getBytes(getUserField2()), 32848L, PropertySetIds.ADDRESS.toByteArray());
		}
		
		if (!StringHelper.isNullOrEmpty(getUserField3()))
		{
                    message.setNamedProperty(stringTypeOffset == 1 ? 31 : 30, encoding.getBytes(getUserField3()), 32849L, PropertySetIds.ADDRESS.toByteArray());
		}
		
		if (!StringHelper.isNullOrEmpty(getUserField4()))
		{	
			message.setNamedProperty(stringTypeOffset == 1 ? 31 : 30, 
				encoding.getBytes(getUserField4()), 
				32850L, 
				PropertySetIds.ADDRESS.toByteArray());
		}
	}
	
	/** 
	 Writes user fields into a VCardPropertyList.
	*/
	final void addUserFieldItems(VCardPropertyList list)
	{
		// Each non-empty field becomes its own property with an empty values array; empty fields
		// are skipped.
		if (!StringHelper.isNullOrEmpty(getUserField1()))
		{
                    VCardProperty userField = new VCardProperty();
                    userField.setName(StringDecoder.decode(new byte[]{}));
                    userField.setValues(new String[] { });
                    userField.setDecodedValue(getUserField1());
                    list.addItem(userField);
		}
		if (!StringHelper.isNullOrEmpty(getUserField2()))
		{
                    VCardProperty userField = new VCardProperty();
                    userField.setName(StringDecoder.decode(new byte[]{}));
                    userField.setValues(new String[] { });
                    userField.setDecodedValue(getUserField2());
                    list.addItem(userField);
		}
		if (!StringHelper.isNullOrEmpty(getUserField3()))
		{
                    VCardProperty userField = new VCardProperty();
                    userField.setName(StringDecoder.decode(new byte[]{}));
                    userField.setValues(new String[] { });
			userField.setDecodedValue(getUserField3());
			list.addItem(userField);
		}
		if (!StringHelper.isNullOrEmpty(getUserField4()))
		{
                    VCardProperty userField = new VCardProperty();
                    userField.setName(StringDecoder.decode(new byte[]{}));
                    userField.setValues(new String[] { });
			userField.setDecodedValue(getUserField4());
			list.addItem(userField);
		}
	}
	
	private boolean readFlag(int id, MapiMessage message)
	{
            boolean value = false;
            long tag;
            // A resolved tag above 1 counts as present. A tag with no entry in the collection
            // still gives false, because the null result of get_Item is checked before getBoolean.
            if ((tag = message.getNamedPropertyTag(id)) > 1L)
            {
                MapiProperty property;
                value = (property = message.getProperties().get_Item(tag)) != null && property.getBoolean();
            }
            return value;
	}
	
	private DateTime readDateTime(int id, MapiMessage message)
	{
            // Starts from a clone of MinValue, which is returned unchanged when the id does not
            // resolve to a tag above 1.
            DateTime value = DateTime.MinValue.Clone();
            long tag;
		
            if ((tag = message.getNamedPropertyTag(id)) > 1L)
            {
                // tryGetPropertyDateTime uses the one-element array as an out slot seeded with
                // value; its boolean result is ignored, and v[0] is copied back.
                DateTime[] v = new DateTime[] { value };
                message.tryGetPropertyDateTime(tag, v);
                v[0].CloneTo(value);
            }
            return value;
	}
}
