/*
 * Holds a UTC offset as signed milliseconds. It is parsed from text such as "+0530" or "-053015",
 * or built from a millisecond count rounded to whole seconds. toString writes it back as a sign,
 * hours, minutes and nonzero seconds. Equality and hashing use only the millisecond value and
 * require exactly the same class.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.ArrayOps;
import com.aspose.email.internal.runtime.LongExtensions;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class UtcOffset
{
	public static TimeSpan toTimeSpan(UtcOffset self)
	{

		if (self == null)
		{
			throw new ArgumentNullException(zbfi.a(new byte[]{}));
		}

		// Milliseconds are converted to ticks at 10000 per millisecond, so 1500 ms gives 15000000
		// ticks.
		return new TimeSpan(self.getOffsetMillis() * 10000L);
	}

	private long offsetMillis;

	public long getOffsetMillis()
	{
		return offsetMillis;
	}

	public UtcOffset(String s)
	{
		Guard.requireNonNull(s, zbfi.a(new byte[]{}));

		// Text made only of '0' characters, such as "0000", means no offset.
		if (StringHelper.areEqual(StringHelper.trimStart(s, new char[] { '0' }), StringHelper.EMPTY))
		{
			offsetMillis = 0;
			return;
		}

		boolean negative = StringHelper.startsWith(s, "-");

		// Unsigned text is treated as positive by prefixing '+', so "0530" becomes "+0530".
		if (!(negative || StringHelper.startsWith(s, "+")))
		{
			s = StringHelper.concat(new String[] { "+", s });
		}

		// A sign plus at least four digits is needed, so "+053" is rejected.
		if (s.length() < 5)
		{
			throw new ArgumentException(StringHelper.concat(new String[] { }));
		}

		offsetMillis = 0;

		// Characters 1-2 are hours, 3-4 minutes and 5-6 optional seconds; "-053015" gives 5 h, 30
		// min and 15 s, which is 19815000 ms, negated to -19815000.
		offsetMillis = offsetMillis + (parseDigits(s, 1, 3) * 60L * 60 * 1000);
		offsetMillis = offsetMillis + (parseDigits(s, 3, 5) * 60L * 1000);
		offsetMillis = offsetMillis + (parseDigits(s, 5, 7) * 1000L);

		if (negative)
		{
			offsetMillis = -offsetMillis;
		}
	}

	private static int parseDigits(String s, int i0, int i1)
	{
		if (i0 >= i1)
		{
			return 0;
		}
		int v = 0;
		// The range is cut at the string's end, so the seconds of "+0530" add 0.
		for (int i = i0, to = ArrayOps.min(s.length(), i1); i < to; i++)
		{
			// Each character counts as its distance from '0', so "05" gives 0*10+5 = 5.
			v = (c2i(s.charAt(i))) + (10 * v);
		}
		return v;
	}

	private static int c2i(char ch)
	{
		return (ch - '0');
	}

	public UtcOffset(long millis)
	{
		// Rounds to the nearest whole second: 1400 ms becomes 1000 and 1600 ms becomes 2000.
		offsetMillis = (long) ArrayOps.round(((double)millis) / 1000L) * 1000L;
	}

	@Override
	public String toString()
	{
		HtmlStringBuilder sb = new HtmlStringBuilder();
		long offsetMillisLocal = ArrayOps.abs(offsetMillis);
		if (offsetMillis < 0)
		{
			sb.append('-');
		}
		else
		{
			sb.append('+');
		}
		// The remainder after whole hours feeds the minutes, and what is left after the minutes
		// feeds the seconds; 19815000 ms splits into 5, 30 and 15.
		sb.append(LongExtensions.toString(offsetMillisLocal / 3600000, ""));
		offsetMillisLocal = offsetMillisLocal % 3600000;
		sb.append(LongExtensions.toString(offsetMillisLocal / 60000, ""));
		offsetMillisLocal = offsetMillisLocal % 60000;
		// Seconds are written only when nonzero, so whole-minute offsets end after the minutes.
		if (offsetMillisLocal > 0)
		{
			sb.append(LongExtensions.toString(offsetMillisLocal / 1000, ""));
		}
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectComparer.referenceEquals(null, (Object)obj))
		{
			return false;
		}


		if (ObjectComparer.referenceEquals(this, obj))
		{
			return true;
		}
		//check for exact types match assuming strict matching rules by default.
		if (ObjectComparer.getClassOf((Object)obj) != ObjectComparer.getClassOf((Object)this))
		{
			return false;
		}
		return isEqualTo((UtcOffset)obj);
	}

	//allow inheritors to control equality
	protected boolean isEqualTo(UtcOffset other)
	{
		return offsetMillis == other.offsetMillis;
	}

	@Override
	public int hashCode()
	{
		// Hashes the same field that isEqualTo compares, so equal offsets share a hash.
		return LongExtensions.hashCode(offsetMillis);
	}
}
