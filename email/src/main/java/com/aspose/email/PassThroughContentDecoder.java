package com.aspose.email;

/**
 * Hands content on as it is (7bit, 8bit and binary transfer encodings).
 */
final class PassThroughContentDecoder extends BufferedContentDecoder
{
	@Override
	int decodeInPlace(byte[] data, int count)
	{
		return count;
	}
}
