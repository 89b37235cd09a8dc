/*
 * Pairs a block's byte array with its offset and keeps the array reference as given, without
 * copying it.
 */
package com.aspose.email;

class RawBlock
{
    byte[] data;
    long offset;

    /// <param name="data">Block data.</param>
    public RawBlock(byte[] data, long offset)
    {
        this.data = data;
        this.offset = offset;
    }
}
