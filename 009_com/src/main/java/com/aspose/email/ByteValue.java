/*
 * Holds the single byte found at the given offset of a buffer.
 */
package com.aspose.email;

class ByteValue
{
	private final byte value;

	public ByteValue(byte[] buffer, int offset)
    {
        this.value = buffer[0 + offset];
    }
}
