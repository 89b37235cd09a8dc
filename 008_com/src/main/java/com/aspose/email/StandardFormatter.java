package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;

/**
 * Default log message formatter.
 */
public class StandardFormatter extends Formatter
{
	/**
	 * Initializes a new instance of the StandardFormatter class with an empty header.
	 */
	public StandardFormatter()
	{
	}
	/**
	 * Initializes a new instance of the StandardFormatter class with default details in the header text.
	 * @param headerText Header text.
	 */
	public StandardFormatter(StringBuilder headerText) {
		super(headerText);
	}

	/**
	 * Initializes a new instance of the StandardFormatter class with default details in the header text.
	 * @param headerText Header text.
	 */
	public StandardFormatter(String headerText)
	{
		super(headerText);
	}

	@Override
	public String format(LogEntry entry)
	{
		if (entry.cache.containsKey(this))
		{
			return entry.cache.get_Item(this);
		}

		TextBuilder sb = new TextBuilder();

		String timestamp = entry.getTimestamp().toString();
		char[] spaces = new char[timestamp.length()];
		for (int i = 0; i < spaces.length; ++i)
		{
			spaces[i] = ' ';
		}

		int i = 0;
		for (String line : StringHelper.split(StringHelper.replace(entry.getMessage(), "\r", ""), '\n'))
		{
			if (i++ == 0)
			{
				sb.appendFormat(zbfb.a(new byte[]{}), new Object[]{timestamp, line});
			}
			else
			{
				// continuation lines are indented to the width of the first line's prefix
				sb.append(spaces);
				sb.append("\t");
				sb.appendLine(line);
			}
		}

		String result = sb.toString();
		entry.cache.addItem(this, result);
		return result;
	}

	@Override
	public String getHeader()
	{
		return StringHelper.EMPTY;
	}

	@Override
	public String getFooter()
	{
		return StringHelper.EMPTY;
	}
}
