/*
 * Models a span between a start and an end DateTime, each with a kind value, together with an
 * "after" and a "before" TimeSpan. The one-date constructor takes the given date as the start or
 * the end according to its kind. It then derives the other endpoint through
 * ZoneRuleParser.convertKind using the two spans. The two-date constructor requires a start of
 * kind 1 and an end of kind 2. The MIN and MAX sentinels are created empty and then filled by
 * static blocks. isAfter and isBeforeOrEqual test both endpoints, while StartTimeComparer orders
 * by start alone.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Comparator;

class DateRange implements java.lang.Cloneable
{
	public static final DateRange MIN = new DateRange();

	/**
	 * Runs after MIN is created, because static initializers execute in text order, and fills its
	 * pre-allocated fields in place through CloneTo.
	 */
	static
	{
		DateTime.specifyKind(DateTime.MinValue.Clone(), 1L).CloneTo(MIN.startDate);
		DateTime.specifyKind(DateTime.MinValue.Clone(), 2L).CloneTo(MIN.endDate);
		TimeSpan.Zero.CloneTo(MIN.beforeSpan);
		TimeSpan.Zero.CloneTo(MIN.afterSpan);
	}

	public static final DateRange MAX = new DateRange();

	static
	{
		DateTime.specifyKind(DateTime.MaxValue.Clone(), 1L).CloneTo(MAX.startDate);
		DateTime.specifyKind(DateTime.MaxValue.Clone(), 2L).CloneTo(MAX.endDate);

		TimeSpan.Zero.CloneTo(MAX.beforeSpan);
		TimeSpan.Zero.CloneTo(MAX.afterSpan);
	}

	/**
	 * Returns the stored object itself, not a copy, and the other getters do the same.
	 */
	public final DateTime getStartDate()
	{
		return startDate;
	}

	/**
	 * Each field starts as a new object because constructors and static blocks write into it with
	 * CloneTo, which needs a target.
	 */
	private DateTime startDate = new DateTime();
	public final DateTime getEndDate()
	{
		return endDate;
	}

	private DateTime endDate = new DateTime();
	public final TimeSpan getBeforeSpan()
	{
		return beforeSpan;
	}

	private TimeSpan beforeSpan = new TimeSpan();
	public final TimeSpan getAfterSpan()
	{
		return afterSpan;
	}

	private TimeSpan afterSpan = new TimeSpan();

	public DateRange(DateTime dt, TimeSpan after, TimeSpan before)
	{
		// Kind 0 is rejected, and any other kind is accepted.
		if (dt.getKind() == 0L)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

		before.CloneTo(this.beforeSpan);
		after.CloneTo(this.afterSpan);

		// Kind 2 makes dt the end, and every other nonzero kind makes it the start, with the
		// missing endpoint converted to the opposite kind.
		if (dt.getKind() == 2L)
		{
			dt.CloneTo(this.endDate);
			ZoneRuleParser.convertKind(this.endDate.Clone(), this.afterSpan.Clone(), this.beforeSpan.Clone(), 1L).CloneTo(this.startDate);
		}
		else
		{
			dt.CloneTo(this.startDate);
			ZoneRuleParser.convertKind(this.startDate.Clone(), this.afterSpan.Clone(), this.beforeSpan.Clone(), 2L).CloneTo(this.endDate);
		}
	}

	public DateRange(DateTime start, DateTime end, TimeSpan after, TimeSpan before)
	{
		// Both endpoints are stored as given and nothing is converted, so the spans are only
		// recorded.
		if (start.getKind() != 1L)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		if (end.getKind() != 2L)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

		before.CloneTo(this.beforeSpan);
		after.CloneTo(this.afterSpan);
		start.CloneTo(this.startDate);
		end.CloneTo(this.endDate);
	}

	private DateRange()
	{
	}

	public static boolean isAfter(DateRange d1, DateRange d2)
	{
		// Both endpoints must be strictly later. A range with a later start but an equal end is
		// neither after nor before-or-equal.
		return DateTime.op_GreaterThan(d1.getStartDate(), d2.getStartDate())
				&& DateTime.op_GreaterThan(d1.endDate, d2.endDate);
	}

	public static boolean isBeforeOrEqual(DateRange d1, DateRange d2)
	{
		return DateTime.op_LessThanOrEqual(d1.getStartDate(), d2.getStartDate())
				&& DateTime.op_LessThanOrEqual(d1.endDate, d2.endDate);
	}

	public final DateRange copy()
	{
		// Object.clone is shallow, so the copy refers to the same DateTime and TimeSpan objects as
		// this range.
		return ((DateRange) this.cloneUnchecked());
	}

	protected Object cloneUnchecked()
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// should never happen
			throw new IllegalStateException(e);
		}
	}

	static class StartTimeComparer implements Comparator
	{
		public static StartTimeComparer getInstance()
		{
			// Builds a new comparer on every call.
			return new StartTimeComparer();
		}

		public final int compareStart(DateRange d1, DateRange d2)
		{
			// Null sorts before any range, and two nulls compare as -1 because d1 is checked
			// first.
			if (d1 == null)
			{
				return -1;
			}
			if (d2 == null)
			{
				return 1;
			}
			return DateTime.op_Equality(d1.getStartDate(), d2.getStartDate()) ? 0
					: ((DateTime.op_GreaterThan(d1.getStartDate(), d2.getStartDate())) ? 1 : -1);

		}

		@Override
		public int compare(Object d1, Object d2)
		{
			// Arguments that are not DateRange fail the cast with ClassCastException.
			return compareStart((DateRange) d1, (DateRange) d2);
		}
	}
}
