/*
 * Builds the text of log output: a header and footer around each entry's message, a banner of
 * layout lines for the start of a log, and timestamps in year-month-day
 * hour:minute:second.millisecond form. Zero-padded number strings are built once in the static
 * block, and formatTimestamp looks them up instead of formatting each field. A static field holds
 * the process-wide default IFormatter, which starts as a StandardFormatter.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.DateTime;

import java.util.Date;

public abstract class Formatter implements IFormatter {
    static final String sharedText = XorStringDecoder.decode(new byte[]{});
    /**
     * Layout used when the constructor gets null or blank text; it is formatted from the product
     * name and a fixed string.
     */
    private static final String defaultLayout = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{ProductInfo.productName, "19.5"});
    private static final String borderLine = XorStringDecoder.decode(new byte[]{});
    private static final String linePrefix = XorStringDecoder.decode(new byte[]{});
    static final String delimiter = StringUtils.fromChars(new char[]{});
    /**
     * Static and shared; setDefaultFormatter replaces it for every later getDefaultFormatter call.
     */
    private static IFormatter defaultFormatter = new StandardFormatter();
    /**
     * Refers through the class name to separatorLine, which is declared further down. Static
     * initializers have run before any instance exists, so the value is already set.
     */
    private String headerText = StringUtils.concat(new String[]{Formatter.separatorLine, Formatter.delimiter});
    private String footerText = StringUtils.concat(new String[]{Formatter.delimiter, Formatter.separatorLine, Formatter.delimiter});
    private String logHeader = StringUtils.EMPTY;
    private String rawPattern;
    private static final String[] primaryTexts = new String[]{"", XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{})};
    private static final String[] secondaryTexts = new String[]{"", XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{})};
    private static final String[] emptyStrings = new String[0];
    private static final String[] tertiaryTexts = new String[]{XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{})};
    private static final String separatorLine = StringUtils.repeat('-', 50);
    static final String summerTimestamp = new DateTime(2000, 7, 1).toString(XorStringDecoder.decode(new byte[]{}));
    static final String winterTimestamp = new DateTime(2000, 1, 1).toString(XorStringDecoder.decode(new byte[]{}));
    /**
     * Indexed by the field value: entries 0 to 60 serve month, day, hour, minute and second.
     */
    private static final String[] twoDigitNumbers = new String[61];
    /**
     * Millisecond strings, from 000 to 999.
     */
    private static final String[] threeDigitNumbers = new String[1000];
    /**
     * The static block fills only indices 1900 to 2100.
     */
    private static final String[] yearNumbers = new String[2101];

    public static IFormatter getDefaultFormatter() {
        return defaultFormatter;
    }

    public static void setDefaultFormatter(IFormatter value) {
        defaultFormatter = value;
    }

    protected Formatter() {
        this(defaultLayout);
    }

    /**
     * A null builder falls back to defaultLayout directly.
     */
    protected Formatter(StringBuilder pattern1) {
        this(pattern1 != null ? pattern1.toString() : defaultLayout);
    }

    /**
     * Null becomes empty and whitespace-only text becomes defaultLayout; any other text is kept
     * untrimmed. A decoded suffix and the current time are then appended, so formatters built at
     * different moments get different banners.
     */
    protected Formatter(String pattern1) {
        if (pattern1 == null) {
            pattern1 = StringUtils.EMPTY;
        }
        this.rawPattern = StringUtils.areEqual(StringUtils.trim(pattern1), StringUtils.EMPTY) ? defaultLayout : pattern1;
        this.rawPattern = StringUtils.concat(this.rawPattern, StringUtils.concat(new String[]{XorStringDecoder.decode(new byte[]{}), DateTime.getNow().toString()}));
        // Must follow the rawPattern assignments, because the banner is split from rawPattern.
        this.buildLogHeader();
    }

    static String[] getTwoDigitNumbers() {
        return twoDigitNumbers;
    }

    static String[] getThreeDigitNumbers() {
        return threeDigitNumbers;
    }

    static String[] getYearNumbers() {
        return yearNumbers;
    }

    /**
     * Puts delimiter before and after the message. A null message gives just the header followed
     * by the footer, and a null entry throws on getMessage.
     */
    @Override
    public String format(LogEntry entry) {
        MessageBuilder result = new MessageBuilder(128);
        result.append(this.getHeader());
        if (entry.getMessage() != null) {
            result.append(delimiter).append(entry.getMessage()).append(delimiter);
        }
        result.append(this.getFooter());
        return result.toString();
    }

    @Override
    public String format(Date date) {
        return this.formatTimestamp(DateTime.fromJava(date));
    }

    /**
     * Each field indexes a lookup table: month 3 gives "03", second 9 gives "09" and millisecond
     * 45 gives "045". Years of 2101 and above miss the year table and are formatted by
     * IntFormatter.
     */
    String formatTimestamp(DateTime time) {
        MessageBuilder builder = new MessageBuilder(50);
        int year;
        if ((year = time.getYear()) < Formatter.getYearNumbers().length) {
            builder.append(Formatter.getYearNumbers()[year]).append('-');
        } else {
            builder.append(IntFormatter.toString(year)).append('-');
        }
        builder.append(Formatter.getTwoDigitNumbers()[time.getMonth()]).append('-');
        builder.append(Formatter.getTwoDigitNumbers()[time.getDay()]).append(' ');
        builder.append(Formatter.getTwoDigitNumbers()[time.getHour()]).append(':');
        builder.append(Formatter.getTwoDigitNumbers()[time.getMinute()]).append(':');
        builder.append(Formatter.getTwoDigitNumbers()[time.getSecond()]).append('.');
        builder.append(Formatter.getThreeDigitNumbers()[time.getMillisecond()]);
        return builder.toString();
    }

    @Override
    public String getHeader() {
        return this.headerText;
    }

    final void setHeader(String value) {
        this.headerText = value;
    }

    @Override
    public String getFooter() {
        return this.footerText;
    }

    final void setFooter(String value) {
        this.footerText = value;
    }

    @Override
    public String getLogHeader() {
        return this.logHeader;
    }

    /**
     * Splits rawPattern on newlines and writes each trimmed line after linePrefix and a space,
     * between two borderLine lines. An empty line comes before and after the block, and the result
     * is stored in logHeader.
     */
    private void buildLogHeader() {
        String[] lines = StringUtils.split(this.rawPattern, '\n');
        MessageBuilder result = new MessageBuilder();
        result.newLine();
        result.appendLine(borderLine);
        String[] arrstring = lines;
        int n = lines.length;
        int n2 = 0;
        while (n2 < n) {
            String line = arrstring[n2];
            result.append(linePrefix).append(" ").append(StringUtils.trim(line)).newLine();
            ++n2;
        }
        result.appendLine(borderLine).newLine();
        this.logHeader = result.toString();
    }

    static {
        int cnt;
        String insert = "00";
        for (cnt = 0; cnt < 10; ++cnt) {
            Formatter.getThreeDigitNumbers()[cnt] = StringUtils.concat(new String[]{insert, IntFormatter.toString(cnt)});
        }
        insert = "0";
        for (cnt = 10; cnt < 100; ++cnt) {
            Formatter.getThreeDigitNumbers()[cnt] = StringUtils.concat(new String[]{insert, IntFormatter.toString(cnt)});
        }
        for (cnt = 100; cnt < 1000; ++cnt) {
            Formatter.getThreeDigitNumbers()[cnt] = IntFormatter.toString(cnt);
        }
        insert = "0";
        for (cnt = 0; cnt < 10; ++cnt) {
            Formatter.getTwoDigitNumbers()[cnt] = StringUtils.concat(new String[]{insert, IntFormatter.toString(cnt)});
        }
        for (cnt = 10; cnt <= 60; ++cnt) {
            Formatter.getTwoDigitNumbers()[cnt] = IntFormatter.toString(cnt);
        }
        for (cnt = 1900; cnt <= 2100; ++cnt) {
            Formatter.getYearNumbers()[cnt] = IntFormatter.toString(cnt);
        }
    }
}
