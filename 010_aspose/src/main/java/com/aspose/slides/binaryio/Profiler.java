/*
 * Records labelled timing marks in a static list and prints the time between them. Each `mark`
 * closes the previous entry with `lastTicks`, the tick count taken right after that entry was
 * added, then opens a new entry. `printReport` subtracts the previous entry's end from each start,
 * so the time spent inside `mark` is left out. The static block runs `initialize` so the list
 * exists before the first `mark`.
 */
package com.aspose.slides.binaryio;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.format.util.FontSystemUtil;
import com.aspose.slides.p6a2feef8.convert.Console;
import com.aspose.slides.p6a2feef8.convert.Environment;
import com.aspose.slides.system.convert.StringUtils;
import com.aspose.slides.ms.convert.text.TextBuilder;

public class Profiler
{
	private static List<ProfileEntry> entries;

	static
	{
		// Static constructor
		initialize();
	}	

	private static void addEntry(ProfileEntry entry)
	{
		entries.addItem(entry);
	}	

	public static void log(boolean condition, String msg)
	{
	}	

	private static long lastTicks;

	public static void mark(String label)
	{
		int now = FontSystemUtil.currentTicks();
		if (entries.size() > 0)
		{
			// The earlier entry ends at the tick read just after it was added, not at `now`.
			entries.get_Item(entries.size() - 1).endTicks = lastTicks;
		}
		addEntry(new ProfileEntry(now, label));
		lastTicks = FontSystemUtil.currentTicks();
	}

	public static void initialize()
	{
		entries = new List();
	}

	public static void printReport()
	{
		TextBuilder sb = new TextBuilder();
		ProfileEntry last = null;
		for (ProfileEntry entry : entries)
		{
			// The first entry has no predecessor, so it is measured against its own start and
			// shows zero.
			long elapsed = last != null ? last.endTicks : entry.startTicks;
			sb.append(StringUtils.formatEntry(entry.label, ", ", (entry.startTicks - elapsed),
					1000.0, " seconds.", Environment.culture));
			last = entry;
		}
		Console.writeLine(sb.toString());
	}
}
