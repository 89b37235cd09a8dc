/*
 * Holds a date-time value in two parts: the TimestampBase value, formatted with its fixed pattern,
 * and a DateField core that keeps its own copy of the same instant together with a TimeZoneData
 * and a flag. Each constructor clones the incoming DateTime, or runs the string through parse, and
 * hands the result to both parts. The Utc and Kind accessors read and write only the core, and
 * toString joins the base text and the core text with a 'T'.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.internal.af.TextMatcher;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

class DateTimeValue extends TimestampBase {

	public boolean isUtc() {
		return core.isDated();
	}
	public void setUtc(boolean value) {
		core.setDated(value);
	}
	public TimeZoneData getKind() {
		return core.getZone();
	}
	public void setKind(TimeZoneData value) {
		core.setZone(value);
	}
	private static final String FORMAT_BASIC = StringDecoder.decode(new byte[]{});
	private static final String FORMAT_WITH_ZONE = StringDecoder.decode(new byte[]{});
	private static final String FORMAT_ZULU_SHORT = StringDecoder.decode(new byte[]{});
	private static final String FORMAT_DEFAULT = StringDecoder.decode(new byte[]{});

	private final DateField core;

	/**
	 * Parse DateTime by various formats
	 */
	public final static DateTime parse(String value) {
		ArgumentGuard.requireNonNull(value, StringDecoder.decode(new byte[]{}));
		String format;
		// Style flag 80 is chosen only when a 'Z' appears after the first character; otherwise no
		// style flags are passed to either parser.
		int styles = StringHelper.indexOf(value, 'Z') > 0 ? 80 : 0;
		// Any '-' after position 0 sends the value to the general parser, so only dash-free forms
		// reach the exact-format branch below.
		if (StringHelper.indexOf(value, '-') > 0) {
			return DateTime.parse(value, null, styles);
		}
		else {
			format = FORMAT_DEFAULT;
			// The exact format is chosen by character positions. A 'T' at index 8 selects the
			// basic form, and a 'Z' at index 15 (six digits after the T) or at index 13 (four
			// digits) narrows the choice further. Without a 'T' at index 8 the default format is
			// used.
			if (StringHelper.indexOf(value, 'T') == 8) {
				format = FORMAT_BASIC;
				if (StringHelper.indexOf(value, 'Z') == 15) {
					format = FORMAT_WITH_ZONE;
				}
				if (StringHelper.indexOf(value, 'Z') == 13) {
					format = FORMAT_ZULU_SHORT;
				}
			}
			if (StringHelper.equalsText(value, StringDecoder.decode(new byte[]{}))) {
				return DateTime.MinValue.Clone();
			}
			try
			{
				return DateTime.parseExact(value, format, null, styles);
			}
			catch (FormatException ex) {
				if (TextMatcher.isTagLike(value, StringDecoder.decode(new byte[]{}))) {
					throw ex;
				}
				else {
					return DateTime.MinValue.Clone();
				}
			}
		}
	}

	public DateTimeValue() {
		super();
		core=new DateField(
			DateTime.getNow().Clone(),
			TimeZoneData.getDefault());
	}

	public DateTimeValue(DateTime value) {
		super(value.Clone());
		core=new DateField(
			value.Clone(),
			TimeZoneData.getDefault());
	}

	public DateTimeValue(DateTime value, boolean asUtc)
	{
		super(value.Clone());
		core=new DateField(value.Clone(),TimeZoneData.getDefault(),asUtc);
	}

	public DateTimeValue(String value)  {
		this(value,null);
	}

	public DateTimeValue(DateTime value, TimeZoneData kind) {
		super(value.Clone());
		core = new DateField(value.Clone(), kind);
	}

	public DateTimeValue(String value, TimeZoneData kind) {
		// The string is parsed twice, once for the base and once for the core. A FormatException
		// from parse therefore leaves the constructor before core is assigned.
		super(
			DateTimeValue.parse(value).Clone());
		try
		{
			this.core = new DateField(
				DateTimeValue.parse(value).Clone(),
				kind,
				StringHelper.containsText(
				value,
				""));
		}
		catch (RuntimeException ex)
		{
			throw ex;
		}
	}

	public DateTimeValue(boolean asUtc)
	{
		super();
		core = new DateField(
			DateTime.getNow().Clone(),
			TimeZoneData.getDefault(),
			asUtc);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append('T');
		sb.append(core.toString());
		return sb.toString();
	}
}
