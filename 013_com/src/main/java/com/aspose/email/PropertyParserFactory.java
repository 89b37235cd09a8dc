/*
 * Maps a numeric property type code to the parser that decodes values of that type, handing out
 * one shared instance per parser field. Callers pass the code and then read the value with the
 * returned MapiPropertyParser. Repeated calls for the same code return the same object. Codes not
 * listed raise ArgumentOutOfRangeException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyParserFactory
{

	private static final MapiPropertyParser scalarParser = new ScalarPropertyParser();
	private static final MapiPropertyParser blobParser = new BlobPropertyParser();
	private static final MapiPropertyParser rawBytesParser = new RawBytesPropertyParser();
	private static final MapiPropertyParser asciiStringParser = new AsciiStringPropertyParser();
	private static final MapiPropertyParser unicodeStringParser = new UnicodeStringPropertyParser();
	/**
	 * These list fields are separate instances of one runtime class; the type argument is erased,
	 * so at run time they differ only in identity.
	 */
	private static final MapiPropertyParser shortListParser = new FixedListPropertyParser<java.lang.Short>();
	private static final MapiPropertyParser intListParser = new FixedListPropertyParser<java.lang.Integer>();
	private static final MapiPropertyParser doubleListParser = new FixedListPropertyParser<java.lang.Double>();
	private static final MapiPropertyParser longListParser = new FixedListPropertyParser<java.lang.Long>();
	private static final MapiPropertyParser floatListParser = new FixedListPropertyParser<java.lang.Float>();
	private static final MapiPropertyParser timeListParser = new FixedListPropertyParser<java.util.Date>();

	private static final MapiPropertyParser multiBinaryParser = new MultiBinaryPropertyParser();
	private static final MapiPropertyParser multiStringParser = new MultiStringPropertyParser();

	private static final MapiPropertyParser guidListParser = new FixedListPropertyParser<byte[]>();

	public static MapiPropertyParser forType(int tag)
	{
		// Every multi-value code below is a single-value code above plus 4096, for example 4099 =
		// 4096 + 3 and 4354 = 4096 + 258; 4102 and 4116 share doubleListParser, 4103 and 4160
		// share timeListParser, and 4126 and 4127 share multiStringParser.
		switch (tag)
		{
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 10:
			case 11:
			case 13:
			case 20:
			case 64:
				return scalarParser;

			case 258:
				return rawBytesParser;

			case 72:
				return blobParser;

			case 30:
				return asciiStringParser;
			case 31:
				return unicodeStringParser;

			case 4098:
				return shortListParser;
			case 4099:
				return intListParser;
			case 4100:
				return longListParser;
			case 4101:
				return floatListParser;
			case 4102:
				return doubleListParser;
			case 4103:
				return timeListParser;
			case 4116:
				return doubleListParser;
			case 4160:
				return timeListParser;
			case 4354:
				return multiBinaryParser;
			case 4126:
				return multiStringParser;
			case 4127:
				return multiStringParser;
			case 4168:
				return guidListParser;

			// Any code not matched above, including zero and negative values, ends here.
			default:
				throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
	}


}
