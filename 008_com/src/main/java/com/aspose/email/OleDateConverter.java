/*
 * Converts between DateTime ticks and OLE dates, a double counting days from the OLE epoch with
 * the fraction as the time of day. Ticks are 1/10000 of a millisecond, so both directions work in
 * epoch-relative milliseconds. fromOleDate goes through oleDateToTicks, which range-checks and
 * rounds.
 */
package com.aspose.email;

import com.aspose.email.internal.b.DoubleParser;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.DateTime;

class OleDateConverter
{
	private static final long millisPerDay = 86400000L;
	private static final long lOADateMinAsTicks = 59926435200000L;
	private static final long dblDateMinAsTicks = 31241376000000000L;
	private static final long dblDateMaxAsTicks = 315537897600000L;

	/**
	 Converts DateTime to OLE DateTime Double value.
	 @return OLE DateTime Double value
	*/
	static double toOleDate(DateTime value)
	{
		long ticks = value.getTicks();
		if (ticks == 0)
		{
			return 0.0;
		}

		// Ticks below one day are a bare time of day, and adding the epoch tick count places them
		// on the epoch day. For example, 12:00 gives ms 43200000 and a result of 0.5.
		if (ticks < 864000000000L) //= 24*60*60*10000000L (1 day)
		{
			ticks += 599264352000000000L;
		}

		if (ticks < dblDateMinAsTicks)
		{
			throw new AsposeArgumentOutOfRangeException("Value is out of range: '{0}'", value.toString());
		}

		long ms = (ticks - 599264352000000000L) / 10000;

		// if necessary, move ms to positive values
		if (ms < 0)
		{
			long ms2 = ms % millisPerDay;
			if (ms2 != 0)
			{
				ms -= (millisPerDay + ms2) * 2;
			}
		}

		return ms / (double)millisPerDay;
	}

	/**
	 Converts OLE DateTime Double value to DateTime.
	 @param value OLE DateTime Double value
	 @return DateTime
	*/
	static DateTime fromOleDate(double value)
	{
		return new DateTime(oleDateToTicks(value), 0L);
	}

	static long oleDateToTicks(double value)
	{
		// Rejects values outside the open range (-657435, 2958466) before they are scaled to
		// milliseconds.
		if (value >= 2958466 || value <= -657435)
		{
			throw new AsposeArgumentException("The invalid value '{0}' was specified.",	DoubleParser.format(value));
		}

		// Rounds half away from zero to whole milliseconds, so 0.5 days gives 43200000.
		long millis = ResponseCodeFormatter.castToLong(value * 86400000.0 + (value >= 0.0 ? 0.5 : -0.5), 14);
		if (millis < 0L)
		{
			// Undoes toOleDate's reflection. For -2.5, millis is -216000000 and the offset is
			// -43200000, so millis becomes -129600000, which is 1.5 days before the epoch.
			long offset = millis % millisPerDay;
			if (offset != 0L)
			{
				millis -= offset * 2;
			}
		}

		// Shifts epoch-relative milliseconds to milliseconds since the DateTime zero point, and
		// then checks the range before scaling by 10000 into ticks.
		millis += lOADateMinAsTicks;
		if (millis < 0 || millis >= dblDateMaxAsTicks)
		{
			throw new AsposeArgumentException("Value is out of range: '{0}'", LongParser.format(millis));
		}

		return millis * 10000;
	}
}
