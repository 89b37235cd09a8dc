/*
 * Date-time property that pairs the formatted base value from TimestampProperty with a
 * DateTimeContentLine, which holds the UTC flag and the time zone. The UTC and time-zone accessors
 * read and write only that line. The static parse method turns text into a DateTime; the string
 * constructors use it. toString joins the base text, a 'T' and the line's text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.ae.DateValidator;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

class DateTimeValue2 extends TimestampProperty {
	public boolean isUtc() {
		return value.isUtc();
	}

	public void setUtc(boolean value) {
		this.value.setUtc(value);
	}

	public TimeZoneInfo getTimeZone() {
		return value.getTimeZone();
	}

	public void setTimeZone(TimeZoneInfo value) {
		this.value.setTimeZone(value);
	}

	private static final String basicFormat = ResourceStringDecoder.decode(new byte[] {});

	private static final String basicUtcFormat = ResourceStringDecoder.decode(new byte[] {});

	private static final String basicUtcShortFormat = ResourceStringDecoder.decode(new byte[] {});

	private static final String defaultFormat = ResourceStringDecoder.decode(new byte[] {});

	public static DateTime parse(String value) {
		Checks.requireNonNull(value, ResourceStringDecoder.decode(new byte[] {}));
		// A non-zero styles value is passed to both parse calls only when the text contains 'Z'.
		int styles = ((StringHelper.indexOf(value, 'Z') != -1) ? 80 : 0);
		// Text containing a hyphen skips the exact formats and goes to the general parser.
		if (StringHelper.indexOf(value, '-') != -1) {
			return DateTime.parse(value, null, styles);
		}

		String format = defaultFormat;
		// Format choice traced by position: eight digits then 'T' puts 'T' at index 8 and picks
		// basicFormat. Six more digits then 'Z' puts 'Z' at index 15 and picks basicUtcFormat.
		// Four digits then 'Z' puts it at 13 and picks basicUtcShortFormat. Anything else keeps
		// defaultFormat.
		if (StringHelper.indexOf(value, 'T') == 8) {
			format = basicFormat;
			if (StringHelper.indexOf(value, 'Z') == 15) {
				format = basicUtcFormat;
			}

			if (StringHelper.indexOf(value, 'Z') == 13) {
				format = basicUtcShortFormat;
			}

		}

		if (StringHelper.startsWith(value, ResourceStringDecoder.decode(new byte[] {}))) {
			return DateTime.MinValue.Clone();
		}

		try {
			return DateTime.parseExact(value, format, null, styles);
		} catch (FormatException e) {
			if (DateValidator.isMalformed(value, ResourceStringDecoder.decode(new byte[] {}))) {
				throw e;
			}

			return DateTime.MinValue.Clone();
		}
	}

	private final DateTimeContentLine value;

	public DateTimeValue2() {
		value = new DateTimeContentLine(DateTime.getNow().Clone(), TimeZoneInfo.getDefault());
	}

	public DateTimeValue2(DateTime value) {
		super(value.Clone());
		// A kind of 1 builds the line with the UTC flag set. Any other kind uses the constructor
		// without the flag.
		if (value.getKind() == 1) {
			this.value = new DateTimeContentLine(value.Clone(), TimeZoneInfo.getDefault(), true);
		} else {
			this.value = new DateTimeContentLine(value.Clone(), TimeZoneInfo.getDefault());
		}
	}

	public DateTimeValue2(DateTime value, boolean utc) {
		super(value.Clone());
		this.value = new DateTimeContentLine(value.Clone(), TimeZoneInfo.getDefault(), utc);
	}

	public DateTimeValue2(String value) {
		this(value, null);
	}

	public DateTimeValue2(DateTime value, TimeZoneInfo timeZone) {
		super(value.Clone());
		this.value = new DateTimeContentLine(value.Clone(), timeZone);
	}

	public DateTimeValue2(String value, TimeZoneInfo timeZone) {
		super(parse(value).Clone());
		this.value = new DateTimeContentLine(parse(value).Clone(), timeZone, StringHelper.endsWith(value, ""));
	}

	public DateTimeValue2(boolean utc) {
		this.value = new DateTimeContentLine(DateTime.getNow().Clone(), TimeZoneInfo.getDefault(), utc);
	}

	@Override
	public String toString() {
		// The base value's text comes first, so the line's text always follows the 'T' separator.
		TextBuffer buffer = new TextBuffer(super.toString());
		buffer.append('T');
		buffer.append(value.toString());
		return buffer.toString();
	}
}
