/*
 * Holds three 32-bit values read from a byte array at offsets 0, 4 and 8, so the array needs at
 * least 12 bytes; only the constructor sets them.
 */
package com.belvovio.parser.internal.common.api.imaging.ff.bmp.structures;

import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;

public class BmpTripleRecord
{
    private long first;
    private long second;
    private long third;

    public BmpTripleRecord(byte[] data)
    {

        first = ByteConverter.getUInt32(data, 0);
        second = ByteConverter.getUInt32(data, 4);
        third = ByteConverter.getUInt32(data, 8);

    }

}
