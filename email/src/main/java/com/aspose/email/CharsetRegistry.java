package com.aspose.email;

import com.aspose.email.internal.b.StringComparer;
import com.aspose.email.internal.text.EncodingInfo;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.io.MemoryStream;

/**
 * Looks up encodings by code page or charset name and gives the string comparison modes used with them.
 * Code page and name mapping is the one of {@link EncodingProvider}.
 */
final class CharsetRegistry
{
	/** Comparison mode of StringHelper: ordinal. */
	static final short ORDINAL = 4;

	/** Comparison mode of StringHelper: ordinal, ignoring case. */
	static final short ORDINAL_IGNORE_CASE = 5;

	private CharsetRegistry()
	{
	}

	static EncodingProvider getEncoding(int codePage)
	{
		return EncodingProvider.getEncoding(codePage);
	}

	static EncodingProvider getEncoding(String name)
	{
		return EncodingProvider.getEncoding(name);
	}

	static EncodingProvider forCodePage(int codePage)
	{
		return getEncoding(codePage);
	}

	static EncodingProvider forCodepage(int codePage)
	{
		return getEncoding(codePage);
	}

	static EncodingProvider getByCodePage(int codePage)
	{
		return getEncoding(codePage);
	}

	static EncodingProvider forName(String name)
	{
		return getEncoding(name);
	}

	static EncodingProvider getByName(String name)
	{
		return getEncoding(name);
	}

	/** The MIME name of the charset of a code page, or null when no charset has that code page. */
	static String tryGetCharsetName(int codePage)
	{
		try
		{
			return getCharsetName(getEncoding(codePage));
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
	}

	/** The code page of a charset name, or -1 when the name is unknown or has no code page. */
	static int tryGetCodePage(String name)
	{
		try
		{
			int codePage = getEncoding(name).getCodePage();
			return codePage > 0 ? codePage : -1;
		}
		catch (IllegalArgumentException e)
		{
			return -1;
		}
	}

	static EncodingProvider getDefault()
	{
		return EncodingProvider.getDefault();
	}

	static EncodingInfo[] getEncodings()
	{
		return EncodingInfo.getAll();
	}

	static int getCodePage(EncodingProvider encoding)
	{
		return encoding.getCodePage();
	}

	/** The name of the charset as written in MIME headers, or null for no encoding. */
	static String getCharsetName(EncodingProvider encoding)
	{
		return encoding == null ? null : encoding.getWebName();
	}

	static String getName(EncodingProvider encoding)
	{
		return getCharsetName(encoding);
	}

	/** Two encodings are the same charset when both are absent or share the code page. */
	static boolean isSameCharset(EncodingProvider a, EncodingProvider b)
	{
		if (a == null || b == null)
		{
			return a == b;
		}
		return a.getCodePage() == b.getCodePage();
	}

	/**
	 * Refines the declared encoding by the byte order mark at the start of the data:
	 * UTF-8, UTF-16 LE/BE and UTF-32 LE marks win over the declared charset.
	 * The stream position is restored.
	 */
	static EncodingProvider refineEncoding(EncodingProvider declared, MemoryStream data)
	{
		long pos = data.getPosition();
		byte[] head = new byte[4];
		int n = 0;
		int r;
		while (n < head.length && (r = data.read(head, n, head.length - n)) > 0)
		{
			n += r;
		}
		data.setPosition(pos);
		int b0 = n > 0 ? head[0] & 0xFF : -1;
		int b1 = n > 1 ? head[1] & 0xFF : -1;
		int b2 = n > 2 ? head[2] & 0xFF : -1;
		int b3 = n > 3 ? head[3] & 0xFF : -1;
		if (b0 == 0xEF && b1 == 0xBB && b2 == 0xBF)
		{
			return EncodingProvider.getUtf8();
		}
		if (b0 == 0xFF && b1 == 0xFE)
		{
			return b2 == 0 && b3 == 0 ? EncodingProvider.getUtf32() : EncodingProvider.getUnicode();
		}
		if (b0 == 0xFE && b1 == 0xFF)
		{
			return EncodingProvider.getBigEndianUnicode();
		}
		return declared;
	}

	/** Case-sensitive comparison (ordinal). */
	static short getCaseSensitiveComparison()
	{
		return ORDINAL;
	}

	static short getComparisonMode()
	{
		return ORDINAL;
	}

	/** Case-insensitive comparison (ordinal, ignoring case), as for charset and folder names. */
	static short getComparison()
	{
		return ORDINAL_IGNORE_CASE;
	}

	static short getComparisonType()
	{
		return ORDINAL_IGNORE_CASE;
	}

	/** Key comparer ignoring case, as for charset and style names. */
	static StringComparer getComparer()
	{
		return StringComparer.ignoreCase();
	}
}
