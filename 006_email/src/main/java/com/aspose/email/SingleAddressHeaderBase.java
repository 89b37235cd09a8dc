/*
 * Content line holding one timestamped value plus an optional time zone kept in charset.
 * setAddress and setValue install the value. applyCharset keeps the zone on an EmailDateTime value
 * and the TIME_ZONE attribute in step with charset. getCharset falls back to that attribute when
 * no zone is set.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotSupportedException;

abstract class SingleAddressHeaderBase extends ContentLine
{
	final public TimestampedEntry getAddress()
	{
		return address;
	}

	private TimestampedEntry address;

	final public void setAddress(TimestampedEntry address)
	{
		this.address = address;

		// A date-time value brings its own zone across; any other non-null value marks the line as
		// DATE and clears the zone.
		if (TypeCast.asType(address, EmailDateTime.class) != null)
		{
			if (this.getAttribute(HeaderField.VALUE_TYPE) != null)
			{
				this.getAttributes().add(VCardStringEnum.DATE_TIME);
			}
			EmailDateTime dt = (EmailDateTime)TypeCast.asType(address, EmailDateTime.class);
			this.applyCharset(dt.getKind());
		}
		else
		{
			if (address != null)
			{
				this.getAttributes().add(VCardStringEnum.DATE);
			}
			this.applyCharset((TimeZoneInfo2)(null));
		}
	}

	protected TimeZoneInfo2 charset;

	/**
	 * Tries an exact zone lookup of the TIME_ZONE attribute, then a fallback lookup, and returns
	 * null when neither finds a zone. Each call that reaches the attribute builds a new
	 * TimeZoneInfo2.
	 */
	public TimeZoneInfo2 getCharset()
	{
		if (this.charset != null)
		{
			return this.charset;
		}
		HeaderField attribute = this.getAttribute(HeaderField.TIME_ZONE);
		if (attribute != null)
		{
			TimeZoneInfo zone = TimeZoneMapper.findZone(attribute.getValue());
			if (zone == null)
			{
				zone = TimeZoneMapper.findZoneOrFallback(attribute.getValue());
			}
			TimeZoneInfo found = zone;
			if (found != null)
			{
				return new TimeZoneInfo2(found);
			}
		}
		return null;
	}

	public void setCharset(TimeZoneInfo2 charset)
	{
		ArgumentChecks.requireNonNull(charset, zbfa.a(new byte[]{}));

		this.setAddress((new ZoneIdEntry(charset.getZoneId())));
		this.applyCharset(charset);
	}

	public boolean isUseDefaults()
	{
		// True only for an EmailDateTime value marked UTC; plain entries and null give false.
		if (TypeCast.asType(this.getAddress(), EmailDateTime.class) != null)
		{
			EmailDateTime dt = (EmailDateTime)TypeCast.asType(this.getAddress(), EmailDateTime.class);
			return dt.isUtc();
		}
		return false;
	}

	protected SingleAddressHeaderBase(String name, HeaderCollection2 attributes)
	{
		super(name, attributes);
	}

	protected SingleAddressHeaderBase(String name)
	{
		super(name);
	}

	protected SingleAddressHeaderBase(String name, TimeZoneInfo2 charset)
	{
		super(name);
		this.applyCharset(charset);
	}

	final public void setDateTimeFlagged(DateTime date, boolean encodeAll)
	{
		this.address = new EmailDateTime((date.Clone()), encodeAll);
	}

	/**
	 * A kind-1 DateTime with no zone set is stored with the flag true; otherwise it takes the
	 * current zone. Like setDateTimeFlagged, this writes the field directly and leaves the
	 * attributes untouched.
	 */
	final public void setDate(DateTime date)
	{
		if (date.getKind() == 1 && charset == null)
		{
			this.address = new EmailDateTime((date.Clone()), true);
		}
		else
		{
			this.address = new EmailDateTime((date.Clone()), this.charset);
		}
	}

	@Override
	protected void setValue(String value)
	{
		if (VCardStringEnum.DATE.equalsValue(this.getAttribute(HeaderField.VALUE_TYPE)))
		{
			// A DATE value carries no zone, so the zone and the TIME_ZONE attribute are dropped
			// first.
			this.applyCharset((TimeZoneInfo2)null);
			this.address = new TimestampedEntry(EmailDateTime.parse(value).Clone());
		}
		else
		{
			this.address = new EmailDateTime(value, charset);
		}

	}

	@Override
	protected String getValue()
	{
		return TextEscaper.toStringOrEmpty(this.getAddress());
	}

	private void applyCharset(TimeZoneInfo2 charset)
	{
		this.charset = charset;

		if (charset != null)
		{
			// A zone applies only to EmailDateTime values; any other current value makes a
			// non-null zone fail with NotSupportedException.
			if (this.getAddress() != null && !(TypeCast.isType(this.getAddress(), EmailDateTime.class)))
			{
				throw new NotSupportedException(zbfa.a(new byte[]{}));
			}

			if (this.getAddress() != null)
			{
				EmailDateTime dt = (EmailDateTime)this.getAddress();
				dt.setKind(charset);
			}
			this.getAttributes().add(this.getAttribute(HeaderField.TIME_ZONE));
		}
		else
		{
			this.getAttributes().remove(this.getAttribute(HeaderField.TIME_ZONE));
		}
	}
}
