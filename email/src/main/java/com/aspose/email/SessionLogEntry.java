/*
 * Holds the details of one logged session step, which package code sets and public getters read,
 * and renders them as text in toString.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class SessionLogEntry extends LogEntryBase
{
	public final DateTime getTimestamp()
	{
		return timestamp;
	}

	/**
	 * Copies into the timestamp object made by the constructor instead of storing the caller's
	 * object, so later changes to the argument do not reach this entry.
	 */
	final void setTimestamp(DateTime value)
	{
		value.CloneTo(timestamp);
	}

	public final String getCommand()
	{
		return command;
	}

	final void setCommand(String value)
	{
		command = value;
	}

	private String command;

	private DateTime timestamp;

	final void setResponse(String value)
	{
		response = value;
	}

	private String response;

	final void setCode(int value)
	{
		code = value;
	}

	private int code;

	public final TimeSpan getDuration()
	{
		return duration;
	}

	final void setDuration(TimeSpan value)
	{
		value.CloneTo(duration);
	}

	private TimeSpan duration;

	public final String getMessage()
	{
		return message;
	}

	final void setMessage(String value)
	{
		message = value;
	}

	private String message;

	public final int getPort()
	{
		return port;
	}

	final void setPort(int value)
	{
		port = value;
	}

	private int port;

	public final int getRetries()
	{
		return retries;
	}

	final void setRetries(int value)
	{
		retries = value;
	}

	private int retries;

	public final int getFlags()
	{
		return flags;
	}

	final void setFlags(int value)
	{
		flags = value;
	}

	private int flags;

	/**
	 * The setters copy into these two objects, so they must exist before any setter runs.
	 */
	SessionLogEntry()
	{
		timestamp = new DateTime();
		duration = new TimeSpan();
	}

	public String toString()
	{
		// The format gets port, retries, flags, the base class's text, a copy of the duration and
		// the message, in that order.
		return StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[] { Integer.valueOf(getPort()), Integer.valueOf(getRetries()), Integer.valueOf(getFlags()), super.toString(), getDuration().Clone(), getMessage() });
	}
}
