/*
 * Holds a name, title, label, index, retry count, maximum size, duration and timestamp on top of
 * the base rule. Setters are package-level and getters public, and toString merges several of
 * these values with the base class's own text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class SendResult extends RecurrenceRule2
{
	private String name;
	private String label;
	/**
	 * setDuration passes this instance to CloneTo and never reassigns the field, so it must exist
	 * from construction; timestamp works the same way.
	 */
	private TimeSpan duration = new TimeSpan();
	private int index;
	private String title;
	private int retryCount;
	private int maxSize;
	private DateTime timestamp = new DateTime();

	public final DateTime getTimestamp()
	{
		return timestamp;
	}

	final void setTimestamp(DateTime value)
	{
		value.CloneTo(timestamp);
	}

	public final String getName()
	{
		return name;
	}

	final void setName(String value)
	{
		name = value;
	}

	final void setLabel(String value)
	{
		label = value;
	}

	public final TimeSpan getDuration()
	{
		return duration;
	}

	final void setDuration(TimeSpan value)
	{
		value.CloneTo(duration);
	}

	public final String getTitle()
	{
		return title;
	}

	final void setTitle(String value)
	{
		title = value;
	}

	public final int getIndex()
	{
		return index;
	}

	final void setIndex(int value)
	{
		index = value;
	}

	public final int getRetryCount()
	{
		return retryCount;
	}

	final void setRetryCount(int value)
	{
		retryCount = value;
	}

	public final int getMaxSize()
	{
		return maxSize;
	}

	final void setMaxSize(int value)
	{
		maxSize = value;
	}

	@Override
	public String toString()
	{
		// Arguments go in this order: index, retry count, maximum size, base text, a cloned
		// duration, then title.
		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{
			Integer.valueOf(getIndex()), Integer.valueOf(getRetryCount()), Integer.valueOf(getMaxSize()), super.toString(), getDuration().Clone(), getTitle()});
	}
}
