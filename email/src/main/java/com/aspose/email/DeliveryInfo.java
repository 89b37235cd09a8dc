/*
 * Holds one log entry's delivery details on top of LogEntryBase. It is filled through
 * package-private setters and read through public getters, and toString combines several of them
 * with the base text.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class DeliveryInfo extends LogEntryBase
{
	/**
	 * Initialized eagerly because setTimestamp writes into this object rather than replacing it.
	 */
	private DateTime timestamp = new DateTime();
	private String name;
	private String host;
	private int code;
	private TimeSpan duration = new TimeSpan();
	private int attempts;
	private String path;
	private int size;
	private int flags;

	public final DateTime getTimestamp()
	{
		return timestamp;
	}

	/**
	 * Writes into the existing field through CloneTo, so a null value throws NullPointerException.
	 */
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

	/**
	 * Host and code have no getters in this class, so toString does not show them.
	 */
	final void setHost(String value)
	{
		host = value;
	}

	final void setCode(int value)
	{
		code = value;
	}

	public final TimeSpan getDuration()
	{
		return duration;
	}

	final void setDuration(TimeSpan value)
	{
		value.CloneTo(duration);
	}

	public final String getPath()
	{
		return path;
	}

	final void setPath(String value)
	{
		path = value;
	}

	public final int getAttempts()
	{
		return attempts;
	}

	final void setAttempts(int value)
	{
		attempts = value;
	}

	public final int getSize()
	{
		return size;
	}

	final void setSize(int value)
	{
		size = value;
	}

	public final int getFlags()
	{
		return flags;
	}

	final void setFlags(int value)
	{
		flags = value;
	}

	@Override
	public String toString()
	{
		// Arguments are passed in this order: attempts, size, flags, base text, a Clone of
		// duration, then path.
		return StringUtil.format(StringDecoder.charset(new byte[] {}), new Object[] { Integer.valueOf(getAttempts()), Integer.valueOf(getSize()), Integer.valueOf(getFlags()), super.toString(), getDuration().Clone(), getPath() });
	}
}
