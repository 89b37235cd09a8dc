package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 Contains most base functionality of the Log Formatters.
*/
public abstract class Formatter implements IFormatter
{
	final static String defaultText = StringDecoder.decode(new byte[]{});
	/** 
	 Default log header.
	*/
	private final static String defaultLogHeaderText =
			StringHelper.format(
					StringDecoder.decode(new byte[]{}),
					new Object[]{ProductInfo.productName, "19.7"});

	/** 
	 Line that surrounds the descriptive text in the log header.
	*/
	private final static String borderLine = StringDecoder.decode(new byte[]{});

	/** 
	 Prefix for each line of the log header descriptive text.
	*/
	private final static String linePrefix = StringDecoder.decode(new byte[]{});
	/** 
	 Separator used to separate different header or footer sections.
	*/
	final static String separator = StringHelper.newString(new char[]{});
	/** 
	 Default formatter reference is kept here.
	*/
	private static IFormatter defaultFormatter = new StandardFormatter();
	/** 
	 Gets default log file logFormatter to be used when the logFormatter is not specified explicitly in the constructor.
	 Default value is a StandardFormatter.
	*/
	public static IFormatter getDefaultFormatter()
	{
		return defaultFormatter;
	}

	/** 
	 Sets default log file logFormatter to be used when the logFormatter is not specified explicitly in the constructor.
	 Default value is a StandardFormatter.
	*/
	public static void setDefaultFormatter(IFormatter value)
	{
		defaultFormatter = value;
	}

	/** 
	 One-based label table; index 0 is empty.
	*/
	private final static String[] oneBasedLabels = new String[] {"", StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})};

	/** 
	 One-based short label table; index 0 is empty.
	*/
	private final static String[] oneBasedShortLabels = new String[] {"", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})};

	/** 
	 Empty string array.
	*/
	private final static String[] emptyArray = new String[]{};

	/** 
	 Seven-entry label table.
	*/
	private final static String[] sevenEntryLabels = new String[]
	{
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})
	};

	/** 
	 Two-digit numbers.
	*/
	private static String[] twoDigitNumbers;
	/** 
	 Three-digit numbers.
	*/
	private static String[] threeDigitNumbers;
	/** 
	 Year strings from 1900 to 2100.
	*/
	private static String[] yearNumbers;
	/** 
	 Dash line.
	*/
	private final static String dashLine = StringHelper.repeat('-', 50);
	static
	{
		threeDigitNumbers = new String[1000];

		String prefix = "00";
		for (int i = 0; i < 10; i++)
		{
			threeDigitNumbers[i] = StringHelper.concatAll(new String[]{prefix, NumberParser.toString(i)});
		}

		prefix = "0";
		for (int i = 10; i < 100; i++)
		{
			threeDigitNumbers[i] = StringHelper.concatAll(new String[]{prefix, NumberParser.toString(i)});
		}

		for (int i = 100; i < 1000; i++)
		{
			threeDigitNumbers[i] = NumberParser.toString(i);
		}
	}

	/** 
	 A July date formatted with a fixed pattern.
	*/
	final static String julySample = (new DateTime(2000, 7, 1)).toString(StringDecoder.decode(new byte[]{}));
	/** 
	 A January date formatted with a fixed pattern.
	*/
	final static String januarySample = (new DateTime(2000, 1, 1)).toString(StringDecoder.decode(new byte[]{}));

	static String[] getTwoDigitNumbers()
	{
		return twoDigitNumbers;
	}

	static String[] getThreeDigitNumbers()
	{
		return threeDigitNumbers;
	}

	static String[] getYearNumbers()
	{
		return yearNumbers;
	}
	static
	{
		twoDigitNumbers = new String[61];
		String prefix = "0";
		for (int i = 0; i < 10; i++)
		{
			twoDigitNumbers[i] = StringHelper.concatAll(new String[]{prefix, NumberParser.toString(i)});
		}

		for (int i = 10; i <= 60; i++)
		{
			twoDigitNumbers[i] = NumberParser.toString(i);
		}

		yearNumbers = new String[2101];

		for (int i = 1900; i <= 2100; i++)
		{
			yearNumbers[i] = NumberParser.toString(i);
		}
	}
	/** 
	 Contains header to be written preceding the content.
	*/
	private String header = StringHelper.concatAll(new String[]{dashLine, separator});

	/** 
	 Contains footer to be written following the content.
	*/
	private String footer = StringHelper.concatAll(new String[]{separator, dashLine, separator});

	private String logHeader = StringHelper.EMPTY;
	/** 
	 The log header text (as originally passed in the ctor).
	*/
	private String headerText;
	/** 
	 Initializes a new instance of the Formatter class with the default header text.
	*/
	protected Formatter()
	{
		this(defaultLogHeaderText);
	}

	/** 
	 Initializes a new instance of the Formatter class with the specified header text.
	 
	 @param logHeaderText Log header text.
	*/
	protected Formatter(StringBuilder logHeaderText)
	{
		this(logHeaderText != null ? logHeaderText.toString() : defaultLogHeaderText);
	}

	/** 
	 Initializes a new instance of the Formatter class with the specified header text.
	 
	 @param logHeaderText Log header text; when it is null or blank, default log header
	 will be used instead.
	*/
	protected Formatter(String logHeaderText)
	{
		String text = logHeaderText;
		if (text == null)
		{
			text = StringHelper.EMPTY;
		}

		headerText = StringHelper.equals(StringHelper.trim(text), StringHelper.EMPTY) ? defaultLogHeaderText : logHeaderText;
		headerText = StringHelper.concat(headerText, StringHelper.concatAll(new String[]{StringDecoder.decode(new byte[]{}), DateTime.getNow().toString()}));
		buildLogHeader();
	}

	/** 
	 Transforms LogEntry object into string for logging.
	 
	 @param entry Log entry which will be written in the log file.
	 @return Text representation of the log entry.
	*/
	@Override
	public String format(LogEntry entry)
	{
		HtmlStringBuilder builder = new HtmlStringBuilder(128);

		builder.append(getHeader());
		if (entry.getMessage() != null)
		{
			builder.append(separator).append(entry.getMessage()).append(separator);
		}
		builder.append(getFooter());

		return builder.toString();
	}

	/** 
	 Return string representation of supplied datetime
	 
	 @param datatime timestamp to be transformed into string
	 @return Text representation of supplied datetime.
	*/
	@Override
	public String format(java.util.Date datatime)
	{
		return formatTime(DateTime.fromJava(datatime));
	}

	/** 
	 Transforms date structure into string datetime representation.
	 
	 @param time timestamp to be transformed into string
	 @return Text representation of supplied datetime.
	*/
	String formatTime(DateTime time)
	{
		HtmlStringBuilder builder = new HtmlStringBuilder(50);

		int year = time.getYear();
		if (year < getYearNumbers().length)
		{
			builder.append(getYearNumbers()[year]).append('-');
		}
		else
		{
			builder.append(NumberParser.toString(year)).append('-');
		}
		builder.append(getTwoDigitNumbers()[time.getMonth()]).append('-');
		builder.append(getTwoDigitNumbers()[time.getDay()]).append(' ');

		builder.append(getTwoDigitNumbers()[time.getHour()]).append(':');
		builder.append(getTwoDigitNumbers()[time.getMinute()]).append(':');
		builder.append(getTwoDigitNumbers()[time.getSecond()]).append('.');

		builder.append(getThreeDigitNumbers()[time.getMillisecond()]);

		return builder.toString();
	}

	/** 
	 Gets the string to be written at the beginning of every log entry.
	*/
	@Override
	public String getHeader()
	{
		return header;
	}
	final void setHeader(String value)
	{
		header = value;
	}

	/** 
	 Gets the string to be written at the end of every log entry.
	*/
	@Override
	public String getFooter()
	{
		return footer;
	}
	final void setFooter(String value)
	{
		footer = value;
	}

	/** 
	 Returns build log header.
	*/
	@Override
	public String getLogHeader()
	{
		return logHeader;
	}
	/** 
	 Builds the log header from the header text.
	*/
	private void buildLogHeader()
	{
		String[] lines = StringHelper.split(headerText, '\n');

		HtmlStringBuilder builder = new HtmlStringBuilder();

		// leading blank line
		builder.newLine();

		builder.appendLine(borderLine);
		for (String line : lines)
			builder.append(linePrefix).append(" ").append(StringHelper.trim(line)).newLine();
		builder.appendLine(borderLine);


		builder.newLine(); //a blank line before the log entries

		logHeader = builder.toString();
	}
}
