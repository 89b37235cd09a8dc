/*
 * A signed duration. A sign flag is kept apart from week, day, hour, minute and second counts, and
 * the two non-text constructors store those counts as non-negative magnitudes. It can be built by
 * reading tokens from text, from four same-signed ints, or from the gap between two DateTimes.
 * applyTo moves a DateTime by the duration, and toString writes a 'P' form. compareWith, equals
 * and hashCode order and group durations field by field.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntHelper;
import com.aspose.email.internal.b.IntRange;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

class RawValue implements Comparable
{
	private boolean negative;
	private int weeks;
	private int days;
	private int hours;
	private int minutes;
	private int seconds;
	public int getDays()
	{
		return this.days;
	}
	public int getHours()
	{
		return this.hours;
	}
	public int getMinutes()
	{
		return this.minutes;
	}
	public boolean isNegative()
	{
		return this.negative;
	}
	public int getSeconds()
	{
		return this.seconds;
	}
	public int getWeeks()
	{
		return this.weeks;
	}
	/**
	 * Indexes 0 and 1 set the sign. Indexes 3, 4, 6, 7 and 8 pick the field that parseToken fills;
	 * a token at any other index changes nothing.
	 */
	private static final ContactSchema TOKEN_SCHEMA = new ContactSchema("+", "-", "", "", "", "", "", "", "");
	public RawValue(String input)
	{
		this.negative = false;
		this.weeks = 0;
		this.days = 0;
		this.hours = 0;
		this.minutes = 0;
		this.seconds = 0;
		String last = null;
		Tokenizer tokenizer = new Tokenizer(input, zblm.a(new byte[]{}), true);
		// parseToken gets each token together with the token read just before it, passed as its
		// next argument. A unit token therefore takes its number from the preceding token. For
		// "-", a number and then the unit at index 4, the value is negative with that many days.
		while (tokenizer.hasNext())
		{
			String temp = last;
			last = tokenizer.nextToken();
			this.parseToken(last, temp);
		}
	}
	public RawValue(int day, int hour, int minute, int second)
	{
		super();
		// Mixed signs are rejected: (1, -1, 0, 0) throws. With (0, -2, -30, 0) the result is 2
		// hours and 30 minutes with negative set. All zeros stays non-negative.
		if ((day >= 0 && hour >= 0 && minute >= 0 && second >= 0) || (day <= 0 && hour <= 0 && minute <= 0 && second <= 0))
		{
			this.weeks = 0;
			this.days = IntRange.abs(day);
			this.hours = IntRange.abs(hour);
			this.minutes = IntRange.abs(minute);
			this.seconds = IntRange.abs(second);
			this.negative = day < 0 || hour < 0 || minute < 0 || second < 0;
		}
		else
		{
			throw new ArgumentException(zblm.a(new byte[]{}));
		}
	}
	public RawValue(DateTime left, DateTime right)
	{
		// When left is later, CloneTo swaps the two so that right - left is not negative, and the
		// order is kept in the sign flag. Weeks stay 0, and whole days come straight from the
		// TimeSpan.
		this.negative = left.compareTo(right.Clone()) > 0;
		if (this.negative)
		{
			DateTime temp = left.Clone();
			right.CloneTo(left);
			temp.CloneTo(right);
		}
		TimeSpan period = DateTime.op_Subtraction(right,
			left).Clone();
		this.days = period.getDays();
		this.hours = period.getHours();
		this.minutes = period.getMinutes();
		this.seconds = period.getSeconds();
		this.weeks = 0;
	}
	/**
	 * next holds the token that came before token, and a null one (the first token) leaves the
	 * field as it was.
	 */
	private void parseToken(String token, String next)
	{
		switch(TOKEN_SCHEMA.indexOf(token))
		{
		case 0:
			this.negative = false;
			break;
		case 1:
			this.negative = true;
			break;
		case 3:
			if (next != null)
			{
				this.weeks = IntHelper.parseInt(next);
			}
			break;
		case 4:
			if (next != null)
			{
				this.days = IntHelper.parseInt(next);
			}
			break;
		case 6:
			if (next != null)
			{
				this.hours = IntHelper.parseInt(next);
			}
			break;
		case 7:
			if (next != null)
			{
				this.minutes = IntHelper.parseInt(next);
			}
			break;
		case 8:
			if (next != null)
			{
				this.seconds = IntHelper.parseInt(next);
			}
			break;
		}
	}
	/**
	 * The span is built from days, hours, minutes and seconds, then subtracted when the value is
	 * negative. One negative day therefore moves the input back one day.
	 */
	final DateTime applyTo(DateTime input)
	{
		TimeSpan span = new TimeSpan(this.days, this.hours, this.minutes, this.seconds);
		if (this.isNegative())
		{
			return DateTime.op_Subtraction(input, span);
		}
		else
		{
			return DateTime.op_Addition(input, span);
		}
	}
	/**
	 * A non-zero weeks count ends the text at once, as in "-P2W". Otherwise zero fields are left
	 * out: negative with 1 day, 2 hours and 5 seconds gives "-P1DT2H5S", and 30 minutes alone
	 * gives "PT30M". A value whose fields are all zero gets a constant suffix after 'P'.
	 */
	public String toString()
	{
		TextBuilder builder = new TextBuilder();
		if (this.negative)
		{
			builder.append('-');
		}
		builder.append('P');
		if (this.weeks > 0)
		{
			builder.appendInt(this.weeks);
			builder.append('W');
			return builder.toString();
		}
		if (this.days > 0)
		{
			builder.appendInt(this.days);
			builder.append('D');
		}
		if (this.hours > 0 || this.minutes > 0 || this.seconds > 0)
		{
			builder.append('T');
			if (this.hours > 0)
			{
				builder.appendInt(this.hours);
				builder.append('H');
			}
			if (this.minutes > 0)
			{
				builder.appendInt(this.minutes);
				builder.append('M');
			}
			if (this.seconds > 0)
			{
				builder.appendInt(this.seconds);
				builder.append('S');
			}
		}
		if ((this.hours + this.minutes + this.seconds + this.days + this.weeks) == 0)
		{
			builder.append(zblm.a(new byte[]{}));
		}
		return builder.toString();
	}
	/**
	 * Null sorts below any value. When signs differ, the negative value returns Integer.MAX_VALUE.
	 * With the same sign, the first differing field decides, with no scaling between units: 1 week
	 * against 8 days gives 1, because the week counts are 1 and 0.
	 */
	public int compareWith(RawValue other)
	{
		if (other == null)
		{
			return 1;
		}
		if (this.isNegative() != other.isNegative())
		{
			if (this.isNegative())
			{
				return Integer.MAX_VALUE;
			}
			return Integer.MIN_VALUE;
		}
		if (this.getWeeks() != other.getWeeks())
		{
			return (this.getWeeks() - other.getWeeks());
		}
		if (this.getDays() != other.getDays())
		{
			return (this.getDays() - other.getDays());
		}
		if (this.getHours() != other.getHours())
		{
			return (this.getHours() - other.getHours());
		}
		if (this.getMinutes() != other.getMinutes())
		{
			return (this.getMinutes() - other.getMinutes());
		}
		return (this.getSeconds() - other.getSeconds());
	}
	/**
	 * Equal only when the sign and all five counts match.
	 */
	protected boolean isEqualTo(RawValue other)
	{
		return ((this.negative == other.negative && this.days == other.days && this.weeks == other.weeks) && this.hours == other.hours && this.minutes == other.minutes && this.seconds == other.seconds);
	}
	public boolean equals(Object obj)
	{
		if (ObjectComparer.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectComparer.referenceEquals(this, obj))
		{
			return true;
		}
		if (ObjectComparer.getType(obj) != ObjectComparer.getType(this))
		{
			return false;
		}
		return this.isEqualTo((RawValue)obj);
	}
	/**
	 * The sign is left out of the hash, so a duration and its negative share a hash code, while
	 * equals still tells them apart.
	 */
	public int hashCode()
	{
		return IntHelper.hashOf(this.getWeeks()) + IntHelper.hashOf(this.getDays()) + IntHelper.hashOf(this.getHours()) + IntHelper.hashOf(this.getMinutes()) + IntHelper.hashOf(this.getSeconds());
	}
	/**
	 * Two nulls are equal; a null and a non-null value are not.
	 */
	public static boolean areEqual(RawValue left, RawValue right)
	{
		if (ObjectComparer.referenceEquals(left, null))
		{
			return ObjectComparer.referenceEquals(right, null);
		}
		if (ObjectComparer.referenceEquals(right, null))
		{
			return ObjectComparer.referenceEquals(left, null);
		}
		return left.isEqualTo(right);
	}
	/**
	 * Any argument that is not a RawValue fails the cast with ClassCastException.
	 */
	public int compareTo(Object value)
	{
		return compareWith((RawValue)value);
	}
}
