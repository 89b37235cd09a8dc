/*
 * Holds a value of the form first/second, where the first half is an EmailDateTime and the second
 * half is another EmailDateTime or, when that parse fails, a TimeDuration. After construction
 * exactly one of subtype and rawValue is set, and the accessors derive the other form: a duration
 * from two date-times, or an end date-time from the start plus the duration. setEnabled and
 * setParameters push UTC or zone settings to both date-times, and compareWith orders values by
 * start, then end, then duration.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

class MediaType implements Comparable
{
	private final EmailDateTime type;
	private EmailDateTime subtype;
	private TimeDuration rawValue;

	public TimeDuration getValueForm()
	{
		if (this.subtype != null)
		{
			return new TimeDuration(this.type.getValue().Clone(), this.subtype.getValue().Clone());
		}
		else
		{
			return this.rawValue;
		}
	}

	public EmailDateTime getSubtypeValue()
	{
		if (this.subtype == null)
		{
			// With no stored end, this builds one from the start plus the duration and gives it
			// the start's UTC flag. The result is a new object on every call, so setting flags on
			// it changes nothing that is stored.
			EmailDateTime encodedWord = new EmailDateTime(this.rawValue.addTo(this.type.getValue().Clone()).Clone());
			encodedWord.setUtc(this.type.isUtc());

			return encodedWord;
		}
		else
		{
			return this.subtype;
		}
	}

	public EmailDateTime getType()
	{
		return this.type;
	}

	public void setEnabled(boolean flag)
	{
		this.type.setUtc(flag);

		if (this.subtype != null)
		{
			getSubtypeValue().setUtc(flag);
		}
	}

	public void setParameters(TimeZoneInfo2 zone)
	{
		this.type.setUtc(false);
		this.type.setKind(zone);

		if (this.subtype != null)
		{
			getSubtypeValue().setUtc(false);
			getSubtypeValue().setKind(zone);
		}
	}

	public MediaType(String value)
	{
		ArgumentChecks.requireNonNull(value, StringDecoder.decode(new byte[]{}));
		this.type =  new EmailDateTime(StringUtils.substring(value, 0, StringUtils.indexOf(value, '/')));

		try
		{
			// Both halves are split at the first '/'. A FormatException here means the second half
			// is not a date-time, so it is parsed as a duration instead.
			this.subtype = new EmailDateTime(StringUtils.substringFrom(value, StringUtils.indexOf(value, '/') + 1));
		}
		catch (FormatException ex)
		{
			this.rawValue = new TimeDuration(StringUtils.substringFrom(value, StringUtils.indexOf(value, '/') + 1));
		}
	}

	@Override
	public String toString()
	{
		MessageBuilder builder = new MessageBuilder();
		builder.append(this.type);
		builder.append('/');

		if (this.subtype != null)
		{
			builder.append(this.subtype);
		}
		else
		{
			builder.append(this.rawValue);
		}

		return builder.toString();
	}

	public final int compareWith(MediaType other)
	{
		if (other == null)
		{
				throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// When the starts tie, the comparison moves on. The end is compared only when this value
		// has a stored end, and the other side's end may be derived from its duration.
		int compare = getType().getValue().compareTo(other.getType().getValue().Clone());

		if (compare != 0)
		{
			return compare;
		}

		if (this.subtype != null)
		{
			compare = this.subtype.getValue().compareTo(other.getSubtypeValue().getValue().Clone());

			if (compare != 0)
			{
				return compare;
			}
		}

		// The last tie-breaker compares durations, stored or derived, so two values with equal
		// start and end also compare equal here.
		return getValueForm().compareValues(other.getValueForm());
	}

	@Override
	public int compareTo(Object o) {
		return compareWith((MediaType) o);
	}
}
