/*
 * Describes one time zone rule: its flags, its year, three minute biases, and the standard and
 * daylight transition rules. It reads and writes two binary layouts. One is a 66-byte versioned
 * record (readFrom, toBytes) used inside MapiCalendarTimeZone blobs; the other is a 48-byte bias
 * structure (fromBytes, toBiasBytes). It also builds the daylight and standard calendar
 * sub-components from the same numbers. isDaylightTime compares a date with this rule's
 * transitions in that date's year, and the conversions in MapiCalendarTimeZone rely on it. Local
 * time is UTC minus (bias + standardBias, or bias + daylightBias) minutes.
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
	
	private int timeZoneFlags;
	
	public final int getTimeZoneFlags()
	{
		return timeZoneFlags;
	}
	public final void setTimeZoneFlags(int value)
	{
		timeZoneFlags = value;
	}
	
	/**
	 * Stored as read. readFrom sign-extends it, so MapiCalendarTimeZone masks it to 16 bits before
	 * comparing.
	 */
	private int year;
	
	public final int getYear()
	{
		return year;
	}
	public final void setYear(int value)
	{
		year = value;
	}
	
	/**
	 * Minutes subtracted from UTC to get local time, before standardBias or daylightBias is added;
	 * UTC+1 is -60.
	 */
	private int bias;
	
	public final int getBias()
	{
		return bias;
	}
	public final void setBias(int value)
	{
		bias = value;
	}
	private int standardBias;
	
	public final int getStandardBias()
	{
		return standardBias;
	}
	public final void setStandardBias(int value)
	{
		standardBias = value;
	}
	
	private int daylightBias;
	
	public final int getDaylightBias()
	{
		return daylightBias;
	}
	public final void setDaylightBias(int value)
	{
		daylightBias = value;
	}
	
	private MapiCalendarTimeZoneRule standardDate;
	
	public final MapiCalendarTimeZoneRule getStandardDate()
	{
		return standardDate;
	}
	public final void setStandardDate(MapiCalendarTimeZoneRule value)
	{
		standardDate = value;
	}
	
	private MapiCalendarTimeZoneRule daylightDate;
	
	public final MapiCalendarTimeZoneRule getDaylightDate()
	{
		return daylightDate;
	}
	public final void setDaylightDate(MapiCalendarTimeZoneRule value)
	{
		daylightDate = value;
	}
	
	static MapiCalendarTimeZoneInfo fromBytes(byte[] bytes)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		// The 48 bytes are three 32-bit biases (12 bytes), then, for standard and then daylight, a
		// skipped 2-byte word and a 16-byte rule, as toBiasBytes writes them. Flags and year stay
		// 0 because this layout has no place for them.
		if (bytes.length < 48)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
		
		MapiCalendarTimeZoneInfo tz = new MapiCalendarTimeZoneInfo();
		
		BinaryReader binaryReader = new BinaryReader(new MemoryStream(bytes));
		
		try
		{
			tz.bias = binaryReader.readInt32();
			tz.standardBias = binaryReader.readInt32();
			tz.daylightBias = binaryReader.readInt32();
			
			// Skips the leading year word, since the rule bytes carry their own year.
			binaryReader.readInt16();
			tz.standardDate = MapiCalendarTimeZoneRule.readFrom(binaryReader);
			
			binaryReader.readInt16();
			tz.daylightDate = MapiCalendarTimeZoneRule.readFrom(binaryReader);
		}
		finally
		{
			if (binaryReader != null)
			{
				binaryReader.dispose();
			}
		}
		
		return tz;
	}
	
	static MapiCalendarTimeZoneInfo readFrom(BinaryReader binaryReader)
	{
		if (binaryReader == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		if (binaryReader.getBaseStream().getLength() - binaryReader.getBaseStream().getPosition() < 66)
		{
			//62 + 4 = total
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
		
		MapiCalendarTimeZoneInfo tz = new MapiCalendarTimeZoneInfo();
		
		// Skips the version bytes 0x02 0x01 and the size word of 62 written by toBytes.
		binaryReader.readBytes(4);
		tz.timeZoneFlags = binaryReader.readInt16() & 0xFFFF;
		tz.year = binaryReader.readInt16();
		// Skips 14 reserved bytes; toBytes writes them with bytes 0 and 4 set to 1.
		binaryReader.readBytes(14);
		tz.bias = binaryReader.readInt32();
		tz.standardBias = binaryReader.readInt32();
		tz.daylightBias = binaryReader.readInt32();
		
		tz.standardDate = MapiCalendarTimeZoneRule.readFrom(binaryReader);
		tz.daylightDate = MapiCalendarTimeZoneRule.readFrom(binaryReader);
		
		return tz;
	}
	
	final TaggedValue toCalendarProperty()
	{
		ContentLineCollection standardParameters = new ContentLineCollection();
		
		// Both transition rules must be non-null here. The first offset is bias + daylightBias and
		// the second is bias + standardBias, each negated and in milliseconds. For example, bias
		// -60, standardBias 0 and daylightBias -60 give +7,200,000 and +3,600,000.
		DateTime date = this.standardDate.toDateTime();
		standardParameters.add(new DateStringField(date.toString(ResourceStringDecoder.decode(new byte[]{}))));
		
		standardParameters.add(new TextProperty(ResourceStringDecoder.decode(new byte[]{})));
		standardParameters.add(new AddressProperty(new UtcOffset(-60000 * (this.bias + this.daylightBias))));
		standardParameters.add(new AddressListProperty(new UtcOffset(-60000 * (this.bias + this.standardBias))));
		
		// An empty transition rule gets no recurrence line.
		if (!this.standardDate.isEmpty())
		{
			standardParameters.add(this.standardDate.toRRule());
		}
		
		DefaultRequest standardObject = new DefaultRequest(standardParameters);
		
		ContentLineCollection daylightParameters = new ContentLineCollection();
		
		date = this.daylightDate.toDateTime();
		daylightParameters.add(new DateStringField(date.toString(ResourceStringDecoder.decode(new byte[]{}))));
		
		daylightParameters.add(new TextProperty(ResourceStringDecoder.decode(new byte[]{})));
		daylightParameters.add(new AddressProperty(new UtcOffset(-60000 * (this.bias + this.standardBias))));
		daylightParameters.add(new AddressListProperty(new UtcOffset(-60000 * (this.bias + this.daylightBias))));
		
		if (!this.daylightDate.isEmpty())
		{
			daylightParameters.add(this.daylightDate.toRRule());
		}
		
		DefaultCommand daylightObject = new DefaultCommand(daylightParameters);
		
		// The daylight object comes before the standard one in the value list.
		ItemList values = new ItemList();
		values.add(daylightObject);
		values.add(standardObject);
		
		return new TaggedValue(values);
	}
	
	final boolean isDaylightTime(DateTime date)
	{
		DateTime standard = this.getStandardDate().getOccurrenceDate(date.getYear()).Clone();
		DateTime daylight = this.getDaylightDate().getOccurrenceDate(date.getYear()).Clone();
		// reverse is true when the standard transition falls on or after the daylight one in that
		// year.
		boolean reverse = DateTime.op_GreaterThanOrEqual(standard, daylight);
		
		boolean isAfterStart = DateTime.op_GreaterThan(date, daylight);
		boolean isBeforeEnd = DateTime.op_GreaterThan(date, standard);
		
		// Take daylight in March and standard in October. July is after daylight but not after
		// standard, so the mixed case returns reverse, which is true. January and December both
		// return false. With the transitions in the opposite order the answers flip. Two empty
		// rules give equal dates, so reverse is true and the result is never daylight. A date
		// equal to a transition counts as before it.
		if ((isAfterStart && isBeforeEnd) || !isAfterStart && !isBeforeEnd)
		{
			return !reverse;
		}
		else
		{
			return reverse;
		}
	}
	
	final byte[] toBytes()
	{
		MemoryStream stream = new MemoryStream();
		
		try
		{
			BinaryWriter binaryWriter = new BinaryWriter(stream);
			
			binaryWriter.writeByte((byte) 0x2);
			binaryWriter.writeByte((byte) 0x1);
			
			// 62 is the byte count after this word: flags 2, year 2, reserved 14, biases 12 and
			// two 16-byte rules. readFrom checks for 66 bytes, which includes the first four.
			binaryWriter.writeUInt16(62);
			
			binaryWriter.writeUInt16(this.getTimeZoneFlags());
			binaryWriter.writeUInt16(this.getYear());
			byte[] year = new byte[14];
			year[0] = 0x1;
			year[4] = 0x1;
			binaryWriter.writeBytes(year);
			binaryWriter.writeInt32(this.getBias());
			binaryWriter.writeInt32(this.getStandardBias());
			binaryWriter.writeInt32(this.getDaylightBias());
			
			// A null rule is written as 16 zero bytes, so the record length stays fixed.
			binaryWriter.writeBytes(this.getStandardDate() != null ? this.getStandardDate().toBytes() : new byte[16]);
			binaryWriter.writeBytes(this.getDaylightDate() != null ? this.getDaylightDate().toBytes() : new byte[16]);
			
			binaryWriter.flush();
			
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
	
	final byte[] toBiasBytes()
	{
		// Writes straight into this fixed 48-byte array, which is returned after the streams are
		// disposed. Both transition rules must be non-null.
		byte[] bytes = new byte[48];
		
		MemoryStream stream = new MemoryStream(bytes);
		
		try
		{
			BinaryWriter binaryWriter = new BinaryWriter(stream);
			
			try
			{
				binaryWriter.writeInt32(this.getBias());
				binaryWriter.writeInt32(this.getStandardBias());
				binaryWriter.writeInt32(this.getDaylightBias());
				
				// Each rule's year is written before its 16 bytes, in the word that fromBytes
				// skips.
				binaryWriter.writeUInt16(this.getStandardDate().getYear());
				binaryWriter.writeBytes(this.getStandardDate().toBytes());
				
				binaryWriter.writeUInt16(this.getDaylightDate().getYear());
				binaryWriter.writeBytes(this.getDaylightDate().toBytes());
			}
			finally
			{
				if (binaryWriter != null)
				{
					binaryWriter.dispose();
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
		
		return bytes;
	}
}
