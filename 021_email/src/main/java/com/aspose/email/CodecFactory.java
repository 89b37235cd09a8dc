/*
 * Maps integer transfer-encoding codes to new codec objects, with one method for decoding and one
 * for encoding. Codes 2, 3, 4, 7 and any unlisted value yield null, and MimeParser.decodeStream
 * then returns the source stream unchanged.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class CodecFactory
{
	private static final char[] emptyChars = new char[0];
	
	static TransferCodec createDecoder(int encoding)
	{
		switch (encoding)
		{
			default:
			case 4:
			case 2:
			case 3:
			case 7:
			{
				return null;
			}
			case 0:
			{
				return new QuotedPrintableDecoder();
			}
			case 1:
			{
				return new Base64Decoder();
			}
			case 6:
			{
				return new BinHexDecoder(true);
			}
			case 5:
			{
				return new UuDecoder();
			}
		}
	}
	
	static TransferCodec createEncoder(Stream encodedStream, int encoding)
	{
		switch (encoding)
		{
			default:
			case 4:
			case 2:
			case 3:
			case 7:
			{
				return null;
			}
			case 0:
			{
				return new QuotedPrintableEncoder();
			}
			case 1:
			{
				return new Base64Encoder();
			}
			case 6:
			{
				return new Base64Encoder();
			}
			case 5:
			{
				return new UuEncoder();
			}
		}
	}

}
