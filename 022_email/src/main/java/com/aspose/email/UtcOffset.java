/*
 * Holds an offset from UTC as a signed count of milliseconds, built from a "[+|-]hhmm[ss]" string
 * or a millisecond count, written back in the same form, and compared and hashed by that count
 * alone. toTimeSpan turns it into a TimeSpan.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

/// <summary>
/// Offset from UTC, written as [+|-]hhmm[ss].
/// </summary>
class UtcOffset  // extends Object
{
	private long offsetMillis;

	public static TimeSpan toTimeSpan(UtcOffset o)
	{
		if (o == null)
		{
			// A null offset gives TimeSpan.MinValue, not a zero span.
			return TimeSpan.MinValue.Clone();
		}
		else
		{
			// TimeSpan ticks are 100 ns each, so there are 10000 per millisecond; one hour,
			// 3600000 ms, becomes 36000000000 ticks.
			return new TimeSpan(o.getOffsetMillis() * 10000);
		}

	}

	public long getOffsetMillis()
	{
		return offsetMillis;
	}

	public UtcOffset(String offset)
	{
		Guard.requireNonNull(offset, StringDecoder.decode(new byte[]{}));

		// An offset made only of zeros
		if (StringUtil.areEqual(StringUtil.trimChars(offset, new char[]{'0'}),
			StringUtil.Empty))
		{
			// A string of zeros only, such as "0000", gives zero here and skips the length check.
			offsetMillis = 0;
		}
		else
		{
			// Prefix a sign when none is given
			boolean negative = StringUtil.startsWith(offset, "-");
			if (!negative && !StringUtil.startsWith(offset, "+"))
			{
				offset = StringUtil.concat(new String[]{"+", offset});
			}

			// With the sign in place, at least hh and mm must follow: "+0530" has length 5, and
			// "+053" is rejected.
			if (offset.length() < 5)
			{
				throw new ArgumentException(StringUtil.concat(new String[]{}));
			}
			offsetMillis = 0;

			// For "-0530", the hours come from indexes 1 and 2 (5 × 3600000) and the minutes from
			// 3 and 4 (30 × 60000). The seconds range is clipped to zero length, so it adds 0. The
			// total is 19800000, negated to -19800000.
			offsetMillis += parseDigits(offset, 1, 3) * 3600000L;
			offsetMillis += parseDigits(offset, 3, 5) * 60000L;
			offsetMillis += parseDigits(offset, 5, 7) * 1000L;

			if (negative)
			{
				offsetMillis = -offsetMillis;
			}
		}

	}

	public UtcOffset(long offsetMillis)
	{
		// Keeps whole seconds only: 1499 ms gives 1.499, rounded to 1, stored as 1000.
		long rounded = (long) MathHelper.round(offsetMillis / 1000.0);

		this.offsetMillis = rounded * 1000;
	}

	/// <summary>
	/// Not a full-on parser, but good enough to handle UtcOffset pattern
	/// </summary>
	private static int parseDigits(String s, int minIndex, int maxIndex)
	{
		if (minIndex >= maxIndex)
		{
			return 0;
		}

		int ret = 0;

		// Clipping to the string length lets a missing ss part read as 0.
		maxIndex = MathHelper.min(s.length(), maxIndex);

		for (int idx = minIndex; idx < maxIndex; idx++)
		{
			ret *= 10;
			ret += (s.charAt(idx) - '0');
		}

		return ret;
	}

	public String toString()
	{
		TextBuilder sb = new TextBuilder();

		long millis = MathHelper.abs(offsetMillis);
		if (offsetMillis < 0)
		{
			sb.appendChar('-');
		}
		else
		{
			sb.appendChar('+');
		}

		sb.append(Int64Parser.format(millis / 3600000, ""));
		millis %= 3600000;

		sb.append(Int64Parser.format(millis / 60000, ""));
		millis %= 60000;

		// Seconds are written only when nonzero, so a string without ss gives back the same form.
		if (millis > 0)
		{
			sb.append(Int64Parser.format(millis / 1000, ""));
		}

		return sb.toString();
	}

	public boolean equals(Object o)
	{
		if (ObjectUtils.referenceEquals(null, o))
		{
			return false;
		}

		if (ObjectUtils.referenceEquals((Object)this, o))
		{
			return true;
		}

		// The runtime types must match exactly, so a subclass instance never equals a plain
		// UtcOffset.
		if (ObjectUtils.getType(o) != ObjectUtils.getType(this))
		{
			return false;
		}

		return equalsOffset((UtcOffset)((o instanceof UtcOffset) ? o : null));
	}

	protected boolean equalsOffset(UtcOffset other)
	{
		return offsetMillis == other.offsetMillis;
	}

	public int hashCode()
	{
		return Int64Parser.getHashCode(offsetMillis);
	}
}
