package com.aspose.email;

/**
 * Decodes base64 transfer-encoded content (see Base64Stream2.decode).
 */
final class Base64ContentDecoder extends BufferedContentDecoder
{
	@Override
	int decodeInPlace(byte[] data, int count)
	{
		return new Base64Stream2().decode(data, 0, count);
	}
}
