package com.aspose.email;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * <p>Provides base implementation of a log formatter.</p>
 */
public abstract class Formatter implements IFormatter {
    static final String separator = ResourceStringDecoder.decode(new byte[]{});
    private static final String defaultHeader = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
            new Object[]{StringConstants4.Combined, "26.5"});
    private static final String border = ResourceStringDecoder.decode(new byte[]{});
    private static final String linePrefix = ResourceStringDecoder.decode(new byte[]{});
    static final String delimiter = StringHelper.fromChars(new char[]{});
    private String logHeader = StringHelper.EMPTY;
    private String logHeaderText;

    private static IFormatter defaultFormatter = new StandardFormatter();

    private String header = StringHelper.concatAll(new String[]{Formatter.dashRule, Formatter.delimiter});
    private String footer = StringHelper.concatAll(new String[]{Formatter.delimiter, Formatter.dashRule, Formatter.delimiter});

    /**
     * <p>Gets the default formatter used for formatting log messages.</p>
     *
     * <p>By default, an instance of <see cref="StandardFormatter"/> is assigned.</p>
     */
    public static IFormatter getDefaultFormatter() {
        return defaultFormatter;
    }

    public static void setDefaultFormatter(IFormatter value) {
        defaultFormatter = value;
    }

    private static final String[] longNames = {
            "",
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{})};

    private static final String[] shortNames = {
            "",
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{})};

    private static final String[] noStrings = new String[0];
    private static final String[] nameList = {
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
    };
    private static final String dashRule = StringHelper.repeat('-', 50);
    static final String sampleDateJul = new DateTime(2000, 7, 1).toString(
            ResourceStringDecoder.decode(new byte[]{}));
    static final String sampleDateJan = new DateTime(2000, 1, 1).toString(
            ResourceStringDecoder.decode(new byte[]{}));

    private static final String[] smallNumberStrings = new String[61];
    private static final String[] threeDigitStrings = new String[1000];
    private static final String[] yearStrings = new String[2101];

    static {
        String prefix = "00";
        for (int i = 0; i < 10; i++) {
            threeDigitStrings[i] = StringHelper.concatAll(new String[]{prefix, NumberFormatter.toString(i)});
        }

        prefix = "0";
        for (int i = 10; i < 100; i++) {
            threeDigitStrings[i] = StringHelper.concatAll(new String[]{prefix, NumberFormatter.toString(i)});
        }

        for (int i = 100; i < 1000; i++) {
            threeDigitStrings[i] = NumberFormatter.toString(i);
        }

        prefix = "0";
        for (int i = 0; i < 10; i++) {
            smallNumberStrings[i] = StringHelper.concatAll(new String[]{prefix, NumberFormatter.toString(i)});
        }
        for (int i = 10; i <= 60; i++) {
            smallNumberStrings[i] = NumberFormatter.toString(i);
        }
        for (int i = 1900; i <= 2100; i++) {
            yearStrings[i] = NumberFormatter.toString(i);
        }
    }

    static String[] getSmallNumberStrings() {
        return smallNumberStrings;
    }

    static String[] getThreeDigitStrings() {
        return threeDigitStrings;
    }

    static String[] getYearStrings() {
        return yearStrings;
    }

    /**
     * <p>Initializes a new instance of this type with specified header
     * information</p>
     *
     * @param logHeaderText -- Specifies the header of the log in order to distinguish specific
     *                      settings in use; the default header is used when it is <b>null</b>.
     */
    protected Formatter(StringBuilder logHeaderText) {
        this(logHeaderText != null ? logHeaderText.toString() : defaultHeader);
    }

    /**
     * <p>Initializes a new instance of this type.</p>
     *
     * <p>The header information is initialized with the default header text.</p>
     */
    protected Formatter() {
        this(defaultHeader);
    }

    /**
     * <p>Initializes a new instance of this type with specified header
     * information</p>
     *
     * @param logHeaderText Specifies the header of the log in order distinguish specific settings
     *                      in use; the default header is used when it is empty.
     */
    protected Formatter(String logHeaderText) {
        String value = logHeaderText;
        if (value == null) {
            value = StringHelper.EMPTY;
        }

        this.logHeaderText = StringHelper.areEqual(StringHelper.trim(value), StringHelper.EMPTY) ? defaultHeader : logHeaderText;
        this.logHeaderText = StringHelper.concat(this.logHeaderText, StringHelper.concatAll(new String[]{
                ResourceStringDecoder.decode(new byte[]{}), DateTime.getNow().toString()}));

        buildLogHeader();
    }

    /**
     * <p>Formats specified log entry to string value.</p>
     *
     * @param entry Log entry, which should be formatted.
     * @return Returns formatted string as a result.
     */
    @Override
    public String format(LogEntry entry) {
        TextBuffer buf = new TextBuffer(128);

        buf.append(getHeader());

        if (entry.getMessage() != null) {
            buf.append(delimiter).append(entry.getMessage()).append(delimiter);
        }

        buf.append(getFooter());
        return buf.toString();
    }

    /**
     * <p>Converts date and time value to a string.</p>
     *
     * @param datatime Specifies date and time to be converted to the string.
     * @return Returns converted string.
     */
    @Override
    public String format(Date datatime) {
        return formatTime(DateTime.fromJava(datatime));
    }

    String formatTime(DateTime time) {
        TextBuffer buf = new TextBuffer(50);

        int year = time.getYear();

        if (year < getYearStrings().length) {
            buf.append(getYearStrings()[year]).append('-');
        } else {
            buf.append(NumberFormatter.toString(year)).append('-');
        }

        buf.append(getSmallNumberStrings()[time.getMonth()]).append('-');
        buf.append(getSmallNumberStrings()[time.getDay()]).append(' ');
        buf.append(getSmallNumberStrings()[time.getHour()]).append(':');
        buf.append(getSmallNumberStrings()[time.getMinute()]).append(':');
        buf.append(getSmallNumberStrings()[time.getSecond()]).append('.');
        buf.append(getThreeDigitStrings()[time.getMillisecond()]);
        return buf.toString();
    }

    /**
     * <p>Gets text, which is placed before the formatted log message.</p>
     *
     * @see #setHeader(String)
     * @see #getFooter()
     * @see #setFooter(String)
     */
    @Override
    public String getHeader() {
        return header;
    }

    /**
     * <p>Sets text, which is placed before the formatted log message.</p>
     *
     * @param value Text to place in the beginning of log message.
     * @see #getHeader()
     * @see #getFooter()
     * @see #setFooter(String)
     */
    final void setHeader(String value) {
        header = value;
    }

    /**
     * <p>Gets text, which is placed after the formatted log message.</p>
     *
     * @see #setFooter(String)
     * @see #getHeader()
     * @see #setHeader(String)
     */
    @Override
    public String getFooter() {
        return footer;
    }

    /**
     * <p>Sets text, which is placed after the formatted log message.</p>
     *
     * @param value String to be placed as footer of the text log.
     * @see #getFooter()
     * @see #getHeader()
     * @see #setHeader(String)
     */
    final void setFooter(String value) {
        footer = value;
    }

    @Override
    public String getLogHeader() {
        return logHeader;
    }

    private void buildLogHeader() {
        String[] tokens = StringHelper.split(logHeaderText, '\n');

        TextBuffer s = new TextBuffer();

        s.newLine();
        s.appendLine(border);
        for (String token : tokens) {
            s.append(linePrefix).append(" ").append(StringHelper.trim(token)).newLine();
        }
        s.appendLine(border).newLine();
        logHeader = s.toString();
    }
}
