/*
 * Holds one time zone rule: bias, standard and daylight biases in minutes, a year, flags and two
 * transition rules. fromBytes and toCompactBytes handle a 48-byte compact layout; readFrom and
 * toBytes handle the 66-byte long layout used inside MapiCalendarTimeZone's blob. toCalendarRule
 * turns the rule into an iCalendar-style item, and isDaylightTime decides which bias applies to a
 * value. Both depend on standardDate and daylightDate being set.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/** 
 An object the represent the MapiTimeZone rules
*/
public final class MapiCalendarTimeZoneInfo
{
	private int bias;
	private int standardBias;
	private int daylightBias;
	private int year;
	private MapiCalendarTimeZoneRule standardDate;
	private MapiCalendarTimeZoneRule daylightDate;
	private int timeZoneFlags;

	/** 
	 Timezone flags
	*/
	public final int getTimeZoneFlags()
	{
		return timeZoneFlags;
	}

	public final void setTimeZoneFlags(int value)
	{
		timeZoneFlags = value;
	}

	/** 
	 Gets associated year
	*/
	public final int getYear()
	{
		return year;
	}

	public final void setYear(int value)
	{
		year = value;
	}

	/** 
	 Gets bias
	*/
	public final int getBias()
	{
		return bias;
	}

	public final void setBias(int value)
	{
		bias = value;
	}

	/** 
	 Gets standard bias
	*/
	public final int getStandardBias()
	{
		return standardBias;
	}

	public final void setStandardBias(int value)
	{
		standardBias = value;
	}

	/** 
	 Gets daylightBias
	*/
	public final int getDaylightBias()
	{
		return daylightBias;
	}

	public final void setDaylightBias(int value)
	{
		daylightBias = value;
	}

	/** 
	 Gets standard date
	*/
	public final MapiCalendarTimeZoneRule getStandardDate()
	{
		return standardDate;
	}

	public final void setStandardDate(MapiCalendarTimeZoneRule value)
	{
		standardDate = value;
	}

	/** 
	 Gets daylight date.
	*/
	public final MapiCalendarTimeZoneRule getDaylightDate()
	{
		return daylightDate;
	}

	public final void setDaylightDate(MapiCalendarTimeZoneRule value)
	{
		daylightDate = value;
	}

	/**
	 * Compact layout: three int32 biases, then for each transition a 16-bit year followed by the
	 * rule; the years are read and dropped, so year and flags stay 0 here.
	 */
	static MapiCalendarTimeZoneInfo fromBytes(byte[] rule)
	{
		if (rule == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (rule.length < 48)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		MapiCalendarTimeZoneInfo result = new MapiCalendarTimeZoneInfo();
		com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(new MemoryStream(rule));
		try
		{
			result.bias = reader.readInt32();
			result.standardBias = reader.readInt32();
			result.daylightBias = reader.readInt32();
			// skip year
			reader.readInt16();
			// unpack the rule data to get the standard and daylight dates.
			result.standardDate = MapiCalendarTimeZoneRule.parse(reader);
			reader.readInt16();
			// unpack the rule data to get the standard and daylight dates.
			result.daylightDate = MapiCalendarTimeZoneRule.parse(reader);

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

	static MapiCalendarTimeZoneInfo readFrom(com.aspose.email.internal.io.BinaryReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// Requires 66 bytes: 4 header bytes, flags and year (4), 14 reserved bytes, three int32
		// biases (12) and two rules, as toBytes writes them.
		if ((reader.getBaseStream().getLength() - reader.getBaseStream().getPosition()) < 66)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		MapiCalendarTimeZoneInfo result = new MapiCalendarTimeZoneInfo();
		// skip version and size fields.
		reader.readBytes(4);
		// Flags are masked to unsigned, while the year is kept as the signed 16-bit value.
		result.timeZoneFlags = reader.readInt16() & 65535;
		result.year = reader.readInt16();
		reader.readBytes(14);
		result.bias = reader.readInt32();
		result.standardBias = reader.readInt32();
		result.daylightBias = reader.readInt32();
		result.standardDate = MapiCalendarTimeZoneRule.parse(reader);
		result.daylightDate = MapiCalendarTimeZoneRule.parse(reader);

		return result;
	}

	/**
	 * Builds two sub-components, one from standardDate whose offset moves from bias+daylightBias
	 * to bias+standardBias, and one from daylightDate the opposite way. Each offset is negated and
	 * turned into milliseconds: bias 300, standard 0 and daylight -60 give -240 then -300 minutes.
	 * The daylightDate component goes into the list first.
	 */
	final Item toCalendarRule()
	{
		HeaderCollection2 effectiveTransition = new HeaderCollection2();
		effectiveTransition.add(new DateValueProperty(standardDate.toDateTime().toString(StringDecoder.decode(new byte[]{}))));
		effectiveTransition.add(new TimeZoneNameProperty(StringDecoder.decode(new byte[]{})));
		effectiveTransition.add(new OffsetFromProperty(new UtcOffset(-(1000 * 60) * (bias + daylightBias))));
		effectiveTransition.add(new OffsetToProperty(new UtcOffset(-(1000 * 60) * (bias + standardBias))));

		effectiveTransition.add(standardDate.toRuleString());

		SmtpDefaultContext descriptor = new SmtpDefaultContext(effectiveTransition);

		HeaderCollection2 standardTransition = new HeaderCollection2();
		standardTransition.add(new DateValueProperty(daylightDate.toDateTime().toString(StringDecoder.decode(new byte[]{}))));
		standardTransition.add(new TimeZoneNameProperty(StringDecoder.decode(new byte[]{})));
		standardTransition.add(new OffsetFromProperty(new UtcOffset(-(1000 * 60) * (bias + standardBias))));
		standardTransition.add(new OffsetToProperty(new UtcOffset(-(1000 * 60) * (bias + daylightBias))));

		standardTransition.add(daylightDate.toRuleString());

		ExtendedPropertyList descriptor2 = new ExtendedPropertyList(standardTransition);

		NamedItemList result = new NamedItemList();
		result.add(descriptor2);
		result.add(descriptor);

		return new Item(result);
	}

	/**
	 * dst holds the standard transition and st the daylight one, both for the value's year. With
	 * daylight on Mar 10 and standard on Nov 3, a July value is after st but not after dst, so
	 * isSt is false and, the standard date being later, true is returned. A value equal to a
	 * transition counts as before it.
	 */
	final boolean isDaylightTime(DateTime localTime)
	{
		DateTime dst = getStandardDate().toDateTimeForYear(localTime.getYear()).Clone();
		DateTime st = getDaylightDate().toDateTimeForYear(localTime.getYear()).Clone();

		boolean hemisphere = DateTime.op_GreaterThanOrEqual(dst, st);
		boolean afterSt = DateTime.op_GreaterThan(localTime, st);
		boolean afterDst = DateTime.op_GreaterThan(localTime, dst);

		boolean isSt = (afterSt && afterDst) || (!afterSt && !afterDst);
		return (hemisphere) ? !isSt : isSt;
	}

	final byte[] toBytes()
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);
			// Long layout: two header bytes, size 62 (the bytes after the first four), flags,
			// year, 14 zero bytes, three biases and the two rules.
			writer.write((byte)2);
			writer.write((byte)1);
			writer.writeUInt16(62);
			writer.writeUInt16(getTimeZoneFlags());
			writer.writeUInt16(getYear());
			writer.write(new byte[14]);
			writer.writeInt32(getBias());
			writer.writeInt32(getStandardBias());
			writer.writeInt32(getDaylightBias());

			writer.write(getStandardDate().toBytes());
			writer.write(getDaylightDate().toBytes());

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
	 * Writes into a fixed 48-byte array: 12 bytes of biases, then each transition's own year and
	 * rule, so each rule must fit in 16 bytes. The info's year field is not written, and fromBytes
	 * skips these years.
	 */
	final byte[] toCompactBytes()
	{
		byte[] rule = new byte[48];
		MemoryStream stream = new MemoryStream(rule);
		try
		{
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);
			try
			{
				writer.writeInt32(getBias());
				writer.writeInt32(getStandardBias());
				writer.writeInt32(getDaylightBias());

				writer.writeUInt16(getStandardDate().getYear());
				writer.write(getStandardDate().toBytes());
				
                writer.writeUInt16(getDaylightDate().getYear());
				writer.write(getDaylightDate().toBytes());

			}
			finally
			{
				if (writer != null)
				{
					writer.dispose();
				}
			}
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}

		// Returns the array the stream wrote into directly, not a copy taken from the stream.
		return rule;
	}
}
