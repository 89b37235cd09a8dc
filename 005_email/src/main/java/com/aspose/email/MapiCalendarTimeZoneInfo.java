/*
 * Holds one time zone rule: flags, a year, a base bias, standard and daylight biases in minutes,
 * and the two transition rules. It reads and writes two binary forms: a 48-byte compact record
 * without flags or year (parseFromBytes and toCompactBytes), and a headed record that readFrom
 * needs at least 66 bytes for (readFrom and toBytes). toRuleSet turns the rule into a time zone
 * component with daylight and standard subcomponents, and isDaylightTime picks which bias applies
 * at a given moment.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

public final class MapiCalendarTimeZoneInfo
{
	public MapiCalendarTimeZoneInfo() { }
	
	private int timeZoneFlags;
	public final int getTimeZoneFlags() { return timeZoneFlags; }
	public final void setTimeZoneFlags(int value) { timeZoneFlags = value; }
	
	private int year;
	public final int getYear() { return year; }
	public final void setYear(int value) { year = value; }
	
	/**
	 * Biases are in minutes; toRuleSet turns bias -60 with standardBias 0 into a UTC offset of
	 * -60000 * (-60 + 0) = 3,600,000 ms.
	 */
	private int bias;
	public final int getBias() { return bias; }
	public final void setBias(int value) { bias = value; }
	
	private int standardBias;
	public final int getStandardBias() { return standardBias; }
	public final void setStandardBias(int value) { standardBias = value; }
	
	private int daylightBias;
	public final int getDaylightBias() { return daylightBias; }
	public final void setDaylightBias(int value) { daylightBias = value; }
	
	private MapiCalendarTimeZoneRule standardDate;
	public final MapiCalendarTimeZoneRule getStandardDate() { return standardDate; }
	public final void setStandardDate(MapiCalendarTimeZoneRule value) { standardDate = value; }
	
	private MapiCalendarTimeZoneRule daylightDate;
	public final MapiCalendarTimeZoneRule getDaylightDate() { return daylightDate; }
	public final void setDaylightDate(MapiCalendarTimeZoneRule value) { daylightDate = value; }
	
	/**
	 * The compact layout is three 32-bit biases, then for each of the standard and daylight rules
	 * a 16-bit slot that is skipped here (toCompactBytes puts the rule's year there) followed by
	 * the rule itself. Input shorter than 48 bytes is rejected before anything is read.
	 */
	static MapiCalendarTimeZoneInfo parseFromBytes(byte[] compactData)
	{
		if (compactData == null)
		{
			throw new ArgumentNullException(zbfi.a(new byte[]{}));
		}
		if (compactData.length < 48)
		{
			throw new ArgumentException(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
		}
		
		MapiCalendarTimeZoneInfo timeZone = new MapiCalendarTimeZoneInfo();
		BinaryReader reader = new BinaryReader(new MemoryStream(compactData));
		try
		{
			timeZone.bias = reader.readInt32();
			timeZone.standardBias = reader.readInt32();
			timeZone.daylightBias = reader.readInt32();
			reader.readUInt16();
			timeZone.standardDate = MapiCalendarTimeZoneRule.read(reader);
			reader.readUInt16();
			timeZone.daylightDate = MapiCalendarTimeZoneRule.read(reader);
		}
		finally
		{
			if (reader != null) reader.dispose();
		}
		return timeZone;
	}
	
	/**
	 * Reads one record from the reader's current position without disposing the reader, so
	 * fromBytes can read several records in a row; at least 66 bytes must remain.
	 */
	static MapiCalendarTimeZoneInfo readFrom(BinaryReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(zbfi.a(new byte[]{}));
		}
		if ((reader.getBaseStream().getLength() - reader.getBaseStream().getPosition()) < 66)
		{
			throw new ArgumentException(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
		}
		
		MapiCalendarTimeZoneInfo timeZone = new MapiCalendarTimeZoneInfo();
		// These 4 bytes match the version bytes and size field that toBytes writes first.
		reader.readBytes(4);
		timeZone.timeZoneFlags = reader.readUInt16() & 0xffff;
		timeZone.year = reader.readUInt16();
		reader.readBytes(14);
		timeZone.bias = reader.readInt32();
		timeZone.standardBias = reader.readInt32();
		timeZone.daylightBias = reader.readInt32();
		timeZone.standardDate = MapiCalendarTimeZoneRule.read(reader);
		timeZone.daylightDate = MapiCalendarTimeZoneRule.read(reader);
		
		return timeZone;
	}
	
	/**
	 * Builds a daylight subcomponent and a standard subcomponent, each with its transition date
	 * text, a fixed text property, two offsets and the rule's text form. Standard gives
	 * ZoneIdProperty the daylight offset and ZoneNameProperty the standard offset, and daylight
	 * swaps the two. With bias -60, daylightBias -60 and standardBias 0, the offsets are 7,200,000
	 * ms and 3,600,000 ms.
	 */
	final TimeZoneComponent toRuleSet()
	{
		ElementList propertiesStandard = new ElementList();
		propertiesStandard.add(new TextDateProperty(
				standardDate.toDateTime().toString(zbfi.a(new byte[]{}))));
		propertiesStandard.add(
				new ToggledTextProperty(zbfi.a(new byte[]{})));
		propertiesStandard.add(
				new ZoneIdProperty(new UtcOffset(-60000 * (bias + daylightBias))));
		propertiesStandard.add(
				new ZoneNameProperty(new UtcOffset(-60000 * (bias + standardBias))));
		propertiesStandard.add(standardDate.toText());
		StandardTimeComponent standard = new StandardTimeComponent(propertiesStandard);
		
		ElementList propertiesDaylight = new ElementList();
		propertiesDaylight.add(new TextDateProperty(
				daylightDate.toDateTime().toString(zbfi.a(new byte[]{}))));
		propertiesDaylight.add(
				new ToggledTextProperty(zbfi.a(new byte[]{})));
		propertiesDaylight.add(
				new ZoneIdProperty(new UtcOffset(-60000 * (bias + standardBias))));
		propertiesDaylight.add(
				new ZoneNameProperty(new UtcOffset(-60000 * (bias + daylightBias))));
		propertiesDaylight.add(daylightDate.toText());
		BinaryProperty daylight = new BinaryProperty(propertiesDaylight);
		
		// Daylight is added before standard.
		HeaderList2 components = new HeaderList2();
		components.add(daylight);
		components.add(standard);
		
		return new TimeZoneComponent(components);
	}
	
	/**
	 * Both transitions are computed for the time's year: start from the standard rule, end from
	 * the daylight rule. A time after exactly one of them is in daylight only when the standard
	 * transition is later in the year. For daylight in March and standard in October, a July time
	 * returns true and a December time, after both, returns false.
	 */
	final boolean isDaylightTime(DateTime time)
	{
		DateTime start = getStandardDate().toDateTimeForYear(time.getYear()).Clone();
		DateTime end = getDaylightDate().toDateTimeForYear(time.getYear()).Clone();
		
		boolean startFromEnd = DateTime.op_GreaterThanOrEqual(start, end);
		
		boolean daylightTime = DateTime.op_GreaterThan(time, end);
		boolean standardTime = DateTime.op_GreaterThan(time, start);
		
		// the result flips depending on which transition comes first in the year
		if (daylightTime && standardTime || !daylightTime && !standardTime)
			return !startFromEnd;
		else
			return startFromEnd;
	}
	
	/**
	 * Writes the record that readFrom expects: 0x02 0x01, a size field of 62, flags, year, 14 zero
	 * bytes, the three biases, and both rules' bytes.
	 */
	final byte[] toBytes()
	{
		MemoryStream s = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(s);
			writer.writeByte((byte) 0x02);
			writer.writeByte((byte) 0x01);
			
			writer.writeUInt16(6 + 56);
			writer.writeUInt16(getTimeZoneFlags());
			writer.writeUInt16(getYear());
			writer.writeBytes(new byte[14]);
			writer.writeInt32(getBias());
			writer.writeInt32(getStandardBias());
			writer.writeInt32(getDaylightBias());
			writer.writeBytes(getStandardDate().toBytes());
			writer.writeBytes(getDaylightDate().toBytes());
			writer.flush();
			return s.toArray();
		}
		finally
		{
			if (s != null) s.dispose();
		}
	}
	
	/**
	 * Writes into a fixed 48-byte array in the order parseFromBytes reads: three biases, then each
	 * rule's year and bytes. The same array is returned after both streams are disposed.
	 */
	final byte[] toCompactBytes()
	{
		byte[] data = new byte[48];
		MemoryStream s = new MemoryStream(data);
		try
		{
			BinaryWriter writer = new BinaryWriter(s);
			try
			{
				writer.writeInt32(getBias());
				writer.writeInt32(getStandardBias());
				writer.writeInt32(getDaylightBias());
				writer.writeUInt16(getStandardDate().getYear());
				writer.writeBytes(getStandardDate().toBytes());
				writer.writeUInt16(getDaylightDate().getYear());
				writer.writeBytes(getDaylightDate().toBytes());
			}
			finally
			{
				if (writer != null) writer.dispose();
			}
		}
		finally
		{
			if (s != null) s.dispose();
		}
		return data;
	}
}
