/*
 * Formats a LogEntry as one or more text lines and caches the text in the entry's formatCache
 * under this formatter, so later calls return the same string. With contextual properties, each
 * message line is formatted with prefix, suffix, source and level. Without them, the timestamp
 * leads the first line and continuation lines are indented to match.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.Dictionary;

class MultiLineFormatter extends Formatter
{
	public final static String KEY_PREFIX = ByteStringDecoder.decode(new byte[] { });
	public final static String KEY_SUFFIX = ByteStringDecoder.decode(new byte[] { });
	public final static String KEY_SOURCE = ByteStringDecoder.decode(new byte[] { });
	public final static String KEY_LEVEL = ByteStringDecoder.decode(new byte[] { });
	public final static String KEY_TAG = ByteStringDecoder.decode(new byte[] { });
	
	/**
	 * Initializes the instance of MultiLineFormatter class.
	 */
	public MultiLineFormatter()
	{
		super();
	}
	public MultiLineFormatter(String name)
	{
		super(name);
	}
	
	@Override
	public String format(LogEntry entry)
	{
		if (entry.formatCache.containsKey(this))
			return entry.formatCache.get_Item(this);
		TextBuilder builder = new TextBuilder();
		Dictionary<String, String> contextualProperties = (Dictionary<String, String>)entry.getContextualProperties();
		if (contextualProperties != null)
		{
			// extract custom properties
			String source = contextualProperties.get_Item(MultiLineFormatter.KEY_SOURCE);
			String prefix = contextualProperties.get_Item(MultiLineFormatter.KEY_PREFIX);
			String suffix = contextualProperties.get_Item(MultiLineFormatter.KEY_SUFFIX);
			String level = contextualProperties.get_Item(MultiLineFormatter.KEY_LEVEL);
			String tag = null;
			// A tag is read only when its key is present, and it then adds a '{tag}' line before
			// each message line.
			if (contextualProperties.containsKey(MultiLineFormatter.KEY_TAG))
				tag = contextualProperties.get_Item(MultiLineFormatter.KEY_TAG);
			String msg = entry.getMessage();
			// A null or empty message returns an empty string, and that string is not cached.
			if (StringUtil.isNullOrEmpty(msg))
				return "";
			for (String line : StringUtil.split(msg, new String[] { "\n", ByteStringDecoder.decode(new byte[] { }) }, 0))
			{
				if (tag != null)
					builder.appendLine("{" + tag + "}");
				builder.appendLine(StringUtil.format(ByteStringDecoder.decode(new byte[] { }), new Object[] { prefix, suffix, source, level, line }));
			}
		}
		else
		{
			String timeText = entry.getTimeStampValue().toString();
			// Spaces as wide as the timestamp, so a 19-character stamp puts 19 spaces and a tab
			// before each following line.
			char[] pads = new char[timeText.length()];
			for (int i = 0; i < pads.length; i++)
				pads[i] = ' ';
			int count = 0;
			// CRs are removed before splitting on LF, so CR LF and LF endings produce the same
			// lines.
			for (String s : StringUtil.split(StringUtil.replace(entry.getMessage(), "\r", ""), '\n'))
			{
				// print time only for the first line of the entry for the readability purposes
				if ((count++) == 0)
					builder.appendFormat(ByteStringDecoder.decode(new byte[] { }), new Object[] { timeText, s });
				else
				{
					// display only spaces for the date and time in the following lines
					builder.append(pads);
					builder.append("\t");
					builder.appendLine(s);
				}
			}
		}
		String res = builder.toString();
		entry.formatCache.addItem(this, res);
		return res;
	}
	
	/**
	 * Gets the header of the formatter.
	 */
	@Override
	public String getHeader()
	{
		// No header or footer surrounds the formatted entries.
		return StringUtil.EMPTY;
	}
	
	/**
	 * Gets the footer of the formatter.
	 */
	@Override
	public String getFooter()
	{
		return StringUtil.EMPTY;
	}
}
