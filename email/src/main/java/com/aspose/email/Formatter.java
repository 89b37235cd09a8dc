package com.aspose.email;

import com.aspose.email.internal.common.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;

import java.util.Date;

/// <summary>
/// 	<para>Base class for log entry formatters.</para>
/// </summary>
public abstract class Formatter implements IFormatter
{
	static final String sharedText = XorStringDecoder.decode(new byte[] {});

	/// <summary>Empty text: what the sign-in mechanisms write to the log in place of a password.</summary>
	static final String emptyText = "";

	private static final String defaultLogHeader = StringHelper.format(XorStringDecoder.decode(new byte[] { }), new Object[] { ConstantValues.productName, "24.12" });

	private static final String headerSeparator = XorStringDecoder.decode(new byte[] {  });

	private static final String lineStart = XorStringDecoder.decode(new byte[] {  });

	static final String fieldSeparator = StringHelper.fromChars(new char[] {});

	private static IFormatter defaultFormatter = new StandardFormatter();

	/// <summary>
	/// 	<para>Standard formatter assigned to all log writings without explicitly specified target formatter.</para>
	/// </summary>
	public static IFormatter getDefaultFormatter()
	{
		return defaultFormatter;
	}

	/// <summary>
	/// 	<para>Standard formatter assigned to all log writings without explicitly specified target formatter.</para>
	/// </summary>
	/// <value>Standard formatter instance.</value>
	public static void setDefaultFormatter(IFormatter value)
	{
		defaultFormatter = value;
	}

	private static final String[] shortLabels =
	{
		"", XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  })
	};

	private static final String[] longLabels =
	{
		"", XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  })
	};

	private static final String[] emptyNames = {};

	private static final String[] fixedLabels =
	{
		XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  }), XorStringDecoder.decode(new byte[] {  })
	};

	private static final String dividerLine = StringHelper.repeat('-', 50);

	static final String midYearText = new DateTime(2000, 7, 1).toString(XorStringDecoder.decode(new byte[] { }));

	static final String startOfYearText = new DateTime(2000, 1, 1).toString(XorStringDecoder.decode(new byte[] { }));

	private static final String[] smallNumbers = new String[61];

	private static final String[] millisecondStrings = new String[1000];

	// assume that years will range from 1900 to 2100
	private static final String[] yearStrings = new String[2101];

	static
	{
		String zero = "00";
		for (int i = 0; i < 10; i++)
		{
			millisecondStrings[i] = StringHelper.concat(new String[] {zero, IntHelper.toDecimalString(i)});
		}

		zero = "0";

		for (int i = 10; i < 100; i++)
		{
			millisecondStrings[i] = StringHelper.concat(new String[] {zero, IntHelper.toDecimalString(i)});
		}

		for (int i = 100; i < 1000; i++)
		{
			millisecondStrings[i] = IntHelper.toDecimalString(i);
		}

		zero = "0";

		for (int i = 0; i < 10; i++)
		{
			smallNumbers[i] = StringHelper.concat(new String[] {zero, IntHelper.toDecimalString(i)});
		}

		for (int i = 10; i <= 60; i++)
		{
			smallNumbers[i] = IntHelper.toDecimalString(i);
		}

		for (int i = 1900; i <= 2100; i++)
		{
			yearStrings[i] = IntHelper.toDecimalString(i);
		}
	}

	static String[] getSmallNumbers()
	{
		return smallNumbers;
	}

	static String[] getMillisecondStrings()
	{
		return millisecondStrings;
	}

	static String[] getYearStrings()
	{
		return yearStrings;
	}

	private String header = StringHelper.concat(new String[] { dividerLine, fieldSeparator });

	private String footer = StringHelper.concat(new String[] { fieldSeparator, dividerLine, fieldSeparator });

	private String logHeader = StringHelper.EMPTY;

	private String logHeaderText;

	/// <summary>
	/// 	<para>Initializes the  class with default log header.</para>
	/// </summary>
	protected Formatter()
	{
		this(defaultLogHeader);
	}

	/// <summary>
	/// 	<para>Initializes the  class with specific log header.</para>
	/// </summary>
	/// <param name="logHeaderText">The log header text.</param>
	protected Formatter(StringBuilder logHeaderText)
	{
		this(logHeaderText != null ? logHeaderText.toString() : defaultLogHeader);
	}

	/// <summary>
	/// 	<para>Initializes the  class with specific log header.</para>
	/// </summary>
	/// <param name="logHeaderText">The log header text.</param>
	protected Formatter(String logHeaderText)
	{
		String text = logHeaderText;
		if (text == null)
		{
			text = StringHelper.EMPTY;
		}

		this.logHeaderText = StringHelper.areEqual(StringHelper.trim(text), StringHelper.EMPTY) ? defaultLogHeader : logHeaderText;
		this.logHeaderText = StringHelper.concat(this.logHeaderText, StringHelper.concat(new String[] { XorStringDecoder.decode(new byte[] { }), DateTime.getNow().toString() }));
		buildLogHeader();
	}

	/// <summary>
	/// 	<para>Formats a specific entry.</para>
	/// </summary>
	/// <param name="entry">The entry.</param>
	/// <returns>returns formatted string for entry.</returns>
	@Override
	public String format(LogEntry entry)
	{
		TextBuilder builder = new TextBuilder(128);

		builder.append(getHeader());
		if (entry.getMessage() != null)
		{
			builder.append(fieldSeparator).append(entry.getMessage()).append(fieldSeparator);
		}

		builder.append(getFooter());
		return builder.toString();
	}

	/// <summary>
	/// 	<para>Creates the date time string.</para>
	/// </summary>
	/// <param name="datatime">The time.</param>
	/// <returns>Gets formatted string for <paramref name="datatime" /></returns>
	@Override
	public String format(Date datatime)
	{
		return formatDateTime(DateTime.fromJava(datatime));
	}

	String formatDateTime(DateTime time)
	{
		TextBuilder builder = new TextBuilder(50);
		int year = time.getYear();
		if (year < getYearStrings().length)
		{
			builder.append(getYearStrings()[year]).append('-');
		}
		else
		{
			builder.append(IntHelper.toDecimalString(year)).append('-');
		}

		builder.append(getSmallNumbers()[time.getMonth()]).append('-');
		builder.append(getSmallNumbers()[time.getDay()]).append(' ');
		builder.append(getSmallNumbers()[time.getHour()]).append(':');
		builder.append(getSmallNumbers()[time.getMinute()]).append(':');
		builder.append(getSmallNumbers()[time.getSecond()]).append('.');
		builder.append(getMillisecondStrings()[time.getMillisecond()]);
		return builder.toString();
	}

	/// <summary>
	/// 	<para>Gets the header string for a log entry.</para>
	/// </summary>
	/// <value>Gets the header string for a log entry.</value>
	@Override
	public String getHeader()
	{
		return header;
	}

	/// <summary>
	/// 	<para>Sets the header string for a log entry.</para>
	/// </summary>
	final void setHeader(String value)
	{
		header = value;
	}

	/// <summary>
	/// 	<para>Gets the footer string for a log entry.</para>
	/// </summary>
	/// <value>Gets the footer string for a log entry.</value>
	@Override
	public String getFooter()
	{
		return footer;
	}

	/// <summary>
	/// 	<para>Sets the footer string for a log entry.</para>
	/// </summary>
	final void setFooter(String value)
	{
		footer = value;
	}

	/// <summary>
	/// 	<para>Gets header message of log.</para>
	/// </summary>
	/// <value>Gets header message of log.</value>
	@Override
	public String getLogHeader()
	{
		return logHeader;
	}

	/// <summary>
	/// 	<para>Builds the log header.</para>
	/// </summary>
	private void buildLogHeader()
	{
		String[] lines = StringHelper.split(logHeaderText, '\n');
		TextBuilder builder = new TextBuilder();
		builder.newLine();
		builder.appendLine(headerSeparator);
		for (String line : lines)
		{
			builder.append(lineStart).append(" ").append(StringHelper.trim(line)).newLine();
		}

		builder.appendLine(headerSeparator).newLine();

		logHeader = builder.toString();
	}
}
