/*
 * Base for log formatters: it builds header, footer and log-header text once per instance and
 * renders log entries and dates with them. The constructors choose the header text, stamp it with
 * the current time and lay it out into logHeader through buildLogHeader. format(LogEntry) wraps a
 * message between header and footer, and format(Date) goes through formatDateTime, which reads
 * digit strings cached by the static block. A static default formatter, initially a
 * StandardFormatter, is returned to every caller of getDefaultFormatter.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GenderHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;

import java.util.Date;

public abstract class Formatter implements IFormatter
{
    final static String prefix = StringDecoder.decode(new byte[] {});
    private final static String defaultHeader = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { MapiNameConstants.combinedValue, "19.6" });
    private final static String border = StringDecoder.decode(new byte[] {});
    private final static String linePrefix = StringDecoder.decode(new byte[] {});
    final static String separator = StringHelper.fromChars(new char[] {});
    
    /**
     * Held in a static field, so setDefaultFormatter changes what every later caller of
     * getDefaultFormatter receives.
     */
    private static IFormatter defaultFormatter = new StandardFormatter();
    
    /**
     * Gets conversion formatter that will be applied to entries by default.
     * 
     * @return Conversion formatter.
     */
    public static IFormatter getDefaultFormatter() { return defaultFormatter; }
    
    /**
     * Sets conversion formatter that will be applied to entries by default.
     * 
     * @param value Conversion formatter.
     */
    public static void setDefaultFormatter(IFormatter value) { defaultFormatter = value; }
    
    private String logHeader = StringHelper.EMPTY;
    private String header;
    private String footer;
    
    /**
     * Slot 0 is empty so that a month number from 1 to 12 indexes its entry directly; the
     * abbreviated table uses the same layout.
     */
    private static final String[] monthNames = new String[]
    {
        "",
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {})
    };
    private static final String[] abbreviatedMonthNames = new String[]
    {
        "",
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {})
    };
    private static final String[] emptyStrings = new String[]
    {
    };
    private static final String[] weekdayNames = new String[]
    {
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {})
    };
    
    private static final String dashLine = StringHelper.repeat('-', 50);
    
    final static String julyDateFormat = new DateTime(2000, 7, 1).toString(StringDecoder.decode(new byte[] {}));
    final static String januaryDateFormat = new DateTime(2000, 1, 1).toString(StringDecoder.decode(new byte[] {}));
    
    /**
     * Lookup tables are filled once by the static block. The two-digit table covers 0 to 60, so
     * index 60 is valid; the three-digit table covers 0 to 999; the year table covers 1900 to 2100
     * only, and every other slot in it stays null.
     */
    private static final String[] twoDigitStrings = new String[61];
    private static final String[] threeDigitStrings = new String[1000];
    private static final String[] yearStrings = new String[2100 + 1];
    
    static String[] getTwoDigitStrings() { return twoDigitStrings; }
    
    static String[] getThreeDigitStrings() { return threeDigitStrings; }
    
    static String[] getYearStrings() { return yearStrings; }
    
    /**
     * Pads each number on the left. In the three-digit table, numbers below 10 get "00" and
     * numbers from 10 to 99 get "0", so index 42 holds "0" followed by the text of 42. The
     * two-digit table adds "0" only below 10.
     */
    static
    {
        String twoZeros = "00";
        for (int i = 0; i < 10; i++)
        {
            threeDigitStrings[i] = StringHelper.concat(new String[] { twoZeros, GenderHelper.intToString(i) });
        }
        
        String oneZero = "0";
        for (int i = 10; i < 100; i++)
        {
            threeDigitStrings[i] = StringHelper.concat(new String[] { oneZero, GenderHelper.intToString(i) });
        }
        
        for (int i = 100; i < 1000; i++)
        {
            threeDigitStrings[i] = GenderHelper.intToString(i);
        }
        
        String zeroPrefix = "0";
        for (int i = 0; i < 10; i++)
        {
            twoDigitStrings[i] = StringHelper.concat(new String[] { zeroPrefix, GenderHelper.intToString(i) });
        }
        for (int i = 10; i <= 60; i++)
        {
            twoDigitStrings[i] = GenderHelper.intToString(i);
        }
        
        for (int i = 1900; i <= 2100; i++)
        {
            yearStrings[i] = GenderHelper.intToString(i);
        }
    }
    
    protected Formatter()
    {
        this(defaultHeader);
    }
    
    /**
     * A null builder falls back to the default header, the same as the no-argument constructor.
     */
    protected Formatter(StringBuilder logHeaderText)
    {
        this((logHeaderText != null) ? logHeaderText.toString() : defaultHeader);
    }
    
    /**
     * Sets header and footer from the 50-dash line and separator, then chooses the header text.
     * buildLogHeader is called last because it reads headerText, and its result replaces the empty
     * logHeader set by the field initializer.
     */
    protected Formatter(String logHeaderText)
    {
        header = StringHelper.concat(new String[] { dashLine, separator });
        footer = StringHelper.concat(new String[] { separator, dashLine, separator });
        
        String text = logHeaderText;
        if (text == null)
        {
            text = StringHelper.EMPTY;
        }
        text = StringHelper.trim(text);
        
        // Null text, or text that is blank after trimming such as "   ", selects defaultHeader;
        // otherwise the argument is kept as given. The current time is then appended, so
        // formatters made at different moments get different header text.
        headerText = StringHelper.areEqual(text, StringHelper.EMPTY) ? defaultHeader : logHeaderText;
        headerText = StringHelper.concat(headerText, StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), DateTime.getNow().toString() }));
        
        buildLogHeader();
    }
    
    private String headerText;
    
    /**
     * Puts the message between separators only when it is non-null; a null message yields the
     * header directly followed by the footer.
     */
    @Override
    public String format(LogEntry entry)
    {
        TextBuilder temp = new TextBuilder(128);
        temp.append(getHeader());
        if (entry.getMessage() != null)
        {
            temp.append(separator).append(entry.getMessage()).append(separator);
        }
        temp.append(getFooter());
        return temp.toString();
    }
    
    @Override
    public String format(Date o)
    {
        return formatDateTime(DateTime.fromJava(o));
    }
    
    /**
     * Builds year-month-day hour:minute:second.millisecond from the cached tables; for example,
     * month 7 gives "07" and millisecond 42 gives "042". A year with no cached entry, such as 1850
     * or 2200, is converted on the spot, and the length test keeps a year above 2100 from indexing
     * past the array.
     */
    String formatDateTime(DateTime time)
    {
        TextBuilder temp = new TextBuilder(50);
        int year = time.getYear();
        if (year < getYearStrings().length && getYearStrings()[year] != null)
            temp.append(getYearStrings()[year]).append('-');
        else
            temp.append(GenderHelper.intToString(year)).append('-');
        
        temp.append(getTwoDigitStrings()[time.getMonth()]).append('-');
        temp.append(getTwoDigitStrings()[time.getDay()]).append(' ');
        temp.append(getTwoDigitStrings()[time.getHour()]).append(':');
        temp.append(getTwoDigitStrings()[time.getMinute()]).append(':');
        temp.append(getTwoDigitStrings()[time.getSecond()]).append('.');
        temp.append(getThreeDigitStrings()[time.getMillisecond()]);
        return temp.toString();
    }
    
    @Override
    public String getHeader() { return header; }
    
    final void setHeader(String value) { header = value; }
    
    @Override
    public String getFooter() { return footer; }
    
    final void setFooter(String value) { footer = value; }
    
    @Override
    public String getLogHeader() { return logHeader; }
    
    /**
     * Splits headerText on '\n' and writes each trimmed line after linePrefix and a space. The
     * lines sit between two border lines, with an empty line before and after the block.
     */
    private void buildLogHeader()
    {
        String[] lines = StringHelper.split(headerText, '\n');
        TextBuilder sb = new TextBuilder();
        
        sb.appendLine();
        sb.appendLine(border);
        for (String line : lines)
        {
            sb.append(linePrefix).append(" ").append(StringHelper.trim(line)).appendLine();
        }
        sb.appendLine(border).appendLine();
        
        logHeader = sb.toString();
    }
}
