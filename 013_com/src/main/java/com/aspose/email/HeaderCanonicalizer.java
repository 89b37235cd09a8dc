/*
 * Builds the header and body forms used to sign or verify a message under DomainKeys-style rules.
 * Both header methods first pass the requested names through normalizeHeaderList, then require
 * every non-null name to exist in the collection. writeHeaders serializes the chosen fields
 * through a HeaderWriter into a byte array. buildCanonicalHeaders emits lowercased, trimmed names
 * with whitespace-collapsed values and a separator between fields. canonicalizeBody offers two
 * body modes chosen by an integer, and collapseWhitespace serves both the header values and the
 * second body mode.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharClassifier;
import com.aspose.email.internal.core.PlatformInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.StringCharSource;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class HeaderCanonicalizer
{

	// <summary>
	// Writes the header fields section
	// </summary>
	// <param name="headers"><see cref="T:com.aspose.email.HeaderCollection"/> to write.</param>
	// <param name="headerNames">List of names to include in signature.</param>
	// <returns>Serialized header fields section</returns>
	public static byte[] writeHeaders(HeaderCollection headers, HeaderList headerNames)
	{
		// Names are read from the normalized copy, so the caller's list is not modified, and fixed
		// entries the caller did not ask for may be included.
		Iterable<String> fields = normalizeHeaderList(headerNames);
		MemoryStream ms = new MemoryStream();
		byte[] result;
		try
		{
			HeaderWriter writer = new HeaderWriter(ms);
			try
			{
				for (String headerName : fields)
				{
					// Null names are skipped rather than rejected. A name missing from headers
					// aborts the whole write with ArgumentException, so no partial output is
					// returned.
					if (headerName == null)
					{
						continue;
					}

					if (!headers.contains(headerName))
					{
						throw new ArgumentException(StringHelper.concat(new String[] {}));
					}

					writer.writeHeader(headerName, headers.get(headerName), false);
				}

				// The buffer is flushed before ms is copied so that everything the writer holds
				// ends up in the array. Both objects are disposed only after the array has been
				// taken.
				writer.flushBuffer();
				result = ms.toArray();
			}
			finally
			{
				writer.dispose();
			}
		}
		finally
		{
			ms.dispose();
		}

		return result;
	}

	// <summary>
	// Canonicalizes header fields section according rules of DomainKeys and builds the hashable stream
	// </summary>
	// <param name="headers">Headers collection</param>
	// <param name="headerNames">List of header names to include in canonicalization</param>
	public static String buildCanonicalHeaders(HeaderCollection headers, HeaderList headerNames)
	{
		StringBuilderWrapper result = new StringBuilderWrapper();
		Iterable<String> fields = normalizeHeaderList(headerNames);
		for (String headerName : fields)
		{
			if (headerName == null)
			{
				continue;
			}

			if (!headers.contains(headerName))
			{
				throw new ArgumentException(StringHelper.concat(new String[] {}));
			}

			String value = headers.get(headerName);
			// The name is trimmed and then lowercased, and the value is trimmed with each inner
			// whitespace run reduced to one space. For example, name " Subject " and value "
			// Hello   World " give "subject:Hello World".
			result.append(StringHelper.toLower(StringHelper.trim(headerName)));
			result.append(':');
			result.append(collapseWhitespace(StringHelper.trim(value)));
			result.append(StringDecoder.decode(new byte[] {}));
		}

		// Shortens the buffer by the separator's length to remove the separator appended after the
		// last field.
		result.setLength(result.getLength() - StringDecoder.decode(new byte[] {}).length());
		return result.toString();
	}

	// <summary>
	// Simplest body canonicalization
	// </summary>
	// <param name="body"><see cref="T:java.lang.String"/> that represents the message body.</param>
	// <param name="canonicalizationType">Kind of canonicalization</param>
	// <returns>Normalized body which can be used for signing or verifying</returns>
	public static String canonicalizeBody(String body, int canonicalizationType)
	{
		// A null or empty body returns a fixed string before the type is examined, so an invalid
		// canonicalizationType is not rejected in that case.
		if (StringHelper.isNullOrEmpty(body))
		{
			return StringDecoder.decode(new byte[] {});
		}

		switch (canonicalizationType)
		{
			// Mode 0 keeps the body unchanged except for trailing whitespace, then appends exactly
			// one platform newline. For example, "Hi \r\n\r\n" becomes "Hi" plus one newline.
			case 0:
				return StringHelper.concat(new String[]
				{
					StringHelper.trimEnd(body, new char[0]),
					PlatformInfo.newLine()
				});
			case 1:
			{
				// Mode 1 trims the end of the body and of each line, collapses whitespace runs
				// inside each line, and rejoins the lines with appendLine. It then trims the end
				// again so trailing empty lines vanish, and adds one newline. For example, lines
				// "a  b " and "c" become "a b" and "c".
				StringBuilderWrapper sb = new StringBuilderWrapper(body.length());
				StringCharSource reader = new StringCharSource(StringHelper.trimEnd(body, new char[0]));
				try
				{
					String line;
					while ((line = reader.readLine()) != null)
					{
						sb.appendLine(collapseWhitespace(StringHelper.trimEnd(line, new char[0])));
					}
				}
				finally
				{
					reader.dispose();
				}

				return StringHelper.concat(new String[]
				{
					StringHelper.trimEnd(sb.toString(), new char[0]),
					PlatformInfo.newLine()
				});
			}
			// Any type value other than 0 or 1 raises ArgumentException.
			default:
				throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
	}

	private static HeaderList normalizeHeaderList(HeaderList headerNames)
	{
		final HeaderList fields = new HeaderList();
		for (String headerName : headerNames)
		{
			fields.addItem(headerName);
		}

		// An empty input gets a fixed default name. Separately, a fixed name is appended when it
		// is absent, so the returned list always has at least one entry.
		if (fields.size() == 0)
		{
			fields.addItem(StringDecoder.decode(new byte[] {}));
		}

		if (!fields.containsItem(StringDecoder.decode(new byte[] {})))
		{
			fields.addItem(StringDecoder.decode(new byte[] {}));
		}

		return fields;
	}

	/**
	 * Drops any whitespace run that has no non-whitespace character after it, and replaces every
	 * other run with one space, leading runs included. For example, " a \t b " becomes " a b". The
	 * callers trim first, so that leading space does not occur for them. Null text raises
	 * ArgumentNullException.
	 */
	private static String collapseWhitespace(String text)
	{
		if (text == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		StringBuilderWrapper result = new StringBuilderWrapper(text.length());
		boolean wasWhitespace = false;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (CharClassifier.isWhiteSpace(c))
			{
				wasWhitespace = true;
				continue;
			}

			if (wasWhitespace)
			{
				result.append(' ');
			}

			result.append(c);
			wasWhitespace = false;
		}

		return result.toString();
	}
}
