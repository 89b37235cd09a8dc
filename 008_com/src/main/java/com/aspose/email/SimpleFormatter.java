package com.aspose.email;

import com.aspose.email.internal.b.GenderHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
 * 
 * The {@link SimpleFormatter} class can put information into the following formatted output scheme;
 * 
 * <code>
 * &#60;header&#62;&#60;year&#62;&#45;&#60;month&#62;&#45;&#60;day&#62; &#60;hh&#62;:&#60;mm&#62;:&#60;ss&#62;.&#60;SSS&#62;&#60;message&#62;&#60;exception&#62;&#60;footer&#62;
 * </code>
 * <code>&#60;header&#62;</code> is the specified header string of the log.
 * <code>&#60;year&#62;</code> is the year.
 * <code>&#60;month&#62;</code> is the 2 digit month (e.g., 01).
 * <code>&#60;day&#62;</code> is the 2 digit day (e.g., 09).
 * <code>&#60;hh&#62;</code> is the 2 digit hour in 24 hour format (e.g., 19).
 * <code>&#60;mm&#62;</code> is the 2 digit minutes (e.g., 59).
 * <code>&#60;ss&#62;</code> is the 2 digit seconds (e.g., 08).
 * <code>&#60;SSS&#62;</code> is the 3 digit millisecond (e.g., 016).
 * <code>&#60;message&#62;</code> is the optional log message.
 * <code>&#60;exception&#62;</code> is the optional log exception.
 * <code>&#60;footer&#62;</code> is the specified footer string of the log.
 * For example:
 * <code>2003-09-18 10:43:21.361</code>.
 * 
 */
public final class SimpleFormatter extends Formatter {
    /**
     * Initializes a new instance of the {@link SimpleFormatter} class.
     */
    public SimpleFormatter() {
    }

    /**
     * Initializes a new instance of the {@link SimpleFormatter} class with specified header and footer.
     */
    public SimpleFormatter(String header, String footer) {
        this();
        if (null == header) {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }

        if (null == footer) {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }

        setHeader(header);
        setFooter(footer);
    }

    /**
     * Formats a {@link LogEntry} object.
     * 
     * @param entry The {@link LogEntry} to format.
     */
    @Override
    public String format(LogEntry entry) {
        if (entry.cache.containsKey(this)) {
            return entry.cache.get_Item(this);
        }

        TextBuilder buf = new TextBuilder(128);
        buf.append(getHeader());

        int year = entry.getDateTime().getYear();
        if (year < getYearStrings().length) {
            buf.append(getYearStrings()[year]).append('-');
        } else {
            buf.append(GenderHelper.formatYear(year)).append('-');
        }

        buf.append(getTwoDigitStrings()[entry.getDateTime().getMonth()]).append('-');
        buf.append(getTwoDigitStrings()[entry.getDateTime().getDay()]).append(' ');
        buf.append(getTwoDigitStrings()[entry.getDateTime().getHour()]).append(':');
        buf.append(getTwoDigitStrings()[entry.getDateTime().getMinute()]).append(':');
        buf.append(getTwoDigitStrings()[entry.getDateTime().getSecond()]).append('.');
        buf.append(getThreeDigitStrings()[entry.getDateTime().getMillisecond()]);

        if (entry.getMessage() != null) {
            buf.append(separator).append(entry.getMessage()).append(separator);
        }

        if (entry.getInnerException() != null) {
            buf.append(separator).append(entry.getInnerException().toString()).append(separator);
        }

        buf.append(getFooter());
        String s = buf.toString();
        entry.cache.addItem(this, s);
        return s;
    }

    /**
     * Formats datetime object.
     */
    @Override
    public String format(Date datatime) {
        return formatDateTime(DateTime.fromJava(datatime));
    }

    /**
     * Formats a {@link DateTime} object.
     * 
     * @param datetime The date to format using a default format.
     * @return the formatted date and time
     */
    @Override
    String formatDateTime(DateTime datetime) {
        TextBuilder buf = new TextBuilder(50);
        int year = datetime.getYear();

        if (year < getYearStrings().length) {
            buf.append(getYearStrings()[year]).append('-');
        } else {
            buf.append(GenderHelper.formatYear(year)).append('-');
        }

        buf.append(getTwoDigitStrings()[datetime.getMonth()]).append('-');
        buf.append(getTwoDigitStrings()[datetime.getDay()]).append(' ');
        buf.append(getTwoDigitStrings()[datetime.getHour()]).append(':');
        buf.append(getTwoDigitStrings()[datetime.getMinute()]).append(':');
        buf.append(getTwoDigitStrings()[datetime.getSecond()]).append('.');
        buf.append(getThreeDigitStrings()[datetime.getMillisecond()]);
        return buf.toString();
    }
}
