package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
Represents the simple formatter.
*/
public final class SimpleFormatter extends Formatter
{
	/**
	Initializes a new instance of the SimpleFormatter class.
	
	*/
	public SimpleFormatter()
	{
	}
	
	/**
	Initializes a new instance of the SimpleFormatter class.
	
	@param header The formatting header.
	@param footer The formatting footer.
	
	
	*/
	public SimpleFormatter (String header, String footer)
		
	{
		// Validate the format values
		if (null == header)
		{
			// Only null is rejected here; an empty header or footer is accepted and stored as
			// given.
			throw new ArgumentNullException("header");
		}
		if (null == footer)
		{
			throw new ArgumentNullException("footer");
		}
	
		setHeaderText(header);
		setFooterText(footer);
	}
	
	/**
	Formatting message logging.
	
	@param entry Entry for formatting logging.
	@return Formatted logging.
	
	
	*/
	@Override
	public String format(LogEntry entry)
		
	{
		StringBuilderWriter builder = new StringBuilderWriter(128);
	
		// Add the header
		builder.append(getHeader());
	
		// Format the timestamp
		int year = entry.getDateTime().getYear();
		// Years below the length of the cached year table are looked up in it. Larger years are
		// formatted as a number, so a year past the table still prints.
		if (year < Array.boxing(getYearStrings()).getLength())
		{
			builder.append(getYearStrings()[year]).append('-');
		}
		else
		{
			builder.append(StringFormatter.format(year)).append('-');
		}
		// Month, day, hour, minute and second each index the shared two-digit table, so every
		// value must be below that table's length. For example, month 3 reads the entry at index
		// 3.
		builder.append(getTwoDigitStrings()[entry.getDateTime().getMonth()]).append('-');
		builder.append(getTwoDigitStrings()[entry.getDateTime().getDay()]).append(' ');
		builder.append(getTwoDigitStrings()[entry.getDateTime().getHour()]).append(':');
		builder.append(getTwoDigitStrings()[entry.getDateTime().getMinute()]).append(':');
		builder.append(getTwoDigitStrings()[entry.getDateTime().getSecond()]).append('.');
		builder.append(getMillisecondStrings()[entry.getDateTime().getMillisecond()]);
	
	
	
		// The message and the exception each get their own block with newLine on both sides. A
		// null part adds nothing, not even blank lines.
		if (entry.getMessage() != null)
		{
			builder.append(newLine).append(entry.getMessage()).append(newLine);
		}
	
		if (entry.getInnerException() != null)
		{
			builder.append(newLine).append(entry.getInnerException().toString()).append(newLine);
		}
	
		// Add the footer
		builder.append(getFooter());
	
		return builder.toString();
	}
	
	/**
	Format the specified timestamp.
	
	@param time The time stamp to format.
	@return The timestamp as a string.
	
	
	*/
	@Override
	String formatDateTime(DateTime time)
		
	{
		// This repeats the timestamp layout of format(LogEntry) without header, footer or message.
		// A change to one layout has to be made in both.
		StringBuilderWriter builder = new StringBuilderWriter(50);
	
		// Format the timestamp
		int year = time.getYear();
		if (year < Array.boxing(getYearStrings()).getLength())
		{
			builder.append(getYearStrings()[year]).append('-');
		}
		else
		{
			builder.append(StringFormatter.format(year)).append('-');
		}
		builder.append(getTwoDigitStrings()[time.getMonth()]).append('-');
		builder.append(getTwoDigitStrings()[time.getDay()]).append(' ');
		builder.append(getTwoDigitStrings()[time.getHour()]).append(':');
		builder.append(getTwoDigitStrings()[time.getMinute()]).append(':');
		builder.append(getTwoDigitStrings()[time.getSecond()]).append('.');
		builder.append(getMillisecondStrings()[time.getMillisecond()]);
	
	
	
		return builder.toString();
	}
	
	/**
	Formatting message logging.
	
	@param time Current timestamp.
	@return Formatted logging.
	
	
	*/
	@Override
	public String format(Date time)
			
		{
			return formatDateTime(DateTime.fromJava(time));
		}
}
