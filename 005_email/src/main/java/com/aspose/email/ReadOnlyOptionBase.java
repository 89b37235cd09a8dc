/*
 * Date property kept in UTC: both constructors start from a UtcDateTime marked as UTC, setOption
 * forces the UTC flag, and setTimeZone always throws.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class ReadOnlyOptionBase extends DatePropertyBase
{
	@Override
	public void setTimeZone(TimeZoneInfo2 value)
	{
		throw new InvalidOperationException();
	}

	protected ReadOnlyOptionBase(String name, VPropertyList headers)
	{
		super(name, headers);
		setValue((DateTimeBase) new UtcDateTime(true));
	}

	protected ReadOnlyOptionBase(String name)
	{
		super(name);
		setValue((DateTimeBase) new UtcDateTime(true));
	}

	protected void setOption(UtcDateTime value)
	{
		// A null value skips the flag and is stored as null.
		if (value != null)
		{
			value.setUtc(true);
		}

		this.setValue((DateTimeBase) value);
	}
}
