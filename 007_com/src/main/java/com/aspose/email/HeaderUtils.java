/*
 * Serializes a HeaderCollection in a given field order, either as bytes through a HeaderWriter or
 * as one string, and reformats multi-line header text. Both serializers first pass the order
 * through normalizeHeaders, which copies it into a new list and adds required entries, and both
 * require every listed name to exist in the collection. collapseLineBreaks is shared by the string
 * and folding paths to turn runs of tab, CR and LF into single spaces.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.LineReader;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class HeaderUtils
{
	/**
	 * Writes each named field in order; a listed name missing from headers throws
	 * ArgumentException, and null names are skipped. flushBuffer runs before toArray so buffered
	 * output reaches the stream first.
	 */
	public static byte[] toBytes(HeaderCollection headers, HeaderList order)
	{
		HeaderList fieldNames = normalizeHeaders(order);
		MemoryStream stream = new MemoryStream();
		try
		{
			HeaderWriter writer = new HeaderWriter(stream);
			try
			{
				for (String fieldName : (Iterable<String>)fieldNames)
				{
					String value;
					String tempVar = fieldName;
					value = tempVar;
					if (tempVar != null)
					{
						if (!headers.contains(value))
						{
							// build error message
							throw new ArgumentException(StringHelper.concat(new String[]{}));
						}
						writer.writeHeader(value, headers.get(value));
					}
				}
				writer.flushBuffer();
				return stream.toArray();
			}
			finally
			{
				writer.dispose();
			}
		}
		finally
		{
			stream.dispose();
		}
	}

	/**
	 * Builds name:value pairs from trimmed, normalized names and trimmed values with collapsed
	 * line breaks, appends a separator after each pair, then cuts the last separator off by its
	 * length.
	 */
	public static String toHeaderString(HeaderCollection headers, HeaderList order)
	{
		ItemTarget sb = new ItemTarget();
		String value;
		for (Iterator<String> iterator = normalizeHeaders(order).iterator(); iterator.hasNext(); )
		{
			String fieldName = iterator.next();
			String tempVar = fieldName;
			fieldName = tempVar;
			if (tempVar != null)
			{
				if (!headers.contains(fieldName))
				{
					throw new ArgumentException(StringHelper.concat(new String[]{}));
				}
				value = headers.get(fieldName);
				sb.append(StringHelper.normalize(StringHelper.trim(fieldName)));
				sb.append(':');
				sb.append(collapseLineBreaks(StringHelper.trim(value)));
				sb.append(StringDecoder.decode(new byte[]{}));
			}
		}
		sb.setLength(sb.getLength() - StringDecoder.decode(new byte[]{}).length());
		return sb.toString();
	}

	/**
	 * Style 0 copies non-blank lines unchanged; style 1 also trims each line and collapses its
	 * inner line breaks. In both styles blank lines are kept only when a non-blank line follows,
	 * so trailing blanks are dropped; any other style throws ArgumentException.
	 */
	public static String foldHeader(String header, int style)
	{
		if (StringHelper.isNullOrEmpty(header))
		{
			return StringDecoder.decode(new byte[]{});
		}
		ItemTarget sb = new ItemTarget(header.length() + StringDecoder.decode(new byte[]{}).length());
		LineReader sr;
		switch (style)
		{
			case 0:
			{
				int blankCount = 0;
				sr = new LineReader(header);
				try
				{
					String line;
					while ((line = sr.readLine()) != null)
					{
						if (StringHelper.areEqual(line, StringHelper.EMPTY))
						{
							blankCount++;
						}
						else
						{
							while (blankCount > 0)
							{
								sb.appendLine();
								blankCount--; // insert empty lines
							}
							sb.appendLine(line);
						}
					}
				}
				finally
				{
					sr.dispose();
				}
				// Style 0 never returns empty text: when every line was blank, a single line break
				// is emitted.
				if (sb.getLength() == 0)
				{
					sb.appendLine();
				}
				break;
			}
			case 1:
			{
				int blankCount = 0;
				sr = new LineReader(header);
				try
				{
					String line;
					while ((line = sr.readLine()) != null)
					{
						if (StringHelper.areEqual(line, StringHelper.EMPTY))
						{
							blankCount++;
						}
						else
						{
							while (blankCount > 0)
							{
								sb.appendLine();
								blankCount--; // insert empty lines
							}
							sb.appendLine(collapseLineBreaks(StringHelper.trimChars(line, new char[]{})));
						}
					}
				}
				finally
				{
					sr.dispose();
				}
				break;
			}
			default:
			{
				throw new ArgumentException(StringDecoder.decode(new byte[]{}));
			}
		}
		return sb.toString();
	}

	/**
	 * Works on a copy, so the caller's order list is left unchanged.
	 */
	private static HeaderList normalizeHeaders(HeaderList order)
	{
		// first create a clone of order and make sure there are no gaps
		HeaderList result = new HeaderList();
		for (String hn : (Iterable<String>)order)
		{
			result.addItem(hn);
		}
		if (result.size() == 0)
		{
			result.addItem(StringDecoder.decode(new byte[]{}));
		}
		if (!result.containsItem(StringDecoder.decode(new byte[]{})))
		{
			result.addItem(StringDecoder.decode(new byte[]{}));
		}
		return result;
	}

	private static boolean isFoldingChar(char ch)
	{
		return ch == 9 || ch == 13 || ch == 10;
	}

	/**
	 * Each run of tab, CR or LF becomes one space before the next ordinary character, and a
	 * trailing run is dropped: "a\r\n\tb" gives "a b" and "x\r\n" gives "x". Null input throws
	 * ArgumentNullException.
	 */
	private static String collapseLineBreaks(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// When none of the listed characters occurs, the value is returned as is without copying.
		if (StringHelper.indexOfAny(value, new char[]{}) == -1)
		{
			return value;
		}
		ItemTarget result = new ItemTarget(value.length());
		boolean inNL = false;
		char[] tempVar = value.toCharArray();
		for (char cur : tempVar)
		{
			if (isFoldingChar(cur))
			{
				inNL = true;
			}
			else
			{
				if (inNL)
				{
					result.append(' '); // replace a run of folding characters with one space
				}
				result.append(cur);
				inNL = false;
			}
		}
		return result.toString();
	}


}
