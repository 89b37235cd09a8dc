/*
 * Holds a MAPI time zone as a key name plus a list of rules, and converts it to and from its
 * binary property form. read parses the full blob, fromInfoBytes wraps a single 48-byte compact
 * rule, and toBytes writes the layout that read expects. Only the first rule is used when
 * converting times or adding a calendar time zone component; any others are kept and serialized
 * but never evaluated. The rule list can be set to null through its setter, so the methods that
 * use it check for null and emptiness first.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/** 
 <p>Represents the time zone information in MAPI format.</p>
*/
public final class MapiCalendarTimeZone
{
	/**
	 * Stays null when the zone is built by the no-argument constructor or by fromInfoBytes.
	 */
	private String keyName;
	private MapiCalendarTimeZoneInfoCollection timeZoneRules = new MapiCalendarTimeZoneInfoCollection();

	public MapiCalendarTimeZone()
	{
	}

	/** 
	 Initializes an instance of the MapiCalendarTimeZone class.
	 
	 @param timeZone The time zone.
	*/
	public MapiCalendarTimeZone(TimeZoneMapper timeZone)
	{
		throw new NotImplementedException();
	}

	/** 
	 Initializes an instance of the MapiCalendarTimeZone class.
	 
	 @param keyName The name of the time zone. The tag that is used as an identifier in Outlook data applications.
	*/
	public MapiCalendarTimeZone(String keyName)
	{
		this.setKeyName(keyName);
	}

	/** 
	 Returns the name of the time zone. The tag that is used as an identifier in Outlook data applications.
	*/
	public final String getKeyName()
	{
		return keyName;
	}
	/** 
	 Sets the name of the time zone. The tag that is used as an identifier in Outlook data applications.
	*/
	public final void setKeyName(String value)
	{
		keyName = value;
	}

	/** 
	 Returns the defined time zone rules.
	*/
	public final MapiCalendarTimeZoneInfoCollection getTimeZoneRules()
	{
		return timeZoneRules;
	}
	/** 
	 Sets the defined time zone rules.
	*/
	public final void setTimeZoneRules(MapiCalendarTimeZoneInfoCollection value)
	{
		timeZoneRules = value;
	}

	/**
	 * Wraps one rule in the 48-byte compact form into a zone that has no key name.
	 */
	static MapiCalendarTimeZone fromInfoBytes(byte[] compressedBytes)
	{
		MapiCalendarTimeZone timeZone;
		timeZone = new MapiCalendarTimeZone();
		timeZone.timeZoneRules.addItem(MapiCalendarTimeZoneInfo.fromBytes(compressedBytes));
		return timeZone;
	}

	static MapiCalendarTimeZone read(byte[] data)
	{
		if (data == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		MapiCalendarTimeZone timeZone;
		timeZone = new MapiCalendarTimeZone();
		com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(new MemoryStream(data));
		try
		{
			reader.readBytes(2);
			// Read as unsigned. In the layout toBytes writes, this value is the key's byte count
			// plus 6, so a 6-byte key gives 12, partOffset 16, and the rule count at offset 14,
			// right after the 8-byte header and the key.
			int partOffset = (reader.readShort() & 65535) + 4;
			reader.readBytes(2);

			// This is a character count, and two bytes are read for each character.
			int keyNameLength = (reader.readShort() & 65535);
			timeZone.keyName = com.aspose.email.internal.text.EncodingHelper.getInstance().decode(reader.readBytes(keyNameLength << 1));
			timeZone.keyName = com.aspose.email.internal.util.StringUtils.isNullOrEmpty(timeZone.keyName) ? XorStringDecoder.decode(new byte[] {}) : timeZone.keyName;

			// Seeking by the header value, rather than reading on from the current position, skips
			// any bytes the header accounts for after the key.
			reader.getStream().setPosition(partOffset - 2);

			int infoCount = (reader.readShort() & 65535);
			// If the count is larger than the data, MapiCalendarTimeZoneInfo.read throws as soon
			// as fewer than 66 bytes remain.
			while (infoCount > 0)
			{
				timeZone.timeZoneRules.addItem(MapiCalendarTimeZoneInfo.read(reader));
				infoCount--;
			}
		}
		finally
		{
			reader.dispose();
		}
		return timeZone;
	}

	/**
	 * Adds nothing when there are no rules, or when the node already has a time zone component
	 * whose name matches keyName. Otherwise it builds a component from the first rule, tagged with
	 * keyName, or with a default name when keyName is empty.
	 */
	final void addTimeZoneProperties(ObjectNode node)
	{
		if (timeZoneRules == null || timeZoneRules.size() <= 0)
		{
			return;
		}

		ItemList2 components = node.getItemList(ParameterizedItem.TIME_ZONE_KEY);
		if ((!(components == null) && components.size() > 0))
		{
			Iterator iterator = components.iterator();
			while (iterator.hasNext())
			{
				ParameterizedItem component = (ParameterizedItem) iterator.next();
				TimeZoneComponent timeZoneComponent = (TimeZoneComponent) (com.aspose.email.internal.hu.TypeCast.cast(component, TimeZoneComponent.class));
				if ((!(timeZoneComponent == null)))
				{
					if (com.aspose.email.internal.util.StringUtils.matchesName(timeZoneComponent.getNameProperty().getValue(), keyName, (short)5))
					{
						return;
					}
				}
			}
		}

		TimeZoneComponent newTimeZone = ((MapiCalendarTimeZoneInfo) timeZoneRules.get_Item(0)).toTimeZoneRule();
		String name = (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(keyName)) ? XorStringDecoder.decode(new byte[] {}) : keyName;

		CalendarId calendarIdentifier = new CalendarId(name);

		newTimeZone.getLines().add(calendarIdentifier);
		node.getParameters().add(newTimeZone);
	}

	final byte[] toBytes()
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);
			writer.writeByte((byte)0x02);
			writer.writeByte((byte)0x01);

			byte[] keyNameBytes = com.aspose.email.internal.text.EncodingHelper.getInstance().encode(this.getKeyName());
			writer.writeShort(keyNameBytes.length + 6);
			writer.writeShort(0x2);
			// Writes the character count, which read doubles to get the key's byte length; a null
			// key name fails here.
			writer.writeShort(this.getKeyName().length());
			writer.writeBytes(keyNameBytes);
			writer.writeShort(this.getTimeZoneRules().size());
			Iterator iterator = this.getTimeZoneRules().iterator();
			while (iterator.hasNext())
			{
				writer.writeBytes(((MapiCalendarTimeZoneInfo) iterator.next()).toBytes());
			}

			writer.flush();
			return stream.toArray();
		}
		finally
		{
			stream.dispose();
		}
	}

	/**
	 * Uses the first rule only. It converts the input with toUniversalTime and re-wraps those
	 * ticks as kind 2. It then subtracts bias + daylightBias minutes when isDaylightTime holds,
	 * and bias + standardBias minutes otherwise; bias 300 with daylightBias -60 subtracts 240.
	 * With no rules, or for MinValue outside daylight, the input is returned as is.
	 */
	final DateTime toUtcTime(DateTime localTime)
	{
		if (timeZoneRules == null || timeZoneRules.size() <= 0)
		{
			return localTime;
		}

		MapiCalendarTimeZoneInfo timeZone = (MapiCalendarTimeZoneInfo) timeZoneRules.get_Item(0);
		DateTime utcTime = localTime.toUniversalTime().Clone();
		DateTime timeZoneTime = new DateTime(utcTime.getTicks(), 2L);
		if (timeZone.isDaylightTime(timeZoneTime.Clone()))
		{
			return timeZoneTime.addMinutes(-timeZone.getBias() - timeZone.getDaylightBias());
		}
		else if (DateTime.op_Inequality(localTime, DateTime.MinValue))
		{
			return timeZoneTime.addMinutes(-timeZone.getBias() - timeZone.getStandardBias());
		}
		else
		{
			return localTime;
		}

	}

	/**
	 * Adds bias + daylightBias or bias + standardBias minutes from the first rule, then sets kind
	 * 1 so that a repeated call does nothing. Kind-1 input, or a zone with no rules, is returned
	 * untouched. Results are written into the argument via CloneTo, and the argument itself is
	 * returned.
	 */
	final DateTime toLocalTime(DateTime utcTime)
	{
		// kind 1 is UTC
		if (utcTime.getKind() != 1L && timeZoneRules != null && timeZoneRules.size() > 0)
		{
			MapiCalendarTimeZoneInfo timeZone = (MapiCalendarTimeZoneInfo) timeZoneRules.get_Item(0);
			if (timeZone.isDaylightTime(utcTime.Clone()))
			{
				utcTime.addMinutes(timeZone.getBias() + timeZone.getDaylightBias()).CloneTo(utcTime);
			}
			else if (DateTime.op_Inequality(utcTime, DateTime.MinValue))
			{
				utcTime.addMinutes(timeZone.getBias() + timeZone.getStandardBias()).CloneTo(utcTime);
			}

			DateTime.specifyKind(utcTime.Clone(), 1L).CloneTo(utcTime);
		}

		return utcTime;
	}
}
