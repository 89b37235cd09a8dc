package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;
import java.util.Iterator;

/**
 * Represents the time zone for a recurring series.
*/
public final class MapiCalendarTimeZone
{
	/**
	 * The time zone descriptor
	*/
	private String keyName;
	/**
	 * A collection of rules that define how much Daylight Saving Time changes the current time
	 * zone during a given period.
	*/
	private MapiCalendarTimeZoneInfoCollection timeZoneRules;

	/**
	 * Initializes a new instance of the <see cref="MapiCalendarTimeZone" /> class.
	*/
	public MapiCalendarTimeZone()
	{
		this.timeZoneRules = new MapiCalendarTimeZoneInfoCollection();
	}

	public MapiCalendarTimeZone(TimeZoneResolver timeZone)
	{
		throw new NotImplementedException();
	}

	/**
	 * Initializes a new instance of the <see cref="MapiCalendarTimeZone" /> class.
	 * @param keyName Name of the time zone.
	*/
	public MapiCalendarTimeZone(String keyName)
	{
		this(keyName, new Date());
	}

	/**
	 * Initializes a new instance of the <see cref="MapiCalendarTimeZone" /> class.
	 * @param keyName Name of key
	 * @param startDate The start date of the recurrence.
	*/
	public MapiCalendarTimeZone(String keyName, Date startDate)
	{
		this();
		this.keyName = keyName;
		TimeZoneConverter tzId = TimeZoneResolver.findZoneLenient(keyName);
		if (tzId == null)
		{
			return;
		}
		SettingsContainer tmz = AppointmentConverter.buildTimeZoneComponent(tzId, DateTime.fromJava(startDate));
		// offset converted from milliseconds to minutes
		int tzofs = new TimeZoneData(tmz).getOffsetHours() / 60000;
		ByteDataSource tmDTStart = (tmz == null) ? null : (ByteDataSource) tmz.getSettings().getByKey(StringDecoder.decode(new byte[]{}));
		DefaultMailCommand tmRRule = (tmz == null) ? null : (DefaultMailCommand) tmz.getSettings().getByKey(StringDecoder.decode(new byte[]{}));
		MapiCalendarTimeZoneInfo tzi = new MapiCalendarTimeZoneInfo();
		tzi.setTimeZoneFlags(MapiCalendarTimeZoneFlags.TZRULE_FLAG_EFFECTIVE_TZREG);
		tzi.setYear(1601);
		tzi.setBias(-tzofs);
		tzi.setStandardBias((tmDTStart == null) ? 0 : tzofs - (int) tmDTStart.getOffsetTo().getValue().getTotalMilliseconds() / 60000);
		tzi.setDaylightBias((tmRRule == null) ? 0 : (int) (tmRRule.getOffsetFrom().getValue().getTotalMilliseconds() - tmRRule.getOffsetTo().getValue().getTotalMilliseconds()) / 60000);
		tzi.setStandardDate(MapiMessage.toStandardDate(tmDTStart));
		tzi.setDaylightDate(MapiMessage.toDaylightDate(tmRRule));
		this.getTimeZoneRules().addItem(tzi);
	}

	/**
	 * Gets or sets the key name.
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
	 * Gets or sets the time zone rules.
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
	 * Creates a time zone with a single rule read from the data.
	 * @param data The data.
	*/
	static MapiCalendarTimeZone fromSingleRuleBytes(byte[] data)
	{
		MapiCalendarTimeZone timeZone = new MapiCalendarTimeZone();
		timeZone.timeZoneRules.addItem(MapiCalendarTimeZoneInfo.fromBytes(data));

		return timeZone;
	}

	/**
	 * Reads a time zone definition with key name and rules.
	 * @param data The data.
	 * @return The time zone, or null if the data is too short.
	*/
	static MapiCalendarTimeZone fromBytes(byte[] data)
	{
		if (data == null || data.length <= 8)
		{
			return null;
		}

		MapiCalendarTimeZone timeZone = new MapiCalendarTimeZone();

		BinaryReader reader = new BinaryReader(new MemoryStream(data));
		try
		{
			reader.readBytes(2);

			int recurrenceOffset = (int) (reader.readInt16() & 65535) + 4;
			reader.readBytes(2);
			int keyLength = (int) (reader.readInt16() & 65535);
			keyLength *= 2; // to know its byte length
			timeZone.keyName = TextEncoding.getUnicode().getString(reader.readBytes(keyLength));
			timeZone.keyName = (StringHelper.isNullOrEmpty(timeZone.keyName)) ? StringDecoder.decode(new byte[]{}) : timeZone.keyName;
			reader.getBaseStream().setPosition((int)(recurrenceOffset - 2));
			int ruleCount = (int) (reader.readInt16() & 65535);
			for (int i = 0; i < ruleCount; i++)
			{
				timeZone.timeZoneRules.addItem(MapiCalendarTimeZoneInfo.read(reader));
			}
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
		return timeZone;
	}

	final void addTimeZoneProperty(HeaderBlock block)
	{
		if (timeZoneRules == null || timeZoneRules.size() < 1)
		{
			return;
		}

		// don't add the time zone if one with the same key name is already present
		NamedItemList propTzid = block.getProperties(HeaderValue2.TIME_ZONE_ID);
		if (propTzid != null && propTzid.size() > 0)
		{
			Iterator iterator = propTzid.iterator();
			while (iterator.hasNext())
			{
				SettingsContainer tz = TypeHelper.safeCast((HeaderValue2) iterator.next(), SettingsContainer.class);
				if (tz != null)
				{
					if (StringHelper.equals(tz.getCurrentItem().getValue(), keyName, (short)5))
					{
						return;
					}
				}
			}
		}

		SettingsContainer tm = timeZoneRules.get_Item(0).buildTimeZone();
		String tmzd = (StringHelper.isNullOrEmpty(keyName)) ? StringDecoder.decode(new byte[]{}) : keyName;
		tm.getPropertyList().add(new TextElement(tmzd));

		block.getComponents().add(tm);
	}

	/**
	 * To the bytes.
	 * @return The rule.
	*/
	final byte[] toBytes()
	{
		byte[] rule = null;

		MemoryStream stream = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(stream);
			writer.writeByte((byte) 2);
			writer.writeByte((byte) 1);
			byte[] timeZoneKeyName = TextEncoding.getUnicode().getBytes(this.getKeyName());
			writer.writeInt(timeZoneKeyName.length + 6); // size(6) + timeZoneKeyName.length
			writer.writeInt(2);
			writer.writeInt(getKeyName().length()); // key name length in characters
			writer.writeBytes(timeZoneKeyName);
			writer.writeInt(this.getTimeZoneRules().size());
			for (MapiCalendarTimeZoneInfo tzi : this.getTimeZoneRules())
			{
				writer.writeBytes(tzi.toBytes());
			}
			writer.flush();
			rule = stream.toArray();
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
		return rule;
	}

	/**
	 * Converts the date time using the rule for its year.
	 * @return The converted date time.
	*/
	final DateTime convertToUtc(DateTime time)
	{
		// Return the date back if our time zone has no rules
		if (timeZoneRules == null || timeZoneRules.size() < 1)
		{
			return time;
		}

		MapiCalendarTimeZoneInfo tmzi = this.findRuleForYear(time.Clone());

		DateTime ut1 = time.toUniversalTime().Clone();
		DateTime ut = new DateTime(ut1.getTicks(), 2L);
		if (tmzi.isInDaylightTime(ut.Clone()))
		{
			ut = ut.addMinutes( - tmzi.getBias() - tmzi.getDaylightBias());
		}
		else if (DateTime.op_Inequality(time, DateTime.MinValue))
		{
			ut = ut.addMinutes( - tmzi.getBias() - tmzi.getStandardBias());
		}
		else
		{
			ut = time;
		}

		return ut;
	}

	/**
	 * Finds the rule for year.
	 * @param month The month.
	 * @return The <see cref="MapiCalendarTimeZoneInfo" />.
	*/
	private MapiCalendarTimeZoneInfo findRuleForYear(DateTime month)
	{
		if (timeZoneRules == null || timeZoneRules.size() < 1)
		{
			return null;
		}

		for (MapiCalendarTimeZoneInfo t : timeZoneRules)
		{
			if ((t.getYear() & 65535) == month.getYear()) // compare the year as unsigned
			{
				return t;
			}
		}
		// if not found, return the last rule
		return timeZoneRules.get_Item(timeZoneRules.size() - 1);
	}

	/**
	 * Applies the first rule's bias to the date time and marks it as UTC.
	 * @return The converted date time.
	*/
	final DateTime convertFromUtc(DateTime utcTime)
	{
		// Return the date back if it is already UTC or our time zone has no rules
		if (utcTime.getKind() == 1L || timeZoneRules == null || timeZoneRules.size() < 1)
		{
			return utcTime;
		}
		MapiCalendarTimeZoneInfo tmzi = timeZoneRules.get_Item(0);

		if (tmzi.isInDaylightTime(utcTime.Clone()))
		{
			utcTime.addMinutes(tmzi.getBias() + tmzi.getDaylightBias()).CloneTo(utcTime);
		}
		else if (DateTime.op_Inequality(utcTime, DateTime.MinValue))
		{
			utcTime.addMinutes(tmzi.getBias() + tmzi.getStandardBias()).CloneTo(utcTime);
		}

		DateTime.specifyKind(utcTime.Clone(), 1L).CloneTo(utcTime);

		return utcTime;
	}
}
