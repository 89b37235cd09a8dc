package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
 * Simple format of a log entry. Displays date with millisecond precision.
 * If this format does not fit your needs then you can implement a customized format
 * by extending Formatter class.
 */
public final class SimpleFormatter extends Formatter {
    /**
     * Initializes default simple format of the log entries.
     */
    public SimpleFormatter() {
    }

    /**
     * Initializes simple format of the log entries.
     */
    public SimpleFormatter(String header, String footer) {
        this();
        if (null == header) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (null == footer) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        setHeader(header);
        setFooter(footer);
    }

    /**
     * Returns string representation of a log entry.
     *
     * @return string representation of a log entry
     */
    @Override
    public String format(LogEntry entry) {
        if (entry.formatNames.containsKey(this)) {
            return entry.formatNames.get_Item(this);
        }

        HtmlStringBuilder sb2 = new HtmlStringBuilder(128);
        sb2.append(getHeader());
        int year = entry.getTimeStampInternal().getYear();
        if (year < getYearNumbers().length) {
            sb2.append(getYearNumbers()[year]).append('-');
        } else {
            sb2.append(NumberParser.toDecimalString(year)).append('-');
        }

        sb2.append(getTwoDigitNumbers()[entry.getTimeStampInternal().getMonth()]).append('-');
        sb2.append(getTwoDigitNumbers()[entry.getTimeStampInternal().getDay()]).append(' ');
        sb2.append(getTwoDigitNumbers()[entry.getTimeStampInternal().getHour()]).append(':');
        sb2.append(getTwoDigitNumbers()[entry.getTimeStampInternal().getMinute()]).append(':');
        sb2.append(getTwoDigitNumbers()[entry.getTimeStampInternal().getSecond()]).append('.');
        sb2.append(getThreeDigitNumbers()[entry.getTimeStampInternal().getMillisecond()]);
        if (entry.getMessage() != null) {
            sb2.append(separator).append(entry.getMessage()).append(separator);
        }

        if (entry.getInnerException() != null) {
            sb2.append(separator).append(entry.getInnerException().toString()).append(separator);
        }

        sb2.append(getFooter());
        String formatName = sb2.toString();
        entry.formatNames.addItem(this, formatName);
        return formatName;
    }

    /**
     * Returns string representation of a date.
     *
     * @return string representation of a date
     */
    @Override
    public String format(Date datatime) {
        return formatTime(DateTime.fromJava(datatime));
    }

    @Override
    String formatTime(DateTime datetime) {
        HtmlStringBuilder sb2 = new HtmlStringBuilder(50);
        int year = datetime.getYear();
        if (year < getYearNumbers().length) {
            sb2.append(getYearNumbers()[year]).append('-');
        } else {
            sb2.append(NumberParser.toDecimalString(year)).append('-');
        }

        sb2.append(getTwoDigitNumbers()[datetime.getMonth()]).append('-');
        sb2.append(getTwoDigitNumbers()[datetime.getDay()]).append(' ');
        sb2.append(getTwoDigitNumbers()[datetime.getHour()]).append(':');
        sb2.append(getTwoDigitNumbers()[datetime.getMinute()]).append(':');
        sb2.append(getTwoDigitNumbers()[datetime.getSecond()]).append('.');
        sb2.append(getThreeDigitNumbers()[datetime.getMillisecond()]);
        return sb2.toString();
    }
}
