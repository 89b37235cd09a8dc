package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Comparator;

/** 
 The class represents a transition range.
*/
class TransitionRange implements Cloneable
{
	/** 
	 Represents minimum possible transition range
	*/
	public static final TransitionRange MIN_RANGE;

	/** 
	 Represents maximum possible transition range
	*/
	public static final TransitionRange MAX_RANGE;
	private DateTime utcTime;

	/** 
	 Gets UTC time.
	*/
	public final DateTime getUtcTime()
	{
		return utcTime;
	}
	private DateTime localTime;
	private TimeSpan standardOffset;

	/** 
	 Gets standard offset.
	*/
	public final TimeSpan getStandardOffset()
	{
		return standardOffset;
	}
	private TimeSpan daylightOffset;

	/** 
	 Gets daylight offset.
	*/
	public final TimeSpan getDaylightOffset()
	{
		return daylightOffset;
	}

	/** 
	 Initializes new instance of this class.

	 @param transitionTime Time.
	 @param daylightOffset Daylight offset.
	 @param standardOffset Standard offset.
	*/
	public TransitionRange(DateTime transitionTime, TimeSpan daylightOffset, TimeSpan standardOffset)
	{
		this.utcTime = new DateTime();
		this.localTime = new DateTime();
		this.standardOffset = new TimeSpan();
		this.daylightOffset = new TimeSpan();

		// DateTime kinds: 0 unspecified, 1 UTC, 2 local
		if (transitionTime.getKind() == DateTimeKind.Unspecified)
		{
			throw new ArgumentException(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
		}

		standardOffset.CloneTo(this.standardOffset);
		daylightOffset.CloneTo(this.daylightOffset);

		if (transitionTime.getKind() == DateTimeKind.Local)
		{
			transitionTime.CloneTo(this.localTime);
			ZoneRuleParser.convertDateTimeKind(this.localTime.Clone(), this.daylightOffset.Clone(), this.standardOffset.Clone(), 1L).CloneTo(this.utcTime);
		}
		else
		{
			transitionTime.CloneTo(this.utcTime);
			ZoneRuleParser.convertDateTimeKind(this.utcTime.Clone(), this.daylightOffset.Clone(), this.standardOffset.Clone(), 2L).CloneTo(this.localTime);
		}
	}

	/** 
	 Initializes new instance of this class.

	 @param utcTime UTC time.
	 @param localTime Local time.
	 @param daylightOffset Daylight offset.
	 @param standardOffset Standard offset.
	*/
	public TransitionRange(DateTime utcTime, DateTime localTime, TimeSpan daylightOffset, TimeSpan standardOffset)
	{
		this.utcTime = new DateTime();
		this.localTime = new DateTime();
		this.standardOffset = new TimeSpan();
		this.daylightOffset = new TimeSpan();

		if (utcTime.getKind() != DateTimeKind.Utc)
		{
			throw new ArgumentException(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
		}

		if (localTime.getKind() != DateTimeKind.Local)
		{
			throw new ArgumentException(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
		}

		standardOffset.CloneTo(this.standardOffset);
		daylightOffset.CloneTo(this.daylightOffset);

		utcTime.CloneTo(this.utcTime);
		localTime.CloneTo(this.localTime);
	}

	/** 
	 Initializes new instance of this class.
	*/
	private TransitionRange()
	{
		utcTime = new DateTime();
		localTime = new DateTime();
		standardOffset = new TimeSpan();
		daylightOffset = new TimeSpan();
	}

	/** 
	 Gets local time.
	*/
	public final DateTime getLocalTime()
	{
		return localTime;
	}

	/** 
	 Determines whether one {@link TransitionRange} is after another.

	 @param val1 Value 1
	 @param val2 Value 2
	 @return Result
	*/
	public static boolean isAfter(TransitionRange val1, TransitionRange val2)
	{
		return DateTime.op_GreaterThan(val1.getUtcTime(), val2.getUtcTime()) && DateTime.op_GreaterThan(val1.localTime, val2.localTime);
	}

	/** 
	 Determines whether one {@link TransitionRange} is earlier than another or equal.

	 @param val1 Value 1
	 @param val2 Value 2
	 @return Result
	*/
	public static boolean isBeforeOrEqual(TransitionRange val1, TransitionRange val2)
	{
		return DateTime.op_LessThanOrEqual(val1.getUtcTime(), val2.getUtcTime()) && DateTime.op_LessThanOrEqual(val1.localTime, val2.localTime);
	}

	/** 
	 Copy instance.

	 @return TransitionRange new instance.
	*/
	public final TransitionRange copy()
	{
		return (TransitionRange)this.cloneInternal();
	}

	protected Object cloneInternal()
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			throw new IllegalStateException(ex);
		}
	}

	/** 
	 Compares transition ranges by UTC time.
	*/
	static class TimeComparer implements Comparator
	{
		/** 
		 Creates a new comparer instance.
		*/
		public static TimeComparer getInstance()
		{
			return new TimeComparer();
		}

		public final int compareTimes(TransitionRange range1, TransitionRange range2)
		{
			if (range1 == null)
			{
				return -1;
			}
			else if (range2 == null)
			{
				return 1;
			}

			return DateTime.op_Equality(range1.getUtcTime(), range2.getUtcTime()) ? 0 : (DateTime.op_GreaterThan(range1.getUtcTime(), range2.getUtcTime()) ? 1 : -1);
		}

		@Override
		public int compare(Object x, Object y)
		{
			return compareTimes((TransitionRange)x, (TransitionRange)y);
		}
	}

	static
	{
		MIN_RANGE = new TransitionRange();
		DateTime.specifyKind(DateTime.MinValue.Clone(), DateTimeKind.Utc).CloneTo(TransitionRange.MIN_RANGE.utcTime);
		DateTime.specifyKind(DateTime.MinValue.Clone(), DateTimeKind.Local).CloneTo(TransitionRange.MIN_RANGE.localTime);
		TimeSpan.Zero.CloneTo(TransitionRange.MIN_RANGE.standardOffset);
		TimeSpan.Zero.CloneTo(TransitionRange.MIN_RANGE.daylightOffset);
		MAX_RANGE = new TransitionRange();
		DateTime.specifyKind(DateTime.MaxValue.Clone(), DateTimeKind.Utc).CloneTo(TransitionRange.MAX_RANGE.utcTime);
		DateTime.specifyKind(DateTime.MaxValue.Clone(), DateTimeKind.Local).CloneTo(TransitionRange.MAX_RANGE.localTime);
		TimeSpan.Zero.CloneTo(TransitionRange.MAX_RANGE.standardOffset);
		TimeSpan.Zero.CloneTo(TransitionRange.MAX_RANGE.daylightOffset);
	}
}
