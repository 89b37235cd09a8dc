/*
 * Static helpers around the l encoding type: default options, version, charset, code-page and name
 * lookups, equality and normalization. Every lookup by number goes through getEncoding, which
 * normalize also uses.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.c;
import com.belvovio.parser.internal.encoding.unicode.h;
import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.n;
import com.belvovio.parser.internal.conversion.q;
import com.belvovio.parser.internal.conversion.r;

class EncodingUtils
{
	public static q getDefaultOptions()
	{
		return q.baw();
	}

	/**
	 * Fixed value 3. ImapFolderCommand passes it as the last argument of its folder-name
	 * comparison.
	 */
	public static short getDefaultVersion()
	{
		return 3;
	}

	public static l getDefaultCharset()
	{
		return l.p();
	}

	public static int getCodePage(l encoding)
	{
		return encoding.i();
	}

	static void checkName(String name)
	{
		// Intentionally does nothing.
	}
	public static String getWebName(l encoding)
	{
		return encoding.g();
	}

	public static String getEncodingName(l encoding)
	{
		return encoding.h();
	}

	/**
	 * Two nulls count as equal and a single null as unequal. Otherwise the result is r.e applied
	 * to both getWebName results.
	 */
	public static boolean areEqual(l left, l right)
	{
		if (left == null && right == null)
			return true;

		if (left != null && right != null)
		{
			if (r.e(getWebName(left), getWebName(right)))
				return true;
		}

		return false;
	}

	/**
	 * Rebuilds the encoding from its own code page through getEncoding, so an encoding with code
	 * page 50949 comes back as the 51949 one.
	 */
	public static l normalize(l encoding)
	{
		return getEncoding(encoding.i());
	}

	public static n[] getAllEncodings()
	{
		return l.m();
	}

	public static l getEncoding(int codePage)
	{
		// Code page 50949 is swapped for 51949 before lookup. Every other number reaches l.c
		// unchanged.
		if (codePage == 50949)
			codePage = 51949;
		return l.c(codePage);
	}

	public static l createEncoding(int codePage, h encoderFallback, c decoderFallback)
	{
		return l.a(codePage, encoderFallback, decoderFallback);
	}

	public static l getEncodingByName(String name)
	{
		return l.d(name);
	}
}
