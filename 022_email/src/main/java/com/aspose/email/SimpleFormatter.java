package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
 * Writes LogEntry to buffer.
 */
public final class SimpleFormatter extends Formatter {
	/**
	 * Initializes a new instance of the SimpleFormatter class.
	 */
	public SimpleFormatter() {
	}

	/**
	 * Initializes a new instance of the SimpleFormatter class with a custom
	 * header and footer for each heading.
	 * 
	 * @param header
	 *            A heading text to show before each message.
	 * @param footer
	 *            A footer text to show after each message.
	 */
	public SimpleFormatter(String header, String footer) {
		this();
		if (null == header) {
			throw new ArgumentNullException(StringDecoder.charset(new byte[]{}));
		}

		if (null == footer) {
			throw new ArgumentNullException(StringDecoder.charset(new byte[]{}));
		}

		this.setHeader(header);
		this.setFooter(footer);
	}

	/**
	 * Returns the String representation of LogEntry to write to buffer.
	 * 
	 * @param entry
	 *            The LogEntry to format.
	 * @return The String representation of LogEntry to write to buffer.
	 */
	@Override
	public String format(LogEntry entry) {
		if (entry.formatterNames.containsKey(this))
			return entry.formatterNames.get_Item(this);
		
		TextBuilder buffer = new TextBuilder(128);
		buffer.append(this.getHeader());

		int year = entry.getTimeStampRaw().getYear();
		if (year < this.getYearCache().length) {
			buffer.append(this.getYearCache()[year]).append('-');
		} else {
			buffer.append(Int32Parser.toDecimalString(year)).append('-');
		}

		buffer.append(this.getTwoDigitCache()[entry.getTimeStampRaw().getMonth()]).append('-');
		buffer.append(this.getTwoDigitCache()[entry.getTimeStampRaw().getDay()]).append(' ');
		buffer.append(this.getTwoDigitCache()[entry.getTimeStampRaw().getHour()]).append(':');
		buffer.append(this.getTwoDigitCache()[entry.getTimeStampRaw().getMinute()]).append(':');
		buffer.append(this.getTwoDigitCache()[entry.getTimeStampRaw().getSecond()]).append('.');
		buffer.append(this.getThreeDigitCache()[entry.getTimeStampRaw().getMillisecond()]);

		if (entry.getMessage() != null)
			buffer.append(entrySeparator).append(entry.getMessage()).append(entrySeparator);
		
		if (entry.getInnerException() != null) {
			buffer.append(entrySeparator).append(entry.getInnerException().toString()).append(entrySeparator);
		}
		buffer.append(this.getFooter());
		String res=buffer.toString();
		entry.formatterNames.addItem(this,res);
		return res;
	}

	/**
	 * Gets a String representation of a date and time to write to buffer.
	 * 
	 * @param dt
	 *            The date and time to format.
	 * @return A String type object, whose format of output depends on derived
	 *         implementation.
	 */
	@Override
	public String format(Date dt) {
		return this.formatTime(DateTime.fromJava(dt));
	}

	/**
	 * Returns the String representation of date and time to write to buffer.
	 * 
	 * @param dt
	 *            The date and time to format.
	 * @return The String representation of date and time to write to buffer.
	 */
	@Override
	String formatTime(DateTime dt) {
		TextBuilder buffer = new TextBuilder(50);
		int year = dt.getYear();
		if (year < this.getYearCache().length) {
			buffer.append(this.getYearCache()[year]).append('-');
		} else {
			buffer.append(Int32Parser.toDecimalString(year)).append('-');
		}

		buffer.append(this.getTwoDigitCache()[dt.getMonth()]).append('-');
		buffer.append(this.getTwoDigitCache()[dt.getDay()]).append(' ');
		buffer.append(this.getTwoDigitCache()[dt.getHour()]).append(':');
		buffer.append(this.getTwoDigitCache()[dt.getMinute()]).append(':');
		buffer.append(this.getTwoDigitCache()[dt.getSecond()]).append('.');
		buffer.append(this.getThreeDigitCache()[dt.getMillisecond()]);

		return buffer.toString();
	}
}
