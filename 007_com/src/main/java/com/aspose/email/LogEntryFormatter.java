/*
 * Turns a log entry into text with one output line per message line, and stores the result on the
 * entry keyed by this formatter instance so later calls return it unchanged. If the entry has
 * contextual properties, each line is formatted with the category, level, thread and source read
 * from them. Otherwise the first line is formatted with the timestamp, and each later line is
 * indented by as many spaces as the timestamp text has characters, plus a tab. Header and footer
 * are empty strings.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

class LogEntryFormatter extends Formatter
{
	/**
	 * Keys for reading the contextual property dictionary in format; their text comes from
	 * StringDecoder when the class loads.
	 */
	public static final String categoryKey = StringDecoder.decode(new byte[] {});
	public static final String levelKey = StringDecoder.decode(new byte[] {});
	public static final String threadKey = StringDecoder.decode(new byte[] {});
	public static final String sourceKey = StringDecoder.decode(new byte[] {});
	
	public LogEntryFormatter() 
	{
		super();
	}

	public LogEntryFormatter(String appName)
	{
		super(appName);
	}
	
	@Override
	public String format(LogEntry entry)
	{
		// formatted text is cached per formatter on the entry
		if (entry.properties.containsKey(this))
		{
			return (String) entry.properties.get_Item(this);
		}

		com.aspose.email.internal.text.ItemTarget target = new com.aspose.email.internal.text.ItemTarget();
		Dictionary properties;
		if ((properties = (Dictionary) entry.getContextualProperties()) != null)
		{
			String thread = (String) properties.get_Item(threadKey);
			String category = (String) properties.get_Item(categoryKey);
			String level = (String) properties.get_Item(levelKey);
			String source = (String) properties.get_Item(sourceKey);
			String message;
			// A null or empty message returns "" before the cache write below, so nothing is
			// stored on the entry for it.
			if (com.aspose.ms.System.StringHelper.isNullOrEmpty(message = entry.getMessage()))
			{
				return "";
			}
			// The message is split on "\n" and on a second separator from StringDecoder.
			String[] lines = com.aspose.ms.System.StringHelper.split(message, new String[] {
					"\n", StringDecoder.decode(new byte[] {}) }, 0);
			String[] message1 = lines;
			String[] lineArray = lines;
			for (int index = 0, count = lines.length; index < count; index++)
			{
				String line = lineArray[index];				
				// Format arguments 0 to 4 are category, level, thread, source and the line, in
				// that order.
				target.appendLine(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { category, level, thread, source, line }));
			}
		}
		else
		{
			String date;
			// continuation lines are indented by the width of the timestamp
			char[] dateSpace = new char[(date = entry.getTimeStampInternal().toString()).length()];
			for (int i = 0; i < dateSpace.length; i++)
			{
				dateSpace[i] = ' ';
			}
			int lineNumber = 0;
			String message;
			// Removing "\r" before splitting on '\n' turns "a\r\nb" into the two lines "a" and
			// "b".
			String[] lines = com.aspose.ms.System.StringHelper.split((message = com.aspose.ms.System.StringHelper.replace(entry.getMessage(), "\r", "")), '\n');
			String[] lineArray = lines;
			for (int index = 0, count = lines.length; index < count; index++)
			{
				String line = lineArray[index];
				// Only the first line gets the timestamp; for "a\nb" with a 19-character
				// timestamp, "b" is written after 19 spaces and a tab.
				if (lineNumber++ == 0)
				{
					target.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { date, line });
				}
				else
				{
					target.append(dateSpace);
					target.append("\t");
					target.appendLine(line);
				}
			}
		}
		String retval = target.toString();
		// The formatter itself is the key, so each formatter keeps its own text on the same entry.
		entry.properties.addItem(this, retval);
		return retval;
	}

	@Override
	public String getHeader()
	{
		return com.aspose.ms.System.StringHelper.EMPTY;
	}

	@Override
	public String getFooter()
	{
		return com.aspose.ms.System.StringHelper.EMPTY;
	}
}
