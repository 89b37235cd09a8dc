package com.aspose.email;

/**
 * Decodes quoted-printable transfer-encoded content (see QuotedPrintableStream.decode).
 */
final class QuotedPrintableContentDecoder extends BufferedContentDecoder
{
	@Override
	int decodeInPlace(byte[] data, int count)
	{
		return new QuotedPrintableStream().decode(data, 0, count);
	}
}
