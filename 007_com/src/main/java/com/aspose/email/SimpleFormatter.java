package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.common.IntConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/** 
 Defines a simple formatting of an event's information in the log file.
 
*/
public final class SimpleFormatter extends Formatter
{
	/** 
	 Creates a new instance of a [SimpleFormatter] class.
	 
	*/
	public SimpleFormatter()
	{
	}
	/** 
	 Creates a new instance of a [SimpleFormatter] class.
	 
	 @param header A string to use as a header of a log file.
	 @param footer A string to use as a footer of a log file.
	*/
	public SimpleFormatter(String header, String footer)
	{
		this();
		if (header == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (footer == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.setHeaderText(header);
		this.setFooterText(footer);

	}

	/**
	 Converts a [LogEntry] to a string.
	 
	 @param entry An log entry that is to be represented as a stirng.
	 @return A string representation of a [LogEntry].
	*/
	@Override
	public final String format(LogEntry entry)
	{
		if (entry.properties.containsKey(this))
		{
			return (String)entry.properties.get_Item(this);
		}

		ItemTarget str = new ItemTarget(128);

		// Append the header of the log file.
		str.append(getHeader());

		// Write out the year.
		int year;
		if ((year = entry.getTimeStampInternal().getYear()) < getYearStrings().length)
		{
			str.append(getYearStrings()[year]).append('-');
		}
		else
		{
			str.append(IntConverter.toString(year)).append('-');
		}

		// Write out the month.
		str.append(getTwoDigitStrings()[entry.getTimeStampInternal().getMonth()]).append('-');

		// Write out the day.
		str.append(getTwoDigitStrings()[entry.getTimeStampInternal().getDay()]).append(' ');

		// Write out the hour
		str.append(getTwoDigitStrings()[entry.getTimeStampInternal().getHour()]).append(':');

		// Write out the minute.
		str.append(getTwoDigitStrings()[entry.getTimeStampInternal().getMinute()]).append(':');

		// Write out the second.
		str.append(getTwoDigitStrings()[entry.getTimeStampInternal().getSecond()]).append('.');

		// Write out the millisecond.
		str.append(getMillisecondStrings()[entry.getTimeStampInternal().getMillisecond()]);

		// Append the message if it's presented.
		if (entry.getMessage() != null)
		{
			str.append(separator).append(entry.getMessage()).append(separator);
		}

		// Append the string representation of an inner exception if it's presented.
		if (entry.getInnerException() != null)
		{
			str.append(separator).append(entry.getInnerException().toString()).append(separator);
		}

		// Append the footer of the log file.
		str.append(getFooter());

		String result = str.toString();
		entry.properties.addItem(this, result);

		return result;

	}

	/** 
	 Gets a time in a proper format to log.
	 
	 @param time The time to format.
	 @return A string representation of a time in a proper format.
	*/
	@Override
	final String formatTime(DateTime time)
	{
		ItemTarget str = new ItemTarget(50);

		int year;
		if ((year = time.getYear()) < getYearStrings().length)
		{
			str.append(getYearStrings()[year]).append('-');
		}
		else
		{
			str.append(IntConverter.toString(year)).append('-');
		}

		str.append(getTwoDigitStrings()[time.getMonth()]).append('-');
		str.append(getTwoDigitStrings()[time.getDay()]).append(' ');
		str.append(getTwoDigitStrings()[time.getHour()]).append(':');
		str.append(getTwoDigitStrings()[time.getMinute()]).append(':');
		str.append(getTwoDigitStrings()[time.getSecond()]).append('.');
		str.append(getMillisecondStrings()[time.getMillisecond()]);

		return str.toString();
	}

	/**
	 Gets a string representation of a date and time in the log file.
	 
	 @param time The time of the log entry formation.
	 @return A string representation of a date and time in the log file.
	*/
	@Override
	public final String format(Date time)
	{
		return formatTime(DateTime.fromJava(time));
	}
}
