/*
 * Keeps the byte just after offset as extraByte once ByteRecord has been built.
 */
package com.aspose.email;

class OffsetByteBlock extends ByteRecord
{
    public OffsetByteBlock(byte[] buffer, int offset)
    {
        super(buffer, offset);
        extraByte = buffer[1 + offset];
    }

    private final byte extraByte;
}
