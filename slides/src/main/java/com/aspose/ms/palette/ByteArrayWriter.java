package com.aspose.ms.palette;

/**
 * A stream-like byte array writer.
 */
public interface ByteArrayWriter
{
	/**
	 * Writes {@code len} bytes from {@code src}.
	 */
	void write(byte[] src, int len);
}
