package com.aspose.email;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Base class for all log formatters.
 * 
 */
public abstract class Formatter implements IFormatter
{
	final static String sharedText = StringDecoder.decode(new byte[] {});
	/** The default text logged at the top of a log. */
	private static final String defaultLogHeader = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[]{ AssemblyInfo.PRODUCT_NAME, "26.3" });
	/** The border line for log headers. */
	private static final String borderLine = StringDecoder.decode(new byte[] {});
	/** The line prefix for log headers. */
	private static final String linePrefix = StringDecoder.decode(new byte[] {});
	/** The separator placed around the message of a log entry. */
	final static String entrySeparator = StringUtil.fromChars(new char[] {});
	/** The default log formatter. */
	private static IFormatter defaultFormatter = new StandardFormatter();

	/**
	 * Gets the default log formatter.
	 * 
	 * @return The default log formatter.
	 */
	public static IFormatter getDefaultFormatter() {
		return defaultFormatter;
	}
	
	/**
	 * Sets the default log formatter.
	 * 
	 * @param value The default log formatter.
	 */
	public static void setDefaultFormatter(IFormatter value)
	{
		defaultFormatter = value;
	}
	/**
	 * Texts indexed from one; index zero is empty.
	 */
	private final static String[] oneBasedTexts = new String[] { "", StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) };

	/**
	 * Further texts indexed from one; index zero is empty.
	 */
	private final static String[] oneBasedAltTexts = new String[] { "", StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) };

	
	/**
	 * The empty names.
	 */
	private final static String[] emptyNames = new String[] { }; 
	/**
	 * Seven decoded texts.
	 */
	private final static String[] sevenTexts = new String[] { StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) };
	
	/**
	 * The cached dash line.
	 */
	private final static String dashLine = StringUtil.repeat('-', 50);
	/**
	 * The summer date.
	 */
	final static String summerDate = new DateTime(2000, 7, 1).toString(StringDecoder.decode(new byte[] {}));
	/**
	 * The winter date.
	 */
	final static String winterDate = new DateTime(2000, 1, 1).toString(StringDecoder.decode(new byte[] {}));

	/** The cached two digits. */
	private static final String[] twoDigitCache = new String[0x3D];
	/** The cached three digits. */
	private static final String[] threeDigitCache = new String[0x03E8];
	/** The cached years. */
	private static final String[] yearCache = new String[(int)0x0835];


	private String header = StringUtil.concat(new String[] { Formatter.dashLine, Formatter.entrySeparator });
	private String footer = StringUtil.concat(new String[] { Formatter.entrySeparator, Formatter.dashLine, Formatter.entrySeparator });
	private String logHeader = StringUtil.EMPTY;
	private String headerText;

	static {
		String prefix = "00";
		for (int i = 0; i < 10; i++) {
			threeDigitCache[i] = StringUtil.concat(new String[] { prefix, Int32Parser.toString(i) });
		}

		prefix = "0";
		for (int i = 10; i < 100; i++) {
			threeDigitCache[i] = StringUtil.concat(new String[] { prefix, Int32Parser.toString(i) });
		}

		for (int i = 100; i < 1000; i++) {
			threeDigitCache[i] = Int32Parser.toString(i);
		}

		prefix = "0";
		for (int i = 0; i < 10; i++) {
			twoDigitCache[i] = StringUtil.concat(new String[] { prefix, Int32Parser.toString(i) });
		}
		for (int i = 10; i <= 0x3C; i++) {
			twoDigitCache[i] = Int32Parser.toString(i);
		}

		for (int i = 1900; i <= 0x834; i++) {
			yearCache[i] = Int32Parser.toString(i);
		}
	}


	/**
	 * Initializes a new instance of the <see cref="Formatter"/> class.
	 */
	protected Formatter() {
		this(defaultLogHeader);
	}

	/**
	 * Initializes a new instance of the <see cref="Formatter"/> class.
	 * 
	 * @param logHeaderText The text to be logged at the top of a log file.
	 */
	protected Formatter(StringBuilder logHeaderText)
	{
		this((logHeaderText != null) ? logHeaderText.toString() : defaultLogHeader);
	}

	/**
	 * Initializes a new instance of the <see cref="Formatter"/> class.
	 * 
	 * @param logHeaderText The text to be logged at the top of a log file.
	 */
	protected Formatter(String logHeaderText)
	{
		String text = logHeaderText;
		if (text == null)
		{
			text = StringUtil.EMPTY;
		}

		if (StringUtil.areEqual(StringUtil.trim(text), StringUtil.EMPTY))
		{
			headerText = defaultLogHeader;
		}
		else
		{
			headerText = logHeaderText;
		}

		headerText = StringUtil.concat(headerText, StringUtil.concat(new String[] { StringDecoder.decode(new byte[] {}), DateTime.getNow().toString() }));
		this.buildLogHeader();
	}

	static String[] getTwoDigitCache() {
		return twoDigitCache;
	}

	static String[] getThreeDigitCache() {
		return threeDigitCache;
	}

	static String[] getYearCache() {
		return yearCache;
	}

	public String format(LogEntry entry) {
		TextBuilder message = new TextBuilder(128);
		message.append(this.getHeader());
		if (entry.getMessage() != null) {
			message.append(entrySeparator).append(entry.getMessage()).append(entrySeparator);
		}
		message.append(this.getFooter());
		return message.toString();
	}

	public String format(Date datatime) {
		return formatTime(DateTime.fromJava(datatime));
	}

	/**
	 * Formats the specified DateTime value.
	 * 
	 * @param value The date and time value to be formatted.
	 * @return A string containing the formatted DateTime value.
	 */
	String formatTime(DateTime value)
	{
		TextBuilder builder =  new TextBuilder(50);
		int year = value.getYear();
		if (year < getYearCache().length) {
			builder.append(getYearCache()[year]).append('-');
		}
		else {
			builder.append(Int32Parser.toString(year)).append('-');
		}
		builder.append(getTwoDigitCache()[value.getMonth()]).append('-');
		builder.append(getTwoDigitCache()[value.getDay()]).append(' ');
		builder.append(getTwoDigitCache()[value.getHour()]).append(':');
		builder.append(getTwoDigitCache()[value.getMinute()]).append(':');

		builder.append(getTwoDigitCache()[value.getSecond()]).append('.');
		builder.append(getThreeDigitCache()[value.getMillisecond()]);

		return builder.toString();
	}

	/**
	 * Gets the header for the log entry.
	 * 
	 * @return The value for the log entry header.
	 */
	public String getHeader()
	{
		return this.header;
	}

	/**
	 * Sets the header for the log entry.
	 * 
	 * @param s The value for the log entry header.
	 */
	final void setHeader(String s)
	{
		this.header = s;
	}

	/**
	 * Gets the footer for the log entry.
	 * 
	 * @return The value for the log entry footer.
	 */
	public String getFooter()
	{
		return this.footer;
	}

	/**
	 * Sets the footer for the log entry.
	 * 
	 * @param t The value for the log entry footer.
	 */
	final void setFooter(String t)
	{
		this.footer = t;
	}

	/**
	 * Gets the text for the log header that is added to the logger output buffer.
	 * 
	 * @return The text for the log header.
	 */
	public String getLogHeader() {
		return this.logHeader;
	}

	private void buildLogHeader() {
		String[] header_lines = StringUtil.split(this.headerText, '\n');
		TextBuilder sb = new TextBuilder();
		sb.appendLine();
		sb.appendLine(Formatter.borderLine);
		for (String line : header_lines)
		{
			sb.append(Formatter.linePrefix).append(" ").append(StringUtil.trim(line)).appendLine();
		}
		sb.appendLine(Formatter.borderLine).appendLine();
		this.logHeader = sb.toString();
	}

}
