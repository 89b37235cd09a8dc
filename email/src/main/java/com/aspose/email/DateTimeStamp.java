/*
 * Date-time property value that pairs the DateTime kept by its base classes with a
 * ZonedDateTimeValue holding the UTC flag or time zone. parse picks a fixed format from where 'T'
 * and 'Z' sit, and sends dashed text to the general parser. Constructors set the base value and
 * the zoned value separately, each from its own copy of the input. toString appends 'T' and the
 * zoned value's text to the base text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.DateTimeKind;

/*package*/ class DateTimeStamp extends TimeStampedValue
{
	public boolean isUtc()
	{
		return value.isUtc();
	}
	public void setUtc(boolean value)
	{
		this.value.setUtc(value);
	}
	
	public TimeZoneInfo getTimeZone()
	{
		return value.getTimeZone();
	}
	public void setTimeZone(TimeZoneInfo value)
	{
		this.value.setTimeZone(value);
	}
	
	private static final String dateTimeFormat = zbpi.a(new byte[]{});
	private static final String utcDateTimeFormat = zbpi.a(new byte[]{});
	private static final String shortUtcDateTimeFormat = zbpi.a(new byte[]{});
	private static final String dateFormat = zbpi.a(new byte[]{});
	/**
	 * UTC and time zone accessors all read or change this object, not the base class value.
	 */
	private final ZonedDateTimeValue value;
	
	public static DateTime parse(String line)
	{
		ArgumentGuard.requireNonNull(line, zbpi.a(new byte[]{}));
		// A 'Z' anywhere changes the parse options, and a '-' anywhere sends the line to the
		// general parser instead of the fixed formats.
		int options = StringHelper.indexOf(line, 'Z') != -1 ? 80 : 0;
		if (StringHelper.indexOf(line, '-') != -1)
		{
			return DateTime.parse(line, null, options);
		}
		// The positions of 'T' and 'Z' select the exact format.
		String format = dateFormat;
		// 'T' at index 8 selects the date-time format, and a 'Z' at index 15 or 13 then picks one
		// of the UTC variants. 'T' absent or elsewhere leaves the date-only format.
		if (StringHelper.indexOf(line, 'T') == 8)
		{
			format = dateTimeFormat;
			if (StringHelper.indexOf(line, 'Z') == 15)
			{
				format = utcDateTimeFormat;
			}
			if (StringHelper.indexOf(line, 'Z') == 13)
			{
				format = shortUtcDateTimeFormat;
			}
		}
		if (StringHelper.startsWith(line, zbpi.a(new byte[]{})))
		{
			return DateTime.MinValue.Clone();
		}
		try
		{
			return DateTime.parseExact(line, format, null, options);
		}
		catch (FormatException exc)
		{
			// A failed exact parse is rethrown only when the line matches a fixed pattern;
			// otherwise the minimum DateTime is returned.
			if (PatternMatcher.isMatch(line, zbpi.a(new byte[]{})))
			{
				throw exc;
			}
			return DateTime.MinValue.Clone();
		}
	}
	
	public DateTimeStamp()
	{
		// The implicit base constructor and this line each read the current time separately, so
		// the two values can differ slightly.
		value = new ZonedDateTimeValue(DateTime.getNow().Clone(), TimeZoneRegistry.getLocalZone());
	}
	
	public DateTimeStamp(DateTime dateTime)
	{
		super(dateTime.Clone());
		// Only a Utc kind sets the UTC flag; every other kind is tied to the local zone.
		if (dateTime.getKind() == DateTimeKind.Utc)
		{
			value = new ZonedDateTimeValue(dateTime.Clone(), true);
		}
		else
		{
			value = new ZonedDateTimeValue(dateTime.Clone(), TimeZoneRegistry.getLocalZone());
		}
	}
	
	public DateTimeStamp(DateTime date, boolean isUtc)
	{
		super(date.Clone());
		value = new ZonedDateTimeValue(date.Clone(), isUtc);
	}
	
	public DateTimeStamp(String timeStamp)
	{
		this(timeStamp, null);
	}
	
	public DateTimeStamp(DateTime date, TimeZoneInfo timeZone)
	{
		super(date.Clone());
		value = new ZonedDateTimeValue(date.Clone(), timeZone);
	}
	
	public DateTimeStamp(String content, TimeZoneInfo timeZone)
	{
		// The text is parsed here for the base value and passed raw to ZonedDateTimeValue, so a
		// FormatException from parse stops construction.
		super(parse(content).Clone());
		value = new ZonedDateTimeValue(content, timeZone);
	}
	
	public DateTimeStamp(boolean isUtc)
	{
		value = new ZonedDateTimeValue(DateTime.getNow().Clone(), isUtc);
	}
	
	@Override
	public String toString()
	{
		TextBuilder text = new TextBuilder(super.toString());
		text.append('T');
		text.append(value.toString());
		return text.toString();
	}
}
