/*
 * Turns date text into a DateTime and holds it twice: the value goes to the Property base, and a
 * DateHeaderField keeps the zone and daylight-saving flag. Each constructor hands the base and the
 * header field their own Clone() result. The zone and DST accessors all pass through to that
 * header field. toString joins the base text, a 'T' and the header text, in that order.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

class BooleanProperty extends Property
{
	/**
	 * Final, so the zone and DST setters change this object's state rather than replace it.
	 */
	private final DateHeaderField header;
	private static final String FORMAT_DATE_TIME = zblm.a(new byte[]{});
	private static final String FORMAT_DATE_TIME_ZONE = zblm.a(new byte[]{});
	private static final String FORMAT_DATE_TIME_SHORT_ZONE = zblm.a(new byte[]{});
	private static final String FORMAT_DEFAULT = zblm.a(new byte[]{});
	/**
	 * Decides how to read the text from which characters it holds and where; a null input is
	 * rejected before any parsing.
	 */
	public static DateTime parse(String input)
	{
		Validation.requireNonNull(input, zblm.a(new byte[]{}));
		// Zero means no style flags; only a 'Z' anywhere in the input changes it.
		int style = (int)0;
		if (StringHelper.indexOf(input, 'Z') != -1)
		{
			// date-time style flags used when the input is marked as UTC
			style = 80;
		}
		// Any '-' sends the text to the lenient parser, and the fixed-format choice below is
		// skipped.
		if (StringHelper.indexOf(input, '-') != -1)
		{
			return DateTime.parse(input, null, style);
		}
		String format = FORMAT_DEFAULT;
		// With no dash, the format depends on positions. A 16-character input of 8 digits, 'T', 6
		// digits and 'Z' has 'T' at 8 and 'Z' at 15, so it takes FORMAT_DATE_TIME_ZONE. A 'Z' at
		// 13 takes the short-zone format instead. Without 'T' at 8 the default format is used.
		if (StringHelper.indexOf(input, 'T') == 8)
		{
			format = FORMAT_DATE_TIME;
			if (StringHelper.indexOf(input, 'Z') == 15)
			{
				format = FORMAT_DATE_TIME_ZONE;
			}
			if (StringHelper.indexOf(input, 'Z') == 13)
			{
				format = FORMAT_DATE_TIME_SHORT_ZONE;
			}
		}
		// This one constant input maps straight to DateTime.MinValue, before any exact parse is
		// tried.
		if (StringHelper.equals(input, zblm.a(new byte[]{})))
		{
			return DateTime.MinValue.Clone();
		}
		try
		{
			return DateTime.parseExact(input, format, null, style);
		}
		catch (FormatException exception)
		{
			// A failed exact parse gives MinValue only when the input does not match this pattern;
			// input that matches it is passed back up as the FormatException.
			if (!CharsetConverter.matches(input, zblm.a(new byte[]{})))
			{
				return DateTime.MinValue.Clone();
			}
			else
			{
				throw exception;
			}
		}
	}
	public BooleanProperty()
	{
		super();
		this.header = new DateHeaderField(DateTime.getNow().Clone(), TimeZoneData.getDefault());
	}
	public BooleanProperty(DateTime dt)
	{
		super(dt.Clone());
		this.header = new DateHeaderField(dt.Clone(), TimeZoneData.getDefault());
	}
	public BooleanProperty(DateTime dt, boolean dstInEffect)
	{
		super(dt.Clone());
		this.header = new DateHeaderField(dt.Clone(), TimeZoneData.getDefault(), dstInEffect);
	}
	public BooleanProperty(String s)
	{
		this(s, null);
	}
	public BooleanProperty(DateTime value, TimeZoneData zone)
	{
		super(value.Clone());
		this.header = new DateHeaderField(value.Clone(), zone);
	}
	public BooleanProperty(String input, TimeZoneData zone)
	{
		// parse runs once for the base value and again for the header field, so a bad input throws
		// before either is stored.
		super(parse(input).Clone());
		this.header = new DateHeaderField(parse(input).Clone(), zone, StringHelper.contains(input, ""));
	}
	public BooleanProperty(boolean isDst)
	{
		super();
		this.header = new DateHeaderField(DateTime.getNow().Clone(), TimeZoneData.getDefault(), isDst);
	}
	public boolean isDst()
	{
		return this.header.isDst();
	}
	public void setDst(boolean value)
	{
		this.header.setDst(value);
	}
	public TimeZoneData getZone()
	{
		return this.header.getZone();
	}
	public void setZone(TimeZoneData value)
	{
		this.header.setZone(value);
	}
	public String toString()
	{
		TextBuilder builder = new TextBuilder(super.toString());
		builder.append('T');
		builder.append(this.header.toString());
		return builder.toString();
	}
}
