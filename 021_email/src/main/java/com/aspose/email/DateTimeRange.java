/*
 * Holds one instant twice, as a UTC DateTime and a local DateTime, along with the standard and
 * daylight offsets that relate them. The public constructors either take one kind-tagged time and
 * derive the other through TransitionCalculator.convertTime, or take both times already converted.
 * The private constructor serves only the static minimum and maximum sentinels, whose fields the
 * static block fills in. isAfter and isNotAfter need both forms to agree, while StartTimeComparer
 * orders by UTC time alone.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Comparator;

class DateTimeRange implements com.aspose.email.internal.common.DeepCloneable , Cloneable
{
	/**
	 * Sentinels for the earliest and latest instants; they are built empty and completed in the
	 * static initializer below.
	 */
	public static final DateTimeRange minimum = new DateTimeRange();
	public static final DateTimeRange maximum = new DateTimeRange();

	static
	{
		minimum.utcTime = new DateTime(1, 1, 1, 0, 0, 0, 1L);
		minimum.localTime = new DateTime(1, 1, 1, 0, 0, 0, 2L);
		// The zero offsets are copied into the TimeSpan objects made by the field initializers, so
		// both sentinels carry zero standard and daylight offsets.
		TimeSpan.Zero.CloneTo(minimum.standardOffset);
		TimeSpan.Zero.CloneTo(minimum.daylightOffset);

		maximum.utcTime = new DateTime(9999, 12, 31, 23, 59, 59, 999, 1L);
		maximum.localTime = new DateTime(9999, 12, 31, 23, 59, 59, 999, 2L);
		TimeSpan.Zero.CloneTo(maximum.standardOffset);
		TimeSpan.Zero.CloneTo(maximum.daylightOffset);
	}

	public DateTime getUtcTime()
	{
		return this.utcTime;
	}

	private DateTime utcTime = new DateTime();

	public TimeSpan getStandardOffset()
	{
		return this.standardOffset;
	}

	private TimeSpan standardOffset = new TimeSpan();

	public TimeSpan getDaylightOffset()
	{
		return this.daylightOffset;
	}

	private TimeSpan daylightOffset = new TimeSpan();

	public DateTimeRange(DateTime dateTime, TimeSpan daylightOffset, TimeSpan standardOffset)
	{
		// Kind 0 is refused because such a time could not be assigned to either field.
		if (dateTime.getKind() == 0L)
		{
			throw new ArgumentException("Unspecified date time kind", "dateTime");
		}

		standardOffset.CloneTo(this.standardOffset);
		daylightOffset.CloneTo(this.daylightOffset);

		// kind 2 is local time, kind 1 is UTC
		if (dateTime.getKind() == 2L)
		{
			dateTime.CloneTo(this.localTime);
			TransitionCalculator.convertTime(this.localTime.Clone(), this.daylightOffset.Clone(), this.standardOffset.Clone(), 1L).CloneTo(this.utcTime);
		}
		else
		{
			dateTime.CloneTo(this.utcTime);
			TransitionCalculator.convertTime(this.utcTime.Clone(), this.daylightOffset.Clone(), this.standardOffset.Clone(), 2L).CloneTo(this.localTime);
		}

	}

	/**
	 * Only the kinds are checked; the pair is stored as given and is not checked against the
	 * offsets.
	 */
	public DateTimeRange(DateTime utc, DateTime local, TimeSpan daylightOffset, TimeSpan standardOffset)
	{
		if (utc.getKind() != 1L)
		{
			throw new ArgumentException("Datetime kind utc expected", "utc");
		}
		if (local.getKind() != 2L)
		{
			throw new ArgumentException("Datetime kind local expected", "local");
		}

		standardOffset.CloneTo(this.standardOffset);
		daylightOffset.CloneTo(this.daylightOffset);

		utc.CloneTo(this.utcTime);
		local.CloneTo(this.localTime);
	}

	private DateTimeRange()
	{
	}

	public DateTime getLocalTime()
	{
		return this.localTime;
	}

	private DateTime localTime = new DateTime();

	/**
	 * Both tests need the UTC and local times to agree, so they are not opposites: if first has
	 * the later UTC but the earlier local time, isAfter and isNotAfter both return false.
	 */
	public static boolean isAfter(DateTimeRange first, DateTimeRange second)
	{
		return DateTime.op_GreaterThan(first.getUtcTime(), second.getUtcTime()) && DateTime.op_GreaterThan(first.localTime, second.localTime);
	}

	public static boolean isNotAfter(DateTimeRange first, DateTimeRange second)
	{
		return DateTime.op_LessThanOrEqual(first.getUtcTime(), second.getUtcTime()) && DateTime.op_LessThanOrEqual(first.localTime, second.localTime);
	}

	/**
	 * Object.clone copies fields by reference, so the copy shares its DateTime and TimeSpan
	 * objects with this instance.
	 */
	@Override
	public Object deepClone()
	{
		return cloneShallow();
	}

	protected Object cloneShallow()
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// never happens as we are Cloneable
			throw new IllegalStateException(e);
		}
	}

	static class StartTimeComparer implements Comparator
	{
		public static StartTimeComparer getInstance()
		{
			return new StartTimeComparer();
		}

		/**
		 * Returns 0, 1 or -1 from the UTC times only, so two ranges with equal UTC but different
		 * local times compare as equal.
		 */
		public int compareStart(DateTimeRange first, DateTimeRange second)
		{
			return DateTime.op_Equality(first.getUtcTime(), second.getUtcTime()) ?
				0 : (DateTime.op_GreaterThan(first.getUtcTime(), second.getUtcTime()) ? 1 : -1);
		}

		@Override
		public int compare(Object x, Object y)
		{
			return compareStart((DateTimeRange) x, (DateTimeRange) y);
		}
	}
}
