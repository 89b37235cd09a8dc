/*
 * Holds a MAPI time zone as a key name plus a list of rules, and moves it between a packed binary
 * blob, an iCalendar-style time zone item attached to a MIME entity, and DateTime conversions.
 * fromBytes parses the blob (header, UTF-16 key name, then a counted run of rules read by
 * MapiCalendarTimeZoneInfo.readFrom), and toBytes writes the same layout back. toLocalTime,
 * toUniversalTime and appendRule use only the first rule and treat a null or empty rule list as
 * having no rules. The key-name constructors build a single rule from the time zone registry for a
 * reference date.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

/** 
 the timezone information supported by MAPI
*/
public final class MapiCalendarTimeZone
{
	private String keyName;

	/** 
	 Time zone keyname
	*/
	public final String getKeyName()
	{
		return keyName;
	}

	public final void setKeyName(String value)
	{
		keyName = value;
	}

	/**
	 * toLocalTime, toUniversalTime and appendRule check this list for null or empty before use,
	 * since the setter can replace it with null.
	 */
	private MapiCalendarTimeZoneInfoCollection timeZoneRules = new MapiCalendarTimeZoneInfoCollection();

	/** 
	 Gets time zone rules
	*/
	public final MapiCalendarTimeZoneInfoCollection getTimeZoneRules()
	{
		return timeZoneRules;
	}

	public final void setTimeZoneRules(MapiCalendarTimeZoneInfoCollection value)
	{
		timeZoneRules = value;
	}

	/** 
	 Initializes a new instance of the MapiCalendarTimeZone class.
	*/
	public MapiCalendarTimeZone()
	{
	}

	/**
	 * Wraps one rule in the 48-byte compact layout read by MapiCalendarTimeZoneInfo.fromBytes; the
	 * key name stays unset.
	 */
	static MapiCalendarTimeZone fromRuleBytes(byte[] rulesBytes)
	{
		MapiCalendarTimeZone timeZone = new MapiCalendarTimeZone();
		timeZone.getTimeZoneRules().addItem(MapiCalendarTimeZoneInfo.fromBytes(rulesBytes));

		return timeZone;
	}

	/** 
	 Initializes a new instance of the MapiCalendarTimeZone class from byte data
 
	 @param bytes Array of bytes contains time zone information
	*/
	static MapiCalendarTimeZone fromBytes(byte[] bytes)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		MapiCalendarTimeZone result = new MapiCalendarTimeZone();
		com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(new MemoryStream(bytes));
		try
		{
			// Layout: two header bytes, a uint16 size, two more bytes, a uint16 key length in
			// characters, the key as UTF-16, then a uint16 rule count; masking with 65535 turns
			// each signed 16-bit read into 0..65535.
			reader.readBytes(2);
			int descLength = reader.readInt16() & 65535;
			// The size counts from the end of the first four bytes; for a 3-character key written
			// by toBytes the size is 12, rulesStart is 16, and the count sits at offset 14.
			int rulesStart = 4 + descLength;
			reader.readBytes(2);
			int keyLength = reader.readInt16() & 65535;
			// keyLength counts 2-byte characters, hence the doubling; a null or empty result is
			// replaced with a decoded default.
			result.keyName = EncodingProvider.getUnicode().getString(reader.readBytes(keyLength * 2));
			if (StringHelper.isNullOrEmpty(result.keyName))
			{
				result.keyName = StringDecoder.decode(new byte[]{});
			}

			// seek to the rule count
			reader.getBaseStream().setPosition(rulesStart - 2);
			// read rules.
			int rulesCount = reader.readInt16() & 65535;
			// Seeking by the declared size instead of reading on after the key skips any extra
			// header bytes the size covers; each readFrom consumes one rule, so rules lie back to
			// back.
			while (rulesCount > 0)
			{
				result.getTimeZoneRules().addItem(MapiCalendarTimeZoneInfo.readFrom(reader));
				rulesCount--;
			}
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}

		return result;
	}

	/**
	 * Adds the first rule as a time zone item to the entity's attributes, unless an item in the
	 * TYPE_DURATION group already carries this key name, so repeated calls do not add it twice.
	 */
	final void appendRule(MimeEntity entity)
	{
		if (timeZoneRules == null || timeZoneRules.size() < 1)
		{
			return;
		}

		NamedItemList existingZones = entity.getAttributeGroup(Property.TYPE_DURATION);
		if (existingZones != null && existingZones.size() > 0)
		{
			for (Property prop : existingZones)
			{
				Item item = ResponseCodeFormatter.safeCast(prop, Item.class);
				if (item != null && StringHelper.equals(item.getTimeZoneId().getValue(), keyName, (short)5))
				{
					return;
				}
			}
		}

		Item itemWithTimeZone = timeZoneRules.get_Item(0).toCalendarRule();
		// A null or empty key name is replaced with a decoded default before it is stored as a
		// string property on the new item.
		String root = StringHelper.isNullOrEmpty(keyName) ? StringDecoder.decode(new byte[]{}) : keyName;
		itemWithTimeZone.getProperties().add(new StringProperty(root));
		entity.getAttributes().add(itemWithTimeZone);
		return;
	}

	/** 
	 Converts the calendar time zone to bytes.
 
	 @return Time zone information in byte format.
	*/
	final byte[] toBytes()
	{
		// Mirrors fromBytes: the size field is the key's byte count plus 6, so a reader finds the
		// rule count at key bytes plus 8, and each rule follows in MapiCalendarTimeZoneInfo's long
		// form.
		MemoryStream stream = new MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);
			// write out the header section
			writer.write((byte)2);
			writer.write((byte)1);
			byte[] keyNameBytes = EncodingProvider.getUnicode().getBytes(getKeyName());
			writer.writeUInt16((keyNameBytes.length + 6));
			writer.writeUInt16(2); 
			// Writes the key length in characters, matching the doubling fromBytes applies when
			// reading the key.
			writer.writeUInt16(getKeyName().length());
			writer.write(keyNameBytes);
			writer.writeUInt16(getTimeZoneRules().size());
			for (MapiCalendarTimeZoneInfo info : getTimeZoneRules())
			{
				writer.write(info.toBytes());
			}

			writer.flush();
			return stream.toArray();
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/**
	 * Takes the UTC ticks and subtracts bias plus the daylight or standard bias of the first rule;
	 * with bias 300, standard 0 and daylight -60, daylight gives -240 minutes and standard -300.
	 * The daylight test runs on the UTC value itself.
	 */
	final DateTime toLocalTime(DateTime utcTime)
	{
		if (timeZoneRules == null || timeZoneRules.size() < 1)
		{
			return utcTime;
		}

		MapiCalendarTimeZoneInfo info = timeZoneRules.get_Item(0);
		DateTime localTime = utcTime.toUniversalTime().Clone();
		// rebuild the value from the UTC ticks with kind 2
		localTime = new DateTime(localTime.getTicks(), 2L);
		if (info.isDaylightTime(localTime.Clone()))
		{
			return localTime.addMinutes(-info.getBias() - info.getDaylightBias());
		}
		else
		{
			// DateTime.MinValue skips the standard shift and is returned unchanged rather than
			// moved below the smallest date.
			if (DateTime.op_Inequality(utcTime, DateTime.MinValue))
			{
				return localTime.addMinutes(-info.getBias() - info.getStandardBias());
			}
		}

		return utcTime;
	}

	/**
	 * A value of kind 1 is returned as is; otherwise bias plus the matching bias is added (bias
	 * 300, daylight -60 gives +240 minutes), the result and kind 1 are written into the passed
	 * object through CloneTo, and that same object is returned.
	 */
	final DateTime toUniversalTime(DateTime localTime)
	{
		if (localTime.getKind() == 1 || timeZoneRules == null || timeZoneRules.size() < 1)
		{
			return localTime;
		}

		MapiCalendarTimeZoneInfo info = timeZoneRules.get_Item(0);
		if (info.isDaylightTime(localTime.Clone()))
		{
			localTime.addMinutes(info.getBias() + info.getDaylightBias()).CloneTo(localTime);
		}
		else
		{
			if (DateTime.op_Inequality(localTime, DateTime.MinValue))
			{
				localTime.addMinutes(info.getBias() + info.getStandardBias()).CloneTo(localTime);
			}
		}

		DateTime.specifyKind(localTime.Clone(), 1L).CloneTo(localTime);
		return localTime;
	}

	/** 
	 Not supported; always throws NotImplementedException.
 
	 @param timeZone time zone object
	*/
	public MapiCalendarTimeZone(TimeZoneRegistry timeZone)
	{
		throw new NotImplementedException();
	}

	/** 
	 Initializes a time zone object for the given time zone keyname, using the current time to compute the standard and daylight info.
 
	 @param keyName
	*/
	public MapiCalendarTimeZone(String keyName)
	{
		// Uses the current time as the reference date for the registry lookup.
		this(keyName, new Date());
	}

	/** 
	 Initializes a time zone object for the given time zone keyname, using the given startDate to compute the standard and daylight info.
 
	 @param keyName
	 @param startDate
	*/
	public MapiCalendarTimeZone(String keyName, Date startDate)
	{
		// The key name is kept even when the registry has no match, leaving no rules so the
		// conversions pass values through unchanged.
		this.keyName = keyName;
		TimeZoneEntry converter = TimeZoneRegistry.findZoneWithFallback(keyName);
		if (converter == null)
		{
			return;
		}

		Item iCalTimeZone = ICalendarAppointmentConverter.createTimeZoneComponent(converter, DateTime.fromJava(startDate));
		TimeZoneData tzData = new TimeZoneData(iCalTimeZone);
		// The offset is divided by 1000 and then 60, so it is taken as milliseconds; bias is later
		// stored negated, so an offset of -300 minutes gives bias 300.
		int bias = tzData.getOffsetMinutes() / 1000 / 60;

		// A missing component, or a null time zone item, leaves the matching bias at 0.
		SmtpDefaultContext standardData = (iCalTimeZone == null ? null : (SmtpDefaultContext) iCalTimeZone.getComponents().getByName(StringDecoder.decode(new byte[]{})));
		ExtendedPropertyList daylightData = (iCalTimeZone == null ? null : (ExtendedPropertyList) iCalTimeZone.getComponents().getByName(StringDecoder.decode(new byte[]{})));

		MapiCalendarTimeZoneInfo info = new MapiCalendarTimeZoneInfo();
		info.setTimeZoneFlags(MapiCalendarTimeZoneFlags.TZRULE_FLAG_EFFECTIVE_TZREG);
		info.setYear(1601);

		info.setBias(-bias);
		// Standard bias is bias minus the standard offset in minutes, 0 when they match; daylight
		// bias is offset-from minus offset-to, so a shift from -300 to -240 minutes gives -60.
		info.setStandardBias((standardData == null) ? 0 : (bias - (int)standardData.getOffsetTo().getUtcOffset().getTotalMilliseconds() / 1000 / 60));
		info.setDaylightBias((daylightData == null) ? 0 : (int)(daylightData.getOffsetFrom().getUtcOffset().getTotalMilliseconds() - daylightData.getOffsetTo().getUtcOffset().getTotalMilliseconds()) / 1000 / 60);
		info.setStandardDate(MapiMessage.createTimeZoneRule(standardData));
		info.setDaylightDate(MapiMessage.createTimeZoneRule(daylightData));

		getTimeZoneRules().addItem(info);
	}
}
