/*
 * Forwards to DnsNameCodec.readName with the same buffer, offset and bytes-left arrays.
 */
package com.aspose.email;

class DnsNameReaderHelper
{
	static String readName(byte[] buffer, int[] offset, int[] bytesLeft)
	{
		return DnsNameCodec.readName(buffer, offset, bytesLeft);
	}
}
