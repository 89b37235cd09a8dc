/*
 * Holds one moment as a pair of DateTime values, localTime and utcTime, together with two TimeSpan
 * offsets, and orders such pairs. The constructors require localTime to have kind Utc and utcTime
 * to have kind Local. Given only one time, RuleParser.convertKind derives the other from the two
 * offsets. Minimum and Maximum are the extreme pairs with zero offsets, and StartTimeComparator
 * sorts by localTime alone.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Comparator;
import com.aspose.email.system.DateTimeKind;

class DateTimeRange implements Cloneable
{
	 public static final DateTimeRange Minimum = new DateTimeRange();
	 public static final DateTimeRange Maximum;
	/**
	 * Minimum is already built by its field initializer, so its default fields can be filled in
	 * place with CloneTo; Maximum is created here and filled the same way.
	 */
	static
	{
		DateTime.specifyKind(DateTime.MinValue.Clone(), DateTimeKind.Utc).CloneTo(Minimum.localTime);
		DateTime.specifyKind(DateTime.MinValue.Clone(), DateTimeKind.Local).CloneTo(Minimum.utcTime);
		TimeSpan.Zero.CloneTo(Minimum.localOffset);
		TimeSpan.Zero.CloneTo(Minimum.utcOffset);
		Maximum = new DateTimeRange();
		DateTime.specifyKind(DateTime.MaxValue.Clone(), DateTimeKind.Utc).CloneTo(Maximum.localTime);
		DateTime.specifyKind(DateTime.MaxValue.Clone(), DateTimeKind.Local).CloneTo(Maximum.utcTime);
		TimeSpan.Zero.CloneTo(Maximum.localOffset);
		TimeSpan.Zero.CloneTo(Maximum.utcOffset);
	}

	private DateTime localTime = new DateTime(), utcTime = new DateTime();

	private TimeSpan localOffset = new TimeSpan(), utcOffset = new TimeSpan();

	public final DateTime getLocalTime()
	{
		return localTime;
	}

	public final TimeSpan getLocalOffset()
	{
		return localOffset;
	}

	public final TimeSpan getUtcOffset()
	{
		return utcOffset;
	}

	public DateTimeRange(DateTime time, TimeSpan utcSpan, TimeSpan localSpan)
	{
		if (time.getKind() == DateTimeKind.Unspecified)
		{
			throw new ArgumentException(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
		}
		// Offsets are copied first because both conversions below read them.
		localSpan.CloneTo(this.localOffset);
		utcSpan.CloneTo(this.utcOffset);

		// The time of the other kind is derived from the given one using the offsets
		if (time.getKind() == DateTimeKind.Local)
		{
			// A Local time is stored as utcTime, and localTime is computed from it with mode 1.
			time.CloneTo(this.utcTime);
			RuleParser.convertKind(this.utcTime.Clone(), this.utcOffset.Clone(), this.localOffset.Clone(), 1L).CloneTo(this.localTime);
		}
		else
		{
			// Otherwise the time is Utc, so it becomes localTime, and utcTime is computed from it
			// with mode 2.
			time.CloneTo(this.localTime);
			RuleParser.convertKind(this.localTime.Clone(), this.utcOffset.Clone(), this.localOffset.Clone(), 2L).CloneTo(this.utcTime);
		}
	}

	public DateTimeRange(DateTime localTimeIn, DateTime utcTimeIn, TimeSpan utcSpan, TimeSpan localSpan)
	{
		// Both times are stored as given, without conversion, once their kinds are checked.
		if (localTimeIn.getKind() != DateTimeKind.Utc)
		{
			throw new ArgumentException(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
		}
		if (utcTimeIn.getKind() != DateTimeKind.Local)
		{
			throw new ArgumentException(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
		}

		localSpan.CloneTo(this.localOffset);
		utcSpan.CloneTo(this.utcOffset);
		localTimeIn.CloneTo(this.localTime);
		utcTimeIn.CloneTo(this.utcTime);
	}

	private DateTimeRange()
	{
	}

	public final DateTime getUtcTime()
	{
		return utcTime;
	}

	public static boolean isGreaterThan(DateTimeRange first, DateTimeRange second)
	{
		// Both pairs of fields must compare greater. A range whose two times disagree in order can
		// therefore make both this and isNotAfter false.
		return DateTime.op_GreaterThan(first.getLocalTime(), second.getLocalTime()) && DateTime.op_GreaterThan(first.utcTime, second.utcTime);
	}

	public static boolean isNotAfter(DateTimeRange first, DateTimeRange second)
	{
		return DateTime.op_LessThanOrEqual(first.getLocalTime(), second.getLocalTime()) && DateTime.op_LessThanOrEqual(first.utcTime, second.utcTime);
	}

	/** 
	 Creates a copy of an object.
	 
	 @return Copied object.
	*/
	public final DateTimeRange copy()
	{
		// Object.clone copies field references, so the copy shares its DateTime and TimeSpan
		// objects with this instance.
		return (DateTimeRange)deepClone();
	}

	/** 
	 Creates a new object that is a copy of the current instance.
	 
	 @return Copied object.
	*/
	protected Object deepClone()
	{
	  try
	  {
		  return clone();

	  }
	  catch(CloneNotSupportedException e)
	  {
	  	// The class implements Cloneable, so clone does not throw here; the wrapping spares
	  	// callers a checked exception.
	  	throw new IllegalStateException(e);
	  }
	}

	static class StartTimeComparator implements Comparator
	{
		public static StartTimeComparator getInstance()
		{
			return new StartTimeComparator();
		}

		public final int compareStartTimes(DateTimeRange first, DateTimeRange second)
		{
			// Null sorts before any range; when both are null the first check wins and -1 is
			// returned.
			if (first == null)
			{
				return -1;
			}
			if (second == null)
			{
				return 1;
			}

			// Only localTime is compared: equal gives 0, later gives 1, earlier gives -1.
			return DateTime.op_Equality(first.getLocalTime(), second.getLocalTime()) ? 0 : DateTime.op_GreaterThan(first.getLocalTime(), second.getLocalTime()) ? 1 : -1;
		}

		@Override
		public int compare(Object a, Object b)
		{
			return compareStartTimes((DateTimeRange)a, (DateTimeRange)b);
		}
	}
}
