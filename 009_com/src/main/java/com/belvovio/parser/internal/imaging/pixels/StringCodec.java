/*
 * Package-private string helpers. One Base64-decodes text and turns a null result into an
 * ImageException, one takes the part before the first dot, and one lower-cases a string while
 * moving its back half to the front.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.c.a.i.t.util2.CharUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.external.libs.imaging.errors.ImageException;

public final class StringCodec
{
	static byte[] encodeBytes(String text)
	{
		byte[] bytes = Base64Decoder.decodeBase64(text);
		if (bytes == null)
			throw new ImageException("The string contains invalid characters");
		return bytes;
	}

	static String firstSegment(String source)
	{
		String[] segments = StringHelper.splitChar(source, '.');
		// If the split yields no segments, the whole source is returned unchanged.
		return segments.length > 0 ? segments[0] : source;
	}

	static String reverseHalves(String source)
	{
		StringBuilder sb = new StringBuilder();
		final int len = source.length();
		final int softLimit = len / 2;
		// For example, "AbcDe" has length 5 and limit 2. The first loop appends indexes 4, 3, 2 as
		// "edc", the second appends 0 and 1 as "ab", giving "edcab".
		for (int i = len - 1; i >= softLimit; i--)
			sb.append(CharUtil.toLower(source.charAt(i)));
		for (int i = 0; i < softLimit; i++)
			sb.append(CharUtil.toLower(source.charAt(i)));
		return sb.toString();
	}
}
