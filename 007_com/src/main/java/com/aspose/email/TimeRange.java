/*
 * Holds a start time and an end time together with a start offset and an end offset. The
 * three-argument constructor takes one DateTime and derives the other with
 * TimeZoneRules.convertDateTime from the two offsets. The four-argument constructor stores both
 * times directly and checks their kinds. minRange and maxRange are built through the private
 * constructor from DateTime.MinValue and MaxValue with zero offsets. isGreaterThan and
 * isLessThanOrEqual compare start and end together.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

class TimeRange implements Cloneable
{
	public static final TimeRange minRange = new TimeRange();
	public static final TimeRange maxRange;

	/**
	 * Each bound sets kind 1 on its start and kind 2 on its end, the same kinds the four-argument
	 * constructor demands.
	 */
	static
	{
		DateTime.specifyKind(DateTime.MinValue.Clone(), 1L)
				.CloneTo(minRange.startTime);
		DateTime.specifyKind(DateTime.MinValue.Clone(), 2L)
				.CloneTo(minRange.endTime);
		TimeSpan.Zero.CloneTo(minRange.startOffset);
		TimeSpan.Zero.CloneTo(minRange.endOffset);
		
	    maxRange = new TimeRange();
		DateTime.specifyKind(DateTime.MaxValue.Clone(), 1L)
				.CloneTo(maxRange.startTime);
		DateTime.specifyKind(DateTime.MaxValue.Clone(), 2L).CloneTo(maxRange.endTime);
		TimeSpan.Zero.CloneTo(maxRange.startOffset);
		TimeSpan.Zero.CloneTo(maxRange.endOffset);
	}

	private DateTime startTime = new DateTime();

	public final DateTime getStartTime()
	{
	
		return startTime;
	}

	private DateTime endTime = new DateTime();

	private TimeSpan startOffset = new TimeSpan();

	public final TimeSpan getStartOffset()
	{
		return startOffset;
	}

	private TimeSpan endOffset = new TimeSpan();

	public final TimeSpan getEndOffset()
	{
		return endOffset;
	}

	public TimeRange(DateTime value, TimeSpan endOffsetValue, TimeSpan startOffsetValue)
	{
		// Kind 0 is rejected; kind 2 makes the value the end time, and any other kind makes it the
		// start time.
		if (value.getKind() == 0L)
		{
			throw new ArgumentException(
					StringExtensions.newString(new byte[] {}),
					StringExtensions.newString(new byte[] {}));
		}

		// The offsets must be stored first, because the conversions below read the endOffset and
		// startOffset fields.
		startOffsetValue.CloneTo(startOffset);
		endOffsetValue.CloneTo(endOffset);

		if (value.getKind() == 2L)
		{
			value.CloneTo(endTime);
			// The end value is converted toward kind 1 to fill the start time, while the other
			// branch converts the start toward kind 2 to fill the end.
			TimeZoneRules.convertDateTime(endTime.Clone(), endOffset.Clone(), startOffset.Clone(), 1L)
					.CloneTo(startTime);
		}
		else
		{
			value.CloneTo(startTime);
			TimeZoneRules.convertDateTime(startTime.Clone(), endOffset.Clone(), startOffset.Clone(), 2L)
					.CloneTo(endTime);
		}
	}

	public TimeRange(DateTime start, DateTime end, TimeSpan endOffsetValue, TimeSpan startOffsetValue)
	{
		if (start.getKind() != 1L)
		{
			throw new ArgumentException(
					StringExtensions.newString(new byte[] {}),
					StringExtensions.newString(new byte[] {}));
		}

		if (end.getKind() != 2L)
		{
			throw new ArgumentException(
					StringExtensions.newString(new byte[] {}),
					StringExtensions.newString(new byte[] {}));
		}

		startOffsetValue.CloneTo(startOffset);
		endOffsetValue.CloneTo(endOffset);
		start.CloneTo(startTime);
		end.CloneTo(endTime);
	}

	private TimeRange()
	{
	}

	public final DateTime getEndTime()
	{
		return endTime;
	}

	/**
	 * Both start and end must be strictly later, so the two tests are not opposites: a range that
	 * starts later but ends earlier is neither greater than nor less than or equal to the other.
	 */
	public static boolean isGreaterThan(TimeRange left, TimeRange right)
	{
		if (DateTime.op_GreaterThan(left.getStartTime(), right.getStartTime())
				&& DateTime.op_GreaterThan(left.endTime, right.endTime))
		{
			return true;
		}

		return false;
	}

	public static boolean isLessThanOrEqual(TimeRange left, TimeRange right)
	{
		if (DateTime.op_LessThanOrEqual(left.getStartTime(), right.getStartTime())
				&& DateTime.op_LessThanOrEqual(left.endTime, right.endTime))
		{
			return true;
		}

		return false;
	}

	public final TimeRange copy()
	{
		// Object.clone copies the fields by reference, so the copy shares its DateTime and
		// TimeSpan objects with this range.
		return (TimeRange) this.cloneObject();
	}

	protected Object cloneObject()
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			// Cannot happen because the class implements Cloneable; the checked exception is only
			// wrapped to keep the method signature unchecked.
			throw new IllegalStateException(ex);
		}
	}
}
