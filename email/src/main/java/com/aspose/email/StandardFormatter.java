package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.system.Array;

/**
Represents the standard formatter.
*/
public class StandardFormatter extends Formatter
{
	/**
	Initializes a new instance of the StandardFormatter class.
	
	*/
	public StandardFormatter()
	{
	}
	
	/**
	Initializes a new instance of the StandardFormatter class.
	
	@param headerText
	*/
	public StandardFormatter(StringBuilder headerText)
	{
		super(headerText);
	}
	
	/**
	Initializes a new instance of the StandardFormatter class.
	
	@param headerText
	*/
	public StandardFormatter(String headerText)
	{
		super(headerText);
	}
	
	/**
	Formatting message logging.
	
	@param entry Entry for formatting logging.
	@return Formatted logging.
	
	
	*/
	@Override
	public String format(LogEntry entry)
		
	{
		StringBuilderWriter builder = new StringBuilderWriter();
	
		String stamp = entry.getTimeStampValue().toString();
		// A run of spaces as long as the stamp, so continuation lines line up under the first
		// line's text after the tab.
		char[] spaceStamp = new char[stamp.length()];
		for (int i = 0; i < Array.boxing(spaceStamp).getLength(); i++)
		{
			spaceStamp[i] = ' ';
		}
	
		// Carriage returns are stripped before splitting, so CR LF and bare LF messages give the
		// same lines.
		String[] messages = StringArrayUtil.split(StringArrayUtil.replace(entry.getMessage(), "\r", ""), '\n');
	
		int i = 0;
		for (String msg : messages)
		{
			if (i++ == 0)
			{
				// Only the first line carries the timestamp; later lines get the blank padding
				// instead.
				builder.appendFormat("{0}\t{1}\r\n", new Object[]{stamp, msg});
			}
			else
			{
				builder.append(spaceStamp);
				builder.append("\t");
				builder.appendLine(msg);
			}
		}
	
		return builder.toString();
	}
	
	/**
	Gets the header.
	
	@return The header.
	*/
	@Override
	public String getHeader()
	{
		// Header and footer are always empty for this formatter, whatever text was passed to the
		// constructor.
		return StringArrayUtil.EMPTY;
	}
	
	/**
	Gets the footer.
	
	@return The footer.
	*/
	@Override
	public String getFooter()
	{
		return StringArrayUtil.EMPTY;
	}
}
