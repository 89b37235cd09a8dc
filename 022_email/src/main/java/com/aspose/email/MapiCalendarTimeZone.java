/*
 * Holds a time zone key name and an ordered list of rules, and converts times between UTC and
 * local time with them. Instances come from a zone name looked up by the resolver, from one
 * fixed-size rule, or from a binary blob that toBytes writes back in the same layout. That layout
 * is two header bytes, a 16-bit size, a 16-bit value, a 16-bit character count, the UTF-16 name, a
 * 16-bit rule count and then each rule. toLocalTime picks a rule by year, while toUniversalTime
 * and addToCalendar use only the first rule.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;
import java.util.Iterator;

/** 
 Represents the Exchange Calendar time zone.
 
*/
public final class MapiCalendarTimeZone
{
	/**
	 * updateFlags does nothing unless this is true.
	 */
	private boolean validated;

	/** 
	 Gets or Sets the Time Zone key name
	 
	*/
	private String keyName;

	public final String getKeyName()
	{
		return keyName;
	}

	public final void setKeyName(String value)
	{
		keyName = value;
	}

	/** 
	 Gets a collection of time zone rules.
	 
	*/
	private MapiCalendarTimeZoneInfoCollection timeZoneRules = new MapiCalendarTimeZoneInfoCollection();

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

	public MapiCalendarTimeZone(TimeZoneResolver timeZone)
	{
		throw new NotImplementedException();
	}

	public MapiCalendarTimeZone(String keyName)
	{
		this(keyName, new Date());
	}

	/**
	 * If the resolver finds no zone, the key name is kept but no rule is added.
	 */
	public MapiCalendarTimeZone(String keyName, Date startDate)
	{
		this.keyName = keyName;
		ZoneDefinition zoneDefinition = TimeZoneResolver.findZoneLenient(keyName);
		if (zoneDefinition == null)
		{
			return;
		}
		PathNode node = AppointmentCalendarConverter.buildTimeZoneComponent(zoneDefinition, DateTime.fromJava(startDate));
		// The offset is in milliseconds, so dividing by 60000 gives minutes: UTC+2 gives 7200000 /
		// 60000 = 120, which is stored negated as bias -120.
		int bias = new TimeZoneInfo(node).getOffset() / 60000;
		ImapCommandBase2 standardComponent = (node == null) ? null : (ImapCommandBase2) node.getOptions().findByName(ByteStringDecoder.decode(new byte[] {}));
		OffsetField dayLightComponent = (node == null) ? null : (OffsetField) node.getOptions().findByName(ByteStringDecoder.decode(new byte[] {}));

		MapiCalendarTimeZoneInfo info = new MapiCalendarTimeZoneInfo();
		info.setTimeZoneFlags(MapiCalendarTimeZoneFlags.TZRULE_FLAG_EFFECTIVE_TZREG);
		info.setYear(1601);
		info.setBias(-bias);
		// The standard offset in minutes is subtracted from bias; a missing component gives 0.
		info.setStandardBias(standardComponent == null ? 0 : (bias - (int)standardComponent.getOffsetTo().getUtcOffset().getMilliseconds() / 60000));
		// Daylight bias is the from-offset minus the to-offset in minutes; going from +60 to +120
		// gives -60.
		info.setDaylightBias(dayLightComponent == null ? 0 : (int)(dayLightComponent.getOffsetFrom().getUtcOffset().getMilliseconds() - dayLightComponent.getOffsetTo().getUtcOffset().getMilliseconds()) / 60000);
		info.setStandardDate(MapiMessage.toTimeZoneRule(standardComponent));
		info.setDaylightDate(MapiMessage.toTimeZoneRule(dayLightComponent));


		getTimeZoneRules().addItem(info);
	}

	/**
	 * Wraps one fixed-layout rule with no key name; fromBytes rejects arrays shorter than 48
	 * bytes.
	 */
	static MapiCalendarTimeZone fromRuleBytes(byte[] data)
	{
		MapiCalendarTimeZone tz = new MapiCalendarTimeZone();
		tz.timeZoneRules.addItem(MapiCalendarTimeZoneInfo.fromBytes(data));
		return tz;
	}

	/**
	 * Returns null for null input or input of 8 bytes or fewer.
	 */
	static MapiCalendarTimeZone fromStream(byte[] data)
	{
		if (data == null || data.length <= 8)
		{
			return null;
		}
		MapiCalendarTimeZone result = new MapiCalendarTimeZone();
		com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(new MemoryStream(data));

		try
		{
			reader.readBytes(2);
			// The size field plus 4 marks the end of the name; after the name is read, the stream
			// seeks back 2 bytes from there to reach the rule count.
			int pos = (reader.readInt16() & 0x0000ffff) + 4;
			reader.readBytes(2);
			// This is a character count, so twice as many bytes are read as UTF-16.
			int len = reader.readInt16() & 0x0000ffff;
			result.keyName = com.aspose.email.internal.text.TextEncoding.getUnicode().getString(reader.readBytes(len * 2));

			result.keyName = (StringUtil.isNullOrEmpty(result.keyName) ? ByteStringDecoder.decode(new byte[] {}) : result.keyName);

			// For a 5-character name, the size is 16 and pos is 20, so the rule count is read at
			// offset 18, right after the 10 name bytes.
			reader.getBaseStream().setPosition(pos - 2);

			int ruleCount = reader.readInt16() & 0x0000ffff;
			for (; ruleCount > 0; ruleCount--)
			{
				result.timeZoneRules.addItem(MapiCalendarTimeZoneInfo.read(reader));
			}
		}
		catch (Exception ex)
		{
			// The message carries the input as Base64; if tryIgnore accepts the error, the rules
			// read so far are returned.
			AsposeException exception = new AsposeException(ByteStringDecoder.decode(new byte[] {}) + Base64Encoder.encode(data), ex);
			exception.setIgnoreKey(ByteStringDecoder.decode(new byte[] {}));
			if (!exception.tryIgnore(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {})))
			{
				throw exception;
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

	final void addToCalendar(ItemContainer container)
	{
		if (this.timeZoneRules == null || this.timeZoneRules.size() < 1)
		{
			return;
		}

		// Check if it already exists
		NamedItemList components = container.findComponents(PropertyTag.TIME_ZONE);
		if (components != null && components.size() > 0)
		{
			Iterator iterator = components.iterator();
			while (iterator.hasNext())
			{
				PathNode node = com.aspose.email.internal.ky.TypeCaster.safeCast((PropertyTag) iterator.next(), PathNode.class);
				if (node != null && StringUtil.areEqual(node.getTimeZoneId().getText(), this.keyName, (short) 5))
				{
					return;
				}
			}
		}

		// Only the first rule becomes a component, with the key name added as its id.
		PathNode timeZoneObj = timeZoneRules.get_Item(0).toSystemTimeZone();
		String key = StringUtil.isNullOrEmpty(this.keyName) ? ByteStringDecoder.decode(new byte[] {}) : this.keyName;
		timeZoneObj.getProperties().add(new TypedTextNode(key));

		container.getComponents().add(timeZoneObj);
	}

	final byte[] toBytes()
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);
			writer.writeByte((byte) 2);
			writer.writeByte((byte) 1);

			byte[] nameBytes = com.aspose.email.internal.text.TextEncoding.getUnicode().getBytes(getKeyName());

			// Name bytes plus 6 is the size field, which fromStream uses to find the rule count.
			writer.writeInt16(nameBytes.length + 2 * 3);
			writer.writeInt16(2);
			// This writes the character count, not the byte count.
			writer.writeInt16(getKeyName().length());
			writer.writeBytes(nameBytes);
			writer.writeInt16(getTimeZoneRules().size());

			for (MapiCalendarTimeZoneInfo rule : getTimeZoneRules())
			{
				writer.writeBytes(rule.toBytes());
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
	 Converts the date and time to local time, based on the time zone rule.
	 
	 @param time The date and time in GMT.
	 @return The date and time in the local time zone.
	*/
	final DateTime toLocalTime(DateTime time)
	{
		if (this.timeZoneRules == null || this.timeZoneRules.size() < 1)
		{
			return time;
		}

		// The list is non-empty here, so a rule is always found.
		MapiCalendarTimeZoneInfo rule = findRuleFor(time.Clone());

		// reinterpret the universal ticks as local time (kind 2)
		DateTime localTime = new DateTime(time.toUniversalTime().Clone().getTicks(), 2L);

		if (rule.isDaylight(localTime.Clone()))
		{
			// Local time is UTC minus bias and daylight bias: bias -120 with daylight bias -60
			// adds 180 minutes.
			return localTime.addMinutes(-rule.getBias() - rule.getDaylightBias());
		}
		// DateTime.MinValue is returned unchanged in standard time, so it is never shifted.
		if (DateTime.op_Inequality(time, DateTime.MinValue))
		{
			return localTime.addMinutes(-rule.getBias() - rule.getStandardBias());
		}
		return time;
	}

	/** 
	 Returns the rule that applies to the given <paramref ref="time"/> date and time.
	 
	*/
	private MapiCalendarTimeZoneInfo findRuleFor(DateTime time)
	{
		if (this.timeZoneRules == null || this.timeZoneRules.size() < 1)
		{
			return null;
		}
		// Prefer the rule for the matching year, otherwise the last rule applies.

		for (MapiCalendarTimeZoneInfo rule : this.timeZoneRules)
		{
			// Only the low 16 bits of the year are compared.
			if ((rule.getYear() & 0xffff) == time.getYear())
			{
				return rule;
			}
		}

		// With no rule for that year, the last rule applies.
		return timeZoneRules.get_Item(timeZoneRules.size() - 1);
	}

	/** 
	 Converts the date and time to GMT, based on the time zone rule.
	 
	 @param time The date and time in the local time zone.
	 @return The date and time in GMT.
	*/
	final DateTime toUniversalTime(DateTime time)
	{
		// Kind 1 is treated as already universal, and the kind is set to 1 at the end.
		if (time.getKind() == 1L || this.timeZoneRules == null || this.timeZoneRules.size() < 1)
		{
			return time;
		}

		// Always uses the first rule, whatever the year, unlike toLocalTime.
		MapiCalendarTimeZoneInfo rule = timeZoneRules.get_Item(0);

		if (rule.isDaylight(time.Clone()))
		{
			// This undoes toLocalTime by adding the biases back, and it overwrites the argument in
			// place.
			time.addMinutes(rule.getBias() + rule.getDaylightBias()).CloneTo(time);
		}
		else
		{
			if (DateTime.op_Inequality(time, DateTime.MinValue))
			{
				time.addMinutes(rule.getBias() + rule.getStandardBias()).CloneTo(time);
			}
		}

		DateTime.specifyKind(time.Clone(), 1L).CloneTo(time);

		return time;
	}

	/** 
	 Updates time zone flags.
	 
	*/
	final void updateFlags(DateTime appointmentDate)
	{
		if (this.timeZoneRules == null || this.timeZoneRules.size() == 0 || this.validated != true)
		{
			return;
		}

		// a single rule is flagged as the effective rule
		if (this.timeZoneRules.size() == 1)
		{
			this.timeZoneRules.get_Item(0).setTimeZoneFlags(MapiCalendarTimeZoneFlags.TZRULE_FLAG_EFFECTIVE_TZREG);
		}
	}
}
