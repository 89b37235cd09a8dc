/*
 * Holds one schedule entry: title, location, start and end offsets, an IndexedEntry recurrence,
 * and start and end TimeRanges. The setters are package-private.
 */
package com.aspose.email;

import com.aspose.email.system.TimeSpan;

final class ScheduleInfo
{
	private String title;
	private String location;
	/**
	 * The offset setters write the argument into this stored instance through CloneTo instead of
	 * replacing the reference, and the getters return that stored instance.
	 */
	private TimeSpan startOffset = new TimeSpan();
	private TimeSpan endOffset = new TimeSpan();
	private IndexedEntry recurrence;
	/**
	 * start, end and recurrence stay null until their setters are called.
	 */
	private TimeRange start;
	private TimeRange end;

	ScheduleInfo()
	{
		// Both offsets start at TimeSpan.Zero.
		setStartOffset(TimeSpan.Zero.Clone());
		setEndOffset(TimeSpan.Zero.Clone());
	}

	public final TimeSpan getStartOffset()
	{
		return startOffset;
	}

	final void setStartOffset(TimeSpan value)
	{
		value.CloneTo(startOffset);
	}

	public final String getTitle()
	{
		return title;
	}

	final void setTitle(String value)
	{
		title = value;
	}

	public final String getLocation()
	{
		return location;
	}

	final void setLocation(String value)
	{
		location = value;
	}

	public final TimeSpan getEndOffset()
	{
		return endOffset;
	}

	final void setEndOffset(TimeSpan value)
	{
		value.CloneTo(endOffset);
	}

	public final IndexedEntry getRecurrence()
	{
		return recurrence;
	}

	final void setRecurrence(IndexedEntry value)
	{
		recurrence = value;
	}

	final TimeRange getStart()
	{
		return start;
	}

	final void setStart(TimeRange value)
	{
		start = value;
	}

	final TimeRange getEnd()
	{
		return end;
	}

	final void setEnd(TimeRange value)
	{
		end = value;
	}
}
