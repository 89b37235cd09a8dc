/*
 * Pairs a byte payload, kept by reference, with an offset; both fields are mutable.
 */
package com.aspose.email;

class DataBlock
{
    byte[] data;
    long offset;

    public DataBlock(byte[] data, long offset)
    {
        this.data = data;
        this.offset = offset;
    }
}
