/*
 * Renders headers from a HeaderCollection in the order given by a HeaderList, either as bytes
 * written through a MimeWriter into a MemoryStream or as one string of name:value entries. Both
 * paths first pass the order through copyAndPad and skip null names. They throw ArgumentException
 * for any other name the collection lacks, so every entry copyAndPad adds must also be present in
 * the collection. formatFolded separately trims text and, for option 1, collapses whitespace line
 * by line.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.LineReader;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class HeaderSerializer
{
	public static byte[] serialize(HeaderCollection source, HeaderList order)
	{
		Iterable<String> names=copyAndPad(order);
		MemoryStream buffer=new MemoryStream();
		try
		{
			MimeWriter writer=new MimeWriter(buffer);
			try
			{
				for(String name : names)
				{
					if (name==null)
					{
						continue;
					}

					if (!source.contains(name))
					{
						throw new ArgumentException(StringHelper.concat(new String[] {}));
					}

					writer.writeHeader(name, source.get(name), false);
				}

				// flush comes before toArray so that anything the writer still holds reaches
				// buffer before the bytes are copied out; the writer is then disposed before the
				// buffer.
				writer.flush();
				return buffer.toArray();
			}
			finally
			{
				if (writer != null)
				{
					writer.dispose();
				}
			}

		}
		finally
		{
			if (buffer != null)
			{
				buffer.dispose();
			}
		}

	}

	static class TextDecoder
	{
		static String decodeText(byte[] buffer, int[] index, int[] charIndex)
		{
			return HeaderSerializer.decodeBytes(buffer, index, charIndex);
		}
	}

	public static String toHeaderString(HeaderCollection source, HeaderList order)
	{
		TextBuilder result=new TextBuilder();
		Iterable<String> names=copyAndPad(order);
		for(String name : names)
		{
			if (name==null)
			{
				continue;
			}

			if (!source.contains(name))
			{
				throw new ArgumentException(StringHelper.concat(new String[] {}));
			}

			// The name is normalized and then trimmed, while the value is normalized and collapsed
			// but not trimmed. A value of "  Hi  there " therefore becomes " Hi there" after the
			// colon.
			String value=source.get(name);
			result.append(StringHelper.trim(StringHelper.normalize(name)));
			result.append(':');
			result.append(collapseWhitespace(StringHelper.normalize(value)));
			result.append(ByteStringDecoder.decode(new byte[] {}));
		}

		// Drop the separator appended after the last header.
		result.setLength(result.getLength() - ByteStringDecoder.decode(new byte[] {}).length());
		return result.toString();
	}

	public static String formatFolded(String text, int options)
	{
		if (StringHelper.isNullOrEmpty(text))
		{
			return ByteStringDecoder.decode(new byte[] {});
		}

		// Option 0 trims the whole text and adds one newline, option 1 also rebuilds the text line
		// by line, and any other value throws ArgumentException. For option 1, the lines "a  b"
		// and " c " become "a b", a line break and "c", followed by EnvironmentInfo.newLine().
		switch(options)
		{
			case 0:
				return StringHelper.concat(new String[] {StringHelper.trim(text, new char[0]), EnvironmentInfo.newLine()});

			case 1:
			{
				TextBuilder result=new TextBuilder(text.length());
				LineReader reader=new LineReader(StringHelper.trim(text, new char[0]));
				try
				{
					String line;
					while((line=reader.readLine()) != null)
					{
						result.appendLine(collapseWhitespace(StringHelper.trim(line, new char[0])));
					}

				}

				finally
				{
					// Disposed in finally so that the reader is released even if readLine throws.
					reader.dispose();
				}

				return StringHelper.concat(new String[] {StringHelper.trim(result.toString(), new char[0]), EnvironmentInfo.newLine()});
			}

			default:
				throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
		}
	}

	// Copies the header names and makes sure the required default entries are present.
	private static HeaderList copyAndPad(HeaderList source)
	{
		// The caller's list is only read; every entry, padded ones included, goes into this new
		// list.
		HeaderList result=new HeaderList();
		for(String name : source)
		{
			result.addItem(name);
		}

		if (result.size() == 0)
		{
			result.addItem(ByteStringDecoder.decode(new byte[] {}));
		}

		if (!result.containsItem(ByteStringDecoder.decode(new byte[] {})))
		{
			result.addItem(ByteStringDecoder.decode(new byte[] {}));
		}

		return result;
	}

	// Replaces each run of whitespace followed by text with a single space; trailing whitespace is dropped.
	private static String collapseWhitespace(String text)
	{
		if (text==null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		// For example, "  a  b " yields " a b": leading whitespace still becomes one space,
		// because pendingSpace is already set when the first letter arrives.
		TextBuilder result=new TextBuilder(text.length());
		boolean pendingSpace=false;
		for(int i=0; i < text.length(); i++)
		{
			char c=text.charAt(i);
			if (CharHelper.isWhiteSpace(c))
			{
				pendingSpace=true;
			}
			else
			{
				if (pendingSpace)
				{
					result.append(' ');
				}

				result.append(c);
				pendingSpace=false;
			}

		}

		return result.toString();
	}
}
