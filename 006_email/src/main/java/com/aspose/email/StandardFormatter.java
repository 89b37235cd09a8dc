package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.TextBuilder;

/**
 Message formatter. Presents the message as its time stamp followed by the message lines.
*/
public class StandardFormatter extends Formatter
{

	public StandardFormatter()
	{
	}

	public StandardFormatter(StringBuilder builder)
	{
		super(builder);
	}

	public StandardFormatter(String format)
	{
		super(format);
	}

	@Override
	public String format(LogEntry logEntry)
	{
		if (logEntry.properties.containsKey(this))
		{
			return (String)logEntry.properties.get_Item(this);
		}
		else
		{
			TextBuilder result = new TextBuilder();
			String time = logEntry.getTimeStampValue().toString();

			//is needed for lines other than first
			char[] spaces = new char[time.length()];
			for (int i = 0; i < spaces.length; i++)
			{
				spaces[i] = ' ';
			}
			int linesProcessed = 0;

			String loggedText = StringUtils.replace(logEntry.getMessage(), "\r", "");
			String[] lines = StringUtils.split(loggedText, '\n');
			for (String line : lines)
			{
				if (linesProcessed++ == 0) //in case the message is just one line or it is first line
				{
					result.append(XorStringDecoder.decode(new byte[]{}), new Object[] { time, line });
				}
				else
				{
					result.append(spaces);
					result.append("\t");
					result.appendText(line);
				}
			}

			String formatted = result.toString();

			logEntry.properties.addItem(this, formatted);

			return formatted;
		}
	}

	@Override
	public String getHeader()
	{
		return StringUtils.EMPTY;
	}

	@Override
	public String getFooter()
	{
		return StringUtils.EMPTY;
	}
}
