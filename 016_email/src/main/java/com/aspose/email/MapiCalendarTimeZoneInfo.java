/*
 * Holds a time zone's bias values and its two transition rules, filled from one of two binary
 * layouts. It can turn them into an iCalendar time zone or decide whether a date falls between the
 * two transitions of its year. fromBytes reads a 48-byte block and leaves the flags and year at
 * zero. read takes a 66-byte block at the reader's current position that also carries flags and
 * year. Both hand the two 16-byte transition records to MapiCalendarTimeZoneRule.read, standard
 * rule first. toCalendar and isDaylightTime use both rules without null checks, so both must be
 * set first.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

/** 
 * Represents time zone information used by {@link MapiCalendar}. 
*/
public final class MapiCalendarTimeZoneInfo
{
	public int getTimeZoneFlags()
	{
		return timeZoneFlags;
	}

	public void setTimeZoneFlags(int value)
	{
		timeZoneFlags = value;
	}

	private int timeZoneFlags;

	public int getYear()
	{
		return year;
	}

	public void setYear(int value)
	{
		year = value;
	}

	private int year;

	public int getBias()
	{
		return bias;
	}

	public void setBias(int value)
	{
		bias = value;
	}

	private int bias;

	public int getStandardBias()
	{
		return standardBias;
	}

	public void setStandardBias(int value)
	{
		standardBias = value;
	}

	private int standardBias;

	public int getDaylightBias()
	{
		return daylightBias;
	}

	public void setDaylightBias(int value)
	{
		daylightBias = value;
	}

	private int daylightBias;

	/** 
	 * Gets the date and time that the time zone corresponding to the current {@link MapiCalendarTimeZoneInfo} object
	 * changes from daylight saving time to standard time.
	*/
	public MapiCalendarTimeZoneRule getStandardDate()
	{
		return standardDate;
	}

	public void setStandardDate(MapiCalendarTimeZoneRule value)
	{
		standardDate = value;
	}

	private MapiCalendarTimeZoneRule standardDate;

	/** 
	 * Gets the date and time that the time zone corresponding to the current {@link MapiCalendarTimeZoneInfo} object
	 * changes from standard time to daylight saving time.
	*/
	public MapiCalendarTimeZoneRule getDaylightDate()
	{
		return daylightDate;
	}

	public void setDaylightDate(MapiCalendarTimeZoneRule value)
	{
		daylightDate = value;
	}

	private MapiCalendarTimeZoneRule daylightDate;

	/**
	 * Consumes three 32-bit biases (12 bytes), a skipped 16-bit year, the 16-byte standard rule,
	 * another skipped 16-bit year and the 16-byte daylight rule: 12+2+16+2+16 = 48 bytes, and any
	 * bytes past 48 are ignored.
	 */
	static MapiCalendarTimeZoneInfo fromBytes(byte[] timeZoneStruct)
	{
		if (timeZoneStruct == null)
		{
			throw new IllegalArgumentException("timeZoneStruct");
		}

		if (timeZoneStruct.length < 48)
		{
			throw new IllegalArgumentException("Time zone struct should contain 48 bytes\r\nParameter name: timeZoneStruct");
		}

		MapiCalendarTimeZoneInfo result = new MapiCalendarTimeZoneInfo();

		BinaryReader reader = new BinaryReader(new MemoryStream(timeZoneStruct));
		try
		{
			result.bias = reader.readInt32();
			result.standardBias = reader.readInt32();
			result.daylightBias = reader.readInt32();

			reader.readUInt16(); // wStandardYear

			result.standardDate = MapiCalendarTimeZoneRule.read(reader);

			reader.readUInt16(); // wDaylightYear

			result.daylightDate = MapiCalendarTimeZoneRule.read(reader);
		}
		finally {if (reader != null) reader.close(); }

		return result;
	}

	static MapiCalendarTimeZoneInfo read(BinaryReader reader)
	{
		if (reader == null)
		{
			throw new IllegalArgumentException("reader");
		}

		// The bytes this call consumes are 4 skipped, 2 of flags, 2 of year, 14 skipped, 12 of
		// biases and two 16-byte rules, so 4+2+2+14+12+32 = 66; the reader is left open and
		// positioned just past the block.
		if (reader.getBaseStream().length() - reader.getBaseStream().position() < 66)
		{
			throw new IllegalArgumentException("TZRule should contain 66 bytes\r\nParameter name: reader");
		}

		MapiCalendarTimeZoneInfo result = new MapiCalendarTimeZoneInfo();

		reader.skip(4);
		result.timeZoneFlags = reader.readUInt16() & 0xFFFF;
		result.year = reader.readUInt16();
		reader.skip(14);
		result.bias = reader.readInt32();
		result.standardBias = reader.readInt32();
		result.daylightBias = reader.readInt32();

		result.standardDate = MapiCalendarTimeZoneRule.read(reader);
		result.daylightDate = MapiCalendarTimeZoneRule.read(reader);

		return result;
	}

	/**
	 * Builds a calendar with a daylight and a standard sub-component; each starts at its rule's
	 * date in the rule's own stored year and repeats yearly through the rule's toRecurrenceRule.
	 */
	CalendarDocument toCalendar()
	{
		// Standard time 
		PropertyCollection standardProperties = new PropertyCollection();
		standardProperties.add(new DateStart(this.standardDate.toDateTime().format("yyyyMMdd'T'HHmmss")));
		standardProperties.add(new TzNameProperty("Standard Time"));
		// Offsets are negated minutes scaled to milliseconds: with bias 300, standardBias 0 and
		// daylightBias -60, standard is -300 min = -18,000,000 and daylight -240 min =
		// -14,400,000, so this component goes from the daylight offset to the standard one.
		standardProperties.add(new TzOffsetFromProperty(
			new UtcOffset(-MILISECONDS_IN_MINUTE * (bias + daylightBias))));
		standardProperties.add(new TzOffsetToProperty(
			new UtcOffset(-MILISECONDS_IN_MINUTE * (bias + standardBias))));
		standardProperties.add(this.standardDate.toRecurrenceRule());

		StandardTimeZone standardTimeZone = new StandardTimeZone(standardProperties);

		// Daylight time 
		PropertyCollection daylightProperties = new PropertyCollection();
		daylightProperties.add(new DateStart(this.daylightDate.toDateTime().format("yyyyMMdd'T'HHmmss")));
		daylightProperties.add(new TzNameProperty("Daylight Saving Time"));
		daylightProperties.add(new TzOffsetFromProperty(
			new UtcOffset(-MILISECONDS_IN_MINUTE * (bias + standardBias))));
		daylightProperties.add(new TzOffsetToProperty(
			new UtcOffset(-MILISECONDS_IN_MINUTE * (bias + daylightBias))));
		daylightProperties.add(daylightDate.toRecurrenceRule());

		DaylightTimeZone daylightTimeZone = new DaylightTimeZone(daylightProperties);

		CalendarComponentList timeZoneList = new CalendarComponentList();
		timeZoneList.add(daylightTimeZone);
		timeZoneList.add(standardTimeZone);

		return new CalendarDocument(timeZoneList);
	}

	/**
	 * Scales the minute-based biases to the values passed to UtcOffset in toCalendar.
	 */
	static final int MILISECONDS_IN_MINUTE = 60 * 1000;

	/**
	 * Places both transitions in the year of the given date and converts each to UTC, then
	 * compares the date against them.
	 */
	boolean isDaylightTime(DateTime date)
	{
		DateTime standard = getStandardDate().toDateTime(date.getYear()).toUtc();
		DateTime dayLight = getDaylightDate().toDateTime(date.getYear()).toUtc();
		// Records which transition comes first in that year; the answer below is read against this
		// order.
		boolean southernHemisphere = DateTime.isBefore(standard, dayLight);
		// check if local time is in middle of period of daylight saving time 
		boolean isDaylightPeriod = DateTime.isBefore(date, dayLight);
		boolean isStandartPeriod = DateTime.isBefore(date, standard);
		// When the date lies on the same side of both transitions it is outside the span between
		// them and the inverse of the order flag is returned; between them the flag itself is
		// returned.
		if (isDaylightPeriod && isStandartPeriod || !isDaylightPeriod && !isStandartPeriod)
		{
			return !southernHemisphere;
		}
		else
		{
			return southernHemisphere;
		}
	}
}
