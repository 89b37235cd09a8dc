/*
 * Holds a signed offset from UTC as whole milliseconds. It is built either by parsing text of the
 * form [sign]hhmm[ss] or from a millisecond count rounded to the second. toString writes it back
 * in that layout, and toTimeSpan converts it to TimeSpan ticks. Equality and hashing use only the
 * millisecond total.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.Alignment;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

class UtcOffset
{
	public static TimeSpan toTimeSpan(UtcOffset value)
	{
		if (value == null)
		{
			// A null offset maps to TimeSpan.MinValue, not to zero.
			return TimeSpan.MinValue.Clone();
		}
		// A TimeSpan tick is 100 ns, so each millisecond is 10000 ticks.
		return new TimeSpan(value.getTotalMilliseconds() * 10000);
	}

	/** 
	 Смещение в миллисекундах
	*/
	private long totalMilliseconds;
	public long getTotalMilliseconds()
	{
		return totalMilliseconds;
	}

	public UtcOffset(String value)
	{
		Guard.requireNonNull(value, ResourceStringReader.decodeString(new byte[]{}));

		// Input that equals StringHelper.EMPTY once its '0' characters are trimmed from the ends
		// gives a zero offset without any length check.
		if (StringHelper.areEqual(StringHelper.trim(value, new char[]{0x30}), StringHelper.EMPTY))
		{
			this.totalMilliseconds = 0;
			return;
		}

		boolean negative = false;
		if (StringHelper.startsWith(value, "-"))
		{
			negative = true;
		}
		else if (!StringHelper.startsWith(value, "+"))
		{
			// Unsigned input gets a '+', so hour digits always start at index 1.
			value = StringHelper.concat(new String[]{"+", value});
		}

		// The sign plus hhmm is the minimum; seconds are optional.
		if (value.length() < 5)
		{
			throw new ArgumentException(StringHelper.concat(new String[]{}));
		}

		this.totalMilliseconds = 0;
		// Trace "-013045": 1 h + 30 min + 45 s = 5445000 ms, which is then negated to -5445000.
		this.totalMilliseconds += parseDigits(value, 1, 3) * 60 * 60 * 1000L; // часы
		this.totalMilliseconds += parseDigits(value, 3, 5) * 60 * 1000L; // минуты
		this.totalMilliseconds += parseDigits(value, 5, 7) * 1000L; // секунды

		if (negative)
		{
			this.totalMilliseconds = -this.totalMilliseconds;
		}
	}

	public UtcOffset(long milliseconds)
	{
		// Rounds to the nearest whole second, e.g. 1499 gives 1000 and 1600 gives 2000.
		this.totalMilliseconds = ((long)Alignment.round(milliseconds / 1000d)) * 1000;
	}

	private static int parseDigits(String value, int start, int end)
	{
		if (start >= end)
		{
			return 0;
		}

		// end is clamped to the length, so a missing seconds field contributes 0.
		end = Alignment.min(value.length(), end);
		int result = 0;
		for (int i = start; i < end; i++)
		{
			result *= 10;
			result += value.charAt(i) - 0x30;
		}
		return result;
	}

	@Override 
	public String toString()
	{
		TextBuilder builder = new TextBuilder();
		long msec = Alignment.abs(this.totalMilliseconds);
		if (this.totalMilliseconds < 0)
		{
			builder.appendChar('-');
		}
		else
		{
			builder.appendChar('+');
		}
		builder.append(NumberFormatter.format(msec / (60 * 60 * 1000), "")); // часы
		msec %= 60 * 60 * 1000;
		builder.append(NumberFormatter.format(msec / (60 * 1000), "")); // минуты
		msec %= 60 * 1000;
		// Seconds are written only when a non-zero remainder is left, so whole-minute offsets omit
		// them.
		if (msec > 0)
		{
			builder.append(NumberFormatter.format(msec / 1000, "")); // секунды
		}
		return builder.toString();
	}

	@Override 
	public boolean equals(Object obj)
	{
		if (ArrayComparer.referenceEquals(null, obj))
		{
			return false;
		}
		if (ArrayComparer.referenceEquals(this, obj))
		{
			return true;
		}
		// Objects whose ArrayComparer.getType results differ are unequal even with the same total.
		if (ArrayComparer.getType(obj) != ArrayComparer.getType(this))
		{
			return false;
		}
		return valueEquals((UtcOffset)obj);
	}

	protected boolean valueEquals(UtcOffset other)
	{
		if (this.totalMilliseconds != other.totalMilliseconds)
		{
			return false;
		}
		return true;
	}

	@Override 
	public int hashCode()
	{
		return NumberFormatter.getHashCode(this.totalMilliseconds);
	}
}
