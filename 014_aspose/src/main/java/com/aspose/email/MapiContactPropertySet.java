/*
 * Base for the contact property groups. It holds the optional message a group is bound to and
 * provides get and set helpers that use that message when present and fall back to a caller's
 * field otherwise. Setters take a one-element array so the caller's backing field is always
 * updated as well. The ByTag variants first resolve an integer id to a tag and write named
 * properties.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

public abstract class MapiContactPropertySet
{

	/**
	 * Null until a subclass constructor or bindToMessage sets it; every helper here checks it.
	 */
	MapiMessageItemBase message;
	
	String getStringProperty(long tag, String defaultValue)
	{
		return message != null ? message.tryGetPropertyString(tag) : defaultValue;
	}
	
	void setStringProperty(long tag, String value, String[] field)
	{
		if (message != null)
			MapiPropertyWriter.setStringProperty(tag, value, message);

		field[0] = value;
	}
	
	String getStringPropertyByTag(int tagId, String defaultValue)
	{
		return message != null ? message.tryGetPropertyString(message.resolveTagById(tagId)) : defaultValue;
	}
	
	void setStringPropertyByTag(int tag, String value, EnvironmentInfo environmentInfo, String[] field)
	{
		if (message != null)
		{
			// Value type 31 is used when the message accepts Unicode and 30 otherwise; in both
			// cases the bytes come from the message's own encoding.
			int valueType = message.isStoreUnicodeOk() ? 31 : 30;
			Encoding encoding = message.getEncoding();
			message.setNamedProperty(valueType, encoding.getBytes(value), tag, environmentInfo.getValue());
		}
		field[0] = value;
	}	
	
	boolean getBooleanPropertyByTag(int tag, boolean defaultValue)
	{
		if (message != null)
		{
			long tagId = message.resolveTagById(tag);
			// A resolved tag of 1 or less gives false rather than defaultValue; the default
			// applies only when no message is attached.
			if (tagId > 1L)
			{
				MapiProperty item = message.getProperties().get_Item(tagId);
				return item != null && item.getBoolean();
			}
			return false;
		}
		return defaultValue;
	}
	
	void setBooleanPropertyByTag(int tag, boolean value, EnvironmentInfo environmentInfo, boolean[] field)
	{
		// Only a true value is written to the message
		if (message != null && value)
			message.setNamedProperty(11, BitConverter.getBytesInt64(1L), tag, environmentInfo.getValue());

		// Setting false leaves any value already in the message unchanged, while the field still
		// becomes false.
		field[0] = value;
	}
	
	DateTime getDateTimePropertyByTag(int tag, DateTime defaultValue)
	{
		// Starting at MinValue means a bound message with an unresolved tag yields MinValue, not
		// defaultValue.
		DateTime dateTime = DateTime.MinValue.Clone();
		if (this.message != null)
		{
			long tagId = this.message.resolveTagById(tag);
			if (tagId > 1L)
			{
				DateTime[] dateTimes = {dateTime}; this.message.tryGetDateTime(tagId, dateTimes); dateTimes[0].CloneTo(dateTime);
			}
			return dateTime;
		}
		return defaultValue;
	}
	
	void setDateTimePropertyByTag(int tag, DateTime value, EnvironmentInfo environmentInfo, DateTime[] field)
	{
		if (message != null && DateTime.op_Inequality(value, DateTime.MinValue))
		{
			MapiProperty p = MapiProperty.fromDateTime(1L, value.Clone());
			message.setNamedProperty(64, p.getData(), tag, environmentInfo.getValue());
		}
		// CloneTo copies into the DateTime already held in field[0], so the caller must supply a
		// non-null element.
		value.CloneTo(field[0]);
	}	
	
	abstract void bindToMessage(MapiMessageItemBase message);
}
