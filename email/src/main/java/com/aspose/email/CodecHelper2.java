package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * Looks text encodings up by code page or name and tells their names (MIME charset, header and body
 * names) and their code page family.
 */
final class CodecHelper2
{
	private CodecHelper2()
	{
	}

	static TextEncoding getEncoding(int codePage)
	{
		return TextEncoding.getEncoding(codePage);
	}

	static TextEncoding getEncoding(String name)
	{
		return TextEncoding.getEncoding(name);
	}

	/**
	 * The encoding of the code page with the given replacement behaviour for characters and bytes it cannot map.
	 */
	static TextEncoding getEncoding(int codePage, Object encoderFallback, Object decoderFallback)
	{
		return TextEncoding.create(codePage, encoderFallback, decoderFallback);
	}

	/**
	 * One entry for every encoding known here.
	 */
	static com.aspose.email.internal.ae.EncodingInfo[] getEncodings()
	{
		TextEncoding[] known = TextEncoding.getEncodings();
		com.aspose.email.internal.ae.EncodingInfo[] result = new com.aspose.email.internal.ae.EncodingInfo[known.length];
		for (int i = 0; i < known.length; i++)
			result[i] = new com.aspose.email.internal.ae.EncodingInfo(known[i]);
		return result;
	}

	/**
	 * The name of the encoding as a MIME charset parameter.
	 */
	static String getCharsetName(TextEncoding encoding)
	{
		return encoding.getWebName();
	}

	static String getHeaderName(TextEncoding encoding)
	{
		return encoding.getHeaderName();
	}

	static String getBodyName(TextEncoding encoding)
	{
		return encoding.getBodyName();
	}

	/**
	 * The code page of the family the encoding belongs to (as the encodings here know it: its own code page).
	 */
	static int getFamilyCodePage(TextEncoding encoding)
	{
		return encoding.getCodePage();
	}
}
