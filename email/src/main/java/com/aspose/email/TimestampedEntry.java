/*
 * Builds a TimedValue with a fixed default name, using either the current time or a given
 * timestamp, each passed through Clone.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * Represents timestamped entry.
 * 
 */
class TimestampedEntry extends TimedValue
{
	private static final String defaultName = XorStringDecoder.decode(new byte[]{});

	public TimestampedEntry()
	{
		super(DateTime.getNow().Clone(), defaultName);
	}

	public TimestampedEntry(DateTime timestamp)
	{
		super(timestamp.Clone(), defaultName);
	}
}
