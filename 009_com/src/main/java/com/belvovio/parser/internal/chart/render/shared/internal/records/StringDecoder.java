package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.shared.internal.codepages.CodePages;
import com.belvovio.parser.internal.chart.render.shared.internal.text.Encoding;
import com.belvovio.parser.internal.chart.render.shared.ms.System.StringHelper;

/**
 * Turns raw bytes into a string using either an Encoding or a code page looked up through
 * CodePages, and trims trailing zero characters.
 */
class StringDecoder
{
	public static String decodeBytes(byte[] data, Encoding encoding)
	{
		if (data == null)
			throw new ArgumentNullException("byteArray");

		if (encoding == null)
			throw new ArgumentNullException("encoding");

		char[] chars = encoding.getChars(data);
		// Only trailing '\0' characters are removed. With a one-byte-per-char code page, the bytes
		// for "AB" plus two zero bytes give "AB", while an embedded zero stays. A null char array
		// yields null.
		if (chars != null)
		{
			return StringHelper.trimEndChar(StringHelper.fromCharArray(chars), '\0');
		}

		return null;
	}

	public static String decodeString(byte[] data, int codePage)
	{
		if (data == null)
			throw new ArgumentNullException("byteArray");

		return decodeBytes(data, CodePages.getEncoding(codePage));
	}
}
