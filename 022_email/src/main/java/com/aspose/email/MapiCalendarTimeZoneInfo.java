package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

public final class MapiCalendarTimeZoneInfo
{
	private int bias;
	private int standardBias;
	private int daylightBias;

	public MapiCalendarTimeZoneInfo()
	{
	}

	/** 
	 Gets or sets the time zone flags.
	 
	*/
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
	 Gets or sets the year when this rule becomes effective.
	 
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
	 Gets or sets the offset of the local time zone from the Universal Time Coordinated (UTC) in minutes.
	 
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
	 Gets or sets the offset of the local standard time from the value of {@link #getBias()} in minutes.
	 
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
	 Gets or sets the offset of the local daylight saving time from the value of {@link #getBias()} in minutes.
	 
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
	 Gets or sets the rule that describes when standard time starts.
	 
	*/
	private MapiCalendarTimeZoneRule standardDate;

	public final MapiCalendarTimeZoneRule getStandardDate()
	{
		return standardDate;
	}

	public final void setStandardDate(MapiCalendarTimeZoneRule value)
	{
		standardDate = value;
	}

	/** 
	 Gets or sets the rule that describes when daylight time starts.
	 
	*/
	private MapiCalendarTimeZoneRule daylightDate;

	public final MapiCalendarTimeZoneRule getDaylightDate()
	{
		return daylightDate;
	}

	public final void setDaylightDate(MapiCalendarTimeZoneRule value)
	{
		daylightDate = value;
	}

	/** 
	 Reads rule data from an array.
	 
	 @param data An array containing rule data.
	 @return The time zone info.
	*/
	static MapiCalendarTimeZoneInfo fromBytes(byte[] data)
	{
		if (data == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}
		if (data.length < 48)
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
		}

		MapiCalendarTimeZoneInfo info = new MapiCalendarTimeZoneInfo();
		com.aspose.email.internal.io.BinaryReader max_rdr = new com.aspose.email.internal.io.BinaryReader(new MemoryStream(data));

		try
		{
			info.bias = max_rdr.readInt32();
			info.standardBias = max_rdr.readInt32();
			info.daylightBias = max_rdr.readInt32();
			// discard the 16-bit value preceding each rule
			max_rdr.readInt16();
			info.standardDate = MapiCalendarTimeZoneRule.read(max_rdr);
			max_rdr.readInt16();
			info.daylightDate = MapiCalendarTimeZoneRule.read(max_rdr);
		}
		finally
		{
			if (max_rdr != null)
			{
				max_rdr.dispose();
			}
		}

		return info;
	}

	/** 
	 Reads rule data from a binary reader.
	 
	 @param reader A binary reader containing rule data.
	 @return The time zone info.
	*/
	static MapiCalendarTimeZoneInfo read(com.aspose.email.internal.io.BinaryReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}
		if ((reader.getBaseStream().getLength() - reader.getBaseStream().getPosition()) < 66)
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
		}

		MapiCalendarTimeZoneInfo info = new MapiCalendarTimeZoneInfo();
		// skip the version and size header written by toBytes
		reader.readBytes(4);
		info.timeZoneFlags = reader.readInt16() & 0x0000ffff;
		info.year = reader.readInt16();
		reader.readBytes(14);
		info.bias = reader.readInt32();
		info.standardBias = reader.readInt32();
		info.daylightBias = reader.readInt32();
		info.standardDate = MapiCalendarTimeZoneRule.read(reader);
		info.daylightDate = MapiCalendarTimeZoneRule.read(reader);

		return info;
	}

	final PathNode toSystemTimeZone()
	{
		AlarmBuilder standardComponentBuilder = new AlarmBuilder();
		standardComponentBuilder.add(new DateTimeProperty(this.standardDate.toDateTime().toString(ByteStringDecoder.decode(new byte[] {}))));
		standardComponentBuilder.add(new FlaggedTextProperty(ByteStringDecoder.decode(new byte[] {})));
		standardComponentBuilder.add(new TextValueProperty(new UtcOffset(-60000 * (this.bias + this.daylightBias))));
		standardComponentBuilder.add(new TextValueAltProperty(new UtcOffset(-60000 * (this.bias + this.standardBias))));
		if (!this.standardDate.isEmpty())
		{
			standardComponentBuilder.add(this.standardDate.toRecurrenceRule());
		}
		ImapCommandBase2 stdCalendar = new ImapCommandBase2(standardComponentBuilder);


		AlarmBuilder dayLightComponentBuilder = new AlarmBuilder();
		dayLightComponentBuilder.add(new DateTimeProperty(this.daylightDate.toDateTime().toString(ByteStringDecoder.decode(new byte[] {}))));
		dayLightComponentBuilder.add(new FlaggedTextProperty(ByteStringDecoder.decode(new byte[] {})));
		dayLightComponentBuilder.add(new TextValueProperty(new UtcOffset(-60000 * (this.bias + this.standardBias))));
		dayLightComponentBuilder.add(new TextValueAltProperty(new UtcOffset(-60000 * (this.bias + this.daylightBias))));
		if (!this.daylightDate.isEmpty())
		{
			dayLightComponentBuilder.add(this.daylightDate.toRecurrenceRule());
		}
		OffsetField dayLightCalendar = new OffsetField(dayLightComponentBuilder);

		NamedItemList list = new NamedItemList();
		list.add(dayLightCalendar);
		list.add(stdCalendar);

		return new PathNode(list);
	}

	/** 
	 Returns a value indicating whether the <paramref ref="time"/> date and time is in daylight saving time.
	 
	 @param time The date an time to check.
	 @return <c>true</c> if <paramref ref="time"/> is in daylight saving time; otherwise <c>false</c>.
	*/
	final boolean isDaylight(DateTime time)
	{
		DateTime dt1 = getStandardDate().resolve(time.getYear()).Clone();
		DateTime dt2 = getDaylightDate().resolve(time.getYear()).Clone();

		boolean northern = DateTime.op_GreaterThanOrEqual(dt1, dt2);
		boolean after = DateTime.op_GreaterThan(time, dt2);
		boolean before = DateTime.op_GreaterThan(time, dt1);
		if ((after && before) || (!after && !before))
		{
			return !northern;
		}
		else
		{
			return northern;
		}
	}

	final byte[] toBytes()
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);
			writer.writeByte((byte) 2);
			writer.writeByte((byte) 1);
			writer.writeInt16(62);
			writer.writeInt16(getTimeZoneFlags());
			writer.writeInt16(getYear());

			byte[] reserved = new byte[14];
			reserved[0] = (byte) 1;
			reserved[4] = (byte) 1;
			writer.writeBytes(reserved);
			writer.writeInt32(getBias());
			writer.writeInt32(getStandardBias());
			writer.writeInt32(getDaylightBias());
			writer.writeBytes(getStandardDate() != null ? getStandardDate().toBytes() : new byte[16]);
			writer.writeBytes(getDaylightDate() != null ? getDaylightDate().toBytes() : new byte[16]);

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

	final byte[] toFixedBytes()
	{
		byte[] data = new byte[48];
		MemoryStream stream = new MemoryStream(data);

		try
		{
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);

			try
			{
				writer.writeInt32(getBias());
				writer.writeInt32(getStandardBias());
				writer.writeInt32(getDaylightBias());
				writer.writeInt16(getStandardDate().getYear());
				writer.writeBytes(getStandardDate().toBytes());
				writer.writeInt16(getDaylightDate().getYear());
				writer.writeBytes(getDaylightDate().toBytes());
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

		return data;
	}
}
