/*
 * Holds one MAPI time zone rule: a base bias, the standard and daylight extra biases, and the two
 * transition rules, in two binary forms. fromBytes and toCompactBytes use a fixed 48-byte layout
 * with no flags or year. read and toBytes use a 66-byte layout that adds a 4-byte header, flags,
 * year and 14 reserved bytes. isDaylightTime decides which extra bias applies to a date, and
 * toTimeZoneRule turns the rule into a calendar time zone component with daylight and standard
 * blocks.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

public final class MapiCalendarTimeZoneInfo
{

	/**
	 * Base offset in minutes, added to standardBias or daylightBias wherever an offset is
	 * computed.
	 */
	private int bias;

	private int standardBias;

	private int daylightBias;

	private int year;

	private MapiCalendarTimeZoneRule standardDate;

	private MapiCalendarTimeZoneRule daylightDate;

	private int timeZoneFlags;
	public final int getTimeZoneFlags()
	{
		return timeZoneFlags;
	}
	public final void setTimeZoneFlags(int value)
	{
		timeZoneFlags = value;
	}

	public final int getYear()
	{
		return year;
	}
	public final void setYear(int value)
	{
		year = value;
	}

	public final int getBias()
	{
		return bias;
	}
	public final void setBias(int value)
	{
		bias = value;
	}

	public final int getStandardBias()
	{
		return standardBias;
	}
	public final void setStandardBias(int value)
	{
		standardBias = value;
	}

	public final int getDaylightBias()
	{
		return daylightBias;
	}
	public final void setDaylightBias(int value)
	{
		daylightBias = value;
	}

	public final MapiCalendarTimeZoneRule getStandardDate()
	{
		return standardDate;
	}
	public final void setStandardDate(MapiCalendarTimeZoneRule value)
	{
		standardDate = value;
	}

	public final MapiCalendarTimeZoneRule getDaylightDate()
	{
		return daylightDate;
	}
	public final void setDaylightDate(MapiCalendarTimeZoneRule value)
	{
		daylightDate = value;
	}

	/**
	 * Reads the compact 48-byte form: three 4-byte biases, then for each transition a 2-byte year
	 * that is skipped, followed by the 16-byte rule (12 + 2 × (2 + 16) = 48). Flags and year stay
	 * 0.
	 */
	static MapiCalendarTimeZoneInfo fromBytes(byte[] compressedBytes)
	{
		if (compressedBytes == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		else if (compressedBytes.length < 48)
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), 
				XorStringDecoder.decode(new byte[] {}));
		}

		MapiCalendarTimeZoneInfo timeZoneInfo = new MapiCalendarTimeZoneInfo();
		com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(new MemoryStream(compressedBytes));
		try
		{
			timeZoneInfo.bias = reader.readInt();
			timeZoneInfo.standardBias = reader.readInt();
			timeZoneInfo.daylightBias = reader.readInt();
			reader.readShort();

			timeZoneInfo.standardDate = MapiCalendarTimeZoneRule.read(reader);
			reader.readShort();
			timeZoneInfo.daylightDate = MapiCalendarTimeZoneRule.read(reader);
		}
		finally
		{
			reader.dispose();
		}

		return timeZoneInfo;
	}

	/**
	 * Reads the 66-byte form from the reader's current position and leaves the reader just past
	 * it, so calls can be chained. It skips 4 header bytes, reads flags as unsigned and year as
	 * signed, then skips 14 reserved bytes before the 12 bytes of biases and the two 16-byte
	 * rules.
	 */
	static MapiCalendarTimeZoneInfo read(com.aspose.email.internal.io.BinaryReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		else if (reader.getStream().getLength() - reader.getStream().getPosition() < 66)
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), 
				XorStringDecoder.decode(new byte[] {}));
		}

		MapiCalendarTimeZoneInfo timeZoneInfo = new MapiCalendarTimeZoneInfo();
		reader.readBytes(4);
		timeZoneInfo.timeZoneFlags = reader.readShort() & 65535;
		timeZoneInfo.year = reader.readShort();
		reader.readBytes(14);
		timeZoneInfo.bias = reader.readInt();
		timeZoneInfo.standardBias = reader.readInt();
		timeZoneInfo.daylightBias = reader.readInt();

		timeZoneInfo.standardDate = MapiCalendarTimeZoneRule.read(reader);
		timeZoneInfo.daylightDate = MapiCalendarTimeZoneRule.read(reader);
		return timeZoneInfo;
	}

	/**
	 * Offsets are negated and converted from minutes to milliseconds. With bias 300, standardBias
	 * 0 and daylightBias -60, the standard block goes from -240 to -300 minutes (-14,400,000 to
	 * -18,000,000 ms), and the daylight block runs the reverse way. Each block starts at its
	 * transition in the rule's own year, and the daylight block is added first.
	 */
	final TimeZoneComponent toTimeZoneRule()
	{
		ContentLineCollection standard = new ContentLineCollection();
		standard.add(new DateTimeListValue(standardDate.toDateTime().toString(XorStringDecoder.decode(new byte[] {}))));
		standard.add(new StringProperty(XorStringDecoder.decode(new byte[] {})));
		standard.add(new UtcOffsetFromProperty(new UtcOffset(-60 * 1000 * (bias + daylightBias))));
		standard.add(new UtcOffsetToProperty(new UtcOffset(-60 * 1000 * (bias + standardBias))));
		standard.add(standardDate.toRuleText());
		DefaultSettingsCollection standardProperty = new DefaultSettingsCollection(standard);

		ContentLineCollection daylight = new ContentLineCollection();
		daylight.add(new DateTimeListValue(daylightDate.toDateTime().toString(XorStringDecoder.decode(new byte[] {}))));
		daylight.add(new StringProperty(XorStringDecoder.decode(new byte[] {})));
		daylight.add(new UtcOffsetFromProperty(new UtcOffset(-60 * 1000 * (bias + standardBias))));
		daylight.add(new UtcOffsetToProperty(new UtcOffset(-60 * 1000 * (bias + daylightBias))));
		daylight.add(daylightDate.toRuleText());
		KeyedAttribute daylightProperty = new KeyedAttribute(daylight);

		ItemList2 properties = new ItemList2();
		properties.add(daylightProperty);
		properties.add(standardProperty);
		return new TimeZoneComponent(properties);
	}

	/**
	 * Both transitions are computed in the date's year. A date after both, or after neither, is
	 * daylight only when the standard transition comes first. A date between them is daylight only
	 * when the daylight transition comes first. For daylight on March 10 and standard on November
	 * 3, July 1 gives true and December 1 gives false. Identical transitions never give daylight.
	 */
	final boolean isDaylightTime(DateTime theDate)
	{
		DateTime timeStandard = getStandardDate().computeDate(theDate.getYear()).Clone();
		DateTime timeDaylight = getDaylightDate().computeDate(theDate.getYear()).Clone();

		boolean standardNotBeforeDaylight = DateTime.op_GreaterThanOrEqual(timeStandard, timeDaylight);
		boolean afterDaylight = DateTime.op_GreaterThan(theDate, timeDaylight);
		boolean afterStandard = DateTime.op_GreaterThan(theDate, timeStandard);

		if (afterDaylight && afterStandard || !afterDaylight && !afterStandard)
		{
			if (!standardNotBeforeDaylight)
			{
				return true;
			}
			return false;
		}

		return standardNotBeforeDaylight;
	}

	final byte[] toBytes()
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);
			writer.writeByte((byte)0x02);
			writer.writeByte((byte)0x01);
			// 0x3e is 62, the number of bytes after this 4-byte header: 2 + 2 + 14 + 12 + 16 + 16.
			writer.writeShort(0x3e);
			writer.writeShort(getTimeZoneFlags());
			writer.writeShort(getYear());
			writer.writeBytes(new byte[14]);
			writer.writeInt(getBias());
			writer.writeInt(getStandardBias());
			writer.writeInt(getDaylightBias());
			writer.writeBytes(getStandardDate().toBytes());
			writer.writeBytes(getDaylightDate().toBytes());
			writer.flush();

			return stream.toArray();
		}
		finally
		{
			stream.dispose();
		}
	}

	/**
	 * Always returns the 48-byte buffer in the layout fromBytes reads. Each transition's year is
	 * written once before the rule and again as the rule's first field.
	 */
	final byte[] toCompactBytes()
	{
		byte[] buffer = new byte[48];
		MemoryStream stream = new MemoryStream(buffer);
		try
		{
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);
			try
			{
				writer.writeInt(getBias());
				writer.writeInt(getStandardBias());
				writer.writeInt(getDaylightBias());

				writer.writeShort(getStandardDate().getYear());
				writer.writeBytes(getStandardDate().toBytes());

				writer.writeShort(getDaylightDate().getYear());
				writer.writeBytes(getDaylightDate().toBytes());
			}
			finally
			{
				writer.dispose();
			}
		}
		finally
		{
			stream.dispose();
		}

		return buffer;
	}
}
