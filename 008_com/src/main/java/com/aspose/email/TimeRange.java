package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Comparator;

class TimeRange implements Cloneable
{
	/** 
	 The minimum time.
	*/
	public static final TimeRange minimum = new TimeRange();

	/** 
	 The maximum time.
	*/
	public static final TimeRange maximum;

	/** 
	 The start time on UTC
	*/
	private DateTime utcTime = new DateTime();
	/** 
	 The start time on local time
	*/
	private DateTime localTime = new DateTime();
	/** 
	 The daylight delta from UTC time.
	*/
	private TimeSpan daylightDelta = new TimeSpan();
	/** 
	 Standard delta from UTC time.
	*/
	private TimeSpan standardDelta = new TimeSpan();

	/** 
	 Gets the time on UTC
	*/
	public final DateTime getUtcTime()
	{
		return this.utcTime;
	}

	/** 
	 Gets the daylight delta from UTC time.
	*/
	public final TimeSpan getDaylightDelta()
	{
		return this.daylightDelta;
	}
	/** 
	 Gets the standard delta from UTC time.
	*/
	public final TimeSpan getStandardDelta()
	{
		return this.standardDelta;
	}
	// kind 1 is UTC, kind 2 is local
	static
	{
		DateTime.specifyKind(DateTime.MinValue.Clone(), 1L).CloneTo(minimum.utcTime);
		DateTime.specifyKind(DateTime.MinValue.Clone(), 2L).CloneTo(minimum.localTime);
		TimeSpan.Zero.CloneTo(minimum.daylightDelta);
		TimeSpan.Zero.CloneTo(minimum.standardDelta);

		maximum = new TimeRange();
		DateTime.specifyKind(DateTime.MaxValue.Clone(), 1L).CloneTo(maximum.utcTime);
		DateTime.specifyKind(DateTime.MaxValue.Clone(), 2L).CloneTo(maximum.localTime);
		TimeSpan.Zero.CloneTo(maximum.daylightDelta);
		TimeSpan.Zero.CloneTo(maximum.standardDelta);
	}

	/** 
	 Initializes a new instance of the TimeRange class.
	
	 @param timeInUTCOrLocal The time(either in UTC or Local).
	 @param standardDelta The standard delta.
	 @param daylightDelta The daylight delta.
	*/
	public TimeRange(DateTime timeInUTCOrLocal, TimeSpan standardDelta, TimeSpan daylightDelta)
	{
		if (timeInUTCOrLocal.getKind() == 0L)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		daylightDelta.CloneTo(this.daylightDelta);
		standardDelta.CloneTo(this.standardDelta);

		if (timeInUTCOrLocal.getKind() == 2L)
		{
			timeInUTCOrLocal.CloneTo(this.localTime);
			TimeZoneRuleParser.convertKind(localTime.Clone(), this.standardDelta.Clone(), this.daylightDelta.Clone(), 1L).CloneTo(this.utcTime);
		}
		else
		{
			timeInUTCOrLocal.CloneTo(this.utcTime);
			TimeZoneRuleParser.convertKind(utcTime.Clone(), this.standardDelta.Clone(), this.daylightDelta.Clone(), 2L).CloneTo(this.localTime);
		}
	}

	/** 
	 Initializes a new instance of the TimeRange class.
	
	 @param utcTime The UTC start time.
	 @param localTime The local start time.
	 @param standardDelta The standard delta.
	 @param daylightDelta The daylight delta.
	*/
	public TimeRange(DateTime utcTime, DateTime localTime, TimeSpan standardDelta, TimeSpan daylightDelta)
	{
		if (utcTime.getKind() != 1L)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		if (localTime.getKind() != 2L)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		daylightDelta.CloneTo(this.daylightDelta);
		standardDelta.CloneTo(this.standardDelta);

		utcTime.CloneTo(this.utcTime);
		localTime.CloneTo(this.localTime);
	}

	/** 
	 Prevents a default instance of the TimeRange class from being created.
	*/
	private TimeRange()
	{
	}

	/** 
	 Gets the time on local time
	*/
	public final DateTime getLocalTime()
	{
		return this.localTime;
	}

	/** 
	 Determines whether left is after right .
	
	 @param left The instance TimeRange .
	 @param right The instance TimeRange .
	*
	* @return True is left is after right 
	*/
	public static boolean isAfter(TimeRange left, TimeRange right)
	{
		return DateTime.op_GreaterThan(left.getUtcTime(), right.getUtcTime()) && DateTime.op_GreaterThan(left.localTime, right.localTime);
	}

	/** 
	 Determines whether left is equals or before right .
	
	 @param left The instance TimeRange .
	 @param right The instance TimeRange .
	*
	* @return True is left is equals or before right 
	*/
	public static boolean isNotAfter(TimeRange left, TimeRange right)
	{
		return DateTime.op_LessThanOrEqual(left.getUtcTime(), right.getUtcTime()) && DateTime.op_LessThanOrEqual(left.localTime, right.localTime);
	}

	/** 
	 Creates a copy of the TimeRange instance.
	
	 @return The copy.
	*/
	public final TimeRange copy()
	{
		return ((TimeRange)(cloneInternal()));
	}

	protected Object cloneInternal()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	static class StartTimeComparer implements Comparator
	{
		/** 
		 Creates this instance.
		
		 @return The comparer.
		*/
		public static StartTimeComparer create()
		{
			return new StartTimeComparer();
		}
		/** 
		 Compares the starts.
		
		 @param left The left.
		 @param right The right.
		*
		* @return The difference.
		*/
		public final int compareStarts(TimeRange left, TimeRange right)
		{
			if (left == null)
			{
				return -1;
			}
			if (right == null)
			{
				return 1;
			}

			return DateTime.op_Equality(left.getUtcTime(), right.getUtcTime()) ? 0 : (DateTime.op_GreaterThan(left.getUtcTime(), right.getUtcTime()) ? 1 : -1);
		}

		@Override
		public int compare(Object x, Object y)
		{
			return compareStarts((TimeRange)x, (TimeRange)y);
		}
	}
}
