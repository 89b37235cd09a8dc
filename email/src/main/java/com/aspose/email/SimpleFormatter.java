package com.aspose.email;

import com.aspose.email.internal.lang.IntHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
 * Class SimpleFormatter formats log entries.
 *
 */
public final class SimpleFormatter extends Formatter {
    /**
     * Default Constructor. Calls the default constructors in the Formatter base class.
     */
    public SimpleFormatter() {
    }

    /**
     * Initializes a new instance of the SimpleFormatter class.
     *
     * @param header The string that will put before the main message. This can be used for seperating the messages.
     * @param footer The string that will appear at the end of the message. This can be used for seperating the messages.
     */
    public SimpleFormatter(String header, String footer) {
        this();
        if (null == header) {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }

        if (null == footer) {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }

        this.setHeader(header);
        this.setFooter(footer);
    }

    /**
     * Formats the log entry, including its time stamp, message and exception.
     * The result is cached on the entry for this formatter.
     *
     * @param entry The log entry.
     * @return The formatted message of entry of string type.
     */
    @Override
    public String format(LogEntry entry) {
        String cached;

        if (entry.formatCache.containsKey(this)) {
            return entry.formatCache.get_Item(this);
        } else {
            TextBuilder res = new TextBuilder(128);

            res.append(this.getHeader());


            // Years within the precomputed table use the cached strings
            if (entry.getTimeStampValue().getYear() < this.getYearStrings().length) {
                res.append(this.getYearStrings()[entry.getTimeStampValue().getYear()]).append('-');
            } else {
                res.append(IntHelper.toText(entry.getTimeStampValue().getYear())).append('-');
            }

            res.append(this.getSmallNumbers()[entry.getTimeStampValue().getMonth()]).append('-');
            res.append(this.getSmallNumbers()[entry.getTimeStampValue().getDay()]).append(' ');
            res.append(this.getSmallNumbers()[entry.getTimeStampValue().getHour()]).append(':');
            res.append(this.getSmallNumbers()[entry.getTimeStampValue().getMinute()]).append(':');
            res.append(this.getSmallNumbers()[entry.getTimeStampValue().getSecond()]).append('.');
            res.append(this.getMillisecondStrings()[entry.getTimeStampValue().getMillisecond()]);

            if (entry.getMessage() != null) {
                res.append(fieldSeparator).append(entry.getMessage()).append(fieldSeparator);
            }

            if (entry.getInnerException() != null) {
                res.append(fieldSeparator).append(entry.getInnerException().toString()).append(fieldSeparator);
            }

            res.append(this.getFooter());

            cached = res.toString();
            entry.formatCache.addItem(this, cached);
		}

		return cached;
	}
    
    /**
     * This method can serialize datetime to string.
     * 
     * @param datatime The date to format.
     * @return The formatted date.
     */
    @Override
    public String format(Date datatime){
        return formatDateTime(DateTime.fromJava(datatime));
    }
   

    @Override
    String formatDateTime(DateTime time) {
        TextBuilder res = new TextBuilder(50);
        
        // Years within the precomputed table use the cached strings
        if (time.getYear() < this.getYearStrings().length) {
            res.append(this.getYearStrings()[time.getYear()]).append('-');
        } else {
            res.append(IntHelper.toText(time.getYear())).append('-');
        }

        res.append(this.getSmallNumbers()[time.getMonth()]).append('-');
        res.append(this.getSmallNumbers()[time.getDay()]).append(' ');
        res.append(this.getSmallNumbers()[time.getHour()]).append(':');
        res.append(this.getSmallNumbers()[time.getMinute()]).append(':');
        res.append(this.getSmallNumbers()[time.getSecond()]).append('.');
        res.append(this.getMillisecondStrings()[time.getMillisecond()]);
        
        
        return res.toString();
    }
}
