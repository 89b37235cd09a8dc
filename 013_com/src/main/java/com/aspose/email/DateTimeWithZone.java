package com.aspose.email;

import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

class DateTimeWithZone extends DateTimeValue
{
	/**
	Gets whether the date-time is zone adjusted.
	*/
	public boolean isZoneAdjusted() {
		return this.zonedValue.isDaylightSaving();
	}

	/**
	Sets whether the date-time is zone adjusted.
	*/
	public void setZoneAdjusted(boolean value){
		this.zonedValue.setDaylightSaving(value);
	}

	/**
	Gets the timezone used to represent the date value of the current instance.
	*/
	public TimeZoneInfo2 getTimeZone(){
		return this.zonedValue.getTimeZone();
	}

	/**
	sets the timezone used to represent the date value of the current instance.
	*/
	public void setTimeZone(TimeZoneInfo2 value){
		this.zonedValue.setTimeZone(value);
	}

	private static final String BASIC_FORMAT  = ResourceStringDecoder.decode(new byte[]{});
	private static final String UTC_FORMAT = ResourceStringDecoder.decode(new byte[]{});
	private static final String SHORT_UTC_FORMAT = ResourceStringDecoder.decode(new byte[]{});
	private static final String DEFAULT_FORMAT = ResourceStringDecoder.decode(new byte[]{});

	private final ZonedDateHeader zonedValue;	
	
	public static DateTime parseDateTime(String propertyValue)
	{
		ArgumentGuard.check(propertyValue, ResourceStringDecoder.decode(new byte[]{}));

		// Parsing styles depend on whether the value contains 'Z'
		int styles = (StringHelper.indexOf(propertyValue, 'Z') != -1)
			? 80
			: 0;

		// A value containing '-' is parsed without an explicit format
		if (StringHelper.indexOf(propertyValue, '-') != -1)
		{
			return DateTime.parse(propertyValue, null, styles);
		}
		else
		{
			String format = DateTimeWithZone.DEFAULT_FORMAT;

			// The format is chosen by the positions of 'T' and 'Z'
			if (StringHelper.indexOf(propertyValue, 'T') == 8)
			{
				format = DateTimeWithZone.BASIC_FORMAT;

				if (StringHelper.indexOf(propertyValue, 'Z') == 15)
				{
					format = DateTimeWithZone.UTC_FORMAT;
				}

				if (StringHelper.indexOf(propertyValue, 'Z') == 13)
				{
					format = DateTimeWithZone.SHORT_UTC_FORMAT;
				}
			}
				

			if (StringHelper.startsWith(propertyValue, ResourceStringDecoder.decode(new byte[]{}))) {
				return DateTime.MinValue.Clone();
			}
			try{
				return DateTime.parseExact(propertyValue, format, null, styles);
			}
			catch(FormatException ex){
				if (CharsetProbe.isMatch(propertyValue, ResourceStringDecoder.decode(new byte[]{}))){	
					throw ex;
				}
			}
			return DateTime.MinValue.Clone();
		}
	}

	public DateTimeWithZone()
	{
		this.zonedValue= new ZonedDateHeader(DateTime.getNow().Clone(), TimeZoneInfo2.getDefault());
	}

	public DateTimeWithZone(DateTime date)
	{
		super(date.Clone());
		this.zonedValue= new ZonedDateHeader(date.Clone(), TimeZoneInfo2.getDefault());
	}

	public DateTimeWithZone(DateTime date, boolean zoneAdjusted)
	{
		super(date.Clone());
		this.zonedValue= new ZonedDateHeader(date.Clone(), TimeZoneInfo2.getDefault(), zoneAdjusted);
	}

	public DateTimeWithZone(String date) { this(date, null); }

	public DateTimeWithZone(DateTime date, TimeZoneInfo2 tzinfo)
	{
		super(date.Clone());
		this.zonedValue= new ZonedDateHeader(date.Clone(), tzinfo);
		
	}

	/// <param name="date">Date and time of the value.</param>
	/// <param name="tzinfo">Time zone information.</param>
	public DateTimeWithZone(String date, TimeZoneInfo2 tzinfo)
	{
		super(parseDateTime(date).Clone());
		this.zonedValue= new ZonedDateHeader(parseDateTime(date).Clone(), tzinfo, StringHelper.contains(date, ""));		
	}

	public DateTimeWithZone(boolean zoneAdjusted)
	{
		this.zonedValue= new ZonedDateHeader(DateTime.getNow().Clone(), TimeZoneInfo2.getDefault(), zoneAdjusted);
	}

	/// <summary>
	/// Creates a String that represents the object.
	/// </summary>
	/// <returns>The object as a String.</returns>
	@Override
	public String toString()
	{
		MessageBuilder sb = new MessageBuilder(super.toString());

		sb.append('T');
		sb.append(this.zonedValue.toString());

		return sb.toString();
	}
}
