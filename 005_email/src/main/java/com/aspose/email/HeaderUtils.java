/*
 * Builds the header and body forms that DkimSigner hashes. serializeHeaders writes the selected
 * headers through HeaderWriter. buildHeaderString joins them as lowercased name:value pairs with
 * folded lines unfolded. normalizeText rewrites body text in one of two styles. Both header
 * methods pass the selection through copyHeaderList first, and both throw ArgumentException when a
 * selected header is missing from the collection.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.StringReader;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class HeaderUtils
{
	/**
	 * Headers are written in selection order and null entries are skipped; flushBuffer runs before
	 * toArray so buffered header text reaches the stream before it is copied out.
	 */
	public static byte[] serializeHeaders(HeaderCollection headers, HeaderList selectedHeaders)
	{
		HeaderList list = copyHeaderList(selectedHeaders);
		MemoryStream stream = new MemoryStream();
		try
		{
			HeaderWriter writer = new HeaderWriter(stream);
			try
			{
				for (String item : list)
				{
					if (item == null) continue;

					if (!headers.contains(item))
						throw new ArgumentException(StringHelper.concat(new String[] {}));

					writer.writeHeader(item, headers.get(item));
				}

				writer.flushBuffer();
				return stream.toArray();
			}
			finally
			{
				if (writer != null) writer.dispose();
			}
		}
		finally
		{
			if (stream != null) stream.dispose();
		}
	}

	public static String buildHeaderString(HeaderCollection headers, HeaderList selectedHeaders)
	{
		HtmlStringBuilder builder = new HtmlStringBuilder();
		HeaderList list = copyHeaderList(selectedHeaders);

		for (String item : list)
		{
			if (item == null) continue;

			if (!headers.contains(item))
				throw new ArgumentException(StringHelper.concat(new String[] {}));
			String value = headers.get(item);

			// Names are trimmed and lowercased, values are trimmed and then unfolded. For example,
			// "Subject" with " Hi\r\n\tthere " gives "subject:Hi there".
			item = StringHelper.toLower(StringHelper.trim(item));
			value = StringHelper.trim(value);
			builder.append(item);
			builder.append(':');
			builder.append(unfoldHeader(value));
			builder.append(EncodedStrings.decode(new byte[] {}));
		}

		// Cuts the separator appended after the last header; copyHeaderList guarantees the list
		// holds at least one name.
		builder.setLength(builder.length() - EncodedStrings.decode(new byte[] {}).length());
		return builder.toString();
	}

	public static String normalizeText(String text, int style)
	{
		if (StringHelper.isNullOrEmpty(text))
			return EncodedStrings.decode(new byte[] {});

		HtmlStringBuilder s = new HtmlStringBuilder(text.length() + EncodedStrings.decode(new byte[] {}).length());
		switch (style)
		{
			// Empty lines are only counted, and they are written once a non-empty line follows, so
			// trailing empty lines vanish. Lines "a", "", "b", "", "" yield a, one empty line,
			// then b, each ended by appendLine.
			case 0:
			{
				StringReader reader = new StringReader(text);
				try
				{
					int tempCounting = 0;
					String tempReadString;
					while ((tempReadString = reader.readLine()) != null)
					{
						// count empty lines, they are written only when more text follows
						if (StringHelper.areEqual(tempReadString, StringHelper.EMPTY))
						{
							tempCounting++;
							// skip this line
							continue;
						}
						// Add the pending empty lines
						for (; tempCounting > 0; tempCounting--)
						{
							s.appendLine();
						}

						s.appendLine(tempReadString);
					}
				}
				finally
				{
					if (reader != null) reader.dispose();
				}

				// Text made only of empty lines would leave nothing, so this style still emits one
				// line break.
				if (s.length() == 0)
					s.appendLine();
				break;
			}
			// Holds back empty lines the same way, but each kept line passes through trimStart and
			// unfoldHeader. Input made only of empty lines returns an empty string here.
			case 1:
			{
				StringReader reader = new StringReader(text);
				try
				{
					int tempCounting = 0;
					String tempReadString;
					while ((tempReadString = reader.readLine()) != null)
					{
						// count empty lines, they are written only when more text follows
						if (StringHelper.areEqual(tempReadString, StringHelper.EMPTY))
						{
							tempCounting++;
							// skip this line
							continue;
						}
						// Add the pending empty lines
						for (; tempCounting > 0; tempCounting--)
						{
							s.appendLine();
						}

						s.appendLine(unfoldHeader(StringHelper.trimStart(tempReadString, new char[0])));
					}
				}
				finally
				{
					if (reader != null) reader.dispose();
				}
				break;
			}
			default:
			{
				throw new ArgumentException(EncodedStrings.decode(new byte[] {}));
			}
		}

		return s.toString();
	}

	private static HeaderList copyHeaderList(HeaderList selectedHeaders)
	{
		HeaderList list2 = new HeaderList();
		for (String item : selectedHeaders)
		{
			list2.addItem(item);
		}
		// Works on a copy so the caller's list is untouched. An empty selection gets one default
		// name, and a fixed name is appended at the end when absent.
		if (list2.size() == 0)
			list2.addItem(EncodedStrings.decode(new byte[] {}));

		if (!list2.containsItem(EncodedStrings.decode(new byte[] {})))
			list2.addItem(EncodedStrings.decode(new byte[] {}));
		return list2;
	}

	private static boolean isFoldingWhitespace(char value)
	{
		// Only tab, CR and LF count; a plain space stays an ordinary character.
		return value == '\t' || value == '\r' || value == '\n';
	}

	private static String unfoldHeader(String value)
	{
		if (value == null)
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));

		char[] tempSearchChar = new char[] {};

		if (StringHelper.indexOfAny(value, tempSearchChar) == -1)
			return value;

		HtmlStringBuilder result = new HtmlStringBuilder(value.length());

		boolean prev_folding_ws = false;
		// Each run of folding characters becomes one space before the next ordinary character, and
		// a run at the very end adds nothing: "a\r\n\tb\r\n" becomes "a b".
		for (int i = 0; i < value.length(); i++)
		{
			char current = value.charAt(i);
			if (isFoldingWhitespace(current))
			{
				// a run of folding whitespace becomes a single space
				prev_folding_ws = true;
			}
			else
			{
				if (prev_folding_ws)
				{
					result.append(' ');
				}

				result.append(current);
				prev_folding_ws = false;
			}
		}

		return result.toString();
	}
}
