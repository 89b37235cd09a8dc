/*
 * Splits a 36-byte region of a header array into three 12-byte BmpTripleRecord values, in order.
 */
package com.belvovio.parser.internal.common.api.imaging.ff.bmp.structures;

public class BmpTripleTable
{

    private BmpTripleRecord first;
    private BmpTripleRecord second;
    private BmpTripleRecord third;

    public BmpTripleTable(byte[] data)
    {
        // Three consecutive 12-byte records starting at offset 60 of the header
        byte[] region = new byte[36];
        // The input must hold at least 96 bytes (60 + 36), otherwise arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(data, 60, region, 0, 36);

        // One buffer is reused for all three records, which is possible because each record reads
        // its values in its constructor, before the next copy overwrites the buffer.
        byte[] buffer = new byte[12];

        System.arraycopy(region, 0, buffer, 0, buffer.length);
        first = new BmpTripleRecord(buffer);

        System.arraycopy(region, buffer.length, buffer, 0, buffer.length);
        second = new BmpTripleRecord(buffer);

        // Offset 24 within the region is the start of the third record.
        System.arraycopy(region, buffer.length + buffer.length, buffer, 0, buffer.length);
        third = new BmpTripleRecord(buffer);

    }
}
