/*
 * Writes calendar settings into a TextBuffer as brace- and bracket-delimited text through nested
 * writeBlock calls. Each method opens a block, named when a name is given, and passes a callback
 * that receives a level from writeBlock and writes the members. writeExtendedCalendar nests the
 * reminder list, and the list nests one block per pair. Optional members are written only when
 * present: empty strings, false flags and empty reminder arrays are left out. The two serialize
 * methods start an unnamed block at level 0 and return the buffer text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.KeyValuePair;

class CalendarJsonWriter extends TextBlockWriter
{
	/**
	 * Kind marker that writeCalendar writes first in every plain calendar block.
	 */
	static final String CALENDAR_KIND = StringDecoder.decode(new byte[]{});

	public final void writePairs(TextBuffer buffer, int level, String name, KeyValuePair<Integer, Integer>[] value)
	{
		// Always passes inline as true.
		writePairList(buffer, level, true, name, value);
	}

	public final void writePairList(final TextBuffer buffer, final int level, final boolean inline, String name, final KeyValuePair<Integer, Integer>[] pairs)
	{
		// An unnamed list opens with a bare bracket and a named one with the formatted name; ]
		// closes both.
		writeBlock(buffer, level, inline, StringHelper.isNullOrEmpty(name) ? "[" : StringHelper.format(ByteStringHelper.decode(new byte[] {}), name), "]", new Action<Integer>()
		{
			public void invoke(Integer execute)
			{
				// val is the level that writeBlock hands to the callback, and every pair is
				// written at that level.
				final int val = execute;
				int i = 0;
				for (KeyValuePair<Integer, Integer> kvp : pairs)
				{
					// The first pair gets inline false and every later one true, since i++ > 0 is
					// false only for i = 0; three pairs get false, true, true.
					writePair(buffer, val, i++ > 0, null, kvp.getKey(), kvp.getValue());
				}
			}
		});
	}

	public final void writePair(final TextBuffer buffer, final int level, final boolean inline, String name, final int key, final int value)
	{
		writeBlock(buffer, level, inline, StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(ByteStringHelper.decode(new byte[] {}), name), "}", new Action<Integer>()
		{
			public void invoke(Integer execute)
			{
				final int val = execute;
				// The key is written as its ReminderMethods name and the value as a plain integer.
				writeEscapedProperty(buffer, val, false, ByteStringHelper.decode(new byte[] {}), EnumExtensions.toString(ReminderMethods.class, key));
				writeInt(buffer, val, ByteStringHelper.decode(new byte[] {}), value);
			}
		});
	}

	public final void writeExtendedCalendar(final TextBuffer buffer, final int level, final boolean inline, String name, final ExtendedCalendar value)
	{
		writeBlock(buffer, level, inline, StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(ByteStringHelper.decode(new byte[] {}), name), "}", new Action<Integer>()
		{
			public void invoke(Integer execute)
			{
				final int val = execute;
				// The kind marker is written unconditionally and before any optional member.
				writeEscapedProperty(buffer, val, false, ByteStringHelper.decode(new byte[] {}), ExtendedCalendar.EXTENDED_CALENDAR_KIND);
				if (!StringHelper.isNullOrEmpty(value.getId()))
				{
					writeProperty(buffer, val, "", value.getId());
				}
				if (!StringHelper.isNullOrEmpty(value.getSummaryOverride()))
				{
					writeProperty(buffer, val, ByteStringHelper.decode(new byte[] {}), value.getSummaryOverride());
				}
				if (!StringHelper.isNullOrEmpty(value.getColorId()))
				{
					writeProperty(buffer, val, ByteStringHelper.decode(new byte[] {}), value.getColorId());
				}
				if (!StringHelper.isNullOrEmpty(value.getBackgroundColor()))
				{
					writeProperty(buffer, val, ByteStringHelper.decode(new byte[] {}), value.getBackgroundColor());
				}
				if (!StringHelper.isNullOrEmpty(value.getForegroundColor()))
				{
					writeProperty(buffer, val, ByteStringHelper.decode(new byte[] {}), value.getForegroundColor());
				}
				// writeFlag runs only when the flag is true, so false flags are omitted and any
				// flag written is true.
				if (value.getHidden())
				{
					writeFlag(buffer, val, ByteStringHelper.decode(new byte[] {}), value.getHidden());
				}
				if (value.getSelected())
				{
					writeFlag(buffer, val, ByteStringHelper.decode(new byte[] {}), value.getSelected());
				}
				// Null and zero-length reminder arrays are both skipped, so no empty list is
				// written.
				if (value.getDefaultReminders() != null && value.getDefaultReminders().length > 0)
				{
					writePairs(buffer, val, ByteStringHelper.decode(new byte[] {}), value.getDefaultReminders());
				}
				if (value.getPrimary())
				{
					writeFlag(buffer, val, ByteStringHelper.decode(new byte[] {}), value.getPrimary());
				}
			}
		});
	}

	public final void writeCalendar(final TextBuffer buffer, final int level, final boolean inline, String name, final Calendar value)
	{
		writeBlock(buffer, level, inline, StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(ByteStringHelper.decode(new byte[] {}), name), "}", new Action<Integer>()
		{
			public void invoke(Integer execute)
			{
				final int val = execute;
				writeEscapedProperty(buffer, val, false, ByteStringHelper.decode(new byte[] {}), CALENDAR_KIND);
				// value must be non-null, since its getters are called inside the callback.
				if (!StringHelper.isNullOrEmpty(value.getId()))
				{
					writeProperty(buffer, val, "", value.getId());
				}
				if (!StringHelper.isNullOrEmpty(value.getSummary()))
				{
					writeProperty(buffer, val, ByteStringHelper.decode(new byte[] {}), value.getSummary());
				}
				if (!StringHelper.isNullOrEmpty(value.getDescription()))
				{
					writeProperty(buffer, val, ByteStringHelper.decode(new byte[] {}), value.getDescription());
				}
				if (!StringHelper.isNullOrEmpty(value.getLocation()))
				{
					writeProperty(buffer, val, ByteStringHelper.decode(new byte[] {}), value.getLocation());
				}
				if (!StringHelper.isNullOrEmpty(value.getTimeZone()))
				{
					writeProperty(buffer, val, ByteStringHelper.decode(new byte[] {}), value.getTimeZone());
				}
			}
		});
	}

	public final String serializeExtendedCalendar(ExtendedCalendar extendedCalendar)
	{
		TextBuffer buffer = new TextBuffer();
		// A null name makes the root an unnamed block opened with a brace.
		writeExtendedCalendar(buffer, 0, false, null, extendedCalendar);
		return buffer.toString();
	}

	public final String serializeCalendar(Calendar calendar)
	{
		TextBuffer buffer = new TextBuffer();
		// Same root layout as serializeExtendedCalendar, applied to a plain Calendar.
		writeCalendar(buffer, 0, false, null, calendar);
		return buffer.toString();
	}
}
