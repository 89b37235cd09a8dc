/*
 * Handles each key of one busy-range object, creating the Range in the shared one-slot array on
 * the first key and reading the key's value as a string. Position 0 in
 * FreebusyReader.PROPERTY_KEYS sets the start time and position 1 sets the end time, each parsed
 * with DateTime.parse.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class RangeFieldHandler extends Predicate
{
	public boolean handleKey(String key)
	{
		final String[] value = new String[] { null };

		if (ranges[0] == null)
		{
			ranges[0] = new Range();
		}

		// The value is read before the switch, so keys at other positions still have their string
		// consumed and then ignored.
		owner.readString(reader, value);

		switch (FreebusyReader.PROPERTY_KEYS.indexOf(key))
		{
			case 0:
				ranges[0].setStartTime(DateTime.parse(value[0]).Clone());
				break;

			case 1:
				ranges[0].setEndTime(DateTime.parse(value[0]).Clone());
				break;
		}

		return true;
	}

	@Override
	public boolean invoke(Object o)
	{
		return handleKey((String) o);
	}

	final FreebusyReader owner;

	final Range[] ranges;

	final StreamReader reader;

	RangeFieldHandler(FreebusyReader owner, Range[] ranges, StreamReader reader)
	{
		super();

		this.owner = owner;
		this.ranges = ranges;
		this.reader = reader;
	}
}
