/*
 * Builds log text: the header, a timestamp in year-month-day hour:minute:second.millisecond form,
 * the message and the exception each wrapped in newlines, then the footer. The finished string is
 * cached in the entry's formatters map under this formatter, so later calls for the same entry
 * skip the work. formatTime produces the same timestamp alone and serves the java.util.Date
 * overload. Digits come from lookup tables supplied by the base class; only years past the end of
 * the year table are formatted by NumberFormatter instead.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

public final class SimpleFormatter extends Formatter
{
    /// <summary>
    /// Constructor
    /// </summary>
    public SimpleFormatter()
    {
    }

    /**
     * Both values are checked before either is stored, so a null footer throws
     * ArgumentNullException and leaves the header unset as well.
     */
    public SimpleFormatter(String header, String footer)
    {
        this();
        if (null == header)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        if (null == footer)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        this.setHeader(header);
        this.setFooter(footer);
    }

    /// <summary>
    /// Format the specified log record
    /// </summary>
    /// <param name="entry">logentry instance</param>
    /// <returns>formated string</returns>
    @Override
    public String format(LogEntry entry)
    {
        // The cache key is this formatter instance. Once an entry has been formatted, later calls
        // return the stored string even if the header or footer has been changed since.
        if (entry.formatters.containsKey(this))
        {
            return entry.formatters.get_Item(this);
        }

        TextBuffer buffer = new TextBuffer(128);
        buffer.append(getHeader());
        int year = entry.getTimeStampValue().getYear();
        // A year is used as an index into the precomputed year strings only when it falls inside
        // the table. Any larger year is written out by NumberFormatter, so no year goes past the
        // end of the array.
        if (year < getYearStrings().length)
        {
            buffer.append(getYearStrings()[year]).append('-');
        }
        else
        {
            buffer.append(NumberFormatter.formatNumber(year)).append('-');
        }

        // Month, day, hour, minute and second each index the small-number table directly, so that
        // table needs an entry for every value these fields can take.
        buffer.append(getSmallNumberStrings()[entry.getTimeStampValue().getMonth()]).append('-');
        buffer.append(getSmallNumberStrings()[entry.getTimeStampValue().getDay()]).append(' ');
        buffer.append(getSmallNumberStrings()[entry.getTimeStampValue().getHour()]).append(':');
        buffer.append(getSmallNumberStrings()[entry.getTimeStampValue().getMinute()]).append(':');
        buffer.append(getSmallNumberStrings()[entry.getTimeStampValue().getSecond()]).append('.');
        // The millisecond indexes the three-digit table, so values from 0 to 999 each need an
        // entry there.
        buffer.append(getThreeDigitStrings()[entry.getTimeStampValue().getMillisecond()]);

        if (entry.getMessage() != null)
        {
            // A null message adds nothing, not even the surrounding newlines; the exception block
            // below follows the same rule.
            buffer.append(newline).append(entry.getMessage()).append(newline);
        }

        if (entry.getInnerException() != null)
        {
            buffer.append(newline).append(entry.getInnerException().toString()).append(newline);
        }

        buffer.append(getFooter());
        String formated = buffer.toString();
        // Stores the result so the containsKey check at the top returns it on the next call for
        // this entry.
        entry.formatters.addItem(this, formated);
        return formated;
    }

    /// <summary>
    /// Format the specified log record
    /// </summary>
    /// <param name="datatime">the date time when record was logged</param>
    /// <returns>formated string</returns>
    @Override
    public String format(java.util.Date datatime)
    {
        // Converts through DateTime.fromJava and returns only the timestamp, with no header,
        // message or footer.
        return formatTime(DateTime.fromJava(datatime));
    }

    @Override
    String formatTime(DateTime time)
    {
        // Repeats the timestamp steps of format(LogEntry), so a change to the layout there has to
        // be made here too.
        TextBuffer buffer = new TextBuffer(50);

        int year = time.getYear();
        if (year < this.getYearStrings().length)
        {
            buffer.append(this.getYearStrings()[year]).append('-');
        }
        else
        {
            buffer.append(NumberFormatter.formatNumber(year)).append('-');
        }

        buffer.append(this.getSmallNumberStrings()[time.getMonth()]).append('-');
        buffer.append(this.getSmallNumberStrings()[time.getDay()]).append(' ');
        buffer.append(this.getSmallNumberStrings()[time.getHour()]).append(':');
        buffer.append(this.getSmallNumberStrings()[time.getMinute()]).append(':');
        buffer.append(this.getSmallNumberStrings()[time.getSecond()]).append('.');
        buffer.append(this.getThreeDigitStrings()[time.getMillisecond()]);
        return buffer.toString();
    }
}
