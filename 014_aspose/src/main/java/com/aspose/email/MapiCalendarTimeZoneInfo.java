package com.aspose.email;

import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.internal.io.StreamWriter2;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/** 
 Represents Time Zone Information structure from MAPI documentation.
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
	 Gets TimeZone flags.
	*/
	public final int getTimeZoneFlags()
	{
		return timeZoneFlags;
	}
	/**
	 Sets TimeZone flags.
	*/
	public final void setTimeZoneFlags(int value)
	{
		timeZoneFlags = value;
	}

	/**
	 Gets the year. This value should only be used with a one-time time zone.
	*/
	public final int getYear()
	{
		return year;
	}
	/**
	 Sets the year. This value should only be used with a one-time time zone.
	*/
	public final void setYear(int value)
	{
		year = value;
	}

	
	/**
	 Gets the bias in minutes, between the local time and the UTC time. Subtract the bias from the local time to get the UTC time. 
	 Local time = UTC time - Bias Minutes.
	*/
	public final int getBias()
	{
		return bias;
	}
	/**
	 Sets the bias in minutes, between the local time and the UTC time. Subtract the bias from the local time to get the UTC time. 
	 Local time = UTC time - Bias Minutes.
	*/
	public final void setBias(int value)
	{
		bias = value;
	}

	/**
	 Gets the standard time bias.
	*/
	public final int getStandardBias()
	{
		return standardBias;
	}
	/**
	 Sets the standard time bias.
	*/
	public final void setStandardBias(int value)
	{
		standardBias = value;
	}

	/**
	 Gets the daylight saving time bias.
	*/
	public final int getDaylightBias()
	{
		return daylightBias;
	}
	/**
	 Sets the daylight saving time bias.
	*/
	public final void setDaylightBias(int value)
	{
		daylightBias = value;
	}

	/**
	 Gets the standard time rule.
	*/
	public final MapiCalendarTimeZoneRule getStandardDate()
	{
		return standardDate;
	}
	/**
	 Sets the standard time rule.
	*/
	public final void setStandardDate(MapiCalendarTimeZoneRule value)
	{
		standardDate = value;
	}

	/**
	 Gets the daylight saving time rule.
	*/
	public final MapiCalendarTimeZoneRule getDaylightDate()
	{
		return daylightDate;
	}
	/**
	 Sets the daylight saving time rule.
	*/
	public final void setDaylightDate(MapiCalendarTimeZoneRule value)
	{
		daylightDate = value;
	}

	/// <summary>
	/// Creates MapiCalendarTimeZoneInfo from byte array.
	/// </summary>
	/// <param name="bytes">The byte array.</param>
	/// <returns>MapiCalendarTimeZoneInfo</returns>
	static MapiCalendarTimeZoneInfo parseBytes(byte[] bytes)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}
		if (bytes.length < 48)
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		}
		MapiCalendarTimeZoneInfo info = new MapiCalendarTimeZoneInfo();
		StreamReader2 reader = new StreamReader2(new MemoryStream(bytes));
		try
		{
			info.bias = reader.readInt();
			info.standardBias = reader.readInt();
			info.daylightBias = reader.readInt();

			// skip standard year field
			reader.readShort();
			info.standardDate = MapiCalendarTimeZoneRule.readFrom(reader);

			// skip daylight year field
			reader.readShort();
			info.daylightDate = MapiCalendarTimeZoneRule.readFrom(reader);
		}
		finally
		{
			if (reader != null)
			{
					reader.dispose();
			}
		}
		return info;
	}

	/// <summary>
	/// Creates MapiCalendarTimeZoneInfo from StreamReader.
	/// </summary>
	/// <param name="reader">The stream reader.</param>
	/// <returns>MapiCalendarTimeZoneInfo</returns>
	static MapiCalendarTimeZoneInfo readFrom(StreamReader2 reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}
		if (reader.getStream().getLength() - reader.getStream().getPosition() < 66)
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		}
		MapiCalendarTimeZoneInfo info = new MapiCalendarTimeZoneInfo();
		reader.skip(4); // skip version
		info.timeZoneFlags = reader.readShort() & 65535;
		info.year = reader.readShort();
		reader.skip(14); // skip reserved
		info.bias = reader.readInt();
		info.standardBias = reader.readInt();
		info.daylightBias = reader.readInt();
		info.standardDate = MapiCalendarTimeZoneRule.readFrom(reader);
		info.daylightDate = MapiCalendarTimeZoneRule.readFrom(reader);
		return info;
	}

	/// <summary>
	/// Creates TimeZoneComponent.
	/// </summary>
	/// <returns>TimeZoneComponent.</returns>
	final TimeZoneComponent toTimeZoneComponent()
	{
		ComponentList standardComponents = new ComponentList();
		standardComponents.add(new TimeFormatter(getStandardDate().toDateTime().toString(StringDecoder.decodeString(new byte[] {}))));
		standardComponents.add(new StringProperty2(StringDecoder.decodeString(new byte[] {})));
		standardComponents.add(new BoundaryProperty(new UtcOffset((-60000) * (getBias() + getDaylightBias()))));
		standardComponents.add(new IdentityProperty(new UtcOffset((-60000) * (getBias() + getStandardBias()))));

		if (!getStandardDate().isEmpty())
		{
			standardComponents.add(getStandardDate().toRuleComponent());
		}

		DefaultCommand standardComponent = new DefaultCommand(standardComponents);

		ComponentList daylightComponents = new ComponentList();
		daylightComponents.add(new TimeFormatter(getDaylightDate().toDateTime().toString(StringDecoder.decodeString(new byte[] {}))));
		daylightComponents.add(new StringProperty2(StringDecoder.decodeString(new byte[] {})));
		daylightComponents.add(new BoundaryProperty(new UtcOffset((-60000) * (getBias() + getStandardBias()))));
		daylightComponents.add(new IdentityProperty(new UtcOffset((-60000) * (getBias() + getDaylightBias()))));

		if (!getDaylightDate().isEmpty())
		{
			daylightComponents.add(getDaylightDate().toRuleComponent());
		}

		FixedPropertyGroup daylightComponent = new FixedPropertyGroup(daylightComponents);
		EntryList2 list = new EntryList2();
		list.add(daylightComponent);
		list.add(standardComponent);

		return new TimeZoneComponent(list);
	}

	/// <summary>
	/// Gets a value indicating whether DST is used on the specified date.
	/// </summary>
	/// <param name="date">The date.</param>
	/// <returns><c>true</c> if DST is used on the specified date; otherwise, <c>false</c></returns>
	final boolean isDaylightTime(DateTime date)
	{
		DateTime std = getStandardDate().resolveDate(date.getYear()).Clone();
		DateTime dst = getDaylightDate().resolveDate(date.getYear()).Clone();

		boolean northernHemisphere = DateTime.op_GreaterThanOrEqual(std, dst);
		boolean afterDst = DateTime.op_GreaterThan(date, dst);
		boolean afterStd = DateTime.op_GreaterThan(date, std);

		if ((afterDst && afterStd) || (!afterDst && !afterStd))
		{
			return !northernHemisphere;
		}
		else
		{
			return northernHemisphere;
		}
	}

	
	/**
	 Convert structure to Extended (internal) MAPI format.
	 @return Time Zone Information structure in Extended (internal) MAPI format.
	*/
	final byte[] toBytes()
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			StreamWriter2 writer = new StreamWriter2(stream);
			
			writer.writeByte((byte)2); //Major version
			writer.writeByte((byte)1); //Minor version
			writer.writeInt(0x3E); //Size
			writer.writeInt(getTimeZoneFlags()); //Time Zone Flags
			writer.writeInt(getYear()); //Year
			writer.writeBytes(new byte[] { 1,0, 0,0,1,0, 0,0,0,0,0,0,0,0 }); //Reserved
			writer.writeSignedInt(getBias()); //Bias
			writer.writeSignedInt(getStandardBias()); //Standard bias
			writer.writeSignedInt(getDaylightBias()); //Daylight Bias
			writer.writeBytes(getStandardDate() != null ? getStandardDate().toBytes() : new byte[16]); //Standard Time
			writer.writeBytes(getDaylightDate() != null ? getDaylightDate().toBytes() : new byte[16]); //Daylight Time
			
			writer.flush();
			return stream.toArray();
		}
		finally
		{
			if (stream != null) stream.dispose();
		}
	}

	/**
	 Convert structure to Compact (Public) MAPI format.
	 @return Time Zone Information structure in Compact (Public) MAPI format.
	*/
	final byte[] toCompactBytes()
	{
		byte[] bytes = new byte[48];
		MemoryStream ms = new MemoryStream(bytes);
		try
		{
			StreamWriter2 writer = new StreamWriter2(ms);
			try
			{
				writer.writeSignedInt(getBias()); //Bias
				writer.writeSignedInt(getStandardBias()); //Standard Bias
				writer.writeSignedInt(getDaylightBias()); //Daylight Bias
				writer.writeInt(getStandardDate().getYear()); //standard year
				writer.writeBytes(getStandardDate().toBytes()); //StandardDate
				writer.writeInt(getDaylightDate().getYear()); //daylight year
				writer.writeBytes(getDaylightDate().toBytes()); //DaylightDate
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
			if (ms != null)
			{
				ms.dispose();
			}
		}
		return bytes;
	}
}
