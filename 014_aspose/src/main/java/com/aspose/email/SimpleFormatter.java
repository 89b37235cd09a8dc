package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
 *
 *  A simple formatter that can be added to a logger to give a simple human-readable logging experience.
 *
 */
public final class SimpleFormatter extends Formatter {
    /**
     *  Constructs a new simple formatter with no header or footer.
     */
    public SimpleFormatter() {
    }

    /**
     *  Constructs a new simple formatter with a specified header and footer.
     * 
     * @param header The header to print at the start of each formatted log entry.
     * @param footer The footer to print at the end of each formatted log entry.
     */
    public SimpleFormatter(String header, String footer) {
        this();
        if (null == header) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        if (null == footer) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        setHeader(header);
        setFooter(footer);
    }


    /**
     *  Formats a LogEntry object into a human-readable string.
     * 
     * @param logEntry The LogEntry object to format.
     * @return Returns a formatted string in the following format:
     * [header] + [timestamp] + [seperator] + [message] + [seperator] + [exceptions] + [footer]
     */
    @Override
    public String format(LogEntry logEntry) {
        if (logEntry.formatStrings.containsKey(this))
            return (String) logEntry.formatStrings.get_Item(this);

        TextBuilder sb = new TextBuilder(128);

        sb.append(getHeader());

        int yearNo = logEntry.getTimestampInternal().getYear();
        if (yearNo < getYearNumbers().length) {
            sb.append(getYearNumbers()[yearNo]).append('-');
        } else {
            sb.append(com.aspose.email.internal.common.IntegerHelper.toString(yearNo)).append('-');
        }

        sb.append(getPaddedNumbers()[logEntry.getTimestampInternal().getMonth()]).append('-');
        sb.append(getPaddedNumbers()[logEntry.getTimestampInternal().getDay()]).append(' ');
        sb.append(getPaddedNumbers()[logEntry.getTimestampInternal().getHour()]).append(':');
        sb.append(getPaddedNumbers()[logEntry.getTimestampInternal().getMinute()]).append(':');
        sb.append(getPaddedNumbers()[logEntry.getTimestampInternal().getSecond()]).append('.');
        sb.append(getThreeDigitNumbers()[logEntry.getTimestampInternal().getMillisecond()]);

        if (logEntry.getMessage() != null)
            sb.append(fieldSeparator).append(logEntry.getMessage()).append(fieldSeparator);

        if (logEntry.getInnerException() != null)
            sb.append(fieldSeparator).append(logEntry.getInnerException().toString()).append(fieldSeparator);

        sb.append(getFooter());

        String toReturn = sb.toString();
        logEntry.formatStrings.addItem(this, toReturn);
        return toReturn;
    }

    /**
     *  Formats a Date object into a human-readable string.
     * 
     * @param datatime The Date object to format.
     * @return Returns a formatted string in the following format:
     * [timestamp]
     */
    @Override
    public String format(Date datatime) {
        return formatDateTime(DateTime.fromJava(datatime));
    }

    @Override
    String formatDateTime(DateTime dateTime) {
        TextBuilder sb = new TextBuilder(50);

        int yearNo = dateTime.getYear();
        if (yearNo < getYearNumbers().length) {
            sb.append(getYearNumbers()[yearNo]).append('-');
        } else {
            sb.append(com.aspose.email.internal.common.IntegerHelper.toString(yearNo)).append('-');
        }

        sb.append(getPaddedNumbers()[dateTime.getMonth()]).append('-');
        sb.append(getPaddedNumbers()[dateTime.getDay()]).append(' ');
        sb.append(getPaddedNumbers()[dateTime.getHour()]).append(':');
        sb.append(getPaddedNumbers()[dateTime.getMinute()]).append(':');
        sb.append(getPaddedNumbers()[dateTime.getSecond()]).append('.');
        sb.append(getThreeDigitNumbers()[dateTime.getMillisecond()]);

        return sb.toString();
    }
}
