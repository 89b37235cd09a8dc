package com.aspose.email;

import com.aspose.email.internal.base.CharUtil;
import com.aspose.email.internal.base.Environment;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.LineReader;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class HeaderSerializer
{
	public static byte[] encodeHeaders(HeaderCollection headers, HeaderNameList list)
	{
		HeaderNameList l = HeaderSerializer.copyHeaderList(list);
		MemoryStream stream = new MemoryStream();

		try
		{
			HeaderWriter headerWriter = new HeaderWriter(stream);
			try
			{
	    		Iterator hm = l.iterator();
	    		while (hm.hasNext())
	    		{
	        		String item = (String)hm.next();
	        		if (item == null) continue;
	        		if (!headers.contains(item)) throw new ArgumentException(StringHelper.concat(new String[]{}));

	        		String value = headers.get(item);

	        		headerWriter.appendHeader(item, value, false);
	    		}

	    		// flush headers
	    		headerWriter.flushBuffer();

	    		return stream.toArray();
			}
			finally
			{
				if (headerWriter != null) headerWriter.dispose();
			}
		}
		finally
		{
			if (stream != null) stream.dispose();
		}
	}

	public static String buildHeaderString(HeaderCollection headers, HeaderNameList list)
	{
		TextBuffer builder = new TextBuffer();
		HeaderNameList l = HeaderSerializer.copyHeaderList(list);
		
		Iterator hm = l.iterator();
		while (hm.hasNext())
		{
    		String item = (String)hm.next();
    		if (item == null) continue;
    		if (!headers.contains(item)) throw new ArgumentException(StringHelper.concat(new String[]{}));

    		String value = headers.get(item);

    		// append header item and value
    		builder.append(StringHelper.toLower(StringHelper.trim(item)));
    		builder.append(':');
    		builder.append(HeaderSerializer.foldHeaderValue(StringHelper.trim(value)));
    		builder.append(ResourceStringDecoder.decode(new byte[]{}));
		}

		// remove trailing separator
		builder.setLength(builder.length() - ResourceStringDecoder.decode(new byte[]{}).length());

		// return header string
		return builder.toString();
	}

	public static String buildHeaderValues(List<HeaderNameValue> values, HeaderNameList list, int canonicalizationType)
	{
		TextBuffer builder = new TextBuffer();

		for (String item : list)
		{
			if (item == null) continue;

			// skip non-existent header values
			if (!NameValueUtils.containsName(values, item)) continue;

			String name = item;

			// get header value or empty
			String value = NameValueUtils.findValue(values, item);
			if (value == null) value = StringHelper.EMPTY;

			// do relaxed canonicalization
			if (canonicalizationType == 1)
			{
				// set lower case header names
				name = StringHelper.toLower(StringHelper.trim(name));

				// do unfolding
				value = HeaderSerializer.foldHeaderValue(StringHelper.trim(value));
			}

			// append header item and value
			builder.append(name);
			builder.append(':');
			builder.append(value);
			builder.append(ResourceStringDecoder.decode(new byte[]{}));
		}

		// remove trailing separator
		builder.setLength(builder.length() - ResourceStringDecoder.decode(new byte[]{}).length());

		// return headers string
		return builder.toString();
	}

	public static String canonicalizeBody(String value, int canonicalizationType)
	{
		// sanity check
		if (StringHelper.isNullOrEmpty(value)) return ResourceStringDecoder.decode(new byte[]{});

		switch (canonicalizationType)
		{
			// canonicalize using simple algorithm
			case 0:
			{
				return StringHelper.concat(new String[]{StringHelper.trimEnd(value, new char[0]), Environment.getNewLine()});
			}
			// canonicalize using relaxed algorithm
			case 1:
			{
				TextBuffer builder = new TextBuffer(value.length());

				// skip ignored whitespace and do reductions at the end of every body line  

				LineReader reader = new LineReader(StringHelper.trimEnd(value, new char[0]));
				try
				{
					String line;
					while ((line = reader.readLine()) != null)
					{
						// do unfolding
						line = HeaderSerializer.foldHeaderValue(StringHelper.trimEnd(line, new char[0]));

						// append line
						builder.appendLine(line);
					}
				}
				finally
				{
					if (reader != null) reader.dispose();
				}

				// body := body + empty line
				return StringHelper.concat(new String[]{StringHelper.trimEnd(builder.toString(), new char[0]), Environment.getNewLine()});
			}
			default: throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

	}


	private static HeaderNameList copyHeaderList(HeaderNameList lst)
	{
		// create a new copy of list
		HeaderNameList newLst = new HeaderNameList();

		Iterator hm = lst.iterator();
		while (hm.hasNext())
		{
    		String item = (String)hm.next();
    		newLst.addItem(item);
		}

		// make sure it is not empty
		if (newLst.size() == 0) newLst.addItem(ResourceStringDecoder.decode(new byte[]{}));

		// make sure the required header is included
		if (!newLst.containsItem(ResourceStringDecoder.decode(new byte[]{}))) newLst.addItem(ResourceStringDecoder.decode(new byte[]{}));

		// return new list
		return newLst;
	}

	private static String foldHeaderValue(String value)
	{
		// sanity check
		if (value == null) throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		TextBuffer builder = new TextBuffer(value.length());
		boolean lineBreak = false;

		for (int i = 0; i < value.length(); i++)
		{
			char ch = value.charAt(i);

			// skip CR/LF
			if (CharUtil.isLineBreak(ch))
			{
				lineBreak = true;
			}
			else
			{
				// replace CR/LF sequences with spaces
				if (lineBreak) builder.append(' ');

				// append current char
				builder.append(ch);

				// reset line break flag
				lineBreak = false;
			}

		}
		return builder.toString();
	}

}
