package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/** 
 Prints a brief summary of the {@link com.aspose.email.LogEntry} in a {@link com.aspose.email.system.DateTime}
 format: 
   
 <p>yyyy-MM-dd hh:mm:ss.SSS message newline inner exception newline</p>
*/
public final class SimpleFormatter extends Formatter
{
	public SimpleFormatter()
	{
		
	}
	/** 
	 Creates a new {@link com.aspose.email.SimpleFormatter} instance.
	 
	 @param initialHeader The initial header which will be always
	 displayed before formatted log entry string.
	 @param initialFooter The initial footer which will be always
	 displayed after formatted log entry string.
	*/
	public SimpleFormatter(String initialHeader, String initialFooter)
	{
		this();
		if (initialHeader == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (initialFooter == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		setHeader(initialHeader);
		setFooter(initialFooter);
	}
	/** 
	 Formats the {@link com.aspose.email.LogEntry} and returns the formatted string.
	 
	 @param entry {@link com.aspose.email.LogEntry} to format.
	 @return The formatted string.
	*/
	@Override
	public final String format(LogEntry entry)
	{
		if (entry.properties.containsKey(this))
		{
			return (String)entry.properties.get_Item(this);
		}
		MessageBuilder buffer = new MessageBuilder(128);
		buffer.append(getHeader());
		int year = entry.getTimeStampValue().getYear();
		if (year < getYearNumbers().length)
		{
			buffer.append(getYearNumbers()[year]).append('-');
		}
		else
		{
			buffer.append(IntFormatter.format(year)).append('-');
		}
		buffer.append(getTwoDigitNumbers()[entry.getTimeStampValue().getMonth()]).append('-');
		buffer.append(getTwoDigitNumbers()[entry.getTimeStampValue().getDay()]).append(' ');
		buffer.append(getTwoDigitNumbers()[entry.getTimeStampValue().getHour()]).append(':');
		buffer.append(getTwoDigitNumbers()[entry.getTimeStampValue().getMinute()]).append(':');
		buffer.append(getTwoDigitNumbers()[entry.getTimeStampValue().getSecond()]).append('.');
		buffer.append(getThreeDigitNumbers()[entry.getTimeStampValue().getMillisecond()]);
		if (entry.getMessage() != null)
		{
			buffer.append(newline).append(entry.getMessage()).append(newline);
		}
		if (entry.getInnerException() != null)
		{
			buffer.append(newline).append(entry.getInnerException().toString()).append(newline);
		}
		buffer.append(getFooter());
		String result = buffer.toString();
		entry.properties.addItem(this, result);
		return result;
	}
	/** 
	 Formats the {@link java.util.Date} and returns the formatted string.
	 
	 @param date {@link java.util.Date} to format.
	 @return The formatted string.
	*/
	@Override
	public final String format(Date date)
	{
		return formatTimestamp(DateTime.fromJava(date));
	}
	@Override
	final String formatTimestamp(DateTime date)
	{
		MessageBuilder timestamp = new MessageBuilder(50);
		int year = date.getYear();
		if (year < getYearNumbers().length)
		{
			timestamp.append(getYearNumbers()[year]).append('-');
		}
		else
		{
			timestamp.append(IntFormatter.format(year)).append('-');
		}
		timestamp.append(getTwoDigitNumbers()[date.getMonth()]).append('-');
		timestamp.append(getTwoDigitNumbers()[date.getDay()]).append(' ');
		timestamp.append(getTwoDigitNumbers()[date.getHour()]).append(':');
		timestamp.append(getTwoDigitNumbers()[date.getMinute()]).append(':');
		timestamp.append(getTwoDigitNumbers()[date.getSecond()]).append('.');
		timestamp.append(getThreeDigitNumbers()[date.getMillisecond()]);
		return timestamp.toString();
	}
}
