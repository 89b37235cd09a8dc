/*
 * Maps an integer transfer-encoding code to a new Decoder: codes 0, 1, 5 and 6 have classes in
 * both factory methods, and any other code yields null. getMatchingValues concatenates dictionary
 * values whose keys begin with a given prefix.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

class TransferEncodingFactory
{
	private static final char[] emptyChars = new char[0];

	static Decoder createEncoder(int value)
	{
		switch (value)
		{
			case 0:
				return new IdentityEncoder();

			case 1:
				return new SevenBitEncoder();

			case 5:
				return new UuDecoder();

			case 6:
				return new EncodedStreamDecoder(true);

			default:
				return null;
		}
	}

	static Decoder createStreamEncoder(Stream source, int value)
	{
		switch (value)
		{
			case 0:
				return new IdentityStreamEncoder();

			case 1:
				return new SevenBitStreamEncoder();

			case 5:
				return new UuEncoder();

			case 6:
				// Code 6 uses the same class as code 1 here, unlike createEncoder.
				return new SevenBitStreamEncoder();

			default:
				return null;
		}
	}

	// Joins the values of all keys that start with the given prefix
	static String getMatchingValues(String matchString, TrackingStringDictionary dictionary)
	{
		// The prefix is extended by a fixed suffix before matching, and values are appended in
		// key-list order with no separator.
		String s = StringHelper.concat(new String[] { matchString, EncodedStrings.decode(new byte[] {}) });
		HtmlStringBuilder sb = new HtmlStringBuilder();

		for (String key : dictionary.getKeyList())
		{
			if (ImageTagPattern.startsWith(key, s))
				sb.append(dictionary.get_Item(key));
		}

		return sb.toString();
	}
}
