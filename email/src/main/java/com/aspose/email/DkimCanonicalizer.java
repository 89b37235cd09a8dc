/*
 * Converts headers and body text into the canonical forms that DkimSigner hashes and signs.
 * Algorithm 0 keeps header names and body lines as written and drops only trailing blank lines.
 * Algorithm 1 lower-cases trimmed header names, trims values and line ends, and collapses tab, CR
 * and LF runs through foldWhitespace. Any other algorithm value throws ArgumentException.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.StringReader;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** <summary>
Implements canonicalization
</summary>
*/
class DkimCanonicalizer
{

	public static String canonicalizeHeaders(HeaderCollection collection, int algorithm, HeaderNameList headers)
	{
		// This changes the caller's list: an empty list gets "From" added, so the signer's header
		// list keeps that name afterwards.
		if (headers.size() == 0)
			headers.addItem("From");

		com.aspose.email.internal.text.TextBuilder output = new com.aspose.email.internal.text.TextBuilder();
		switch (algorithm)
		{
		case 0:
		{
			for (String headerName : headers)
			{
				if (headerName == null)
				{
					continue;
				}
				if (!collection.contains(headerName))
				{
					// A listed header that is missing from the collection aborts with an
					// ArgumentException naming it; null names are skipped.
					throw new ArgumentException(StringHelper.concatAll(new String[] { "The following headers to be signed do not exist: ", headerName }));
				}
				String value = collection.get(headerName);
				// the header name retains its case
				output.append(headerName);
				output.append(':');
				output.append(value);
				if (!StringHelper.endsWith(value, "\r\n"))
				{ // should not add crlf twice
					output.append("\r\n");
				}
			}
			// Removes the CRLF after the last header, so algorithm 0 output ends without a line
			// break.
			output.setLength(output.getLength() - "\r\n".length());
			break;

		}
		case 1:
		{
			for (String headerName : headers)
			{
				if (headerName == null)
				{
					continue;
				}
				if (!collection.contains(headerName))
				{
					throw new ArgumentException(StringHelper.concatAll(new String[] { "The following headers to be signed do not exist: ", headerName }));
				}
				String value = collection.get(headerName);
				// the header name is trimmed and converted to lower-case
				output.append(StringHelper.toLower(StringHelper.trim(headerName)));
				output.append(':');
				// unfold and trim whitespace
				output.append(foldWhitespace(StringHelper.trim(value)));
				output.append("\r\n");
			}
			break;

		}
		default:
		{
			throw new ArgumentException("Invalid canonicalization type.");

		}
		}
		return output.toString();
	}

	public static String canonicalizeBody(String body, int algorithm)
	{
		// A null or empty body canonicalizes to a single CRLF under either algorithm.
		if (StringHelper.isNullOrEmpty(body))
			return "\r\n";
		com.aspose.email.internal.text.TextBuilder output = new com.aspose.email.internal.text.TextBuilder(body.length() + "\r\n".length());
		switch (algorithm)
		{
		case 0:
		{
			StringReader reader = new StringReader(body);
			try
			{
				String line;
				// Blank lines are only counted, and are written out just before the next non-blank
				// line, so trailing blank lines disappear. For example, "a\n\nb\n\n" gives the
				// lines a, blank, b.
				int emptyLines = 0;
				while ((line = reader.readLine()) != null)
				{
					// empty lines are only written when followed by content
					if (StringHelper.areEqual(line, StringHelper.EMPTY))
					{
						emptyLines++;
						continue;
					}
					for (; emptyLines > 0; emptyLines--)
					{
						output.appendLine();
					}
					output.appendLine(line);
				}

			}
			finally
			{
				if (reader != null)
					reader.dispose();
			}
			// A body made only of blank lines would otherwise produce nothing here; algorithm 1
			// has no such fallback and returns an empty string.
			if (output.getLength() == 0)
			{
				output.appendLine();
			}

			break;

		}
		case 1:
		{
			StringReader reader = new StringReader(body);
			try
			{
				String line;
				int emptyLines = 0;
				while ((line = reader.readLine()) != null)
				{
					if (StringHelper.areEqual(line, StringHelper.EMPTY))
					{
						emptyLines++;
						continue;
					}
					for (; emptyLines > 0; emptyLines--)
					{
						output.appendLine();
					}

					output.appendLine(foldWhitespace(StringHelper.trimEnd(line, new char[0])));
				}

			}
			finally
			{
				if (reader != null)
					reader.dispose();
			}
			break;

		}
		default:
		{
			throw new ArgumentException("Invalid canonicalization type.");

		}
		}
		return output.toString();
	}

	private static boolean isFoldingChar(char ch)
	{
		// Space is not a folding character, so runs of spaces pass through foldWhitespace
		// unchanged.
		return ch == '\t' || ch == '\r' || ch == '\n';
	}

	private static String foldWhitespace(String input)
	{
		if (input == null)
		{
			throw new ArgumentNullException("text");
		}
		// Returns the input unchanged when it contains no tab, CR or LF.
		if (StringHelper.indexOfAny(input, new char[] { '\t', '\r', '\n' }) == -1)
		{
			return input;
		}
		com.aspose.email.internal.text.TextBuilder output = new com.aspose.email.internal.text.TextBuilder(input.length());
		// Each run of folding characters becomes one space, written only when a non-folding
		// character follows it. For example, "a\r\n\tb" gives "a b", "a\t" gives "a" and "\ta"
		// gives " a".
		boolean previousWasWhitespace = false;
		for (int i = 0; i < input.length(); i++)
		{
			char c = input.charAt(i);
			if (isFoldingChar(c))
			{
				previousWasWhitespace = true;
			}
			else
			{
				if (previousWasWhitespace)
				{
					output.append(' ');
				}
				output.append(c);
				previousWasWhitespace = false;
			}
		}
		return output.toString();
	}

}
