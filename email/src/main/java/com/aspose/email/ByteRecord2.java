/*
 * Keeps the single byte found at position index of data.
 */
package com.aspose.email;

class ByteRecord2
{

    private final byte value;

    public ByteRecord2(byte[] data, int index)
    {
        this.value = data[0 + index];
    }
}
