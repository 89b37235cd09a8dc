package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
* Base class for formatters of log messages.
*/
public abstract class Formatter implements IFormatter
{
     static final String sharedText = ResourceStringReader.decodeString(new byte[]{});
    
     private static final String defaultLogHeader = StringHelper.format(
        ResourceStringReader.decodeString(new byte[]{}),
        new Object[]{StringConstants4.productName, "26.9"});

    private static final String separatorLine = ResourceStringReader.decodeString(new byte[]{});
    
    private static final String linePrefix = ResourceStringReader.decodeString(new byte[]{});
    
    static final String fieldSeparator = StringHelper.newString(new char[]{});

    private static IFormatter s_defaultFormatter = new StandardFormatter();

    private String m_logHeader = StringHelper.EMPTY;
    
    private String m_headerText;

    /**
     * Gets the default formatter.
     * @return Default formatter.
    */
    public static IFormatter getDefaultFormatter()
    {
        return s_defaultFormatter;
    }

    /**
     * Sets the default formatter.
     * @param value The default formatter to set.
    */
    public static void setDefaultFormatter(IFormatter value)
    {
        s_defaultFormatter = value;
    }

	private static final String[] indexedNames =
    {
	        "",
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{})
    };
	
    private static final String[] alternateIndexedNames =
	{
			"",
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{})
	};
    
	private static final String[] emptyArray = {};
   
    private static final String[] fixedNames =
    {
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{})
    };

    private static final String separatorDashes = StringHelper.repeat('-', 50);
    
    static final String summerSample = new DateTime(2000, 7, 1).toString(ResourceStringReader.decodeString(new byte[]{}));

    static final String winterSample = new DateTime(2000, 1, 1).toString(ResourceStringReader.decodeString(new byte[]{}));

    private static final String[] paddedNumberCache = new String[61];
    
    private static final String[] threeDigitCache = new String[1000];
    
    private static final String[] yearCache = new String[2101];

    private String m_header = StringHelper.concatAll(new String[]{
        separatorDashes,
        fieldSeparator});
   
    private String m_footer = StringHelper.concatAll(new String[]{
        fieldSeparator,
        separatorDashes,
        fieldSeparator});
    
    static
    {
        String pad = "00";
        int temp_int = 0;
        for (temp_int = 0; temp_int < 10; temp_int += 1)
        {
            threeDigitCache[temp_int] = StringHelper.concatAll(new String[]{pad, com.aspose.email.internal.b.Formatter.toString(temp_int)});
        }

        pad = "0";
        for (int i = (int)10; i < 100; i++)
        {
            threeDigitCache[i] = StringHelper.concatAll(new String[]{pad, com.aspose.email.internal.b.Formatter.toString(i)});
        }

        for (int i = (int)(100); i < 1000; i++)
        {
            threeDigitCache[i] = com.aspose.email.internal.b.Formatter.toString(i);
        }

        pad = "0";
        for (int i = (int)0; i < 10; i++)
        {
            paddedNumberCache[i] = StringHelper.concatAll(new String[]{pad, com.aspose.email.internal.b.Formatter.toString(i)});
        }

        for (int i = (int)(10); i <= 60; i++)
        {
            paddedNumberCache[i] = com.aspose.email.internal.b.Formatter.toString(i);
        }

        for (int i = (int)(1900); i <= 2100; i++)
        {
            yearCache[i] = com.aspose.email.internal.b.Formatter.toString(i);
        }

    }

    /**
     * Initializes a new instance of the Formatter class.
    */
    protected Formatter()
        
    {
        this(defaultLogHeader);
    }

    /**
     * Initializes a new instance of the Formatter class.
     * @param logHeaderText A string builder containing the text to log.
    */
    protected Formatter(StringBuilder logHeaderText)
        
    {
        this(logHeaderText != null ? logHeaderText.toString() : defaultLogHeader);
    }

    /**
     * Initializes a new instance of the Formatter class.
     * @param logHeaderText A string containing the text to log.
    */
    protected Formatter(String logHeaderText)
        
    {
		String text = logHeaderText;
        if (text == null)
        {
            text = StringHelper.EMPTY;
        }
        m_headerText = StringHelper.areEqual(StringHelper.trim(text), StringHelper.EMPTY) ? defaultLogHeader : logHeaderText;
        m_headerText = StringHelper.concat(m_headerText, 
			StringHelper.concatAll(new String[]{ResourceStringReader.decodeString(new byte[]{}), DateTime.getNow().toString()}));
        buildLogHeader();
    }

    static String[] getPaddedNumbers()
    {
        return paddedNumberCache;
    }

    static String[] getThreeDigitNumbers()
    {
        return threeDigitCache;
    }

    static String[] getYearNumbers()
    {
        return yearCache;
    }

    /**
     * Formats an instance of a LogEntry object in preparation for display or storage using the specified formatter.
     * @param entry The instance of the LogEntry object to be formatted.
     * @return A string that contains the formatted log entry data.
    */
    @Override
    public String format(LogEntry entry)
    {
        String temp_string = null;
        String prefix;
        String suffix;
		
			TextBuilder sb = new TextBuilder(128);
			prefix = getHeader();
			sb.append(prefix);
			temp_string = entry.getMessage();

			if (null != temp_string)
			{
				sb.append(fieldSeparator).append(temp_string).append(fieldSeparator);
			}

			suffix = getFooter();
			sb.append(suffix);

			temp_string = sb.toString();
	
        return temp_string;
    }

    /**
     * Formats a date and time value.
     * @param date The date and time value to format.
     * @return The formatted dated and time value.
    */
    @Override
    public String format(Date date)
    {
        
        return formatDateTime(DateTime.fromJava(date));
    }

    String formatDateTime(DateTime value)
    {
        TextBuilder sb = new TextBuilder(50);
        
        int year = value.getYear();
        if (year < getYearNumbers().length)
        {
            sb.append(getYearNumbers()[year]).append('-');
        }
        else
        {
            sb.append(com.aspose.email.internal.b.Formatter.toString(year)).append('-');
        }

        sb.append(getPaddedNumbers()[value.getMonth()]).append('-');
        sb.append(getPaddedNumbers()[value.getDay()]).append(' ');
        sb.append(getPaddedNumbers()[value.getHour()]).append(':');
        sb.append(getPaddedNumbers()[value.getMinute()]).append(':');
        sb.append(getPaddedNumbers()[value.getSecond()]).append('.');
        sb.append(getThreeDigitNumbers()[value.getMillisecond()]);

        return sb.toString();
    }

    /**
     * Gets a string template for the header of the log data.
     * @return The log header string template.
    */
    @Override
    public String getHeader()
    {
        return m_header;
    }

    final void setHeader(String value)
    {
        m_header = value;
    }

    /**
     * Gets a string template for the footer of the log data.
     * @return The string template for the footer of the log data.
    */
    @Override
    public String getFooter()
    {
        return m_footer;
    }

    final void setFooter(String value)
    {
        m_footer = value;
    }

    /**
     * Gets the log header which is included in the log.
     * @return The text for the log header.
    */
    @Override
    public String getLogHeader()
    {
        return m_logHeader;
    }

    private void buildLogHeader()
    {
        String[] lines = StringHelper.split(m_headerText, '\n');
        TextBuilder text = new TextBuilder();

        text.newLine();
        text.appendLine(separatorLine);

		for(String line : lines)
			text.append(linePrefix).append(" ").append(StringHelper.trim(line)).newLine();
		
        text.appendLine(separatorLine).newLine();
        //Finally create the header for the log data.
        m_logHeader = text.toString();
    }
}
